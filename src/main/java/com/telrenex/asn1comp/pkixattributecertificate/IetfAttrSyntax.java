/*
 * Models a two-component SEQUENCE for the ASN.1 runtime. Slot 0 holds a GeneralNames policy
 * authority. Slot 1 holds a list of values, each a three-way choice between an octet string, an
 * object identifier and a UTF-8 string. Both slots live in the inherited mComponents array, and
 * every constructor sizes it to two before any setter runs. In c_typeinfo, the first decoder table
 * maps the GeneralNames tag to slot 0 and tag 16 to slot 1. The second table maps only tag 16 to
 * slot 1. Values and Choice_ give the list and its elements their own descriptors and typed
 * accessors.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class IetfAttrSyntax extends Sequence {

	// policyAuthority is an optional GeneralNames (SIZE (1..MAX)) with a context tag
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0,null,"IetfAttrSyntax",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","IetfAttrSyntax"), new QName("PKIXAttributeCertificate","IetfAttrSyntax"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32768}, new XTags(0,null,"GeneralNames",null)), new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames"), new QName("PKIX1Implicit88","GeneralNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(Long.valueOf(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")))), "policyAuthority", (short) 0, (short) 3, null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","IetfAttrSyntax$Values")), "values", (short) 1, (short) 2, null)}), (short) 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0), new TagDecoderElement((short) 16, 1)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 1)})}), 0, null, null);
	

	/**
	 * Leaves both slots null until initComponents or the setters fill them.
	 */
	public IetfAttrSyntax() {
		super();
		// The length must match the two fields listed in c_typeinfo, because every accessor
		// indexes this array directly at 0 or 1.
		this.mComponents = new AbstractData[2];
	}
	
	
	
	/**
	 * Sets only values, so slot 0 stays null and no policy authority is held.
	 */
	public IetfAttrSyntax(Values values) {
		super();
		this.mComponents = new AbstractData[2];
		setValues(values);
	}
	

	public IetfAttrSyntax(com.telrenex.asn1comp.pkix1implicit88.GeneralNames policyAuthority, Values values) {
		super();
		this.mComponents = new AbstractData[2];
		setPolicyAuthority(policyAuthority);
		setValues(values);
	}
	

	/**
	 * Returns a fresh, empty object of the type held at field index param. Index 0 gives
	 * GeneralNames and 1 gives Values, matching the indices in c_typeinfo and mComponents. Any
	 * other index throws InternalError.
	 */
	public AbstractData createInstance(int param) {
		AbstractData value = null;
		switch (param) {
			case 0 :
				value = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
			break;
			case 1 :
				value = new com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values();
			break;
			default :
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return value;
	};
	

	/**
	 * Marks slot 0 absent through the base class; hasPolicyAuthority checks the same index 0.
	 */
	public void deletePolicyAuthority() {
		setComponentAbsent((short) 0);
	}
	

	/**
	 * Returns the stored object itself, or null if no constructor or setter filled slot 0.
	 */
	public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getPolicyAuthority() {
		return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames) mComponents[0];
	}
	

	public TypeInfo getTypeInfo() {
		return IetfAttrSyntax.c_typeinfo;
	}
	

	public com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values getValues() {
		return (com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values) mComponents[1];
	}
	

	public boolean hasPolicyAuthority() {
		return (componentIsPresent((short) 0));
	}
	

	/**
	 * Replaces whatever both slots held with fresh empty objects; slot 0 gets a GeneralNames even
	 * though that field is optional.
	 */
	public void initComponents() {
		mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
		mComponents[1] = new com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values();
	}
	

	/**
	 * Returns true here, while IssuerSerial and ObjectDigestInfo keep the inherited answer.
	 */
	public boolean isPDU() {
		return true;
	}
	

	/**
	 * Stores the reference as given, without copying, so later changes to param show through this
	 * object.
	 */
	public void setPolicyAuthority(com.telrenex.asn1comp.pkix1implicit88.GeneralNames param) {
		mComponents[0] = param;
	}
	

	public void setValues(com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values param) {
		mComponents[1] = param;
	}
	

	public static TypeInfo getStaticTypeInfo() {
		return IetfAttrSyntax.c_typeinfo;
	}
	

	/**
	 * List type for the values field. Its element descriptor points at Choice_, and createInstance
	 * makes an empty Choice_ for each new element.
	 */
	public static class Values extends SequenceOf {

		/**
		 * Uses tag 16 with the builtin SEQUENCE OF name, and refers to the element type by
		 * qualified name rather than by direct reference.
		 */
		public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16}, new XTags(0,null,"SEQUENCE_OF",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","IetfAttrSyntax$Values"), new QName("builtin","SEQUENCE OF"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","IetfAttrSyntax$Values$Choice_")));
		

		public Values() {
			super();
		}
		

		/**
		 * Starts the list with the given Choice_ elements through the SequenceOf constructor.
		 */
		public Values(Choice_ [] initVals) {
			super(initVals);
		}
		

		public AbstractData createInstance() {
			return new com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values.Choice_();
		}
		

		public TypeInfo getTypeInfo() {
			return Values.c_typeinfo;
		}
		

		public static TypeInfo getStaticTypeInfo() {
			return Values.c_typeinfo;
		}
		

		/**
		 * The typed list methods are synchronized on this Values object. They only narrow the
		 * element type before delegating to the SequenceOf element methods.
		 */
		public synchronized void add(Choice_ elem) {
			super.addElement(elem);
		}
		

		/**
		 * Casts the element at index n back to Choice_; getElement decides what an out-of-range n
		 * does.
		 */
		public synchronized com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values.Choice_ get(int n) {
			return (com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values.Choice_) super.getElement(n);
		}
		

		public synchronized void insert(com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values.Choice_ elem, int n) {
			super.insertElement(elem, n);
		}
		

		public synchronized void remove(com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values.Choice_ elem) {
			super.removeElement(elem);
		}
		

		/**
		 * The element comes first and the index second, the same order as insert.
		 */
		public synchronized void set(com.telrenex.asn1comp.pkixattributecertificate.IetfAttrSyntax.Values.Choice_ elem, int n) {
			super.setElement(elem, n);
		}
		

		/**
		 * Holds one alternative per instance. A setter stores the value and then the chosen flag,
		 * and the has methods compare that flag with 1, 2 or 3.
		 */
		public static class Choice_ extends Choice {

			/**
			 * Flag values start at 1, while the field indices in c_typeinfo start at 0; for
			 * example, octets is field 0 but flag 1.
			 */
			public static final int octets_chosen = 1;
			public static final int oid_chosen = 2;
			public static final int string_chosen = 3;
			
		    /**
		     * The decoder table selects the alternative by universal tag: 4 (OCTET STRING) to
		     * field 0, 6 (OBJECT IDENTIFIER) to field 1 and 12 (UTF8String) to field 2.
		     */
		    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0,null,"CHOICE",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","IetfAttrSyntax$Values$Choice_"), new QName("builtin","CHOICE"), 18, null, new Fields(new FieldInfo[]{new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","OctetString")), "octets", (short) 0, (short) 2),new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","ObjectIdentifier")), "oid", (short) 1, (short) 2),new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","UTF8String16")), "string", (short) 2, (short) 2)}), (short) 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, (short) 0), new TagDecoderElement((short) 6, (short) 1), new TagDecoderElement((short) 12, (short) 2)}), null);

		

			public Choice_() {
				super();
			}
			
			/**
			 * Returns a new Choice_ already set to the octets alternative; the two factories below
			 * do the same for oid and string.
			 */
			public static Choice_ createChoice_WithOctets(OctetString param) {
				Choice_ choice = new Choice_();
				choice.setOctets(param);
				return choice;
			}
			
			public static Choice_ createChoice_WithOid(ObjectIdentifier param) {
				Choice_ choice = new Choice_();
				choice.setOid(param);
				return choice;
			}
			
			public static Choice_ createChoice_WithString(UTF8String16 param) {
				Choice_ choice = new Choice_();
				choice.setString(param);
				return choice;
			}
			

			/**
			 * Takes the chosen flag, not the field index. A flag of 1 gives an OctetString, 2 an
			 * ObjectIdentifier and 3 a UTF8String16; 0 or any other value throws InternalError.
			 */
			public AbstractData createInstance(int param) {
				AbstractData value = null;
				switch (param) {
					case 1 :
						value = new com.obvivia.asn1.OctetString();
					break;
					case 2 :
						value = new com.obvivia.asn1.ObjectIdentifier();
					break;
					case 3 :
						value = new com.obvivia.asn1.UTF8String16();
					break;
					default :
						throw new InternalError("Choice.createInstance()");
				}
				return value;
			};
			

			/**
			 * True only while the chosen flag is 1, as setOctets leaves it.
			 */
			public boolean hasOctets() {
				return (getChosenFlag() == 1);
			}
			

			public boolean hasOid() {
				return (getChosenFlag() == 2);
			}
			

			public boolean hasString() {
				return (getChosenFlag() == 3);
			}
			

			/**
			 * Stores the value before setting the flag. A later call to another setter overwrites
			 * the flag, so the has methods report only the last alternative set.
			 */
			public void setOctets(com.obvivia.asn1.OctetString param) {
				setChosenValue(param);
				setChosenFlag((short) 1);
			}
			

			public void setOid(com.obvivia.asn1.ObjectIdentifier param) {
				setChosenValue(param);
				setChosenFlag((short) 2);
			}
			

			public void setString(com.obvivia.asn1.UTF8String16 param) {
				setChosenValue(param);
				setChosenFlag((short) 3);
			}
			

			public TypeInfo getTypeInfo() {
				return Choice_.c_typeinfo;
			}
			

			public static TypeInfo getStaticTypeInfo() {
				return Choice_.c_typeinfo;
			}
		}
	}

}
