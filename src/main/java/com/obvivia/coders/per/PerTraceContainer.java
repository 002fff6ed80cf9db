/*
 * Trace event for a container such as a SEQUENCE OF, recording the element count, fragment number
 * and extension flags; PerSequenceOf sends one per fragment.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * PER trace event used to represent containers
 *
 */

public class PerTraceContainer extends TraceEvent {

    public static final int cEventID = PerTraceContainer.class.hashCode();

    public int mCount = 0;

    /**
     * Fragment number: 0 when the count was not fragmented, then 1, 2 and so on for each fragment.
     */
    public int mFragment = 0;

    public boolean mExtension = false;

    public boolean mExtensible = false;

    /**
     * PerSequenceOf passes its indefinite flag here, which is false only for a small fixed size
     * while tracing.
     */
    public boolean mEncoded = false;


    public PerTraceContainer(int aCount, int aFragment, boolean extensible, boolean extension, boolean encoded) {
        mCount = aCount;
        mFragment = aFragment;
        mExtensible = extensible;
        mExtension = extension;
        mEncoded = encoded;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    public final int getEventID() {
        return cEventID;
    }

    public int getFragmentNo() {
        return mFragment;
    }

    public boolean isEncoded() {
        return mEncoded;
    }

    public boolean isExtensible() {
        return mExtensible;
    }

    public boolean isExtension() {
        return mExtension;
    }
}
