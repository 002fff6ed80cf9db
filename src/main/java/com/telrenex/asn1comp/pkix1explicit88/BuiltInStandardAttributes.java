/*
 * Defines a nine-component ASN.1 SEQUENCE value whose components are held in a shared slot array,
 * plus the static metadata a codec uses to encode and decode it. Each component has a fixed index
 * from 0 to 8, and the same index is used by the constructors, accessors, createInstance,
 * initComponents, the field table and every decoder table built in the static block. Callers fill
 * the object through setters or the full constructor, and test or clear slots through the has and
 * delete methods. The static initializer runs once at class load and builds c_typeinfo, which both
 * type-info getters return.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

/**
 * Any change to the component order must be made in every index-based method and in each static
 * table together, because they are kept in step only by hand.
 */
public class BuiltInStandardAttributes extends Sequence
{
	/**
	 * The slot array starts with all nine entries null, so every getter returns null until a
	 * setter, the full constructor or initComponents fills the slot.
	 */
	public BuiltInStandardAttributes()
	{
		super();
		// The length of 9 must equal the number of SequenceFieldInfo entries built in the static
		// block; each index below assumes this size.
		mComponents = new AbstractData[9];
	}
	
	/**
	 * Arguments are stored as given through the setters, in component order, with no validation;
	 * passing null leaves that slot null, just as the no-argument constructor does.
	 */
	public BuiltInStandardAttributes(CountryName country_name, AdministrationDomainName administration_domain_name, NetworkAddress network_address, TerminalIdentifier terminal_identifier, PrivateDomainName private_domain_name, OrganizationName organization_name, NumericUserIdentifier numeric_user_identifier, PersonalName personal_name, OrganizationalUnitNames organizational_unit_names)
	{
		super();
		mComponents = new AbstractData[9];
		setCountry_name(country_name);
		setAdministration_domain_name(administration_domain_name);
		setNetwork_address(network_address);
		setTerminal_identifier(terminal_identifier);
		setPrivate_domain_name(private_domain_name);
		setOrganization_name(organization_name);
		setNumeric_user_identifier(numeric_user_identifier);
		setPersonal_name(personal_name);
		setOrganizational_unit_names(organizational_unit_names);
	}
	
