/*
 * Holds the fields of a TBSCertList sequence in a seven-slot component array on top of the
 * library's Sequence base, one slot per field in a fixed order: version, signature, issuer,
 * thisUpdate, nextUpdate, revokedCertificates and crlExtensions. Getters cast a slot back to its
 * type, and setters write the slot directly. The four optional slots also have has and delete
 * methods that hand off to the base class's presence tracking. createInstance and initComponents
 * build empty members by the same indexes, and c_typeinfo tells the codec each field's type, which
 * fields are optional and which tags may start each field.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * Slot indexes equal the member ids in c_typeinfo. Every constructor allocates all seven slots, so
 * any index from 0 to 6 is valid.
 */
public class TBSCertList extends Sequence {
	
	public TBSCertList() {
		// All seven slots start null; the caller fills them through the setters or initComponents.
		mComponents = new AbstractData[7];
	}
	
	/**
	 * Sets only the three members flagged 0x0002 in c_typeinfo (signature, issuer and thisUpdate),
	 * which are also the three without has or delete methods; slots 0, 4, 5 and 6 stay null.
	 */
	public TBSCertList(AlgorithmIdentifier signature, Name issuer, Time thisUpdate) {
		mComponents = new AbstractData[7];
		
		setSignature(signature);
		setIssuer(issuer);
		setThisUpdate(thisUpdate);
	}
	
	/**
	 * Passes each argument to its setter in slot order. A null argument leaves that slot null,
	 * because the setters store values without any check.
	 */
	public TBSCertList(Version version, AlgorithmIdentifier signature, Name issuer, Time thisUpdate, Time nextUpdate, RevokedCerts revokedCertificates, Extensions crlExtensions) {
		mComponents = new AbstractData[7];
		
		setVersion(version);
		setSignature(signature);
		setIssuer(issuer);
		setThisUpdate(thisUpdate);
		setNextUpdate(nextUpdate);
		setRevokedCertificates(revokedCertificates);
		setCrlExtensions(crlExtensions);
	}
	
	/**
	 * Getters return the slot as it is, so a member that was never set comes back as null. The
	 * cast holds as long as the slot was filled through its typed setter, initComponents or
	 * createInstance.
	 */
	public AlgorithmIdentifier getSignature() {
		return (AlgorithmIdentifier)mComponents[1];
	}
	
	public Extensions getCrlExtensions() {
		return (Extensions)mComponents[6];
	}
	
	public Name getIssuer() {
		return (Name)mComponents[2];
	}
	
	public Version getVersion() {
		return (Version)mComponents[0];
	}

	public RevokedCerts getRevokedCertificates() {
		return (RevokedCerts)mComponents[5];
	}

	public Time getNextUpdate() {
		return (Time)mComponents[4];
	}

	public Time getThisUpdate() {
		return (Time)mComponents[3];
	}

	public boolean hasCrlExtensions() {
		// Presence of the four optional members is answered by the base class's componentIsPresent
		// for the slot index, here 6.
		return super.componentIsPresent(6);
	}

	
	public boolean hasNextUpdate() {
		return super.componentIsPresent(4);
	}

	public boolean hasRevokedCertificates() {
		return super.componentIsPresent(5);
	}

	public boolean hasVersion() {
		return super.componentIsPresent(0);
	}

	public void setCrlExtensions(Extensions crlExtensions) {
		// Setters store the given reference in the slot, overwriting any earlier value.
		mComponents[6] = crlExtensions;
	}

	public void setSignature(AlgorithmIdentifier signature) {
		mComponents[1] = signature;
	}
	
	public void setIssuer(Name issuer) {
		mComponents[2] = issuer;
	}
	
	public void setNextUpdate(Time nextUpdate) {
		mComponents[4] = nextUpdate;
	}
	
	public void setRevokedCertificates(RevokedCerts revokedCertificates) {
		mComponents[5] = revokedCertificates;
	}
	
	public void setThisUpdate(Time thisUpdate) {
		mComponents[3] = thisUpdate;
	}

	public void setVersion(Version version) {
		mComponents[0] = version;
	}
	
    public void deleteCrlExtensions() {
	    // Marks slot 6 absent through the base class instead of writing null here. Only the four
	    // optional members, at slots 0, 4, 5 and 6, have delete methods.
	    super.setComponentAbsent(6);
    }

	public void deleteNextUpdate()
	{
	    super.setComponentAbsent(4);
	}

	public void deleteRevokedCertificates()
	{
	    super.setComponentAbsent(5);
	}

	public void deleteVersion() {
	    super.setComponentAbsent(0);
    }

