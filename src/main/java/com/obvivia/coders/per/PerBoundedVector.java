/*
 * Size-constraint helpers for PER vector coders: a type counts as extensible only when it is both
 * bounded and marked extensible, and a value's count is tested against the bounds.
 */
package com.obvivia.coders.per;

import com.obvivia.metadata.VectorInfo;

public abstract class PerBoundedVector extends PerCoderPrimitive
{
    public boolean typeIsExtensible(VectorInfo info)
    {
        return info.isBounded() && info.isExtensible();
    }
    
    public boolean valueIsInExtensionRoot(int bitCount, VectorInfo info)
    {
        return info.getBounds().contains(bitCount, true);
    }
}
