package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * Encoding rules named in ENCODED BY (or chosen for a coder): their object identifier and the
 * coder class of this runtime that implements them, if any.
 */
public class EncodedBy extends EncodingRules {

    private final ObjectIdentifier mId;
    private final String mCoderClass;
    private final int mVariant;

    /**
     * @param variant the coder's variant for these rules, or 0 for its default
     */
    public EncodedBy(ObjectIdentifier id, String coderClass, int variant) {
        mId = id;
        mCoderClass = coderClass;
        mVariant = variant;
    }

    /**
     * Rules given by their dotted object identifier.
     */
    protected static ObjectIdentifier oid(String dotted) {
        try {
            return new ObjectIdentifier(dotted);
        } catch (Exception e) {
            throw new IllegalArgumentException(dotted);
        }
    }

    public AbstractObjectIdentifier getIdentification() {
        return mId;
    }

    /**
     * Whether this runtime has a coder for the rules.
     */
    public boolean isImplementedByOSS() {
        if (mCoderClass == null)
            return false;
        try {
            Class.forName(mCoderClass);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A new coder for these rules, working for <code>project</code>; null when there is none.
     */
    public GenericCoder getCoder(ASN1Project project) {
        if (!isImplementedByOSS())
            return null;
        try {
            Class c = Class.forName(mCoderClass);
            if (mVariant == 0)
                return (GenericCoder)c.getConstructor(new Class[] {ASN1Project.class}).newInstance(new Object[] {project});
            Object options = c.getMethod("getDefaultOptions").invoke(null);
            Object compatibility = c.getMethod("getDefaultCompatibility").invoke(null);
            return (GenericCoder)c.getConstructor(new Class[] {ASN1Project.class, int.class, int.class, int.class})
                .newInstance(new Object[] {project, Integer.valueOf(mVariant), options, compatibility});
        } catch (Exception e) {
            return null;
        }
    }

    public boolean equals(Object o) {
        return (o instanceof EncodedBy) && mId.equalTo(((EncodedBy)o).mId);
    }

    public int hashCode() {
        return mId.hashCode();
    }
}
