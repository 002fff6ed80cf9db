package com.obvivia.metadata;

import java.io.Serializable;

/**
 * What a project (a set of compiled modules) tells the coders: how to find its PDU types.
 */
public class ProjectInfo implements Serializable {

    private final PDUDecoder mPDUDecoder;

    public ProjectInfo(PDUDecoder pduDecoder) {
        mPDUDecoder = pduDecoder;
    }

    public PDUDecoder getPDUDecoder() {
        return mPDUDecoder;
    }
}
