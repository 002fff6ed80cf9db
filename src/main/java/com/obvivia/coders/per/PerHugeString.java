/*
 * Encodes and decodes a character string held in CharStorage (a HugeRestrictedString) with PER: an
 * optional extension bit, a length determinant, then each character as a fixed-width bit field,
 * possibly split into fragments under the coder's control. For KMCStringInfo types, a
 * permitted-alphabet descriptor is selected and the character width is computed from it. The size
 * bounds of the extension root then choose between a bounded and an unbounded length determinant,
 * and decide whether the characters are aligned. encode streams characters from a Reader through
 * writeChars, and decode streams them into a Writer on newly allocated storage through readChars.
 * Both methods close their stream on success and on failure, and report every error as a wrapped
 * coder exception.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeRestrictedString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * PER character string primitive data coder. 
 *
 */
public class PerHugeString extends PerBoundedVector {
    //-------------------------------------------------------------------------
    //  Static data
    //-------------------------------------------------------------------------
    
    public static PerCoderPrimitive c_primitive = new PerHugeString();

    //-------------------------------------------------------------------------
    //  getInstance()
    //-------------------------------------------------------------------------

    /**
     * Returns the only instance of <code>{@link PerHugeString}</code> 
     * objects.
     */
    public static PerCoderPrimitive getInstance()
    {
        // c_primitive is public and not final, so a reassignment would change which object every
        // caller of getInstance receives.
        return c_primitive;
    }

    //-------------------------------------------------------------------------
    //  Private methods
    //-------------------------------------------------------------------------

    private void writeChars(Reader value, int length, PAInfo pa, int bitsPerChar,
                    OutputBitStream out) throws EncoderException, IOException
    {
        // When useIndices is false the character code itself is written, but charToIndex is still
        // called so that characters outside the permitted alphabet are rejected; its result is
        // then discarded.
        boolean useIndices = PerKMCStrUtil.useIndices(pa, bitsPerChar);
        for (int i = 0; i < length; i++){
            // encode passes the same Reader to every call, so each fragment continues from the
            // character where the previous fragment stopped.
            int ch = value.read();
            if (useIndices)
                try{
                    // An IndexOutOfBoundsException from charToIndex marks a character outside the
                    // permitted alphabet; it is reported as a permitted-alphabet constraint error
                    // carrying the character code.
                    ch = pa.charToIndex(ch);
                }catch(IndexOutOfBoundsException e){
                    throw new EncoderException(
                        ExceptionDescriptor._oPA_constraint,
                        null, ch);
                }
            else
                try{
                    // only checks that the character is permitted
                    pa.charToIndex(ch);
                }catch(IndexOutOfBoundsException e){
                    throw new EncoderException(
                        ExceptionDescriptor._oPA_constraint,
                        null, ch);
                }
            // Each character takes exactly bitsPerChar bits, so a fragment of n characters adds n
            // * bitsPerChar bits, which matches the bitCount update in encode.
            out.writeBits(ch, bitsPerChar);
        }
    }

    //-------------------------------------------------------------------------
    //  decode()
    //-------------------------------------------------------------------------

