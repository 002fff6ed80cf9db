/*
 * Defines AttCertVersion as an INTEGER with a single named number, v2 equal to 1, whose instance
 * accessors return the static constants below.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

public class AttCertVersion extends com.obvivia.asn1.INTEGER {
    
    public AttCertVersion() {
    }
    
    public AttCertVersion(int i) {
	super(i);
    }
    
    public AttCertVersion(long l) {
	super(l);
    }
    
    public AttCertVersion(short s) {
	super(s);
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
	return c_typeinfo;
    }
    
    public long getFirstNumber() {
	return cFirstNumber;
    }
	
    /**
     * Returns the shared static array itself, so every caller sees the same one-element array.
     */
    public com.obvivia.asn1.INTEGER[] getNamedNumbers() {
	return cNamedNumbers;
    }
	
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
	return c_typeinfo;
    }
	
    public boolean hasLinearNumbers() {
	return cLinearNumbers;
    }
	
    /**
     * Equals the value of v2, the lowest and only named number.
     */
    final public static long cFirstNumber = 1L;
    
    final public static boolean cLinearNumbers = false;
    
    /**
     * Built with the int constructor; it is the only entry in cNamedNumbers and in c_typeinfo's
     * member list, and both give it the value 1.
     */
    final public static AttCertVersion v2 = new AttCertVersion(1);
    final public static AttCertVersion[] cNamedNumbers = new AttCertVersion[] { v2};
    
    final public static com.obvivia.metadata.IntegerInfo c_typeinfo = new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[] {2},new com.obvivia.metadata.XTags(0,null,"AttCertVersion",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertVersion"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","AttCertVersion"),18,null,null,new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] { new com.obvivia.metadata.MemberListElement("v2",1L) }));
}
