/*
 * Pairs a namespace URI with its prefix. Equality and hashing use only the URI, so two objects
 * with the same URI but different prefixes are equal. cNo_namespace stands for no namespace, with
 * both parts null, and equals any other namespace with a null URI.
 */
package com.obvivia.metadata;

import java.io.Serializable;

/**
 * An XML namespace: its URI and the prefix used for it.
 */
public class XNamespace implements Serializable {

    public static final XNamespace cNo_namespace = new XNamespace(null, null);
    public static final XNamespace cASN1 = new XNamespace("urn:oid:2.1.5.2.0.1", "asn1");
    public static final XNamespace cXML = new XNamespace("http://www.w3.org/XML/1998/namespace", "xml");

    private final String mURI;
    private final String mPrefix;

    public XNamespace(String uri, String prefix) {
        mURI = uri;
        mPrefix = prefix;
    }

    public String getURI() {
        return mURI;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public boolean equals(Object o) {
        if (!(o instanceof XNamespace))
            return false;
        String u = ((XNamespace)o).mURI;
        return mURI == null ? u == null : mURI.equals(u);
    }

    public int hashCode() {
        return mURI == null ? 0 : mURI.hashCode();
    }
}