    /**
     * Decodes a PER-encoded PER character string into a binary representation.
     *
     * @param coder The PER coder control block.
     *
     * @param in The input bit stream containing the PER PDU to be decoded.
     *
     * @param v An instance of {@link com.obvivia.asn1.HugeRestrictedString HugeRestrictedString}.
     *
     * @param typeInfo Specifies the character string's type information.
     *
     * @exception DecoderException Unable to decode the character string.
     *
     */
    @Override
    public AbstractData decode(PerCoder coder, InputBitStream in, 
        AbstractData v, TypeInfo typeInfo) throws DecoderException
    {
        // The cast sits outside the try block, so a value of the wrong type fails with a
        // ClassCastException that is not wrapped in a DecoderException.
        HugeRestrictedString s = (HugeRestrictedString)v;
        // sbw stays null until a writer exists; the catch block tests it to decide whether the
        // writer still needs closing.
        Writer sbw = null;
        CharStorage storage;
        try{

            //---------------------------
            // Do known-multiplier stuff
            //---------------------------
            int fragmentCount = 0;
            // knmIsConstant receives the extension bit read from the stream; when it is set, the
            // root size bounds are ignored and an unbounded length determinant is read.
            boolean knmIsConstant = false;
            boolean knmIsExtensible = false;
            KMCStringInfo kmcInfo = null;
            Bounds constraints = null;
            //
            boolean doAlign = false;
            // len_oValue is read only by the trace entries.
            boolean len_oValue = true;
            // Non-KMC types keep these defaults: 8 bits per character and no alignment, with
            // foundPA left null so readChars skips the alphabet check.
            int bitsPerChar = 8;
            PAInfo foundPA = null;

            if (typeInfo instanceof KMCStringInfo){
                kmcInfo = (KMCStringInfo)typeInfo;

                knmIsExtensible = typeIsExtensible(kmcInfo);
                if (knmIsExtensible){
                    // The extension bit comes before the length determinant, the same order in
                    // which encode writes it.
                    knmIsConstant = in.readBit();
                }
                
                //  Select the appropriate constrained PA descriptor
                foundPA = PerKMCStrUtil.selectPAInfo(
                    coder, s, kmcInfo, knmIsConstant);

                //  Compute bits per character
                bitsPerChar = PerKMCStrUtil.computeCharWidth(foundPA,
                    coder.isAligned());

                //
                // Compute value constraints
                //

                //  Note that typeInfo will only be consulted
                //  for value constraints if the value is in the extension root.
                if (knmIsConstant || !kmcInfo.isBounded()){
                    // A value outside the root, or a type without size bounds, is decoded with no
                    // size constraints at all.
                    constraints = null;
                }else{
                    constraints = kmcInfo.getBounds();
                }
                // Alignment is on by default for KMC types; it may be switched off below for short
                // bounded strings.
                doAlign = true;
            }

            //
            //  Read length determinant
            //
            {
                boolean hasLowerBound = false;
                boolean hasUpperBound = false;
                int lowerLengthBound = 0;
                int upperLengthBound = 0;
                
                // Size bounds are used only for root values of bounded types. Otherwise both
                // has-flags stay false, so the size checks in the loop and after it are skipped.
                if (!knmIsConstant && constraints != null){
                    hasLowerBound = constraints.hasLowerBound();
                    hasUpperBound = constraints.hasUpperBound();
                    //
                    if (hasLowerBound){
                        lowerLengthBound = (int)constraints.getLowerBound();
                    }else{
                        lowerLengthBound = 0;
                    }
                    //
                    if (hasUpperBound){
                        upperLengthBound = (int)constraints.getUpperBound();
                    }else{
                        upperLengthBound = 0;
                    }
                    //
                    if (hasLowerBound && hasUpperBound){
                        // Alignment can be dropped only when the upper bound is below 65536. With
                        // 8-bit characters: a fixed size of 2 gives 16 bits, which is <= 16, so
                        // there is no alignment; a range of 0..1 gives 8 < 16, so there is no
                        // alignment; a range of 0..2 gives 16, which is not < 16, so the
                        // characters are aligned.
                        if (upperLengthBound < 65536){
                            if (upperLengthBound == lowerLengthBound){  
                                // For fixed-size strings the first trace entry gets false when
                                // tracing is on; when tracing is off the value is never used.
                                len_oValue = coder.tracingEnabled()? false : true;

                                if (upperLengthBound * bitsPerChar <= 16){
                                    doAlign = false;
                                }
                            }else{
                                if (upperLengthBound * bitsPerChar < 16){
                                    doAlign = false;
                                }
                            }
                        }
                        // The bounded form is used only when both bounds exist; a string with only
                        // one bound falls through to the -1 form below.
                        fragmentCount = coder.decodeLengthDeterminant(
                            in, lowerLengthBound, upperLengthBound);
                    }else{
                        fragmentCount = coder.decodeLengthDeterminant(in, -1);
                    }
                }else{
                    fragmentCount = coder.decodeLengthDeterminant(in, -1);
                }
                             
                //
                //  Write trace-entry for length of each fragment or
                //  the entire character string if it is not fragmented
                //  after the length determinant has been decoded.
                //
                int fragmentIndex = 0;
                // This captures whether the determinant just read announced further fragments,
                // before any characters are consumed.
                boolean moreFragments = coder.moreFragments();
                if (coder.tracingEnabled()){
                    // The fragment index is 0 for an unfragmented string and counts from 1 for
                    // fragments. The size traced is fragmentCount * 8 whatever bitsPerChar is.
                    fragmentIndex = moreFragments? 1 : 0;
                    coder.trace(new PerTracePrimitive(
                        fragmentCount * 8, fragmentIndex,
                        knmIsExtensible, knmIsConstant, len_oValue));
                }

                // The alignment padding is read only when characters follow and they have a
                // nonzero width; an empty string is not aligned.
                if (fragmentCount > 0 && bitsPerChar > 0){
                    if (doAlign){
                        coder.align(in);
                    }
                }
                //
                //  Init the string storage.
                //
                storage = (CharStorage)coder.allocate(v, 1);

                // readChars writes into this writer, and the result reaches v only through storage
                // after a successful close.
                sbw = storage.getWriter(false); // false => creating new writer

                // OctetStringLen counts the characters decoded across all fragments so far; the
                // size bounds are checked against it.
                int OctetStringLen = 0;
                while (true){

                    // Each pass decodes the current fragment and loops again only when the coder
                    // reports more fragments; a fragment count of zero ends the loop without
                    // reading anything.
                    if (fragmentCount > 0){

                        //------------------------------------------------------
                        //  Decode each fragment of the string.
                        //------------------------------------------------------
                        if (hasUpperBound
                            && OctetStringLen + fragmentCount > upperLengthBound){
                            // The upper bound is checked before the fragment is read. For example,
                            // with an upper bound of 10 and 6 characters already read, a next
                            // fragment of 5 gives 11 and throws at once.
                            throw new DecoderException(
                                ExceptionDescriptor._sizeConstraint,
                                null, "length = " + (OctetStringLen + fragmentCount));
                        }

                        readChars(in, sbw, fragmentCount, foundPA, bitsPerChar);

                        if (coder.tracingEnabled()){
                            coder.trace(new PerTraceContents("<ValueInFile>"));
                        }
                        OctetStringLen += fragmentCount;

                        //
                        //  Get length of next fragment
                        //
                        if (moreFragments){
                            // This reads the next fragment's determinant, and moreFragments is
                            // refreshed right after it, so the loop ends after the fragment that
                            // reports no successor.
                            fragmentCount = coder.decodeLengthDeterminant(in, fragmentCount);
                            moreFragments = coder.moreFragments();
                            if (coder.tracingEnabled()){
                                coder.trace(new PerTracePrimitive(
                                    fragmentCount * 8, ++fragmentIndex,
                                    knmIsExtensible, knmIsConstant, true));
                            }
                            continue;
                        }
                    }
                    break;
                } // end while

                // The lower bound can be checked only after the last fragment, because only then
                // is the total known.
                if (hasLowerBound && OctetStringLen < lowerLengthBound){
                    throw new DecoderException(
                        ExceptionDescriptor._sizeConstraint,
                        null, "length = " + OctetStringLen);
                }

                //  Trace an empty string, or an empty last fragment.
                if (coder.tracingEnabled() && fragmentCount == 0){
                    coder.trace(new PerTraceContents("<ValueInFile>"));
                }

                try{
                    // The close sits inside the try block so that a failing close is reported like
                    // any other error; sbw is set to null first so the catch does not close it a
                    // second time.
                    sbw.close();
                }catch(Exception e){
                    //  Don't try to close the writer again below
                    sbw = null;
                    throw e;
                }
            }
        }catch(Exception e){
            // A failure during this cleanup close replaces the original exception as the one that
            // is wrapped and thrown.
            if (sbw != null){
                try{
                    sbw.close();
                }catch(Exception ex){
                    e = ex;
                }
            }
            throw DecoderException.wrapException(e);
        }

        // The decoded storage is attached to the string only after the whole value has been read
        // and the writer closed; on any failure setValue is not called.
        s.setValue(storage);
        return v;
    }
    //-------------------------------------------------------------------------
    //  encode()
    //-------------------------------------------------------------------------

