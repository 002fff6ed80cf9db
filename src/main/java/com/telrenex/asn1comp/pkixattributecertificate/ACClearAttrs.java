/*
 * Models an ACClearAttrs sequence of three components, acIssuer, acSerial and attrs, held at
 * indexes 0 to 2 of mComponents, plus the nested Attrs list of Attribute_1 elements. Setters and
 * getters index the array directly, createInstance and initComponents build fresh empty values for
 * the same indexes, and c_typeinfo describes the same order for the library's encoding. Unlike
 * optional fields elsewhere, none of the three has has- or delete- methods.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;

public class ACClearAttrs extends com.obvivia.asn1.Sequence {
    
    public ACClearAttrs() {
	mComponents = new AbstractData[3];
    }
    
    public ACClearAttrs( GeneralName that_GeneralName,
		     long lAcSerial,
		     ACClearAttrs.Attrs that_Attrs) {
	// Wraps the primitive serial in an INTEGER and delegates, so both constructors leave all three
	// slots set.
	this(that_GeneralName, new com.obvivia.asn1.INTEGER(lAcSerial), that_Attrs);
    }
    
    public ACClearAttrs( GeneralName that_GeneralName,
		     com.obvivia.asn1.INTEGER that_INTEGER,
		     ACClearAttrs.Attrs that_Attrs) {
	mComponents = new AbstractData[3];
	setAcIssuer(that_GeneralName);
	setAcSerial(that_INTEGER);
	setAttrs(that_Attrs);
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
	return c_typeinfo;
    }
    
    public com.obvivia.asn1.AbstractData createInstance(int i) {
	switch (i) {
	case 0:
	    return new GeneralName();
	case 1:
	    return new com.obvivia.asn1.INTEGER();
	case 2:
	    return new ACClearAttrs.Attrs();
	default:
	    throw new java.lang.InternalError("AbstractCollection.createInstance()");
	}
    }

    public GeneralName getAcIssuer() {
	return (GeneralName) mComponents[0];
    }

    /**
     * Unboxes slot 1 with longValue and has no fallback, so acSerial must have been set or decoded
     * before this is called.
     */
    public long getAcSerial() {
	return ((com.obvivia.asn1.INTEGER) mComponents[1]).longValue();
    }

    public ACClearAttrs.Attrs getAttrs() {
	return (ACClearAttrs.Attrs) mComponents[2];
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
	return c_typeinfo;
    }

    /**
     * Replaces all three slots with new empty objects of the types createInstance returns for
     * indexes 0 to 2.
     */
    public void initComponents() {
	mComponents[0] = new GeneralName();
	mComponents[1] = new com.obvivia.asn1.INTEGER();
	mComponents[2] = new ACClearAttrs.Attrs();
    }

    public boolean isPDU() {
		return true;
    }

    public void setAcIssuer(GeneralName that_GeneralName) {
	mComponents[0] = that_GeneralName;
    }

    public void setAcSerial(long lAcSerial) {
	setAcSerial(new com.obvivia.asn1.INTEGER(lAcSerial));
    }

    public void setAcSerial(com.obvivia.asn1.INTEGER that_INTEGER) {
	mComponents[1] = that_INTEGER;
    }

    public void setAttrs(ACClearAttrs.Attrs that_Attrs) {
	mComponents[2] = that_Attrs;
    }

    /**
     * Metadata for the sequence: its first tag table lists nine tags that all select field 0
     * (acIssuer), while acSerial and attrs each have a table with a single entry.
     */
    final public static com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"ACClearAttrs",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","ACClearAttrs"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","ACClearAttrs"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),"acIssuer",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","INTEGER")),"acSerial",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","ACClearAttrs$Attrs")),"attrs",2,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,0),new com.obvivia.metadata.TagDecoderElement((short)-32766,0),new com.obvivia.metadata.TagDecoderElement((short)-32765,0),new com.obvivia.metadata.TagDecoderElement((short)-32764,0),new com.obvivia.metadata.TagDecoderElement((short)-32763,0),new com.obvivia.metadata.TagDecoderElement((short)-32762,0),new com.obvivia.metadata.TagDecoderElement((short)-32761,0),new com.obvivia.metadata.TagDecoderElement((short)-32760,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)2,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16,2)})}),0,null,null);
    /**
     * List of Attribute_1 elements whose typed accessors delegate to the inherited element
     * methods; they are synchronized, so on one instance they run one at a time.
     */
    public static class Attrs extends com.obvivia.asn1.SequenceOf {
	
	public Attrs() {
	}
	
	public Attrs(Attribute_1[] arrayOfAttribute_1) {
	    super(arrayOfAttribute_1);
	}
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
	    return c_typeinfo;
	}
	
	public synchronized void add(Attribute_1 that_Attribute_1) {
	    super.addElement(that_Attribute_1);
	}
	
	/**
	 * Returns a fresh empty Attribute_1, the same element type that c_typeinfo names.
	 */
	public com.obvivia.asn1.AbstractData createInstance() {
	    return new Attribute_1();
	}
	
	/**
	 * Casts the stored element to Attribute_1; the typed add, insert and set methods accept only
	 * that type.
	 */
	public synchronized Attribute_1 get(int i) {
	    return (Attribute_1) super.getElement(i);
	}
	
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
	    return c_typeinfo;
	}
	
	/**
	 * Takes the element first and the index second, the same argument order as set.
	 */
	public synchronized void insert(Attribute_1 that_Attribute_1,int i) {
	    super.insertElement(that_Attribute_1,i);
	}
	
	public synchronized void remove(Attribute_1 that_Attribute_1) {
	    super.removeElement(that_Attribute_1);
	}
	
	public synchronized void set(Attribute_1 that_Attribute_1,int i) {
	    super.setElement(that_Attribute_1,i);
	}
	
	/**
	 * The list's metadata refers to its element type Attribute_1 by qualified name rather than by
	 * class.
	 */
	final public static com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"SEQUENCE_OF",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","ACClearAttrs$Attrs"),new com.obvivia.metadata.QName("builtin","SEQUENCE OF"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Attribute_1")));
    }
}
