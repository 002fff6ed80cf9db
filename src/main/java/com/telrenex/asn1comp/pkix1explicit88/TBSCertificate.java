/*
 * Holds the ten components of a TBSCertificate sequence in the inherited mComponents array, one
 * fixed slot each from version at 0 to extensions at 9, and describes that layout to the runtime
 * through the static c_typeinfo. Constructors and setters write slots directly and getters cast
 * them back. Version and the three trailing components also have has/delete methods that go
 * through the base class's presence checks. createInstance, initComponents, the field list and the
 * per-position tag decoders all use the same slot numbers, so a change to the order must be made
 * in every one of them. Version alone has a default, kept in a shared static instance.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

public class TBSCertificate extends com.obvivia.asn1.Sequence {

/**
 * TBSCertificate: constructor
 */
public TBSCertificate() {
	// Allocates all ten slots but leaves each one null, so the plain getters return null until a
	// value is stored by a setter or by initComponents.
	mComponents = new AbstractData[10];
}

/**
 * TBSCertificate: constructor
 */
public
TBSCertificate(CertificateSerialNumber _serialNumber, AlgorithmIdentifier _signature, Name _issuer, Validity _validity, Name _subject, SubjectPublicKeyInfo _subjectPublicKeyInfo)
{
	// Fills only the six components that have no has/delete methods; version and the three
	// trailing slots stay null.
	mComponents = new AbstractData[10];

	// Each setter writes its own slot, so the order of these calls does not change the result.
	setSerialNumber(_serialNumber);
	setSignature(_signature);
	setIssuer(_issuer);
	setValidity(_validity);
	setSubject(_subject);
	setSubjectPublicKeyInfo(_subjectPublicKeyInfo);
}

/**
 * TBSCertificate: constructor
 */
public
TBSCertificate(Version _version, CertificateSerialNumber _serialNumber, AlgorithmIdentifier _signature, Name _issuer, Validity _validity, Name _subject, SubjectPublicKeyInfo _subjectPublicKeyInfo, UniqueIdentifier _issuerUniqueID, UniqueIdentifier _subjectUniqueID, Extensions _extensions)
{
	// Fills every slot in index order; passing null for version or for one of the trailing
	// components leaves that slot empty, just as the shorter constructor does.
	mComponents = new AbstractData[10];

	setVersion(_version);
	setSerialNumber(_serialNumber);
	setSignature(_signature);
	setIssuer(_issuer);
	setValidity(_validity);
	setSubject(_subject);
	setSubjectPublicKeyInfo(_subjectPublicKeyInfo);
	setIssuerUniqueID(_issuerUniqueID);
	setSubjectUniqueID(_subjectUniqueID);
	setExtensions(_extensions);
}

/**
 * TBSCertificate: Is this type a PDU type?
 */
public boolean isPDU()
{
	return true;
}

/**
 * TBSCertificate: Creates a new complex object used "internally".  That is, used within this Sequence.
 */
public AbstractData createInstance(int i)
{
	// Maps a slot index to a fresh, empty object of that slot's type. Slots 3 and 5 both get a
	// Name, and 7 and 8 both get a UniqueIdentifier, matching the order of the field list in
	// c_typeinfo.
	switch (i) {
		case 0 : return new Version();
		case 1 : return new CertificateSerialNumber();
		case 2 : return new AlgorithmIdentifier();
		case 3 : return new Name();
		case 4 : return new Validity();
		case 5 : return new Name();
		case 6 : return new SubjectPublicKeyInfo();
		case 7 : return new UniqueIdentifier();
		case 8 : return new UniqueIdentifier();
		case 9 : return new Extensions();
	}
	// Any index outside 0 to 9 falls through to an InternalError, whose message names
	// AbstractCollection rather than this class.
	throw new InternalError("AbstractCollection.createInstance()");
}

/**
 * TBSCertificate: sets version to default
 */
public void setVersionToDefault()
{
	// Stores the shared static version__default itself, not a clone, so afterwards slot 0 and the
	// constant are the same object.
	setVersion(version__default);
}

/**
 * TBSCertificate: Returns true if this object has a default value specified.
 */