    /**
     * Encodes a binary representation of  PER character string into 
     * Packed Encoding Rules.
     *
     * @param coder The PER coder control block.
     *
     * @param v The <code>{@link com.obvivia.asn1.HugeRestrictedString HugeRestrictedString}</code> instance 
     *          to be encoded.
     *
     * @param typeInfo Specifies the character string's type information.
	 *						The bound and extension values are used to determine the type of 
	 *						encoding to apply.
     *
     * @param out The output bit stream to which PER PDUs will be encoded.
     *
     * @return Total number of bits encoded.
     *
     * @exception EncoderException Unable to encode the character string.
     *
     */
    @Override
    public final int encode(
        PerCoder coder, 
        AbstractData v, 
        TypeInfo typeInfo, 
        OutputBitStream out)
        throws EncoderException
    {
        int fragmentCount = 0;
        int bitCount = 0;
        Reader sr = null;

        try{
            HugeRestrictedString s = (HugeRestrictedString)v;
            // The size is the character count; it drives both the length determinant and the
            // number of characters read from storage.
            int len = s.getSize();
            CharStorage value = s.charStorageValue();

            // A negative size is rejected before any bits are written.
            if (len < 0){
                throw new EncoderException(
                    ExceptionDescriptor._indef_len_VIF, null);
            }
            
            boolean isExtensible = false;
            boolean knmIsExtensible = false;
            KMCStringInfo kmcInfo = null;
            PAInfo pa = null;
            boolean doAlign = false;
            int bitsPerChar = 8;
            boolean len_oValue = true;
            Bounds constraints = null;

            if (typeInfo instanceof KMCStringInfo){
                kmcInfo = (KMCStringInfo)typeInfo;
                
                //  Determine if the type is extensible
                knmIsExtensible = typeIsExtensible(kmcInfo);

                //  Value is extensible if the type is and it's not in the root
                isExtensible = knmIsExtensible && !valueIsInExtensionRoot(len, kmcInfo);

                // For extensible types the bit is written before anything else; it is true when
                // the length falls outside the extension root.
                if (knmIsExtensible){
                    out.writeBit(isExtensible);
                    bitCount++;
                }

                //  Select the appropriate constrained PER PA descriptor
                pa = PerKMCStrUtil.selectPAInfo(coder, s, kmcInfo, isExtensible);

                // Compute bits per character
                bitsPerChar = PerKMCStrUtil.computeCharWidth(pa,coder.isAligned());

                //
                // Compute value constraints
                //

                //  Only consult constraint in typeInfo if the
                //  value is in the extension root.
                if (isExtensible || !kmcInfo.isBounded()){
                    // A value outside the root, or a type without size bounds, gets the unbounded
                    // length determinant.
                    constraints = null;
                }else{
                    constraints = kmcInfo.getBounds();
                }
                doAlign = true;
            }

            //
            //  Encode length determinant
            //
            do{
                // The do/while(false) lets the break after the bounded determinant skip the
                // unbounded one at the end of the block.
                if (!isExtensible && constraints != null){
                    boolean hasLowerBound = constraints.hasLowerBound();
                    boolean hasUpperBound = constraints.hasUpperBound();
                    int lowerLengthBound = 0;
                    int upperLengthBound = 0;

                    //
                    if (hasLowerBound){
                        lowerLengthBound = (int)constraints.getLowerBound();
                        // The size is checked before any determinant bits are written. For
                        // example, a lower bound of 3 with a length of 2 throws here.
                        if (len < lowerLengthBound){
                            throw new EncoderException(
                                ExceptionDescriptor._sizeConstraint,
                                null, "length = " + len);
                        }
                    } else {
                        lowerLengthBound = 0;
                    }
                                                                       
                    if (hasUpperBound){
                        upperLengthBound = (int)constraints.getUpperBound();
                        if (len > upperLengthBound){
                            throw new EncoderException(
                                ExceptionDescriptor._sizeConstraint,
                                null, "length = " + len);
                        }
                    } else {
                        upperLengthBound = 0;
                    }
                                                                       
                    // The alignment rules here match decode, and they must stay identical on both
                    // sides or the two would read different bit positions.
                    if (hasUpperBound && hasLowerBound){
                        // 65535 + 1 cause u16 range 0..65535
                        if (upperLengthBound < 65536){  
                            if (upperLengthBound == lowerLengthBound){
                                len_oValue = coder.tracingEnabled()? false : true;
                                if (upperLengthBound * bitsPerChar <= 16){
                                    doAlign = false;
                                }
                            }else if (upperLengthBound * bitsPerChar < 16){
                                doAlign = false;
                            }
                        }
                        
                        bitCount += coder.encodeLengthDeterminant(
                            len, lowerLengthBound, upperLengthBound, out);
                        break;
                    }
                }
				
                bitCount += coder.encodeLengthDeterminant(len, out);
            }while(false);
            
            //-------------------------------------
            //  Encode the string's contents
            //-------------------------------------

            boolean moreFragments = coder.moreFragments();
            // When the determinant starts a fragmented encoding, the coder supplies the first
            // fragment's length; otherwise the whole string is one fragment of len characters.
            fragmentCount = moreFragments? coder.fragmentLength() : len;
            // 
            //  Write trace-entry for length of each fragment or
            //  of the string if not fragmented.
            //
            int fragmentIndex = 0;
            if (coder.tracingEnabled()){
                fragmentIndex = moreFragments? 1 : 0;
                coder.trace(new PerTracePrimitive(
                    fragmentCount * 8, fragmentIndex,
                    knmIsExtensible, isExtensible, len_oValue));
            }

            if (fragmentCount > 0 && bitsPerChar > 0){
                if (doAlign){
                    bitCount += coder.align(out);
                }
            }

            // The reader is opened only when there is something to write; a zero-length string or
            // a zero-width alphabet leaves sr null, and the close paths skip it.
            sr = (bitsPerChar > 0 && len > 0)? value.getReader() : null;
           
            // With bitsPerChar of 0 the loop still runs and counts fragments, but no character
            // bits are written.
            while (fragmentCount > 0){
                //------------------------------------------------------
                //  Encode each fragment of the string.
                //------------------------------------------------------
                if (bitsPerChar > 0){
                    writeChars(sr, fragmentCount, pa, bitsPerChar, out);
                }
            
                if (coder.tracingEnabled()){
                    coder.trace(new PerTraceContents("<ValueInFile>"));
                }

                // len now holds the characters still to write, and the next fragment's determinant
                // is encoded from that remainder.
                len -= fragmentCount;
                // Character bits are added per fragment. For example, 5 characters at 7 bits each
                // add 35.
                bitCount += fragmentCount * bitsPerChar;

                if (!moreFragments){
                    break;
                }

                //
                //  Get length & length-determinant of next fragment
                //
                bitCount += coder.encodeLengthDeterminant(len, out);
                // When the remainder reaches 0, fragmentCount becomes 0, the loop ends, and the
                // empty last fragment is traced below.
                moreFragments = coder.moreFragments();
                fragmentCount  = moreFragments?
                                    coder.fragmentLength() : len;
                if (coder.tracingEnabled()){
                    coder.trace(new PerTracePrimitive(
                        fragmentCount * 8, ++fragmentIndex,
                        knmIsExtensible, isExtensible, true));
                }
            } // end while

            //  Trace an empty string, or an empty last fragment.
            if (coder.tracingEnabled() && fragmentCount == 0){
                coder.trace(new PerTraceContents("<ValueInFile>"));
            }

            if (sr != null){
                try{
                    // This follows the same close pattern as decode: a failing close nulls sr so
                    // the catch block does not close it again.
                    sr.close();
                }catch(Exception e){
                    //  Don't try to close the reader again below
                    sr = null;
                    throw e;
                }
            }

        }catch(Exception e){
            // A failure during this cleanup close replaces the original exception as the one that
            // is wrapped.
            if (sr != null){
                try{
                    sr.close();
                }catch(Exception ex){
                    e = ex;
                }
            }
            throw EncoderException.wrapException(e);
        }
        // The total counts the extension bit, the determinants, the alignment padding reported by
        // align, and all the character bits.
        return bitCount;
    }

    /**
     * Reads length characters of bitsPerChar bits each and writes them to sbw; decode calls it
     * once per fragment.
     */
    public void readChars(InputBitStream in, Writer sbw, int length, 
                       PAInfo pa, int bitsPerChar) 
        throws DecoderException, IOException
    {
        boolean useIndices = PerKMCStrUtil.useIndices(pa, bitsPerChar);
        for (int i = 0; i < length; i++){
            int ch = in.readBits(bitsPerChar);
            if (useIndices){
                try{
                    // An index with no character in the permitted alphabet is reported with its
                    // position, counted from the start of the current fragment because i restarts
                    // on each call.
                    ch = pa.indexToChar(ch);
                }catch(IndexOutOfBoundsException e){
                    throw new DecoderException(
                        ExceptionDescriptor._oPA_constraint,
                        null, "?? at position " + i);
                }
            }else if (pa != null){
                try{
                    pa.charToIndex(ch);
                }catch(IndexOutOfBoundsException e){
                    throw new DecoderException(
                        ExceptionDescriptor._oPA_constraint,
                        null, ch);
                }
            }
            // Only a character that passed the alphabet check, if any, reaches the writer.
            sbw.write(ch);
        }
    }
    
}  ///~  END class PerHugeString
