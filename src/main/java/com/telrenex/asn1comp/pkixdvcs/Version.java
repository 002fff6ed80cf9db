/*
 * Models a plain INTEGER value with the universal INTEGER tag 2, and adds its own type info and a
 * PDU flag.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Version extends INTEGER {

    // user-defined constructors
    public Version() {
        super();
    }

    /**
     * The long, int and short constructors all pass the value straight to INTEGER. The no-argument
     * one leaves the value to the base default.
     */
    public Version(long value) {
        super(value);
    }

    public Version(int value) {
        super(value);
    }

    public Version(short value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    // PDU_FLAG
    public boolean isPDU() {
        // Always true for every Version instance, and no other type in these files overrides
        // isPDU.
        return true;
    }

    public static final IntegerInfo c_typeinfo = new IntegerInfo(new Tags(new short[] {
            2
        }, new XTags(0, null, "Version", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "Version"), 
                                                                  new QName("PKIXDVCS", "Version"), 
                                                                  18, null, null, null);
}
