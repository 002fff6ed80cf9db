/*
 * Decodes and encodes object identifiers and relative object identifiers as XML text. Decoding
 * turns the text into a byte array with ASN1ObjidFormat and stores it in the value. Encoding
 * formats those bytes back to text. Whether the value is a RelativeObjectIdentifier selects the
 * relative form both ways.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/*
 * Canonical EXER specific class for the ASN.1 ObjectIdentifier data type.
 */

public final class EXerObjectIdentifier extends EXerPrimitive {
    public static EXerPrimitive c_primitive = new EXerObjectIdentifier ();

    public static EXerPrimitive getInstance()  {
        return c_primitive;
    }

    public AbstractData decode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerReader          reader)
        throws DecoderException, IOException {

        AbstractObjectIdentifier value = (AbstractObjectIdentifier) data;
        byte                dataBytes[];
        String              s;

        // The whitespace mode for reading the string depends on whether the value is a list item.
        s = coder.getString (reader, coder.isInList () ? 128 : 1);

        try {
            // The relative flag is taken from the runtime class of the target, so the same text
            // parses differently for the two identifier kinds.
            dataBytes = ASN1ObjidFormat.toByteArray (
                s,
                value instanceof RelativeObjectIdentifier,
                false);
        }
        catch (BadOidFormatException  e) {
            // The error carries the offending text so the failing value can be seen.
            throw new DecoderException (ExceptionDescriptor._xml_invalid_oid, null, s);
        }
        // The value is stored before tracing, so the trace shows the stored bytes and not the raw
        // text.
        value.setValue (dataBytes);

        if (coder.tracingEnabled () == true) {
            coder.trace (new EXerTraceContents (Debug.debugObjid (
                value.byteArrayValue (),
                (value instanceof RelativeObjectIdentifier),
                coder.traceLimit ())));
        }

        return value;
    }

    public void encode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerWriter          writer)
        throws EncoderException {
        try {
            AbstractObjectIdentifier value = (AbstractObjectIdentifier) data;
            // A zero-length byte array marks an empty identifier; it is still traced, but no
            // characters are written for it.
            boolean             valueIsEmpty = value.byteArrayValue ().length == 0;

            if (coder.tracingEnabled ( )== true) {
                coder.trace (new EXerTraceContents (Debug.debugObjid (value.byteArrayValue (),
                     value instanceof RelativeObjectIdentifier, coder.traceLimit ())));
            }

            if (!valueIsEmpty) {
                /*
                 * Write the OID.
                 */
                writer.characters (
                    ASN1ObjidFormat.formatOID (
                        value.byteArrayValue(),
                        data instanceof RelativeObjectIdentifier,
                        true));
            }
        }
        catch (Exception  e) {
            // Any failure, including from formatOID, is wrapped as an EncoderException.
            throw EncoderException.wrapException (e);
        }
    }
}
