package com.obvivia.asn1;

import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.XERInfo;

/**
 * A project with what the XML coders need: namespaces and PDU lookup by element name.
 */
public class XASN1Project extends ASN1Project {

    protected XERInfo mXERInfo;

    public XASN1Project(ProjectInfo info, XERInfo xerInfo) {
        super(info);
        mXERInfo = xerInfo;
    }

    public XERInfo getXERInfo() {
        return mXERInfo;
    }
}
