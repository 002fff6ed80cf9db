package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;

/**
 *  XerString16 is the class that performs XER decoding of the ASN.1
 *  16 bit character strings.
 */
public class XerString16 extends XerString{

    public XerString16() { }

    /**
     * This shared instance holds no state and can be used by any coder.
     */
    public  static XerString16 c_primitive = new XerString16();

    /**
     * Decode a string from an input stream.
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

        AbstractString16  sobj = (AbstractString16)gobj;
        // The decoded text replaces whatever value the object held before.
        sobj.setValue(xerCoder.decodeString16(input));

        if (xerCoder.tracingEnabled()) {
            int lim = xerCoder.getTraceLimit();
            // The traced text is the value stored by setValue above.
            XerTraceContents eventInfo = new XerTraceContents(Debug.debugChars(sobj.stringValue(),0, sobj.stringValue().length(), lim));
            xerCoder.trace(eventInfo);
        }

        return sobj;
    }
}  //eof class XerString16
