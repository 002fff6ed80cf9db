package com.obvivia.util;

import com.obvivia.metadata.XNamespace;

import java.util.Vector;

/**
 * The XML namespaces in use, each once, in the order they were added.
 */
public class XNamespaceTable {

    private final Vector mNamespaces = new Vector();

    public XNamespaceTable() {
    }

    public void add(XNamespace ns) {
        if (ns != null && !mNamespaces.contains(ns))
            mNamespaces.addElement(ns);
    }

    public int size() {
        return mNamespaces.size();
    }

    public XNamespace[] toArray(XNamespace[] a) {
        return (XNamespace[])mNamespaces.toArray(a);
    }
}
