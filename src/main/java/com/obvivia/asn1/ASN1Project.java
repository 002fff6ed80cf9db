package com.obvivia.asn1;

import com.obvivia.metadata.ProjectInfo;

/**
 * A project: the compiled modules a coder works for, and the runtime's licence for them.
 */
public class ASN1Project {

    protected ProjectInfo mProjectInfo;

    public ASN1Project() {
    }

    public ASN1Project(ProjectInfo info) {
        mProjectInfo = info;
    }

    public ProjectInfo getProjectInfo() {
        return mProjectInfo;
    }

    /**
     * The runtime's licence check, made before a coder encodes or decodes a type of the project:
     * answers the project itself when its licence covers the coder, the coder when the licence
     * has expired, and null when the project holds no licence. The project holds no licence key,
     * so no coder is attached.
     */
    public Object attach(GenericCoder coder) {
        return null;
    }
}
