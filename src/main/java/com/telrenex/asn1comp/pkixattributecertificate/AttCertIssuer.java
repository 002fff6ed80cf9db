/*
 * Represents an AttCertIssuer choice holding either a GeneralNames value (v1Form) or a V2Form,
 * with the chosen alternative tracked by the inherited flag: 1 for v1Form, 2 for v2Form. The
 * static factories and the setters store the value and the flag together, the has-methods test the
 * flag, and createInstance builds an empty value for a given flag.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;

public class AttCertIssuer extends com.obvivia.asn1.Choice {
    
    public AttCertIssuer() {
    }
    
    
  	  public static AttCertIssuer createAttCertIssuerWithV1Form(GeneralNames x) {
    	AttCertIssuer y = new AttCertIssuer();
    	y.setV1Form(x);
    	return y;
    }

      public static AttCertIssuer createAttCertIssuerWithV2Form(V2Form x) {
    	AttCertIssuer y = new AttCertIssuer();
    	y.setV2Form(x);
    	return y;
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
	return c_typeinfo;
    }
    
    public boolean hasV1Form() {
	return (getChosenFlag() == 1);
    }

    public boolean hasV2Form() {
	return (getChosenFlag() == 2);
    }

    /**
     * Sets value and flag in one call; the flag 1 must stay equal to v1Form_chosen and to the case
     * that hasV1Form and createInstance test.
     */
    public void setV1Form(GeneralNames tV1Form) {
	setChosenValue(tV1Form);
	setChosenFlag(1);
    }

    public void setV2Form(V2Form tV2Form) {
	setChosenValue(tV2Form);
	setChosenFlag(2);
    }

    public static final int v1Form_chosen = 1;
    public static final int v2Form_chosen = 2;
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
	return c_typeinfo;
    }
    
    /**
     * Flag numbers start at 1; any other flag, 0 included, throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int i) {
	switch (i) {
	case 1:
	    return new GeneralNames();
	case 2:
	    return new V2Form();
	default:
	    throw new java.lang.InternalError("Choice.createInstance()");
	}
    }
    
    /**
     * Choice metadata that lists v1Form at field position 0 and v2Form at position 1, one below
     * their chosen flags. The V2Form entry points to V2Form's own fields and tag decoders by name,
     * and the final decoder maps each incoming tag to one of those two positions.
     */
    final public static com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"AttCertIssuer",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertIssuer"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","AttCertIssuer"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames")),"v1Form",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {-32768},new com.obvivia.metadata.XTags(0,null,"V2Form",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","V2Form"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","V2Form"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","V2Form")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","V2Form")),0,null,null)),"v2Form",1,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)16,0)}),null);
}
