package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The processing instructions or comments written before/after the tag (BT, AT) and before/after
 * the value (BV, AV) of an element (PI-OR-COMMENT).
 */
public class XPiORComment implements Serializable {

    private final String mBT;
    private final String mBV;
    private final String mAV;
    private final String mAT;

    public XPiORComment(String bt, String bv, String av, String at) {
        mBT = bt;
        mBV = bv;
        mAV = av;
        mAT = at;
    }

    public String getPIOrCommentBT() { return mBT; }
    public String getPIOrCommentBV() { return mBV; }
    public String getPIOrCommentAV() { return mAV; }
    public String getPIOrCommentAT() { return mAT; }
}