	/**
	 * Gives the same SequenceInfo instance as getTypeInfo, but without needing an object, so
	 * metadata lookups can be made before any value exists.
	 */
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Builds a fresh, empty value of the type expected at the given component index, using the
	 * same 0 to 8 mapping as the getters and setters; a decoder can call this to make a slot's
	 * object before filling it.
	 */
	@Override
	public AbstractData createInstance(int componentNumber)
	{
		switch (componentNumber)
		{
		case 0: 
			return new CountryName();
		case 1: 
			return new AdministrationDomainName();
		case 2: 
			return new NetworkAddress();
		case 3: 
			return new TerminalIdentifier();
		case 4: 
			return new PrivateDomainName();
		case 5: 
			return new OrganizationName();
		case 6: 
			return new NumericUserIdentifier();
		case 7: 
			return new PersonalName();
		case 8: 
			return new OrganizationalUnitNames();
		// Any index outside 0 to 8 is a programming error rather than bad input, so an Error is
		// thrown instead of a checked exception.
		default: 
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}
	
	/**
	 * Each delete method passes its component's fixed index to the inherited setComponentAbsent;
	 * the index must match the one used by the matching get, set and has methods for that field.
	 */
	public void deleteAdministration_domain_name()
	{
		setComponentAbsent(1);
	}
	
	public void deleteCountry_name()
	{
		setComponentAbsent(0);
	}
	
	public void deleteNetwork_address()
	{
		setComponentAbsent(2);
	}
	
	public void deleteNumeric_user_identifier()
	{
		setComponentAbsent(6);
	}
	
	public void deleteOrganization_name()
	{
		setComponentAbsent(5);
	}
	
	public void deleteOrganizational_unit_names()
	{
		setComponentAbsent(8);
	}
	
	public void deletePersonal_name()
	{
		setComponentAbsent(7);
	}
	
	public void deletePrivate_domain_name()
	{
		setComponentAbsent(4);
	}
	
	public void deleteTerminal_identifier()
	{
		setComponentAbsent(3);
	}
	
	/**
	 * Getters cast the raw slot to the component's class; they return null for an empty slot and
	 * throw ClassCastException if some other type was stored there directly.
	 */
	public AdministrationDomainName getAdministration_domain_name()
	{
		return (AdministrationDomainName)mComponents[1]; 
	}
	
	public CountryName getCountry_name()
	{
		return (CountryName)mComponents[0]; 
	}
	
	public NetworkAddress getNetwork_address()
	{
		return (NetworkAddress)mComponents[2]; 
	}
	
	public NumericUserIdentifier getNumeric_user_identifier()
	{
		return (NumericUserIdentifier)mComponents[6]; 
	}
	
	public OrganizationName getOrganization_name()
	{
		return (OrganizationName)mComponents[5]; 
	}
	
	public OrganizationalUnitNames getOrganizational_unit_names()
	{
		return (OrganizationalUnitNames)mComponents[8]; 
	}
	
	public PersonalName getPersonal_name()
	{
		return (PersonalName)mComponents[7]; 
	}
	
	public PrivateDomainName getPrivate_domain_name()
	{
		return (PrivateDomainName)mComponents[4]; 
	}
	
	public TerminalIdentifier getTerminal_identifier()
	{
		return (TerminalIdentifier)mComponents[3]; 
	}
	
	/**
	 * Returns the shared static metadata, so every instance reports the same SequenceInfo.
	 */
	@Override
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Presence checks delegate to the inherited componentIsPresent with the same fixed index used
	 * by the matching getter and delete method.
	 */
	public boolean hasAdministration_domain_name()
	{
		return componentIsPresent(1);
	}
	
	public boolean hasCountry_name()
	{
		return componentIsPresent(0);
	}
	
	public boolean hasNetwork_address()
	{
		return componentIsPresent(2);
	}
	
	public boolean hasNumeric_user_identifier()
	{
		return componentIsPresent(6);
	}
	
	public boolean hasOrganization_name()
	{
		return componentIsPresent(5);
	}
	
	public boolean hasOrganizational_unit_names()
	{
		return componentIsPresent(8);
	}
	
	public boolean hasPersonal_name()
	{
		return componentIsPresent(7);
	}
	
	public boolean hasPrivate_domain_name()
	{
		return componentIsPresent(4);
	}
	
	public boolean hasTerminal_identifier()
	{
		return componentIsPresent(3);
	}
	
	/**
	 * Replaces all nine slots with new empty values, discarding any objects already stored, so it
	 * should only run before a value is filled in.
	 */
	@Override
	public void initComponents()
	{
		mComponents[0] = new CountryName();
		mComponents[1] = new AdministrationDomainName();
		mComponents[2] = new NetworkAddress();
		mComponents[3] = new TerminalIdentifier();
		mComponents[4] = new PrivateDomainName();
		mComponents[5] = new OrganizationName();
		mComponents[6] = new NumericUserIdentifier();
		mComponents[7] = new PersonalName();
		mComponents[8] = new OrganizationalUnitNames();
	}
	
	/**
	 * Setters store the caller's reference directly in the slot with no copy and no null check, so
	 * later changes to that object show up in this sequence.
	 */
	public void setAdministration_domain_name(AdministrationDomainName administration_domain_name)
	{
		mComponents[1] = administration_domain_name; 
	}
	
	public void setCountry_name(CountryName country_name)
	{
		mComponents[0] = country_name; 
	}
	
	public void setNetwork_address(NetworkAddress network_address)
	{
		mComponents[2] = network_address; 
	}
	
	public void setNumeric_user_identifier(NumericUserIdentifier numeric_user_identifier)
	{
		mComponents[6] = numeric_user_identifier; 
	}
	
	public void setOrganization_name(OrganizationName organization_name)
	{
		mComponents[5] = organization_name; 
	}
	
	public void setOrganizational_unit_names(OrganizationalUnitNames organizational_unit_names)
	{
		mComponents[8] = organizational_unit_names; 
	}
	
	public void setPersonal_name(PersonalName personal_name)
	{
		mComponents[7] = personal_name; 
	}
	
	public void setPrivate_domain_name(PrivateDomainName private_domain_name)
	{
		mComponents[4] = private_domain_name; 
	}
	
	public void setTerminal_identifier(TerminalIdentifier terminal_identifier)
	{
		mComponents[3] = terminal_identifier; 
	}
	
	/**
	 * Assigned exactly once by the static initializer below; being final and static, one instance
	 * is shared by all objects of this class.
	 */
	public static final SequenceInfo c_typeinfo;
	static
	{
		// The sequence's own tag code is 16, and the XTags entry carries the type name used for
		// named lookups.
		short[] tagCode = new short[] {16};
		XTags xtags = new XTags(0, null, "BuiltInStandardAttributes", null);
		Tags tags = new Tags(tagCode, xtags);
		// Entry i of this array describes component i; each SequenceFieldInfo repeats its index as
		// the third argument, so the array position and that value must agree.
		SequenceFieldInfo fields0[] = new SequenceFieldInfo[9];
		// The first two components point to their named types only by QName, while components 2 to
		// 8 get type info built inline here that carries a tag code of this sequence.
		fields0[0] = new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CountryName")), "country-name", 0, 3, null);
		fields0[1] = new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AdministrationDomainName")), "administration-domain-name", 1, 3, null);
		// Component 2 is given tag code -32768; the later decoder tables map this same code back
		// to index 2.
		short[] tagCode2 = new short[] {-32768};
		XTags xtags3 = new XTags(0, null, "NetworkAddress", null);
		Tags tags3 = new Tags(tagCode2, xtags3);
		PAInfo paInfo6 = NumericStringPAInfo.paInfo;
		// The string is limited to 1 to 16 characters from the numeric alphabet; the Bounds object
		// repeats the 1 to 16 size range given in the SizeConstraint.
		KMCStringInfo string4typeinfo = new KMCStringInfo(tags3, new QName("com.telrenex.asn1comp.pkix1explicit88", "NetworkAddress"), new QName("PKIX1Explicit88", "NetworkAddress"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds((long)1, (long)16), paInfo6);
		fields0[2] = new SequenceFieldInfo(new TypeInfoRef(string4typeinfo), "network-address", 2, 3, null);
		short[] tagCode5 = new short[] {-32767};
		XTags xtags6 = new XTags(0, null, "TerminalIdentifier", null);
		Tags tags6 = new Tags(tagCode5, xtags6);
		PAInfo paInfo9 = PrintableStringPAInfo.paInfo;
		// Component 3 uses tag code -32767 and allows 1 to 24 characters from the printable
		// alphabet.
		KMCStringInfo string7typeinfo = new KMCStringInfo(tags6, new QName("com.telrenex.asn1comp.pkix1explicit88", "TerminalIdentifier"), new QName("PKIX1Explicit88", "TerminalIdentifier"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(24), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds((long)1, (long)24), paInfo9);
		fields0[3] = new SequenceFieldInfo(new TypeInfoRef(string7typeinfo), "terminal-identifier", 3, 3, null);
		short[] tagCode12 = new short[] {-32766};
		XTags xtags13 = new XTags(0, null, "PrivateDomainName", null);
		Tags tags13 = new Tags(tagCode12, xtags13);
		// The choice for component 4 uses its own small decoder: code 18 selects alternative 0 and
		// code 19 selects alternative 1, while the choice as a whole is tagged -32766.
		TagDecoderElement tagdecoderelement17 = new TagDecoderElement((short)18, 0);
		TagDecoderElement tagdecoderelement18 = new TagDecoderElement((short)19, 1);
		TagDecoderElement tagdecoderelement16[] = new TagDecoderElement[] {tagdecoderelement17,tagdecoderelement18};
		FieldsRef fieldsRef19 = new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PrivateDomainName"));
		// The alternatives themselves are resolved through a FieldsRef by QName rather than being
		// listed here.
		ChoiceInfo choice6typeinfo = new ChoiceInfo(tags13, new QName("com.telrenex.asn1comp.pkix1explicit88", "PrivateDomainName"), new QName("PKIX1Explicit88", "PrivateDomainName"), 18, null, fieldsRef19, 0, new TagDecoder(tagdecoderelement16), null);
		fields0[4] = new SequenceFieldInfo(new TypeInfoRef(choice6typeinfo), "private-domain-name", 4, 3, null);
		short[] tagCode21 = new short[] {-32765};
		XTags xtags22 = new XTags(0, null, "OrganizationName", null);
		Tags tags22 = new Tags(tagCode21, xtags22);
		PAInfo paInfo27 = PrintableStringPAInfo.paInfo;
		// Component 5 uses tag code -32765 and allows 1 to 64 printable characters.
		KMCStringInfo string25typeinfo = new KMCStringInfo(tags22, new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationName"), new QName("PKIX1Explicit88", "OrganizationName"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds((long)1, (long)64), paInfo27);
		fields0[5] = new SequenceFieldInfo(new TypeInfoRef(string25typeinfo), "organization-name", 5, 3, null);
		short[] tagCode29 = new short[] {-32764};
		XTags xtags30 = new XTags(0, null, "NumericUserIdentifier", null);
		Tags tags30 = new Tags(tagCode29, xtags30);
		PAInfo paInfo35 = NumericStringPAInfo.paInfo;
		// Component 6 uses tag code -32764 and allows 1 to 32 numeric characters.
		KMCStringInfo string33typeinfo = new KMCStringInfo(tags30, new QName("com.telrenex.asn1comp.pkix1explicit88", "NumericUserIdentifier"), new QName("PKIX1Explicit88", "NumericUserIdentifier"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds((long)1, (long)32), paInfo35);
		fields0[6] = new SequenceFieldInfo(new TypeInfoRef(string33typeinfo), "numeric-user-identifier", 6, 3, null);
		// These four entries map member codes -32768 to -32765 onto set members 0 to 3 of the
		// component 7 type; they reuse the same code values as this sequence's fields but apply
		// only inside that set.
		TagDecoderElement tagdecoderelement37 = new TagDecoderElement((short)-32768, 0);
		TagDecoderElement tagdecoderelement38 = new TagDecoderElement((short)-32767, 1);
		TagDecoderElement tagdecoderelement39 = new TagDecoderElement((short)-32766, 2);
		TagDecoderElement tagdecoderelement40 = new TagDecoderElement((short)-32765, 3);
		TagDecoderElement tagdecoderelement36[] = new TagDecoderElement[] {tagdecoderelement37,tagdecoderelement38,tagdecoderelement39,tagdecoderelement40};
		FieldsRef fieldsRef41 = new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PersonalName"));
		short[] tagCode44 = new short[] {-32763};
		XTags xtags45 = new XTags(0, null, "PersonalName", null);
		Tags tags45 = new Tags(tagCode44, xtags45);
		// Component 7 is described as a SET tagged -32763 whose members come from the FieldsRef
		// and are matched by the decoder built just above.
		SetInfo set2typeinfo = new SetInfo(tags45, new QName("com.telrenex.asn1comp.pkix1explicit88", "PersonalName"), new QName("PKIX1Explicit88", "PersonalName"), 131090, null, fieldsRef41, 0, new TagDecoder(tagdecoderelement36), null, null);
		fields0[7] = new SequenceFieldInfo(new TypeInfoRef(set2typeinfo), "personal-name", 7, 3, null);
		short[] tagCode46 = new short[] {-32762};
		XTags xtags47 = new XTags(0, null, "OrganizationalUnitNames", null);
		Tags tags47 = new Tags(tagCode46, xtags47);
		// Component 8 is a container tagged -32762 holding between 1 and 4 elements of the type
		// named by the inner TypeInfoRef.
		fields0[8] = new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(tags47, new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitNames"), new QName("PKIX1Explicit88", "OrganizationalUnitNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(4), 0))), new Bounds((long)1, (long)4), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName")))), "organizational-unit-names", 8, 3, null);
		Fields fields1 = new Fields(fields0);
		// This table is used when decoding starts at position 0: codes -32768 to -32762 map to
		// components 2 to 8, and codes 16385 and 16386 map to components 0 and 1.
		TagDecoderElement tagdecoderelement59 = new TagDecoderElement((short)-32768, 2);
		TagDecoderElement tagdecoderelement60 = new TagDecoderElement((short)-32767, 3);
		TagDecoderElement tagdecoderelement61 = new TagDecoderElement((short)-32766, 4);
		TagDecoderElement tagdecoderelement62 = new TagDecoderElement((short)-32765, 5);
		TagDecoderElement tagdecoderelement63 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement64 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement65 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement66 = new TagDecoderElement((short)16385, 0);
		TagDecoderElement tagdecoderelement67 = new TagDecoderElement((short)16386, 1);
		TagDecoderElement tagdecoderelement58[] = new TagDecoderElement[] {tagdecoderelement59,tagdecoderelement60,tagdecoderelement61,tagdecoderelement62,tagdecoderelement63,tagdecoderelement64,tagdecoderelement65,tagdecoderelement66,tagdecoderelement67};
		// The table for position 1 is the same except that code 16385 is left out, so component 0
		// can no longer be matched once decoding has moved past it.
		TagDecoderElement tagdecoderelement68 = new TagDecoderElement((short)-32768, 2);
		TagDecoderElement tagdecoderelement69 = new TagDecoderElement((short)-32767, 3);
		TagDecoderElement tagdecoderelement70 = new TagDecoderElement((short)-32766, 4);
		TagDecoderElement tagdecoderelement71 = new TagDecoderElement((short)-32765, 5);
		TagDecoderElement tagdecoderelement72 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement73 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement74 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement75 = new TagDecoderElement((short)16386, 1);
		TagDecoderElement tagdecoderelement57[] = new TagDecoderElement[] {tagdecoderelement68,tagdecoderelement69,tagdecoderelement70,tagdecoderelement71,tagdecoderelement72,tagdecoderelement73,tagdecoderelement74,tagdecoderelement75};
		// From position 2 onward only the -32768 series remains, and each later table drops the
		// code of the component just passed.
		TagDecoderElement tagdecoderelement79 = new TagDecoderElement((short)-32768, 2);
		TagDecoderElement tagdecoderelement80 = new TagDecoderElement((short)-32767, 3);
		TagDecoderElement tagdecoderelement81 = new TagDecoderElement((short)-32766, 4);
		TagDecoderElement tagdecoderelement82 = new TagDecoderElement((short)-32765, 5);
		TagDecoderElement tagdecoderelement83 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement84 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement85 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement78[] = new TagDecoderElement[] {tagdecoderelement79,tagdecoderelement80,tagdecoderelement81,tagdecoderelement82,tagdecoderelement83,tagdecoderelement84,tagdecoderelement85};
		// The table for position 3 starts at code -32767, which is component 3.
		TagDecoderElement tagdecoderelement89 = new TagDecoderElement((short)-32767, 3);
		TagDecoderElement tagdecoderelement90 = new TagDecoderElement((short)-32766, 4);
		TagDecoderElement tagdecoderelement91 = new TagDecoderElement((short)-32765, 5);
		TagDecoderElement tagdecoderelement92 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement93 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement94 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement88[] = new TagDecoderElement[] {tagdecoderelement89,tagdecoderelement90,tagdecoderelement91,tagdecoderelement92,tagdecoderelement93,tagdecoderelement94};
		// The table for position 4 starts at code -32766, which is component 4.
		TagDecoderElement tagdecoderelement98 = new TagDecoderElement((short)-32766, 4);
		TagDecoderElement tagdecoderelement99 = new TagDecoderElement((short)-32765, 5);
		TagDecoderElement tagdecoderelement100 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement101 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement102 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement97[] = new TagDecoderElement[] {tagdecoderelement98,tagdecoderelement99,tagdecoderelement100,tagdecoderelement101,tagdecoderelement102};
		// The tables for positions 5 to 8 shrink in the same way until only code -32762, which is
		// component 8, is left.
		TagDecoderElement tagdecoderelement106 = new TagDecoderElement((short)-32765, 5);
		TagDecoderElement tagdecoderelement107 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement108 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement109 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement105[] = new TagDecoderElement[] {tagdecoderelement106,tagdecoderelement107,tagdecoderelement108,tagdecoderelement109};
		TagDecoderElement tagdecoderelement113 = new TagDecoderElement((short)-32764, 6);
		TagDecoderElement tagdecoderelement114 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement115 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement112[] = new TagDecoderElement[] {tagdecoderelement113,tagdecoderelement114,tagdecoderelement115};
		TagDecoderElement tagdecoderelement119 = new TagDecoderElement((short)-32763, 7);
		TagDecoderElement tagdecoderelement120 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement118[] = new TagDecoderElement[] {tagdecoderelement119,tagdecoderelement120};
		TagDecoderElement tagdecoderelement123 = new TagDecoderElement((short)-32762, 8);
		TagDecoderElement tagdecoderelement122[] = new TagDecoderElement[] {tagdecoderelement123};
		// Table k maps codes only to component indexes of k or more. For example, at position 3,
		// code -32765 resolves to component 5, while code -32768 (component 2) does not appear in
		// table 3 at all.
		TagDecoder tagdecoders0[] = new TagDecoder[9];
		tagdecoders0[0] = new TagDecoder(tagdecoderelement58);
		tagdecoders0[1] = new TagDecoder(tagdecoderelement57);
		tagdecoders0[2] = new TagDecoder(tagdecoderelement78);
		tagdecoders0[3] = new TagDecoder(tagdecoderelement88);
		tagdecoders0[4] = new TagDecoder(tagdecoderelement97);
		tagdecoders0[5] = new TagDecoder(tagdecoderelement105);
		tagdecoders0[6] = new TagDecoder(tagdecoderelement112);
		tagdecoders0[7] = new TagDecoder(tagdecoderelement118);
		tagdecoders0[8] = new TagDecoder(tagdecoderelement122);
		TagDecoders tagdecoders1 = new TagDecoders(tagdecoders0);
		// Name decoding for position 0 lists all nine field names, each with its component index.
		// The names are in alphabetical order, not component order, so a new field must be placed
		// by name while keeping its correct index.
		XTagDecoderElement xtagdecoderelement58 = new XTagDecoderElement("administration-domain-name", 1);
		XTagDecoderElement xtagdecoderelement59 = new XTagDecoderElement("country-name", 0);
		XTagDecoderElement xtagdecoderelement60 = new XTagDecoderElement("network-address", 2);
		XTagDecoderElement xtagdecoderelement61 = new XTagDecoderElement("numeric-user-identifier", 6);
		XTagDecoderElement xtagdecoderelement62 = new XTagDecoderElement("organization-name", 5);
		XTagDecoderElement xtagdecoderelement63 = new XTagDecoderElement("organizational-unit-names", 8);
		XTagDecoderElement xtagdecoderelement64 = new XTagDecoderElement("personal-name", 7);
		XTagDecoderElement xtagdecoderelement65 = new XTagDecoderElement("private-domain-name", 4);
		XTagDecoderElement xtagdecoderelement66 = new XTagDecoderElement("terminal-identifier", 3);
		XTagDecoderElement xtagdecoderelement57[] = new XTagDecoderElement[] {xtagdecoderelement58,xtagdecoderelement59,xtagdecoderelement60,xtagdecoderelement61,xtagdecoderelement62,xtagdecoderelement63,xtagdecoderelement64,xtagdecoderelement65,xtagdecoderelement66};
		XTagDecoderSegment xtagdecodersegment5 = new XTagDecoderSegment(null, xtagdecoderelement57);
		XTagDecoderSegment xtagdecoderelement56[] = new XTagDecoderSegment[] {xtagdecodersegment5};
		// The name table for position 1 leaves out country-name, which is index 0, and keeps the
		// other eight names.
		XTagDecoderElement xtagdecoderelement68 = new XTagDecoderElement("administration-domain-name", 1);
		XTagDecoderElement xtagdecoderelement69 = new XTagDecoderElement("network-address", 2);
		XTagDecoderElement xtagdecoderelement70 = new XTagDecoderElement("numeric-user-identifier", 6);
		XTagDecoderElement xtagdecoderelement71 = new XTagDecoderElement("organization-name", 5);
		XTagDecoderElement xtagdecoderelement72 = new XTagDecoderElement("organizational-unit-names", 8);
		XTagDecoderElement xtagdecoderelement73 = new XTagDecoderElement("personal-name", 7);
		XTagDecoderElement xtagdecoderelement74 = new XTagDecoderElement("private-domain-name", 4);
		XTagDecoderElement xtagdecoderelement75 = new XTagDecoderElement("terminal-identifier", 3);
		XTagDecoderElement xtagdecoderelement67[] = new XTagDecoderElement[] {xtagdecoderelement68,xtagdecoderelement69,xtagdecoderelement70,xtagdecoderelement71,xtagdecoderelement72,xtagdecoderelement73,xtagdecoderelement74,xtagdecoderelement75};
		XTagDecoderSegment xtagdecodersegment10 = new XTagDecoderSegment(null, xtagdecoderelement67);
		XTagDecoderSegment xtagdecodersegments10[] = new XTagDecoderSegment[] {xtagdecodersegment10};
		// The name table for position 2 also leaves out administration-domain-name, leaving the
		// seven names with index 2 or more.
		XTagDecoderElement xtagdecoderelement79 = new XTagDecoderElement("network-address", 2);
		XTagDecoderElement xtagdecoderelement80 = new XTagDecoderElement("numeric-user-identifier", 6);
		XTagDecoderElement xtagdecoderelement81 = new XTagDecoderElement("organization-name", 5);
		XTagDecoderElement xtagdecoderelement82 = new XTagDecoderElement("organizational-unit-names", 8);
		XTagDecoderElement xtagdecoderelement83 = new XTagDecoderElement("personal-name", 7);
		XTagDecoderElement xtagdecoderelement84 = new XTagDecoderElement("private-domain-name", 4);
		XTagDecoderElement xtagdecoderelement85 = new XTagDecoderElement("terminal-identifier", 3);
		XTagDecoderElement xtagdecoderelement78[] = new XTagDecoderElement[] {xtagdecoderelement79,xtagdecoderelement80,xtagdecoderelement81,xtagdecoderelement82,xtagdecoderelement83,xtagdecoderelement84,xtagdecoderelement85};
		XTagDecoderSegment xtagdecodersegment15 = new XTagDecoderSegment(null, xtagdecoderelement78);
		XTagDecoderSegment xtagdecoderelement76[] = new XTagDecoderSegment[] {xtagdecodersegment15};
		// The name table for position 3 also leaves out network-address, leaving the six names
		// with index 3 or more.
		XTagDecoderElement xtagdecoderelement88 = new XTagDecoderElement("numeric-user-identifier", 6);
		XTagDecoderElement xtagdecoderelement89 = new XTagDecoderElement("organization-name", 5);
		XTagDecoderElement xtagdecoderelement90 = new XTagDecoderElement("organizational-unit-names", 8);
		XTagDecoderElement xtagdecoderelement91 = new XTagDecoderElement("personal-name", 7);
		XTagDecoderElement xtagdecoderelement92 = new XTagDecoderElement("private-domain-name", 4);
		XTagDecoderElement xtagdecoderelement93 = new XTagDecoderElement("terminal-identifier", 3);
		XTagDecoderElement xtagdecoderelement87[] = new XTagDecoderElement[] {xtagdecoderelement88,xtagdecoderelement89,xtagdecoderelement90,xtagdecoderelement91,xtagdecoderelement92,xtagdecoderelement93};
		XTagDecoderSegment xtagdecodersegment20 = new XTagDecoderSegment(null, xtagdecoderelement87);
		XTagDecoderSegment xtagdecoderelement86[] = new XTagDecoderSegment[] {xtagdecodersegment20};
		// Only positions 0 to 3 get segmented name decoders; the entries for positions 4 to 8 are
		// set to null, so this array has the same length as the tag-decoder array even though only
		// four entries are filled.
		XTagDecoder xtagdecoders[] = new XTagDecoder[9];
		xtagdecoders[0] = new XSegmentedTagDecoder(xtagdecoderelement56);
		xtagdecoders[1] = new XSegmentedTagDecoder(xtagdecodersegments10);
		xtagdecoders[2] = new XSegmentedTagDecoder(xtagdecoderelement76);
		xtagdecoders[3] = new XSegmentedTagDecoder(xtagdecoderelement86);
		xtagdecoders[4] = null;
		xtagdecoders[5] = null;
		xtagdecoders[6] = null;
		xtagdecoders[7] = null;
		xtagdecoders[8] = null;
		XTagDecoders xtagdecoders2 = new XTagDecoders(xtagdecoders);
		// The final metadata combines the outer tags, the nine field descriptions, the
		// per-position tag tables and the per-position name tables; all of them use the same 0 to
		// 8 component indexing as the instance methods.
		c_typeinfo = new SequenceInfo(tags, new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInStandardAttributes"), new QName("PKIX1Explicit88", "BuiltInStandardAttributes"), 18, null, fields1, 0, tagdecoders1, 0, null, xtagdecoders2);
	}
}
