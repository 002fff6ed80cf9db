/*
 * Extends the SET base with an ordered list of raw byte-array extensions and a relay id string.
 * Extensions are appended and read back by index. clone gives the copy its own list, and delete
 * empties the list, then drops it together with the relay id.
 */
package com.obvivia.asn1;

import com.obvivia.util.ByteTool;

import java.util.Vector;

public abstract class RelaySafeSet extends Set implements RelaySafe
{

    /*
     * Unknown extensions
     */
    public Vector mUnknownExtensions = new Vector();

    /**
     * Null until setRelayID is called; clone carries it over and delete clears it.
     */
    public String mRelayID = null;


    public final void addUnknownExtension(byte[] value)
    {
        mUnknownExtensions.addElement(value);
    }

    public Object clone()
    {
        RelaySafeSet clone = (RelaySafeSet) super.clone();

        int numberOfExtensions = numberOfUnknownExtensions();
        // A fresh Vector replaces the inherited reference, so later changes to either object's
        // list do not show in the other.
        Vector unknownExtensions = new Vector(numberOfExtensions);
        clone.mUnknownExtensions = unknownExtensions;

        clone.mRelayID = mRelayID;

        // Deep-copy each unknown extension

        for (int index = 0; index < numberOfExtensions; index++)
        {
            byte[] element = (byte[]) mUnknownExtensions.elementAt(index);

            // Null entries stay null in place, so indexes in the clone match the source.
            if (element != null)
            {
                element = ByteTool.copy(element);
            }

            clone.addUnknownExtension(element);
        }

        return clone;
    }

    public void delete()
    {
        super.delete();
        mRelayID = null;

        // Delete the content of the vectors (if any) before deleting the
        // vectors themselves.

        if (mUnknownExtensions != null)
        {
            removeAllUnknownExtensions();
            // After this the extension accessors throw NullPointerException; the null check above
            // lets delete run twice.
            mUnknownExtensions = null;
        }
    }

    public final String getRelayID()
    {
        return mRelayID;
    }

    public final byte[] getUnknownExtension(int index)
    {
        return (byte[]) mUnknownExtensions.elementAt(index);
    }

    public final int numberOfUnknownExtensions()
    {
        return mUnknownExtensions.size();
    }

    public final void removeAllUnknownExtensions()
    {
        mUnknownExtensions.removeAllElements();
    }

    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }

    public final void setRelayID(String relayID)
    {
        mRelayID = relayID;
    }

}
