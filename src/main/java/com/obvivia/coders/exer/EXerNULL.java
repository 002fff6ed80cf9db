package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/*
 * Canonical EXER specific class for the ASN.1 built-in NULL data type.
 */

public final class EXerNULL extends EXerPrimitive {
    public static EXerPrimitive c_primitive = new EXerNULL ();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Reads nothing; NULL has no content, so data is returned unchanged.
     */
    public AbstractData decode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerReader          reader)
        throws DecoderException {
        if (coder.tracingEnabled () == true)
            coder.trace (new EXerTraceContents ("NULL"));
        return data;
    }

    /**
     * Writes nothing; the empty element comes from encodingIsEmpty returning true.
     */
    public void encode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerWriter          writer)
        throws EncoderException {
        if (coder.tracingEnabled () == true)
            coder.trace (new EXerTraceContents ("NULL"));
    }

    /*
     * Method to return whether EXER layer shall generate an empty XML
     * element.
     *
     * @return  always true for NULL
     */
    public boolean encodingIsEmpty () {
        return true;
    }

    public boolean isXMLValueList () {
        return true;
    }
}
