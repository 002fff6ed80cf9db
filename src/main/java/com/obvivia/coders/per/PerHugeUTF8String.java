package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeUTF8String16;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;
import com.obvivia.util.UTF8Writer;

import java.io.IOException;
import java.io.Reader;
import java.io.UTFDataFormatException;
import java.io.Writer;

/**
 * PER UTF8 string primitive data coder.
 *
 */
public final class PerHugeUTF8String extends PerCoderPrimitive
{
    /**
     * c_primitive is public and non-final, so getInstance() returns whatever instance it currently
     * holds.
     */
    public static PerCoderPrimitive c_primitive = new PerHugeUTF8String();

    /**
     * Return instance of PerHugeUTF8String coder.
     * @return PerHugeUTF8String coder.
     */
    public static PerCoderPrimitive getInstance(){
        return c_primitive;
    }

    //-------------------------------------------------------------------------
    //  decode()
    //-------------------------------------------------------------------------

    /**
     * Decodes a PER-encoded PER Universal Character Set (UCS-2) string into a 
     * binary representation.
     *
     * @param coder The PER coder control block.
     *
     * @param in The input bit stream containing the PER PDU to be decoded.
     *
     * @param v An instance of {@link com.obvivia.asn1.HugeUTF8String16 HugeUTF8String16}.
     *
     * @param typeInfo Constraint information is ignored in PER encoding 
     *                  of UTF8 String.
     *
     * @exception DecoderException Unable to decode the character string.
     *
     */
    @Override
    public AbstractData decode(
        PerCoder coder, InputBitStream in, AbstractData v, TypeInfo typeInfo)
        throws DecoderException
    {
        try
        {
            //-----------------------------------------------------------------
            // Return the length of the string, its value, and keep track of
            // the seek pointer.
            //-----------------------------------------------------------------

            FragmentedInputStream fragmentedIn;
            // Every octet of the string, across all fragments, is read through fragmentedIn.
            fragmentedIn = new FragmentedInputStream(coder, in);

            //-----------------------------------------------------------------
            //  Reserve space in the string.  
            //-----------------------------------------------------------------
            CharStorage storage = (CharStorage)coder.allocate(v, 1);

            try{
                Writer w = storage.getWriter(false);
                try{
                    while (true)
                    {
                        //
                        //  Read a Unicode character from a UTF8 stream.
                        //
                        try{
                            // readChar returns -1 once the input has no more characters.
                            int ch = UTF8Reader.readChar(fragmentedIn);

                            //  End of string?
                            if (ch == -1){
                                // complete() reports the data left over after the last character.
                                // Any positive count makes the encoding invalid.
                                int cbExtraData = fragmentedIn.complete();

                                //---------------------------------------------
                                // If there was extra data, throw exception
                                //---------------------------------------------
                                if (cbExtraData > 0){
                                    throw new DecoderException(ExceptionDescriptor._inval_enc,
                                                               null, Integer.toString(cbExtraData)
                                                               + " extra padding bits");
                                }
                                break;
                            }
                        
                            // Only values 0..65535 can be stored. Larger values are reported the
                            // same way as a malformed UTF-8 sequence.
                            if (ch < 0 || ch > 65535)
                                throw new UTFDataFormatException("character is too big for UCS-2");
                            //
                            //  Write the Unicode character to the new string.
                            //
                            w.write(ch);
                            
                        }catch(UTFDataFormatException e){
                            // UTFDataFormatException is a subclass of IOException, so this handler
                            // must come before the IOException one, or malformed UTF-8 would be
                            // reported as _inval_enc.
                            DecoderException ue =
                                new DecoderException(ExceptionDescriptor._bad_UTF8_char,
                                                     null, e.getMessage());
                            DecoderException.wrapException(ue, e);
                            throw ue;
                        }catch(IOException e){
                            DecoderException ue =
                                new DecoderException(ExceptionDescriptor._inval_enc,
                                                     null, e.getMessage());
                            DecoderException.wrapException(ue, e);
                            throw ue;
                        }
                    }
                }finally{
                    // The writer is closed on every path before the trace reads the size or the
                    // value is stored.
                    w.close();
                }

                //-------------------------------------------------------------
                //  Write trace-entry for length of the string (and not
                //  the length of each fragment).
                //-------------------------------------------------------------
                if (coder.tracingEnabled())
                {
                    int byteCount = ((HugeUTF8String16)v).getSize();

                    coder.trace(new PerTracePrimitive(byteCount * 8, 0, false,
                                                      false, true));
                    coder.trace(new PerTraceContents("<ValueInFile>"));
                }
            }finally{
                // The fragmented input is closed whether decoding succeeds or fails.
                fragmentedIn.close();
            }
            
            ((HugeUTF8String16)v).setValue(storage);
        }
        catch (Exception e)
        {
            throw DecoderException.wrapException(e);
        }
        return v;
    }

