package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The namespaces an ANY-ELEMENT or ANY-ATTRIBUTES may come from (or, with <code>except</code>,
 * may not come from).
 */
public class XNamespaceRestriction implements Serializable {

    private final boolean mExcept;
    private final XNamespace[] mNamespaces;

    public XNamespaceRestriction(boolean except, XNamespace[] namespaces) {
        mExcept = except;
        mNamespaces = namespaces;
    }

    public boolean isValidNamespace(XNamespace ns) {
        boolean listed = false;
        for (int i = 0; i < mNamespaces.length && !listed; i++)
            listed = mNamespaces[i].equals(ns == null ? XNamespace.cNo_namespace : ns);
        return listed != mExcept;
    }
}
