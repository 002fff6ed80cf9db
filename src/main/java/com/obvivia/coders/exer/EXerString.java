package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.io.IOException;

/**
 * Encodes and decodes the ASN.1 character string types held in an AbstractString16 as E-XER
 * character data (or as Base64 under the BASE64 instruction).
 */
public class EXerString extends EXerPrimitive {

    public static EXerPrimitive c_primitive = new EXerString();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    public EXerString() { }

    /**
     * Whether the type's character set is Unicode.
     */
    public boolean isUnicode() {return true;}

    /**
     * Whether the characters of the value are UCS characters; if not, each character stands for
     * one octet of an encoding already made and is written raw.
     */
    public boolean isUCS() {return true;}

    /**
     * The tokenizer's white space handling for a string under these instructions: preserve by
     * default, else replace or collapse.
     */
    static int whitespaceOptions(XTags tags) {
        if (tags != null) {
            if (tags.isWhitespaceReplace())
                return 57;
            if (tags.isWhitespaceCollapse())
                return 89;
        }
        return 25;
    }

    public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerReader stream)
            throws DecoderException, IOException
    {
        AbstractString16 type = (AbstractString16)data;
        String value;

        XTags tags = coder.getXERInstructions(tinfo);

        if (tags != null && tags.isBase64()) {
            int tag = coder.nextToken(stream, coder.isInList() ? 144 : 16);

            if (tag == 6 || tag == 7) {
                byte[] binary = Base64Tools.decode(coder.getStringToken().getBytes());
                value = new String(binary, "UTF-8");
            }
            else {
                coder.pushbackToken();
                value = "";
            }
        }
        else {
            value = coder.decodeString(stream, !coder.decodingAttribute(), whitespaceOptions(tags),
                                       tags != null && tags.isNamespaceAll());
        }

        type.setValue(value);

        if (coder.tracingEnabled()) {
            int limit = coder.traceLimit();

            coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), limit)));
        }
        return type;
    }

    public void encode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerWriter stream)
            throws EncoderException
    {
        try {
            AbstractString16 type = (AbstractString16)data;
            String value = type.stringValue();

            if (value == null)
                value = "";
            if (coder.tracingEnabled()) {
                int limit = coder.traceLimit();

                coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), limit)));
            }

            XTags tags = coder.getXERInstructions(tinfo);
            int options = isUCS() ? 0 : EXerWriter.RAW;

            if (tags != null && tags.isBase64())
                options |= EXerWriter.BASE64;
            stream.characters(value, options);
        }
        catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }
}