public boolean hasDefaultVersion()
{
	// Constant true: version is the only component with a default value, and that same
	// version__default is passed to its SequenceFieldInfo.
	return true;
}

/**
 * TBSCertificate: deletes this component.
 */
public void deleteVersion()
{
	// Marks slot 0 absent through the base class; getVersion falls back to the default whenever
	// hasVersion reports the slot empty.
	setComponentAbsent(0);
}

/**
 * TBSCertificate: tests this component for a value.
 */
public boolean hasVersion()
{
	return componentIsPresent(0);
}

/**
 * TBSCertificate:  Gets the value of Version.
 */
public Version getVersion()
{
	// When hasVersion is false, the caller gets a clone of version__default instead of the shared
	// static instance. For example, with the slot absent this returns a Version holding 0, which
	// the member list in c_typeinfo names v1.
	return (Version) (hasVersion() ? mComponents[0] : version__default.clone());
}

/**
 * TBSCertificate:  Sets the value of Version.
 */
public void setVersion(Version _version) 
{
	mComponents[0] = _version;
}

/**
 * TBSCertificate:  Gets the value of SerialNumber.
 */
public CertificateSerialNumber getSerialNumber()
{
	// Returns whatever is in slot 1, or null if nothing was set; unlike version, mandatory fields
	// have no default to fall back on.
	return (CertificateSerialNumber) mComponents[1];
}

/**
 * TBSCertificate:  Sets the value of SerialNumber.
 */
public void setSerialNumber(CertificateSerialNumber _serialNumber) 
{
	mComponents[1] = _serialNumber;
}

/**
 * TBSCertificate:  Gets the value of Signature.
 */
public AlgorithmIdentifier getSignature()
{
	return (AlgorithmIdentifier) mComponents[2];
}

/**
 * TBSCertificate:  Sets the value of Signature.
 */
public void setSignature(AlgorithmIdentifier _signature) 
{
	mComponents[2] = _signature;
}

/**
 * TBSCertificate:  Gets the value of Issuer.
 */
public Name getIssuer()
{
	return (Name) mComponents[3];
}

/**
 * TBSCertificate:  Sets the value of Issuer.
 */
public void setIssuer(Name _issuer) 
{
	mComponents[3] = _issuer;
}

/**
 * TBSCertificate:  Gets the value of Validity.
 */
public Validity getValidity()
{
	return (Validity) mComponents[4];
}

/**
 * TBSCertificate:  Sets the value of Validity.
 */
public void setValidity(Validity _validity) 
{
	mComponents[4] = _validity;
}

/**
 * TBSCertificate:  Gets the value of Subject.
 */
public Name getSubject()
{
	return (Name) mComponents[5];
}

/**
 * TBSCertificate:  Sets the value of Subject.
 */
public void setSubject(Name _subject) 
{
	mComponents[5] = _subject;
}

/**
 * TBSCertificate:  Gets the value of SubjectPublicKeyInfo.
 */
public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
{
	return (SubjectPublicKeyInfo) mComponents[6];
}

/**
 * TBSCertificate:  Sets the value of SubjectPublicKeyInfo.
 */
public void setSubjectPublicKeyInfo(SubjectPublicKeyInfo _subjectPublicKeyInfo) 
{
	mComponents[6] = _subjectPublicKeyInfo;
}

/**
 * TBSCertificate: deletes this component.
 */
public void deleteIssuerUniqueID()
{
	setComponentAbsent(7);
}

/**
 * TBSCertificate: tests this component for a value.
 */
public boolean hasIssuerUniqueID()
{
	// Presence of slot 7 is decided by the base class's componentIsPresent, the same check used
	// for slots 0, 8 and 9.
	return componentIsPresent(7);
}

/**
 * TBSCertificate:  Gets the value of IssuerUniqueID.
 */
public UniqueIdentifier getIssuerUniqueID()
{
	// Unlike getVersion, there is no fallback here: the raw slot is returned, so check
	// hasIssuerUniqueID first when absence matters.
	return (UniqueIdentifier) mComponents[7];
}

/**
 * TBSCertificate:  Sets the value of IssuerUniqueID.
 */