	@Override
	public AbstractData createInstance(int memberID) {	
		// Maps a member id from 0 to 6 to a new empty object of that field's type. Ids 3 and 4
		// both give a Time, because thisUpdate and nextUpdate share that type.
		switch(memberID) {
			case	0:
				return	new Version();	    	
				
			case	1:
				return	new AlgorithmIdentifier();

			case	2:
				return	new Name();

			case	3:
				return	new Time();	    	

			case	4:
				return	new Time();	    	

			case	5:
				return	new RevokedCerts();	    	

			case	6:
				return	new Extensions();	    	

			// Any id outside 0 to 6 throws InternalError instead of returning null.
			default:
				throw new	InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Returns the shared c_typeinfo. Its field flags are 0x0003 on version, nextUpdate,
	 * revokedCertificates and crlExtensions, and 0x0002 on the other three. The crlExtensions
	 * field carries an extra tag 0x8000 ahead of its 0x10 and requires at least one Extension
	 * element, with no upper bound.
	 */
	@Override
	public TypeInfo getTypeInfo() {
		return	c_typeinfo;
	}

	@Override
	public void initComponents() {
		    
		    // Replaces all seven slots with new empty objects, optional ones included, so any
		    // values set before this call are dropped.
		    mComponents[0] = new Version();
	    
	    mComponents[1] = new AlgorithmIdentifier();
	    
	    mComponents[2] = new Name();
	    
	    mComponents[3] = new Time();
	    
	    mComponents[4] = new Time();
	    
	    mComponents[5] = new RevokedCerts();
	    
	    mComponents[6] = new Extensions();
	    
	}

	@Override
	public boolean isPDU() {
		// Reports this type as a PDU, a value the ASN.1 runtime may handle as a whole message.
		return	true;
	}

	/**
	 * c_typeinfo holds seven tag decoders, one for each position in the sequence, and each maps
	 * the tags that may appear there to member ids. For example, at position 4, after thisUpdate,
	 * tag 0x17 or 0x18 selects nextUpdate. Tag 0x10 at that position selects revokedCertificates,
	 * meaning nextUpdate was skipped. Tag 0x8000 selects crlExtensions, meaning both were skipped.
	 */
	public static TypeInfo getStaticTypeInfo()	{
		return c_typeinfo;
	}

	// Static TypeInfo object
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
		// TypeTags
		new com.obvivia.metadata.Tags(
			new short[] {
				(short)0x10,
			}, 
			new com.obvivia.metadata.XTags( 
				0, 
				null, 
				"TBSCertList",
				null)
		),
		// QName: typeName
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","TBSCertList"),
		// QName: builtinTypeName
		new com.obvivia.metadata.QName("PKIX1Explicit88","TBSCertList"), 
		// Restriction
		0x0012,
		// SizeConstraint
		null,
		// Fields
		new com.obvivia.metadata.Fields(
			new com.obvivia.metadata.SequenceFieldInfo[] {
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
					// QName: typeRef
						new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Version")), 
					// Field name
					"version", 
					// Member id
					0,
					// Field flags
					0x0003,
					// DefValueInfo
					null), 
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
					// QName: typeRef
						new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")), 
					// Field name
					"signature", 
					// Member id
					1,
					// Field flags
					0x0002,
					// DefValueInfo
					null), 
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
					// QName: typeRef
						new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Name")), 
					// Field name
					"issuer", 
					// Member id
					2,
					// Field flags
					0x0002,
					// DefValueInfo
					null), 
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
					// QName: typeRef
						new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time")), 
					// Field name
					"thisUpdate", 
					// Member id
					3,
					// Field flags
					0x0002,
					// DefValueInfo
					null), 
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
					// QName: typeRef
						new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time")), 
					// Field name
					"nextUpdate", 
					// Member id
					4,
					// Field flags
					0x0003,
					// DefValueInfo
					null), 
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
					// QName: typeRef
						new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","RevokedCerts")), 
					// Field name
					"revokedCertificates", 
					// Member id
					5,
					// Field flags
					0x0003,
					// DefValueInfo
					null), 
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
						new com.obvivia.metadata.ContainerInfo(
							// TypeTags
							new com.obvivia.metadata.Tags(
								new short[] {
									(short)0x8000,
									(short)0x10,
								}, 
								new com.obvivia.metadata.XTags( 
									0, 
									null, 
									"Extensions",
									null)
							),
							// Collection type name
							new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Extensions"),
							// Collection builtin type name
							new com.obvivia.metadata.QName("PKIX1Explicit88","Extensions"),
							// Collection restriction
							0x0012, 
							// Size Constraint
							new com.obvivia.metadata.SizeConstraint(
								// ValueRangeConstraint
								new com.obvivia.metadata.ValueRangeConstraint(
									// AbstractBounds
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
							// Bounds
							new com.obvivia.metadata.Bounds(
								new Long(1L), 
								null), 
							// Container element type
							new com.obvivia.metadata.TypeInfoRef(
								new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Extension")))
					), 
					// Field name
					"crlExtensions", 
					// Member id
					6,
					// Field flags
					0x0003,
					// DefValueInfo
					null), 
			}),
		// Flags
		0,
		// TagDecoders
		new com.obvivia.metadata.TagDecoders(
			new com.obvivia.metadata.TagDecoder[] {
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x02, 0), 
						new com.obvivia.metadata.TagDecoderElement( (short)0x10, 1), 
					}
				), 
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x10, 1), 
					}
				), 
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x10, 2), 
					}
				), 
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x17, 3), 
						new com.obvivia.metadata.TagDecoderElement( (short)0x18, 3), 
					}
				), 
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x8000, 6), 
						new com.obvivia.metadata.TagDecoderElement( (short)0x10, 5), 
						new com.obvivia.metadata.TagDecoderElement( (short)0x17, 4), 
						new com.obvivia.metadata.TagDecoderElement( (short)0x18, 4), 
					}
				), 
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x8000, 6), 
						new com.obvivia.metadata.TagDecoderElement( (short)0x10, 5), 
					}
				), 
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement( (short)0x8000, 6), 
					}
				), 
			}
		), 
		0,
		null,
		null);
}
