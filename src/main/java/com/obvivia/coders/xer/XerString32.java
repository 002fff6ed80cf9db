package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 *  XerString32 is the class that performs XER encoding and decoding of the ASN.1
 *  32 bit character strings (i.e., UniversalString).
 */
public class XerString32 extends XerPrimitive{

    public XerString32() { }

    /**
     * This shared instance holds no state and can be used by any coder.
     */
    public  static XerString32 c_primitive = new XerString32();

    /**
     * Decode a 32 bit character string from an input stream.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to decode
     *  @param  objInfo    The object's metadata descriptor object
     *  @param  input      The input stream to decode the entity from
     */
   public AbstractData decode (XerCoder xerCoder, AbstractData gobj, TypeInfo objInfo, XerReader input)
        throws DecoderException, java.io.IOException
        {
        //  Here a general string

        AbstractString32  sobj = (AbstractString32)gobj;
        // Code points are stored as ints, so characters beyond 16 bits are kept whole.
        sobj.setValue(xerCoder.decodeString32(input));

        return sobj;
    }


    /**
     * Encode a Java object of one of the ASN.1 string types to an output stream
     * as XER.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to encode
     *  @param  objInfo    The object's metadata descriptor object
     *  @param  output     The output stream to which XER is written
     */
    public void encode(XerCoder xerCoder, AbstractData gobj, TypeInfo objInfo, XerWriter output)
        throws EncoderException, java.io.IOException
        {
        //  Here a general string

        int c;
        int numChars;

        // gobj must be an AbstractString32.
        AbstractString32  sobj = (AbstractString32)gobj;
        numChars = sobj.getSize();

        if (xerCoder.tracingEnabled()) {
            int lim = xerCoder.getTraceLimit();
            // The trace is built from the int array, since the value may not fit in a Java String.
            XerTraceContents eventInfo = new XerTraceContents(Debug.debugWideChars(sobj.intArrayValue(),0, numChars, lim));
            xerCoder.trace(eventInfo);
        }

        for (int i = 0; i < numChars; i++) {
           // Each 32-bit code point is passed as an int, so it is never split into 16-bit chars.
           c = sobj.getChar(i);
           xerCoder.writeChar(c, output);
        }
    }



}  //eof class XerString32
