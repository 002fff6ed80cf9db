/*
 * Decodes and encodes 32-bit character strings held as AbstractString32 in E-XER. Decoding asks
 * the coder for the character data as an int array, with white space handled under the type's XER
 * instructions as EXerString does, and stores it in the value. Encoding writes the value's
 * characters with no options. Both paths trace the contents when tracing is on.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.io.IOException;

/**
 * Encodes and decodes the 32 bit character string types (UniversalString, UTF8String32) as
 * E-XER character data.
 */
public class EXerString32 extends EXerPrimitive {

    /**
     * Shared instance returned by getInstance.
     */
    public static EXerPrimitive c_primitive = new EXerString32();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    public EXerString32() { }

    public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerReader stream)
            throws DecoderException, IOException
    {
        AbstractString32 type = (AbstractString32)data;
        XTags tags = coder.getXERInstructions(tinfo);
        // The second argument is true except when decoding an attribute. The white-space mode
        // comes from EXerString.whitespaceOptions, giving 89 under a COLLAPSE instruction and 25
        // with no instructions. The last flag is set by NAMESPACE ALL.
        int[] value = coder.decodeString32(stream, !coder.decodingAttribute(), EXerString.whitespaceOptions(tags),
                                           tags != null && tags.isNamespaceAll());

        type.setValue(value);

        if (coder.tracingEnabled()) {
            int limit = coder.traceLimit();

            coder.trace(new EXerTraceContents(Debug.debugWideChars(value, 0, value.length, limit)));
        }
        return type;
    }

    public void encode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerWriter stream)
            throws EncoderException
    {
        try {
            AbstractString32 type = (AbstractString32)data;
            int[] value = type.intArrayValue();
            // Only the first getSize entries of the array are traced and written.
            int length = type.getSize();

            if (coder.tracingEnabled()) {
                int limit = coder.traceLimit();

                coder.trace(new EXerTraceContents(Debug.debugWideChars(value, 0, length, limit)));
            }
            // Option 0 means neither RAW nor BASE64, unlike EXerString, which can set either.
            stream.characters(value, 0, length, 0);
        }
        catch (Exception e) {
            // Any failure, including a ClassCastException for a value of another type, is rethrown
            // as an EncoderException.
            throw EncoderException.wrapException(e);
        }
    }
}
