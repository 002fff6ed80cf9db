package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

import java.io.Serializable;

/**
 * Finds, among the PDU types of a project, the one an XML document starts with, by the name (and
 * namespace) of its outermost element.
 */
public class XPDUDecoder implements Serializable {

    private final TypeInfoRef[] mPDUs;

    public XPDUDecoder(TypeInfoRef[] pdus) {
        mPDUs = pdus;
    }

    public AbstractData createInstance(String name) {
        return createInstance(name, null);
    }

    /**
     * A new value of the PDU type whose element is <code>name</code>, or null.
     */
    public AbstractData createInstance(String name, XNamespace ns) {
        for (int i = 0; i < mPDUs.length; i++) {
            TypeInfo t = mPDUs[i].getTypeInfo();
            XTags x = t.getTags() == null ? null : t.getTags().getXTags();
            String n = (x != null && x.getName() != null) ? x.getName() : t.getASN1TypeName();
            if (!name.equals(n))
                continue;
            XNamespace tns = x == null ? null : x.getNamespace();
            if (ns == null || tns == null || ns.equals(tns))
                return t.createInstance();
        }
        return null;
    }
}
