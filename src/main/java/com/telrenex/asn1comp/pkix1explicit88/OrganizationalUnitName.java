/*
 * Defines a PrintableString subtype tagged with universal tag 0x13 (19), whose metadata limits
 * values to 1 to 32 characters from the PrintableString alphabet. The constructors pass straight
 * to PrintableString, and both getters return one shared type-info object.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class OrganizationalUnitName extends PrintableString {

    public OrganizationalUnitName() {
        super();
    }

    /**
     * Passes the text to PrintableString unchanged; the size and alphabet limits are held only in
     * c_typeinfo.
     */
    public OrganizationalUnitName(String s) {
        super(s);
    }

    public OrganizationalUnitName(char[] s) {
        super(s);
    }
    
    /**
     * The intersection requires both a size of 1 to 32 and characters from
     * PrintableStringPAInfo.pa, and the Bounds repeat that range, so a 33-character value falls
     * outside it. This bound is half the 64 used by the organization name alternatives.
     */
    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
      // TypeInfo
      new Tags(new short[] {0x13},new XTags(0,null,"OrganizationalUnitName",null)),
      // QName
      new QName("com.telrenex.asn1comp.pkix1explicit88","OrganizationalUnitName"),
      // Type
      new QName("PKIX1Explicit88","OrganizationalUnitName"),
      // MemberInfo
      0x12,
      // Constraint
      new Intersection(
      // IConstraint<byte[]>
        new SizeConstraint(
        // IConstraint<Long>
          new ValueRangeConstraint(
          // AbstractBounds
            new AbstractBounds(new INTEGER(1),new INTEGER(32),0x00))),
      // IConstraint<byte[]>
        new PermittedAlphabetConstraint(
        PrintableStringPAInfo.pa)),
      // KMCStringInfo
      new Bounds(new java.lang.Long(1L),new java.lang.Long(32L)),
      // paInfo
      PrintableStringPAInfo.paInfo);
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

}
