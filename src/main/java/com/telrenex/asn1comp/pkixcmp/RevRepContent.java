package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 RevRepContent ::= SEQUENCE {
  status        SEQUENCE SIZE (1..MAX) OF PKIStatusInfo,
  revCerts  [0] SEQUENCE SIZE (1..MAX) OF CertId OPTIONAL,
    --    deleteRevCerts()
    --    hasRevCerts()
  crls	    [1] SEQUENCE SIZE (1..MAX) OF CertificateList OPTIONAL
    --    deleteCrls()
    --    hasCrls()
 }
*/
public class RevRepContent extends com.obvivia.asn1.Sequence
{
	/**
	 * Field positions 0 to 2 match the mComponents slots and the createInstance cases. The
	 * decoders fix the order: first only tag 16 for status. After status, -32768 selects revCerts
	 * and -32767 selects crls. After revCerts only -32767 is accepted, so crls cannot precede
	 * revCerts.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "RevRepContent", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent"),
		new com.obvivia.metadata.QName("PKIXCMP", "RevRepContent"),
		18, null,
		new com.obvivia.metadata.Fields(
			new com.obvivia.metadata.SequenceFieldInfo[] {
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent$Status")), "status", 0, 2, null),
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent$RevCerts")), "revCerts", 1, 3, null), 
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent$Crls")), "crls", 2, 3, null)
			}), 0, 
		new com.obvivia.metadata.TagDecoders(
			new com.obvivia.metadata.TagDecoder[] {
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
				 new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)-32768, 1), 
						new com.obvivia.metadata.TagDecoderElement((short)-32767, 2)}), 
				 new com.obvivia.metadata.TagDecoder(
				 	new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)-32767, 2)})}), 0, null, null);

	public RevRepContent()
	{
		super();
		// Three slots, status, revCerts and crls, all starting null.
		mComponents = new com.obvivia.asn1.AbstractData[3]; 
	}

	public RevRepContent(RevRepContent.Status status)
	{
		super();
		mComponents = new com.obvivia.asn1.AbstractData[3]; 

		// Only status is required; revCerts and crls stay null.
		setStatus(status);
	}

	public RevRepContent(RevRepContent.Status status, RevRepContent.RevCerts revCerts, RevRepContent.Crls crls)
	{
		super();
		mComponents = new com.obvivia.asn1.AbstractData[3]; 

		// Each list is stored by reference. The SIZE (1..MAX) rule is not checked here, so an
		// empty list can be set.
		setStatus(status);
		setRevCerts(revCerts);
		setCrls(crls);
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	    *  This method creates a new instance of the SEQUENCE component at the specified index.
          */
	public com.obvivia.asn1.AbstractData createInstance(int index)
	{
		switch (index) {
	   		case 0: return new RevRepContent.Status();
	   		case 1: return new RevRepContent.RevCerts();
	   		case 2: return new RevRepContent.Crls();
	   		// Only 0 to 2 are valid; anything else throws InternalError, which catch (Exception)
	   		// does not intercept.
	   		default: throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public void deleteCrls()
	{
		// Index 2 must stay in step with the crls slot and field position.
		setComponentAbsent(2);
	}

	public void deleteRevCerts()
	{
		setComponentAbsent(1);
	}

	public RevRepContent.Crls getCrls()
	{
		return (RevRepContent.Crls)mComponents[2];
	}

	public RevRepContent.RevCerts getRevCerts()
	{
		return (RevRepContent.RevCerts)mComponents[1];
	}

	public RevRepContent.Status getStatus()
	{
		// Returns the slot unchanged, null if status was never set, initialised or decoded.
		return (RevRepContent.Status)mComponents[0];
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public boolean hasCrls()
	{
		return componentIsPresent(2);
	}

	public boolean hasRevCerts()
	{
		return componentIsPresent(1);
	}

	/**
	    *  This method initializes the components of this structure.
          */
	public void initComponents()
	{
		// Replaces all three slots with new empty lists, even the optional ones. An empty list is
		// below the declared minimum of one element.
		mComponents[0] = new RevRepContent.Status();
		mComponents[1] = new RevRepContent.RevCerts();
		mComponents[2] = new RevRepContent.Crls();
	}

	public void setCrls(RevRepContent.Crls value)
	{
		mComponents[2] = value;
	}

	public void setRevCerts(RevRepContent.RevCerts value)
	{
		mComponents[1] = value;
	}

	public void setStatus(RevRepContent.Status value)
	{
		mComponents[0] = value;
	}

	/**
	 SEQUENCE OF
	 CertId
	*/
	public static class RevCerts extends com.obvivia.asn1.SequenceOf
	{
		/**
		 * The tag list puts the tag the parent decoder pairs with revCerts ahead of SEQUENCE tag
		 * 16. The size constraint has lower bound 1 and no upper bound, matching SIZE (1..MAX).
		 */
		public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
			new com.obvivia.metadata.Tags(new short[] {-32768, 16}, new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent$RevCerts"),
			new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"),
			18,	new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
			new com.obvivia.metadata.Bounds(new java.lang.Long(1), null),
			new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId")));

		public RevCerts()
		{
			super();
		}

		public RevCerts(com.telrenex.asn1comp.pkixcrmf_2005.CertId ComponentList[])
		{
			// The array's elements go to the base list; an empty array gives a list below the
			// minimum of one.
			super(ComponentList);
		}

		/**
		    *  This method returns the type information object associated with this class.
		  */
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
		{
			return c_typeinfo;
		}

		/**
		    *  This method adds a data object to the end of the list.
		  */
		synchronized public void add(com.telrenex.asn1comp.pkixcrmf_2005.CertId obj)
		{
			// Synchronized on the list, so add, get, insert, remove and set on one RevCerts run
			// one at a time.
			super.addElement(obj);
		}

		/**
		    *  This method creates a new <code>com.telrenex.asn1comp.pkixcrmf_2005.CertId</code> instance.
		  */
		public com.obvivia.asn1.AbstractData createInstance()
		{
			// Must return the type that get casts to, or reading decoded elements throws
			// ClassCastException.
			return new com.telrenex.asn1comp.pkixcrmf_2005.CertId();
		}

		/**
		    *  This method returns a <code>com.telrenex.asn1comp.pkixcrmf_2005.CertId</code> data object in the list at a specified index.
		  */
		synchronized public com.telrenex.asn1comp.pkixcrmf_2005.CertId get(int index)
		{
			return (com.telrenex.asn1comp.pkixcrmf_2005.CertId)super.getElement(index);
		}

		/**
		    *  This method returns the type information for a specific <i>instance</i>
		    *  of a <code>SequenceOf</code>, unlike {@link #getStaticTypeInfo()}, 
		    *  which is a static method and returns the type information for every 
		    *  instance of the <code>SequenceOf</code>. 
		    *  
		    * @return a <code>ContainerInfo</code> object containing information 
		    *         about the <code>SequenceOf</code>.
		    */
		 public com.obvivia.metadata.TypeInfo getTypeInfo()
		 {
		 	return c_typeinfo;
		 }

		/**
		    *  This method inserts a data object at a specified index.
		  */
		synchronized public void insert(com.telrenex.asn1comp.pkixcrmf_2005.CertId obj, int index)
		{
			super.insertElement(obj, index);
		}

		/**
		    *  This method removes an entry from the data object list.
		  */
		synchronized public void remove(com.telrenex.asn1comp.pkixcrmf_2005.CertId obj)
		{
			super.removeElement(obj);
		}

		/**
		    *  This method sets a data object at a specified index.
		  */
		synchronized public void set(com.telrenex.asn1comp.pkixcrmf_2005.CertId obj, int index)
		{
			super.setElement(obj, index);
		}
	}

	/**
	 SEQUENCE OF
	 PKIStatusInfo
	*/
	public static class Status extends com.obvivia.asn1.SequenceOf
	{
		/**
		 * Only tag 16 here, because status is untagged in the module. It is still SIZE (1..MAX),
		 * so a response needs at least one PKIStatusInfo.
		 */
		public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
			new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent$Status"),
			new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"),
			18,	new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
			new com.obvivia.metadata.Bounds(new java.lang.Long(1), null),
			new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")));

		public Status()
		{
			super();
		}

		public Status(PKIStatusInfo ComponentList[])
		{
			// An empty array yields a status list below the SIZE minimum of one.
			super(ComponentList);
		}

		/**
		    *  This method returns the type information object associated with this class.
		  */
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
		{
			return c_typeinfo;
		}

		/**
		    *  This method adds a data object to the end of the list.
		  */
		synchronized public void add(PKIStatusInfo obj)
		{
			super.addElement(obj);
		}

		/**
		    *  This method creates a new <code>PKIStatusInfo</code> instance.
		  */
		public com.obvivia.asn1.AbstractData createInstance()
		{
			return new PKIStatusInfo();
		}

		/**
		    *  This method returns a <code>PKIStatusInfo</code> data object in the list at a specified index.
		  */
		synchronized public PKIStatusInfo get(int index)
		{
			return (PKIStatusInfo)super.getElement(index);
		}

		/**
		    *  This method returns the type information for a specific <i>instance</i>
		    *  of a <code>SequenceOf</code>, unlike {@link #getStaticTypeInfo()}, 
		    *  which is a static method and returns the type information for every 
		    *  instance of the <code>SequenceOf</code>. 
		    *  
		    * @return a <code>ContainerInfo</code> object containing information 
		    *         about the <code>SequenceOf</code>.
		    */
		 public com.obvivia.metadata.TypeInfo getTypeInfo()
		 {
		 	return c_typeinfo;
		 }

		/**
		    *  This method inserts a data object at a specified index.
		  */
		synchronized public void insert(PKIStatusInfo obj, int index)
		{
			super.insertElement(obj, index);
		}

		/**
		    *  This method removes an entry from the data object list.
		  */
		synchronized public void remove(PKIStatusInfo obj)
		{
			// Which entry matches is decided by the base list; the parameter type only narrows
			// what may be passed.
			super.removeElement(obj);
		}

		/**
		    *  This method sets a data object at a specified index.
		  */
		synchronized public void set(PKIStatusInfo obj, int index)
		{
			super.setElement(obj, index);
		}
	}

	/**
	 SEQUENCE OF
	 CertificateList
	*/
	public static class Crls extends com.obvivia.asn1.SequenceOf
	{
		/**
		 * Same shape as RevCerts, but with the tag the parent pairs with crls, and CertificateList
		 * elements.
		 */
		public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
			new com.obvivia.metadata.Tags(new short[] {-32767, 16}, new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent$Crls"),
			new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"),
			18,	new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
			new com.obvivia.metadata.Bounds(new java.lang.Long(1), null),
			new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")));

		public Crls()
		{
			super();
		}

		public Crls(com.telrenex.asn1comp.pkix1explicit88.CertificateList ComponentList[])
		{
			super(ComponentList);
		}

		/**
		    *  This method returns the type information object associated with this class.
		  */
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
		{
			return c_typeinfo;
		}

		/**
		    *  This method adds a data object to the end of the list.
		  */
		synchronized public void add(com.telrenex.asn1comp.pkix1explicit88.CertificateList obj)
		{
			super.addElement(obj);
		}

		/**
		    *  This method creates a new <code>com.telrenex.asn1comp.pkix1explicit88.CertificateList</code> instance.
		  */
		public com.obvivia.asn1.AbstractData createInstance()
		{
			return new com.telrenex.asn1comp.pkix1explicit88.CertificateList();
		}

		/**
		    *  This method returns a <code>com.telrenex.asn1comp.pkix1explicit88.CertificateList</code> data object in the list at a specified index.
		  */
		synchronized public com.telrenex.asn1comp.pkix1explicit88.CertificateList get(int index)
		{
			// The cast throws ClassCastException if an element of another type got into the list.
			return (com.telrenex.asn1comp.pkix1explicit88.CertificateList)super.getElement(index);
		}

		/**
		    *  This method returns the type information for a specific <i>instance</i>
		    *  of a <code>SequenceOf</code>, unlike {@link #getStaticTypeInfo()}, 
		    *  which is a static method and returns the type information for every 
		    *  instance of the <code>SequenceOf</code>. 
		    *  
		    * @return a <code>ContainerInfo</code> object containing information 
		    *         about the <code>SequenceOf</code>.
		    */
		 public com.obvivia.metadata.TypeInfo getTypeInfo()
		 {
		 	return c_typeinfo;
		 }

		/**
		    *  This method inserts a data object at a specified index.
		  */
		synchronized public void insert(com.telrenex.asn1comp.pkix1explicit88.CertificateList obj, int index)
		{
			super.insertElement(obj, index);
		}

		/**
		    *  This method removes an entry from the data object list.
		  */
		synchronized public void remove(com.telrenex.asn1comp.pkix1explicit88.CertificateList obj)
		{
			super.removeElement(obj);
		}

		/**
		    *  This method sets a data object at a specified index.
		  */
		synchronized public void set(com.telrenex.asn1comp.pkix1explicit88.CertificateList obj, int index)
		{
			super.setElement(obj, index);
		}
	}
}
