package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 *  XerString is the class that performs XER encoding of the ASN.1
 *  string types.
 */

public abstract class XerString extends XerPrimitive {

    public XerString() { }

    /**
     * Encode a Java object of one of the ASN.1 string types to an output stream
     * as XER.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to encode
     *  @param  objInfo    The object's metadata descriptor object
     *  @param  output     The output stream to which XER is written
     */
    public void encode (XerCoder xerCoder, AbstractData gobj,TypeInfo objInfo, XerWriter output)
        throws EncoderException, java.io.IOException
        {

        //  Here a general string

        int numChars;
        int c;

        // gobj must be an AbstractString16. This encoder also serves 8-bit string types that are
        // held in the same class.
        AbstractString16  sobj = (AbstractString16)gobj;
        numChars = sobj.getSize();

        // The trace text is built only when tracing is on and is cut to the coder's trace limit.
        if (xerCoder.tracingEnabled()) {
            int lim = xerCoder.getTraceLimit();
            XerTraceContents eventInfo = new XerTraceContents(Debug.debugChars(sobj.stringValue(),0, numChars, lim));
            xerCoder.trace(eventInfo);
        }

        // Characters go one at a time through xerCoder.writeChar, so any per-character output
        // rules live there.
        for (int i = 0; i < numChars; i++) {
           c = sobj.getChar(i);
           xerCoder.writeChar(c, output);
        }
    }

}  //eof class XerString
