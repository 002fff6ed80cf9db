/*
 * Encodes and decodes PER restricted character strings whose characters are held as 16-bit chars.
 * encode writes an optional extension bit, then a length determinant (constrained or not), then an
 * optional alignment, then each character at a width derived from the selected permitted-alphabet
 * info. Fragmenting happens whenever the coder reports more fragments. decode reads the same
 * pieces in the same order and must reach the same alignment and width decisions, or the bit
 * positions drift. readChars and writeChars do the per-character work, sending either alphabet
 * indices or raw codes, and one shared instance serves all callers.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.UniversalString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public class PerRestrictedString extends PerBoundedVector
{
    protected PerRestrictedString()
    {
    }
 
    /**
     * Shared stateless instance returned by getInstance; all per-call state lives in locals.
     */
    public static PerCoderPrimitive c_primitive = new PerRestrictedString();
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Returns the number of bits written. That count covers the extension bit, every length
     * determinant, alignment padding and iFrag * iCharWid bits per fragment. Any exception is
     * rewrapped as an EncoderException.
     */
    public final int encode(PerCoder prCoder, AbstractData arValue, TypeInfo prTypeInfo, OutputBitStream pwOutputStream) throws EncoderException
    {
        try
        {
            AbstractString prAStr = (AbstractString)arValue;
            KMCStringInfo prStrInfo = (KMCStringInfo)prTypeInfo;
            PAInfo prPAInfo = null;
            int iLen = prAStr.getSize();
            int iBits = 0;
            int iFrag = 0;
            int iPos = 1;
            boolean bExt = typeIsExtensible(prStrInfo);

            boolean bUnConst = false;
            boolean bSync = true;
            boolean bMoreFrag = false;
            // bUnConst is true only for an extensible type whose length falls outside the root.
            // Such a value is then written as an unconstrained length and ignores the size bounds.
            if (bExt && !valueIsInExtensionRoot(iLen, prStrInfo))
            {
                bUnConst = true;
            }

            // Need to select the appropriate PAInfo for this value, too
            prPAInfo = PerKMCStrUtil.selectPAInfo(prCoder, prAStr, prStrInfo, bUnConst);

            // A width of zero means no character bits are written at all (see the check in the
            // loop).
            int iCharWid = PerKMCStrUtil.computeCharWidth(prPAInfo, prCoder.isAligned());
            boolean bAlign = true;

            // The extension bit must come before the length so decode can read it first and pick
            // the same PAInfo.
            if (bExt)   // Write the extension bit
            {
                pwOutputStream.writeBit(bUnConst);
                iBits++;
            }

             // Bounds are neither checked nor used for extension values or unbounded types.
             if (bUnConst || !prStrInfo.isBounded())
            {
                iBits += prCoder.encodeLengthDeterminant(iLen, pwOutputStream);
            }
            else
            {
                Bounds prBnds = prStrInfo.getBounds();
                int iLow = 0;
                int iHigh = 0;

                if (prBnds.hasLowerBound())
                {
                    iLow = (int)prBnds.getLowerBound();
                    if (iLen < iLow)
                        throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + iLen);
                }
    
                if (prBnds.hasUpperBound())
                {
                    iHigh = (int)prBnds.getUpperBound();
                    if (iLen > iHigh)
                        throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + iLen);
                }

                // Alignment only depends on the bounds when both exist; otherwise bAlign stays
                // true. Example: fixed size 4 with width 4 gives 16 <= 16, so no alignment. A
                // range of 1..5 with width 3 gives 15 < 16, so no alignment. An upper bound of 8
                // with width 3 gives 24, so the characters are aligned.
                if (prBnds.hasUpperBound() && prBnds.hasLowerBound())
                {
                    if (iHigh >= 65536)
                    {
                        bAlign = true;
                    }
                    else if (iHigh == iLow)
                    {
                        bSync = !prCoder.tracingEnabled();  // length determinant not in encoding
                        // if char fits into bitfield, don't align it
                        bAlign = (iHigh * iCharWid <= 16 ? false : true);
                    }
                    else
                    {
                        // if char fits into bitfield, don't align it
                        bAlign = (iHigh * iCharWid < 16 ? false : true);
                    }

                    // The lower bound is 0 when absent, but this branch only runs with both bounds
                    // present.
                    iBits += prCoder.encodeLengthDeterminant(iLen, iLow, iHigh, pwOutputStream);

                }
                else
                    iBits += prCoder.encodeLengthDeterminant(iLen, pwOutputStream);

            }
            // When more fragments are reported, only fragmentLength() characters go in this pass;
            // otherwise the whole remaining length does.
            bMoreFrag = prCoder.moreFragments();
            if (bMoreFrag)
            {
                iFrag = prCoder.fragmentLength();
            }
            else
                iFrag = iLen;

            if (prCoder.tracingEnabled())
            {
                prCoder.trace(new PerTracePrimitive( iFrag * 8, bMoreFrag ? 1 : 0, bExt, bUnConst, bSync));
            }

            int iOffset = 0;
            // Alignment happens once, before the first fragment, and is skipped for an empty
            // string or zero-width characters.
            if (bAlign && iFrag > 0 && iCharWid > 0)
                iBits += prCoder.align(pwOutputStream);

            // Each pass writes iFrag characters starting at iOffset and subtracts them from iLen.
            // If more fragments follow, it writes a new determinant for the remaining iLen.
            // Example: for length 20000, with the coder reporting more fragments and a fragment
            // length of 16384, the first pass writes 16384 characters, leaves 3616, and writes a
            // determinant for 3616.
            while (iFrag > 0)
            {
                if (iCharWid > 0) // Don't bother calling writeChars if character width is zero!
                    writeChars(prAStr, iOffset, iFrag, prPAInfo, iCharWid, pwOutputStream);
                if (prCoder.tracingEnabled())
                {
                    if (prAStr instanceof BMPString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars(((BMPString)prAStr).stringValue(), iOffset, iFrag, prCoder.traceLimit())));
                    else if (prAStr instanceof UniversalString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars(((UniversalString)prAStr).intArrayValue(), iOffset, iFrag, prCoder.traceLimit())));
                    else
                        prCoder.trace(new PerTraceContents(Debug.debugChars(((AbstractString16)prAStr).stringValue(), iOffset, iFrag, prCoder.traceLimit())));
                }
                iLen -= iFrag;
                iBits += (iFrag * iCharWid);

                // Without further fragments, the loop ends here and no trailing determinant is
                // written.
                if (!bMoreFrag)
                    break;
                iOffset += iFrag;
                iBits += prCoder.encodeLengthDeterminant(iLen, pwOutputStream);
                bMoreFrag = prCoder.moreFragments();
                if (bMoreFrag)
                    iFrag = prCoder.fragmentLength();
                else
                iFrag = iLen;

                if (prCoder.tracingEnabled())
                {
                    // Fragment positions in the trace are numbered from 2 onward; the first
                    // fragment used 1 or 0 above.
                    prCoder.trace(new PerTracePrimitive(iFrag * 8, ++iPos, bExt, bUnConst, true));

                }

            }

            // An empty last fragment still gets a contents trace entry, built from a null value
            // with the matching string kind.
            if (prCoder.tracingEnabled() && iFrag == 0)
                {
                    if (prAStr instanceof BMPString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars((String)null, iOffset, iFrag, prCoder.traceLimit())));
                    else if (prAStr instanceof UniversalString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars((int[])null, iOffset, iFrag, prCoder.traceLimit())));
                    else
                        prCoder.trace(new PerTraceContents(Debug.debugChars((String)null, iOffset, iFrag, prCoder.traceLimit())));
                }

            return iBits;
        }
        catch (Exception e)
        {
            throw EncoderException.wrapException(e);
        }
     }

    /**
     * Fills arData in place and returns that same object. The bits must have been written by
     * encode with the same type info and the same aligned setting.
     */
    public AbstractData decode(PerCoder prCoder, InputBitStream pyBits, AbstractData arData, TypeInfo prTypeInfo) throws DecoderException
    {
        try
        {
            boolean bNewFrag = false;
            boolean bSync = true;
            AbstractString prData = (AbstractString)arData;
            KMCStringInfo prType = (KMCStringInfo)prTypeInfo;
            boolean bIsExt = false;
            boolean bHasLow = false;
            boolean bHasHigh = false;
            boolean bAlign = true;
            int iLow = 0;
            int iHigh = 0;
            int iCharWid = 0;
            int iLen = 0;

            boolean bExt = typeIsExtensible(prType);

            // bIsExt stays false for non-extensible types, so only extensible types read this bit.
            if (bExt)
                bIsExt = pyBits.readBit();


            // The decoded bit stands in for encode's bUnConst here, so both sides choose the same
            // alphabet and width.
            PAInfo prPAInfo = PerKMCStrUtil.selectPAInfo(prCoder, prData, prType, bIsExt);
            iCharWid = PerKMCStrUtil.computeCharWidth(prPAInfo, prCoder.isAligned());
             
            if (bIsExt || !prType.isBounded())
            {
                iLen = prCoder.decodeLengthDeterminant(pyBits, -1);
            }
            else
            {
                Bounds prBnds = prType.getBounds();
                if (prBnds.hasLowerBound())
                {
                    bHasLow = true;
                    iLow = (int)prBnds.getLowerBound();
                }
    
                if (prBnds.hasUpperBound())
                {
                    bHasHigh = true;
                    iHigh = (int)prBnds.getUpperBound();
                }
    	        
                // This block must match the alignment rule in encode exactly, including the <= for
                // fixed size and < for a range.
                if (bHasHigh && bHasLow)
                {
                    if (iHigh >= 65536)
                    {
                        bAlign = true;
                    }
                    else if (iHigh == iLow)
                    {
                        bSync = !prCoder.tracingEnabled();  // length determinant not in encoding
                        // if char fits into bitfield, don't align it
                        bAlign = (iHigh * iCharWid <= 16 ? false : true);
                    }
                    else
                    {
                        // if char fits into bitfield, don't align it
                        bAlign = (iHigh * iCharWid < 16 ? false : true);
                    }
                    iLen = prCoder.decodeLengthDeterminant(pyBits, iLow, iHigh);
                }
                else
                {
                    iLen = prCoder.decodeLengthDeterminant(pyBits, -1);
                }

            }
                // moreFragments is consulted after the first determinant, mirroring encode.
                bNewFrag    = prCoder.moreFragments();
                if (prCoder.tracingEnabled())
                {
                    prCoder.trace(new  PerTracePrimitive(iLen * 8, bNewFrag ? 1 : 0, bExt, bIsExt, bSync));
                }
            
            int iOffset = 0;
            int iPos = 1;
            // As in encode, alignment is done once and only when there are characters with a
            // nonzero width.
            if (iLen > 0 && iCharWid > 0 && bAlign == true)
                    prCoder.align(pyBits);
            
            while (iLen > 0)
            {
                // The upper bound is checked against the running total before each fragment is
                // read. bHasHigh stays false for extension or unbounded values, so they are never
                // checked.
                if (bHasHigh && iLen + iOffset > iHigh)
                   throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + (iOffset + iLen));
            
                readChars(pyBits, prData, iOffset, iLen, prPAInfo, iCharWid);
                if (prCoder.tracingEnabled())
                {
                    if (prData instanceof BMPString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars(((BMPString)prData).stringValue(), iOffset, iLen, prCoder.traceLimit())));
                    else if (prData instanceof UniversalString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars(((UniversalString)prData).intArrayValue(), iOffset, iLen, prCoder.traceLimit())));
                    else
                        prCoder.trace(new PerTraceContents(Debug.debugChars(((AbstractString16)prData).stringValue(), iOffset, iLen, prCoder.traceLimit())));
                }
                // iOffset accumulates the decoded length across fragments and ends as the total
                // character count.
                iOffset += iLen;
                if (!bNewFrag)
                    break;
            
                iLen = prCoder.decodeLengthDeterminant(pyBits, iLen);
                bNewFrag = prCoder.moreFragments();
                if (prCoder.tracingEnabled())
                {
                    prCoder.trace(new PerTracePrimitive(iLen * 8, ++iPos, bExt, bIsExt, true));
                }

            }

            // The lower bound can only be checked once every fragment has been read.
            if (bHasLow && iOffset < iLow)
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + iOffset);

            if (prCoder.tracingEnabled() && iLen == 0)
                {
                    if (prData instanceof BMPString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars((String)null, iOffset, iLen, prCoder.traceLimit())));
                    else if (prData instanceof UniversalString)
                        prCoder.trace(new PerTraceContents(Debug.debugWideChars((int[])null, iOffset, iLen, prCoder.traceLimit())));
                    else
                        prCoder.trace(new PerTraceContents(Debug.debugChars((String)null, iOffset, iLen, prCoder.traceLimit())));
                }

            return arData;
        }

        catch (Exception e)
        {   
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Reads iLength characters of iBits each into positions iOffset onward. It is public so a
     * subclass can change how the characters are stored. decode calls it once per fragment.
     */
    public void readChars(InputBitStream pyBits, AbstractString prString, int iOffset, int iLength, PAInfo prPAInfo, int iBits) throws DecoderException, IOException
    {
            int iPos = 0;
            AbstractString16 prString16 = (AbstractString16)prString;
            // The existing buffer is reused when its length is exact; otherwise a new one keeps the
            // first iOffset characters already decoded.
            char[] carBuf = prString16.charArrayValue();
            int iLen = (carBuf == null) ? 0 : carBuf.length;

            // When indices are used, each read value is a position in the permitted alphabet;
            // otherwise it is the character code itself.
            boolean bIndices = PerKMCStrUtil.useIndices(prPAInfo, iBits);

            // Example: after a first fragment of 16384, a second of 3616 needs 20000 slots. The
            // 16384-slot buffer is replaced and its prefix copied across.
            if (iOffset + iLength != iLen)
            {
                // need to reallocate array of char to hold string
                char[] tmp = new char[iOffset + iLength];
                if (carBuf != null && iOffset > 0)
                    System.arraycopy(carBuf, 0, tmp, 0, iOffset);

                carBuf = tmp;
            }

            for (iPos = 0; iPos < iLength; iPos++)
            {
                int iChar = pyBits.readBits(iBits);
                if (bIndices)
                    try
                    {
                        // An index beyond the alphabet surfaces as a DecoderException naming the
                        // position within this fragment.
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

                // The (char) cast keeps only the low 16 bits of the value.
                carBuf[iOffset + iPos] = (char)iChar;
            }

            // Storing the buffer after each fragment lets the next call read it back through
            // charArrayValue and keep its prefix.
            prString16.setValue(carBuf);
    }


    /**
     * Writes iLength characters starting at iOffset, each as iBits bits. It is the mirror of
     * readChars and must make the same index-or-raw choice.
     */
    private void writeChars(AbstractString prString, int iOffset, int iLength, PAInfo prPAInfo, int iBits, OutputBitStream pyBits) throws EncoderException, IOException
    {
            boolean bIndices = PerKMCStrUtil.useIndices(prPAInfo, iBits);

            for (int iPos = 0; iPos < iLength; iPos++)
            {
                int iChar = prString.getChar(iOffset + iPos);
                if (bIndices)
                try { 
                    // A character outside the permitted alphabet fails here before any of its bits
                    // are written.
                    iChar = prPAInfo.charToIndex(iChar);
                    }
                catch (IndexOutOfBoundsException ie)
                    {
                        throw new EncoderException(ExceptionDescriptor._oPA_constraint, null, iChar);

                    }
                else
                try {
                    // only checks that the character is permitted
                    prPAInfo.charToIndex(iChar);
                    }
                catch (IndexOutOfBoundsException ie)
                    {
                        throw new EncoderException(ExceptionDescriptor._oPA_constraint, null, iChar);

                    }
            
                // In raw mode, the character code itself is written, truncated to iBits by the
                // stream's writeBits.
                pyBits.writeBits(iChar,iBits);
            }

    }

}
