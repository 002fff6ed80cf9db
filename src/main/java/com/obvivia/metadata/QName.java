package com.obvivia.metadata;

import java.io.Serializable;

/**
 * A qualified name: a namespace (Java package, ASN.1 module or "builtin") and a local name.
 */
public class QName implements Serializable {

    private final String mNamespace;
    private final String mName;

    public QName(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getName() {
        return mName;
    }

    /**
     * The Java class name this names: namespace (the package) and name joined by a dot.
     */
    public String getClassName() {
        return mNamespace == null || mNamespace.length() == 0 ? mName : mNamespace + "." + mName;
    }

    public boolean equals(Object o) {
        if (!(o instanceof QName))
            return false;
        QName q = (QName)o;
        return eq(mNamespace, q.mNamespace) && eq(mName, q.mName);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        return (mNamespace == null ? 0 : mNamespace.hashCode() * 31) + (mName == null ? 0 : mName.hashCode());
    }

    public String toString() {
        return getClassName();
    }
}
