/*
 * Models an ENUMERATED value with four named members, numbered 1 to 4, each held as a shared
 * static constant. The constants, the cNamedNumbers array and the member list in c_typeinfo all
 * describe the same names and numbers and must be kept in step. valueOf maps a number back to a
 * constant through the inherited lookupValue, and the getters report the first number and the
 * linear flag.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class ServiceType extends Enumerated {
    public final static com.telrenex.asn1comp.pkixdvcs.ServiceType cpd = new com.telrenex.asn1comp.pkixdvcs.ServiceType(1);
    public final static com.telrenex.asn1comp.pkixdvcs.ServiceType vsd = new com.telrenex.asn1comp.pkixdvcs.ServiceType(2);
    public final static com.telrenex.asn1comp.pkixdvcs.ServiceType cpkc = new com.telrenex.asn1comp.pkixdvcs.ServiceType(3);
    public final static com.telrenex.asn1comp.pkixdvcs.ServiceType ccpd = new com.telrenex.asn1comp.pkixdvcs.ServiceType(4);

    /**
     * Declared after the four constants because static initialization runs in source order, so the
     * array sees them already built. The array order follows the numbers 1 to 4.
     */
    public final static com.telrenex.asn1comp.pkixdvcs.ServiceType[] cNamedNumbers = new com.telrenex.asn1comp.pkixdvcs.ServiceType[] {
        cpd, 
        vsd, 
        cpkc, 
        ccpd 
    };

    // user-defined constructors
    public ServiceType(long value) {
        super(value);
    }

    public ServiceType() {
        // Defaults to 1, the number of cpd, which matches cFirstNumber.
        super(1L);
    }

    public static ServiceType valueOf(long aLong)
    {
        // Any constant could serve as the receiver, and cpd is used here. The result is cast, so a
        // result that is not a ServiceType throws ClassCastException.
        return ((ServiceType)cpd.lookupValue(aLong));
    }

    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    public Enumerated[] getNamedNumbers()
    {
        return cNamedNumbers;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static final long cFirstNumber = 1L;

    /**
     * Returned by hasLinearNumbers, and false even though the four numbers run 1, 2, 3, 4 without
     * gaps.
     */
    public static final boolean cLinearNumbers = false;
    /**
     * Tag 10 is the universal ENUMERATED tag. The last argument passes cpd, which is already built
     * because it is declared earlier in the class.
     */
    public static final EnumeratedInfo c_typeinfo = new EnumeratedInfo(new Tags(new short[] {
            10
        }, new XTags(0, null, "ServiceType", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "ServiceType"), 
                                                                          new QName("PKIXDVCS", "ServiceType"), 
                                                                          18, null, new MemberList(new MemberListElement[] {
            new MemberListElement("cpd", 1L), 
            new MemberListElement("vsd", 2L), 
            new MemberListElement("cpkc", 3L), 
            new MemberListElement("ccpd", 4L)
        }), 0, cpd);
}
