/*
 * Reuses the parent's encode and decode but stores decoded characters as full int values in an
 * AbstractString32. Because decode calls readChars on the instance, obtaining the coder through
 * this class's getInstance is what switches decoding to 32-bit storage.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.PAInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public final class PerRestrictedString32 extends PerRestrictedString
{
    PerRestrictedString32()
    {
    }
 
    /**
     * This field hides the parent's c_primitive, so each class's getInstance returns its own
     * shared instance.
     */
    public static PerCoderPrimitive c_primitive = new PerRestrictedString32();
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Same steps as the parent's readChars: read iBits, map through or check against the alphabet,
     * and store at iOffset + iPos. The only difference is the int buffer.
     */
    public void readChars(InputBitStream pyBits, AbstractString prString, int iOffset, int iLength, PAInfo prPAInfo, int iBits) throws DecoderException, IOException
    {
            int iPos = 0;
            AbstractString32 prString32 = (AbstractString32)prString;
            int[] iarBuf = prString32.intArrayValue();
            int iLen = (iarBuf == null) ? 0 : iarBuf.length;

            boolean bIndices = PerKMCStrUtil.useIndices(prPAInfo, iBits);

            // Replaces the array when its length is not exact, keeping the first iOffset values
            // already decoded.
            if (iOffset + iLength != iLen)
            {
                // need to reallocate array to hold string
                int[] tmp = new int[iOffset + iLength];
                if (iarBuf != null && iOffset > 0)
                    System.arraycopy(iarBuf, 0, tmp, 0, iOffset);

                iarBuf = tmp;
            }

            for (iPos = 0; iPos < iLength; iPos++)
            {
                int iChar = pyBits.readBits(iBits);
                if (bIndices)
                    try
                    {
                        // Bad indices are reported with their position in the current fragment,
                        // not in the whole string.
                        iChar = prPAInfo.indexToChar(iChar);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        throw new DecoderException(ExceptionDescriptor._oPA_constraint, null, "?? at position " + iPos);
                    }

                else
                    try
                    {
                        // only checks that the character is permitted
                        prPAInfo.charToIndex(iChar);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        throw new DecoderException(ExceptionDescriptor._oPA_constraint, null, iChar);
                    }

                // Values are stored without narrowing, so codes above 0xFFFF survive.
                iarBuf[iOffset + iPos] = iChar;
            }

            // As in the parent, the array is stored after every fragment so the next fragment can
            // copy its prefix back.
            prString32.setValue(iarBuf);
    }



}
