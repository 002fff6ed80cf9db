/*
 * Supplies one shared primitive whose decode and encode both throw the XML-not-implemented error,
 * so a type without EXer support fails as soon as it is coded.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Substitute for unimplemented functions
 */

public final class Unimplemented extends EXerPrimitive {

    public static EXerPrimitive c_primitive;

    /**
     * Returns the instance built in the static initializer, and no other instance is created here.
     */
    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    @Override
    public AbstractData decode(EXerCoder coder, AbstractData data,
            TypeInfo info, EXerReader reader) throws DecoderException {
        // The error is raised without reading any input or checking the passed data.
        throw new DecoderException(
                ExceptionDescriptor._xml_not_implemented, null);
    }

    @Override
    public void encode(EXerCoder coder, AbstractData data, TypeInfo info,
            EXerWriter writer) throws EncoderException {
        throw new EncoderException(
                ExceptionDescriptor._xml_not_implemented, null);
    }

    static {
        c_primitive = new Unimplemented();
    }

}
