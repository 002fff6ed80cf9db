/*
 * Models the PKCS-8 Version integer, whose only named number is v1 with value 0. The static block
 * builds v1 first and lists it as the sole named number. It then builds a descriptor whose
 * single-value constraint, bounds and member list all name 0, and the accessors expose these fixed
 * tables to the runtime.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Version extends INTEGER
{
    public static final long cFirstNumber = 0L;
    public static final boolean cLinearNumbers = false;
    public static final Version v1;
    public static final Version[] cNamedNumbers;
    public static final IntegerInfo c_typeinfo;
    
    public Version() {
    }
    
    public Version(final int value) {
        super(value);
    }
    
    public Version(final long value) {
        super(value);
    }
    
    public Version(final short value) {
        super(value);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return Version.c_typeinfo;
    }
    
    /**
     * Mirrors cFirstNumber; keep the two in step if either changes.
     */
    public long getFirstNumber() {
        return 0L;
    }
    
    public INTEGER[] getNamedNumbers() {
        return Version.cNamedNumbers;
    }
    
    public TypeInfo getTypeInfo() {
        return Version.c_typeinfo;
    }
    
    public boolean hasLinearNumbers() {
        return false;
    }
    
    static {
        // v1 must be assigned before cNamedNumbers, which copies its reference into the array;
        // swapping the two lines would store null there, since the qualified read sees the field
        // before assignment.
        v1 = new Version(0);
        cNamedNumbers = new Version[] { Version.v1 };
        // Bounds 0..0 and the member list entry mapping the name v1 to 0 agree with the
        // single-value constraint on 0, which is wrapped as extensible.
        c_typeinfo = new IntegerInfo(new Tags(new short[] { 2 }, new XTags(0, null, "Version", null)), new QName("com.telrenex.asn1comp.pkcs_8", "Version"), new QName("PKCS-8", "Version"), 22, new ExtensibleConstraint(new SingleValueConstraint(new Version(0)), null), new Bounds(new Long(0L), new Long(0L)), new MemberList(new MemberListElement[] { new MemberListElement("v1", 0L) }));
    }
}
