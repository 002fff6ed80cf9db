package com.obvivia.metadata;

import java.io.Serializable;

/**
 * What a project tells the XML coders: its namespaces, the control namespace and how to find its
 * PDU types by element name (basic XER and E-XER).
 */
public class XERInfo implements Serializable {

    private final XNamespace mControlNamespace;
    private final XNamespace[] mNamespaces;
    private final XPDUDecoder mPDUDecoder;
    private final XPDUDecoder mEXerPDUDecoder;

    public XERInfo(XNamespace controlNamespace, XNamespace[] namespaces, XPDUDecoder pduDecoder,
                   XPDUDecoder exerPDUDecoder) {
        mControlNamespace = controlNamespace;
        mNamespaces = namespaces;
        mPDUDecoder = pduDecoder;
        mEXerPDUDecoder = exerPDUDecoder;
    }

    public XNamespace getControlNamespace() { return mControlNamespace; }
    public XNamespace[] getNamespaces() { return mNamespaces; }
    public XPDUDecoder getPDUDecoder() { return mPDUDecoder; }
    public XPDUDecoder getEXerPDUDecoder() { return mEXerPDUDecoder; }
}