public void setIssuerUniqueID(UniqueIdentifier _issuerUniqueID) 
{
	mComponents[7] = _issuerUniqueID;
}

/**
 * TBSCertificate: deletes this component.
 */
public void deleteSubjectUniqueID()
{
	setComponentAbsent(8);
}

/**
 * TBSCertificate: tests this component for a value.
 */
public boolean hasSubjectUniqueID()
{
	return componentIsPresent(8);
}

/**
 * TBSCertificate:  Gets the value of SubjectUniqueID.
 */
public UniqueIdentifier getSubjectUniqueID()
{
	// Returns the raw slot 8 in the same way; hasSubjectUniqueID is the way to tell whether it
	// holds a value.
	return (UniqueIdentifier) mComponents[8];
}

/**
 * TBSCertificate:  Sets the value of SubjectUniqueID.
 */
public void setSubjectUniqueID(UniqueIdentifier _subjectUniqueID) 
{
	mComponents[8] = _subjectUniqueID;
}

/**
 * TBSCertificate: deletes this component.
 */
public void deleteExtensions()
{
	setComponentAbsent(9);
}

/**
 * TBSCertificate: tests this component for a value.
 */
public boolean hasExtensions()
{
	return componentIsPresent(9);
}

/**
 * TBSCertificate:  Gets the value of Extensions.
 */
public Extensions getExtensions()
{
	// Returns the raw slot 9 with no fallback, just as the other trailing components do.
	return (Extensions) mComponents[9];
}

/**
 * TBSCertificate:  Sets the value of Extensions.
 */
public void setExtensions(Extensions _extensions) 
{
	mComponents[9] = _extensions;
}


	/**
	 * The instance and static accessors return the same static c_typeinfo, so every TBSCertificate
	 * shares one description.
	 */
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	// version -- the version
	public static final Version version__default = new Version(0);


/** Assign fields to the Sequence object's component variables.
  */
public void initComponents()
{
	// Replaces every slot with a fresh, empty object, including the trailing components, and
	// discards any values set earlier; the slot order matches createInstance.
	mComponents[0] = new Version();
	mComponents[1] = new CertificateSerialNumber();
	mComponents[2] = new AlgorithmIdentifier();
	mComponents[3] = new Name();
	mComponents[4] = new Validity();
	mComponents[5] = new Name();
	mComponents[6] = new SubjectPublicKeyInfo();
	mComponents[7] = new UniqueIdentifier();
	mComponents[8] = new UniqueIdentifier();
	mComponents[9] = new Extensions();
}

/**
 * Built once in the static block below. That block reads version__default, which is declared
 * earlier in the class, so it is already initialised when the field list is built.
 */