    //-------------------------------------------------------------------------
    //  encode()
    //-------------------------------------------------------------------------

    /**
     * Encodes a binary representation of  PER UTF8 string into 
     * Packed Encoding Rules.
     *
     * @param coder The PER coder control block.
     *
     * @param v The <code>{@link com.obvivia.asn1.HugeUTF8String16 HugeUTF8String16}</code> instance 
     *          to be encoded.
     *
     * @param typeInfo Constraint information is ignored in PER encoding 
     *                  of UTF8 String.
     *
     * @param out The output bit stream to which PER PDUs will be encoded.
     *
     * @return The encoded length reported by the fragmented output stream.
     *
     * @exception EncoderException Unable to encode the character string.
     *
     */
    @Override
    public int encode(
        PerCoder coder, AbstractData v, TypeInfo typeInfo, OutputBitStream out)
        throws EncoderException
    {
        try
        {
            //-----------------------------------------------------------------
            //
            //  Verify that the string length isn't indefinite.
            //
            //-----------------------------------------------------------------

            HugeUTF8String16 s = (HugeUTF8String16)v;
            int len = s.getSize();
            CharStorage storage = s.charStorageValue();

            // A negative size marks an indefinite length, which is rejected before any output is
            // written.
            if (len < 0){
                throw new EncoderException(ExceptionDescriptor._indef_len_VIF,
                                           null);
            }

            //-----------------------------------------------------------------
            //
            //  Encode each character in the UTF8 string.
            //
            //-----------------------------------------------------------------
            FragmentedOutputStream fragmentedOut =
                new FragmentedOutputStream(coder, out);

            int encodedLength;
            try
            {
                Reader r = storage.getReader();
                int ch = 0;
                int pos = 0;

                try
                {
                    // Exactly len characters are read. Each one may become several UTF-8 octets,
                    // so the encoded octet count can exceed len.
                    for (; pos < len; pos++){
                        //
                        //  Get the next character in the string.
                        //
                        ch = r.read();

                        //
                        //  Convert the Unicode character to its 
                        //  UTF8 representation.
                        //
                        UTF8Writer.writeChar(ch, fragmentedOut);
                    }

                    // complete() is called only after the last character, and its result is the
                    // value this method returns.
                    encodedLength = fragmentedOut.complete();

                } catch (UTFDataFormatException e)
                {
                    // ch and pos identify the character that could not be converted to UTF-8.
                    EncoderException ue =
                        new EncoderException(ExceptionDescriptor._UTF8_bad_conversion,
                                             null, "character " + ch + "at position " + pos);
                    EncoderException.wrapException(ue, e);
                    throw ue;
                }
                finally{
                    // The reader is closed before the fragmented output, on both the success and
                    // the failure path.
                    r.close();
                }
            }
            finally{
                fragmentedOut.close();
            }

            //-----------------------------------------------------------------
            //  Write trace-entry for length of the string (and not
            //  the length of each fragment).
            //-----------------------------------------------------------------
            if (coder.tracingEnabled())
            {
                // The traced length is the character count times 8, not the number of octets
                // written.
                coder.trace(new PerTracePrimitive(len * 8, 0, false, false, true));
                coder.trace(new PerTraceContents("<ValueInFile>"));
            }
            return encodedLength;
        }catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

}