public static final com.obvivia.metadata.SequenceInfo c_typeinfo;
	static {

		/** Field info for root field : version.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_version;
		{
			com.obvivia.metadata.IntegerInfo mdata_root_version;
			{
				// Named values of the version integer: v1 is 0, v2 is 1 and v3 is 2, so
				// version__default, which holds 0, corresponds to v1.
				com.obvivia.metadata.MemberListElement[] mdata_root_version_mlist = new com.obvivia.metadata.MemberListElement[3];
				mdata_root_version_mlist[0] = new com.obvivia.metadata.MemberListElement("v1", 0);
				mdata_root_version_mlist[1] = new com.obvivia.metadata.MemberListElement("v2", 1);
				mdata_root_version_mlist[2] = new com.obvivia.metadata.MemberListElement("v3", 2);
				// Version's type description is built inline here, with its own tag array and the
				// member list above, while most other fields refer to their types by qualified
				// name only.
				mdata_root_version = new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[] { (short) -32768, 2}, new com.obvivia.metadata.XTags(0, null, "Version", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Version"), new com.obvivia.metadata.QName("PKIX1Explicit88", "Version"), 18, null, null, new com.obvivia.metadata.MemberList(mdata_root_version_mlist));
			}
			mf_root_version = new com.obvivia.metadata.TypeInfoRef(mdata_root_version);
		}

		/** Field info for root field : serialNumber.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_serialNumber;
		{
			// Refers to the component type by its package-qualified name instead of building its
			// description here; signature, issuer, validity, subject and subjectPublicKeyInfo do
			// the same.
			mf_root_serialNumber = new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber"));
		}

		/** Field info for root field : signature.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_signature;
		{
			mf_root_signature = new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"));
		}

		/** Field info for root field : issuer.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_issuer;
		{
			mf_root_issuer = new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name"));
		}

		/** Field info for root field : validity.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_validity;
		{
			mf_root_validity = new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Validity"));
		}

		/** Field info for root field : subject.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_subject;
		{
			mf_root_subject = new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name"));
		}

		/** Field info for root field : subjectPublicKeyInfo.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_subjectPublicKeyInfo;
		{
			mf_root_subjectPublicKeyInfo = new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo"));
		}

		/** Field info for root field : issuerUniqueID.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_issuerUniqueID;
		{
			com.obvivia.metadata.BitStringInfo mdata_root_issuerUniqueID;
			// issuerUniqueID and subjectUniqueID share the UniqueIdentifier type but get separate
			// descriptions with different tag values, -32767 here and -32766 below, and the tag
			// decoders use these values to map each one to its own slot.
			mdata_root_issuerUniqueID = new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[] { (short) -32767}, new com.obvivia.metadata.XTags(0, null, "UniqueIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier"), new com.obvivia.metadata.QName("PKIX1Explicit88", "UniqueIdentifier"), 18, null, null, null);
			mf_root_issuerUniqueID = new com.obvivia.metadata.TypeInfoRef(mdata_root_issuerUniqueID);
		}

		/** Field info for root field : subjectUniqueID.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_subjectUniqueID;
		{
			com.obvivia.metadata.BitStringInfo mdata_root_subjectUniqueID;
			mdata_root_subjectUniqueID = new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[] { (short) -32766}, new com.obvivia.metadata.XTags(0, null, "UniqueIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier"), new com.obvivia.metadata.QName("PKIX1Explicit88", "UniqueIdentifier"), 18, null, null, null);
			mf_root_subjectUniqueID = new com.obvivia.metadata.TypeInfoRef(mdata_root_subjectUniqueID);
		}

		/** Field info for root field : extensions.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_extensions;
		{
			com.obvivia.metadata.ContainerInfo mdata_root_extensions;
			{
				com.obvivia.metadata.SizeConstraint mdata_root_extensions_sc;
				{
					com.obvivia.metadata.ValueRangeConstraint mdata_root_extensions_vr;
					{
						com.obvivia.metadata.AbstractBounds mdata_root_extensions_vr_b;
						// Lower size bound 1 with a null upper bound: an extensions value must
						// hold at least one Extension, and no upper limit is given.
						mdata_root_extensions_vr_b = new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0);
						mdata_root_extensions_vr = new com.obvivia.metadata.ValueRangeConstraint(mdata_root_extensions_vr_b);
					}
					mdata_root_extensions_sc = new com.obvivia.metadata.SizeConstraint(mdata_root_extensions_vr);
				}
				com.obvivia.metadata.Bounds mdata_root_extensions_bounds;
				mdata_root_extensions_bounds = new com.obvivia.metadata.Bounds(1L, null);
				// The element type is referred to by name as Extension, and Bounds(1, null)
				// repeats the size constraint above.
				mdata_root_extensions = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] { (short) -32765, 16}, new com.obvivia.metadata.XTags(0, null, "Extensions", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new com.obvivia.metadata.QName("PKIX1Explicit88", "Extensions"), 18, mdata_root_extensions_sc, mdata_root_extensions_bounds, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")));
			}
			mf_root_extensions = new com.obvivia.metadata.TypeInfoRef(mdata_root_extensions);
		}

		// The entry order and the index argument, 0 to 9, must match the slot numbers in
		// mComponents. The fourth argument is 3 for version, issuerUniqueID, subjectUniqueID and
		// extensions, the components with has/delete methods, and 2 for the rest. Only version
		// carries a default object.
		com.obvivia.metadata.Fields c_root_fieldList = new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_version, "version", 0, 3, version__default),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_serialNumber, "serialNumber", 1, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_signature, "signature", 2, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_issuer, "issuer", 3, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_validity, "validity", 4, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_subject, "subject", 5, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_subjectPublicKeyInfo, "subjectPublicKeyInfo", 6, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_issuerUniqueID, "issuerUniqueID", 7, 3, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_subjectUniqueID, "subjectUniqueID", 8, 3, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_extensions, "extensions", 9, 3, null)});

		/** Tag decoder for index = 0.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_0;
		{
			// The decoder for position 0 accepts two tags: -32768 maps to version in slot 0, and 2
			// maps to serialNumber in slot 1. A value that starts with serialNumber's tag is
			// therefore placed in slot 1 when version is left out.
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_0_elements = new com.obvivia.metadata.TagDecoderElement[2];
			mdata_tagdecoder_0_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) -32768, 0);
			mdata_tagdecoder_0_elements[1] = new com.obvivia.metadata.TagDecoderElement((short) 2, 1);
			mdata_tagdecoder_0 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_0_elements);
		}

		/** Tag decoder for index = 1.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_1;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_1_elements = new com.obvivia.metadata.TagDecoderElement[1];
			// Positions 1 to 6 each accept exactly one tag for one mandatory component: 2 for
			// serialNumber here, then 16 for each of the next five.
			mdata_tagdecoder_1_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 2, 1);
			mdata_tagdecoder_1 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_1_elements);
		}

		/** Tag decoder for index = 2.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_2;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_2_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_2_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 16, 2);
			mdata_tagdecoder_2 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_2_elements);
		}

		/** Tag decoder for index = 3.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_3;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_3_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_3_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 16, 3);
			mdata_tagdecoder_3 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_3_elements);
		}

		/** Tag decoder for index = 4.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_4;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_4_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_4_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 16, 4);
			mdata_tagdecoder_4 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_4_elements);
		}

		/** Tag decoder for index = 5.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_5;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_5_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_5_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 16, 5);
			mdata_tagdecoder_5 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_5_elements);
		}

		/** Tag decoder for index = 6.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_6;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_6_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_6_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 16, 6);
			mdata_tagdecoder_6 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_6_elements);
		}

		/** Tag decoder for index = 7.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_7;
		{
			// Position 7 accepts the tag of any of the three trailing components. Each later
			// decoder drops the ones that can no longer appear: position 8 keeps slots 8 and 9,
			// and position 9 keeps only slot 9.
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_7_elements = new com.obvivia.metadata.TagDecoderElement[3];
			mdata_tagdecoder_7_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) -32767, 7);
			mdata_tagdecoder_7_elements[1] = new com.obvivia.metadata.TagDecoderElement((short) -32766, 8);
			mdata_tagdecoder_7_elements[2] = new com.obvivia.metadata.TagDecoderElement((short) -32765, 9);
			mdata_tagdecoder_7 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_7_elements);
		}

		/** Tag decoder for index = 8.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_8;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_8_elements = new com.obvivia.metadata.TagDecoderElement[2];
			mdata_tagdecoder_8_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) -32766, 8);
			mdata_tagdecoder_8_elements[1] = new com.obvivia.metadata.TagDecoderElement((short) -32765, 9);
			mdata_tagdecoder_8 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_8_elements);
		}

		/** Tag decoder for index = 9.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_9;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_9_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_9_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) -32765, 9);
			mdata_tagdecoder_9 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_9_elements);
		}

		// The decoders are listed in position order, 0 to 9, matching the slot numbering of the
		// field list.
		com.obvivia.metadata.TagDecoders c_tagDecoders = new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
			mdata_tagdecoder_0, mdata_tagdecoder_1, mdata_tagdecoder_2, mdata_tagdecoder_3, mdata_tagdecoder_4, mdata_tagdecoder_5, mdata_tagdecoder_6, mdata_tagdecoder_7, mdata_tagdecoder_8, mdata_tagdecoder_9});

		// Describes the whole sequence with tag 16, the field list and the tag decoders built
		// above.
		c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			new com.obvivia.metadata.Tags(
				new short[] { (short)16 },
				new com.obvivia.metadata.XTags(0, null, "TBSCertificate", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TBSCertificate"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "TBSCertificate"),
			18,
			null,
			c_root_fieldList,
			0,
			c_tagDecoders,
			0,
			null,
			null);
	}


}
