/*
 * Encodes and decodes, under PER, a huge BIT STRING whose bits hold another encoded value,
 * layering the nested step over the plain bit string handling inherited from PerHugeBitString.
 * Decoding lets the parent read the raw bits into the value's byte storage. Then, when the
 * contained-value option is on, a contained type is declared and a coder is found, it runs that
 * coder over the storage and swaps the raw bits for the decoded value. Encoding goes the other
 * way: it encodes the decoded value into freshly allocated storage, attaches it with its bit
 * count, lets the parent write it, then detaches and frees it.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.asn1.HugeContainingBitString;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;
import java.io.OutputStream;

public final class PerHugeContainingBitString extends PerHugeBitString {
    // static instance
    public static PerCoderPrimitive c_primitive;

    static {
        c_primitive = new PerHugeContainingBitString();
    }

    /**
     * This method returns the static instance of this primitive.
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * This method performs the decoding of the primitive type.
     */
    public AbstractData decode(PerCoder p_coder, InputBitStream p_stream, AbstractData p_value, TypeInfo p_typeInfo)
            throws DecoderException {
        HugeContainingBitString cbsValue;
        InputStream in;
        ByteStorage byteStorage;
        boolean decoded;

        decoded = false;
        in = null;
        byteStorage = null;
        cbsValue = (HugeContainingBitString) p_value;

        try {
            BitInput bin;

            // The bitfield is opened before the parent reads the bits, so the range closed later
            // by endBitfield covers this string's encoding. It is closed either to give the nested
            // input its starting position or to record the raw storage's position.
            if (p_coder.positionsEnabled()) {
                // define bitstring in case a ByteStorage is used later
                // to hold this data
                p_stream.beginBitfield(false);
            }

            // The parent fills the value's byte storage with the raw bits, and the nested decoding
            // below reads them back from there.
            super.decode(p_coder, p_stream, p_value, p_typeInfo);
            // Contents are decoded only when cENCDEC_CONTAINED_VALUE is set; otherwise the value keeps just its
            // raw bits.
            if (p_coder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE)) {
                ContainingBitStringInfo cbsType;
                TypeInfo containedType;
                EncodedBy encodedBy;
                GenericCoder cbsCoder;

                cbsType = (ContainingBitStringInfo) p_typeInfo;
                containedType = cbsType.getContainedType();

                if (containedType != null) {
                    encodedBy = cbsType.getEncodedBy();
                    // An EncodedBy on the type selects the nested coder; without one, the outer
                    // coder's own encoding rules are used. If no coder is found, the value keeps
                    // only its raw bits.
                    cbsCoder = p_coder.getCoder(encodedBy != null ? encodedBy : (EncodedBy) p_coder
                            .getEncodingRules());

                    if (cbsCoder != null) {
                        AbstractData decodedValue;

                        if (p_coder.tracingEnabled())
                            p_coder.trace(new PerTraceBeginContaining(cbsCoder, true));
                        if (p_coder.constraintsEnabled()) {
                            // Validation runs while the value still holds the raw bits, before
                            // they are replaced by the decoded contents.
                            p_coder.decValidate(p_value, p_typeInfo);
                        }

                        // get the value storage, if any
                        byteStorage = cbsValue.byteStorageValue();

                        // create & initialize bit data
                        in = byteStorage.getReader();
                        // getSize() is passed as is, as the bit count of the contents: a 13-bit
                        // string passes 13, where the octet-string variant multiplies its octet
                        // count by 8.
                        bin = new BitInput(in, ((HugeContainingBitString) p_value).getSize());

                        if (p_coder.positionsEnabled()) {
                            // Closing the bitfield here hands its start to the nested input, so
                            // positions reported for the nested contents can be tied to this
                            // string's place in the outer stream.
                            bin.enablePositions(p_stream.endBitfield());
                        }

                        // process nested contents
                        decodedValue = cbsCoder.decode(bin, containedType);
                        if (p_coder.tracingEnabled())
                            p_coder.trace(new PerTraceEndContaining(cbsCoder, false));

                        try {
                            // The reader is cleared in a finally, so the catch below does not
                            // close it a second time when close itself fails.
                            in.close();
                        } finally {
                            in = null;
                        }

                        // store the decoded value
                        cbsValue.setDecodedValue(decodedValue);
                        decoded = true;
                    }
                }
            }

            // When the contents were not decoded, the value keeps its raw storage and the stream
            // position is recorded against that storage instead.
            if (!decoded && p_coder.positionsEnabled()) {
                p_coder.putBLOBPosition(cbsValue.byteStorageValue(), p_stream.endBitfield());
            }
        } catch (Exception e) {
            if (in != null)
                try {
                    in.close();
                } catch (Exception e1) {
                    // A failure while closing replaces the original exception, so the close error
                    // is the one wrapped and thrown.
                    e = e1;
                }

            throw DecoderException.wrapException(e);
        }

        // The raw storage is detached and freed only after a successful nested decode. When an
        // exception is thrown, the value keeps it.
        if (decoded) {
            // the nested value is kept, its encoding is released
            cbsValue.setValue(null, 0);
            byteStorage.deallocate();
        }
        return p_value;
    }

    /**
     * This method performs the encoding of the primitive type.
     */
    public int encode(PerCoder p_coder, AbstractData p_value, TypeInfo p_typeInfo, OutputBitStream p_stream)
            throws EncoderException {
        ByteStorage storage;
        OutputStream out;
        AbstractData rawValue;
        HugeContainingBitString value;
        boolean valueSet;

        valueSet = false;
        value = (HugeContainingBitString) p_value;
        storage = null;
        out = null;

        try {
            int nBits;

            rawValue = value.getDecodedValue();

            // An existing raw encoding is written as is. The contents are encoded only when there
            // is none, a decoded value exists and cENCDEC_CONTAINED_VALUE is set.
            if (value.byteStorageValue() == null && rawValue != null &&
                p_coder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE))
            {
                ContainingBitStringInfo cbsType = (ContainingBitStringInfo) p_typeInfo;
                TypeInfo containedType = cbsType.getContainedType();
                GenericCoder cbsCoder;
                BitOutput binEncoder;
                EncodedBy encodedBy;

                // With no contained type declared, the value's own type info decides how it is
                // encoded.
                if (containedType == null)
                    containedType = rawValue.getTypeInfo();

                // find coder
                encodedBy = cbsType.getEncodedBy();
                cbsCoder = p_coder.getCoder(encodedBy != null ? encodedBy : (EncodedBy) p_coder
                        .getEncodingRules());
                if (cbsCoder != null) {
                    if (p_coder.tracingEnabled())
                        p_coder.trace(new PerTraceBeginContaining(cbsCoder, false));
                    // get bytestorage
                    storage = (ByteStorage) p_coder.allocate(0);
                    // The storage just allocated with initial size 0 is written through a writer
                    // wrapped in a BitOutput, so the nested coder can emit a bit-level encoding.
                    out = storage.getWriter(false);
                    // create bit data
                    binEncoder = new BitOutput(out);

                    // encode nested
                    cbsCoder.encode(rawValue, binEncoder, containedType);
                    // The count comes from the bit encoder, so nested contents of 13 bits give a
                    // 13-bit length rather than a whole number of bytes.
                    nBits = binEncoder.bitsWritten();
                    // done with bit encoder
                    binEncoder.close();
                    if (p_coder.tracingEnabled())
                        p_coder.trace(new PerTraceEndContaining(cbsCoder, true));

                    // store storage in value, tracking bit size
                    try {
                        out.close();
                    } finally {
                        out = null;
                    }
                    // The new storage is attached only for the parent's write; valueSet makes the
                    // finally detach it again.
                    value.setValue(storage, nBits);
                    valueSet = true;
                    if (p_coder.constraintsEnabled()) {
                        // Validation runs after the storage is attached, so it sees the encoded
                        // contents and their bit length.
                        p_coder.encValidate(p_value, p_typeInfo);
                    }
                }
            }

            // encode bit string
            nBits = super.encode(p_coder, p_value, p_typeInfo, p_stream);
            // The returned count is what the parent wrote for the whole bit string, not the nested
            // bit count computed above.
            return nBits;
        } catch (Exception e) {
            if (out != null)
                try {
                    out.close();
                } catch (Exception oe) {
                    e = oe;
                }

            throw EncoderException.wrapException(e);
        } finally {
            // On success and on failure alike, the value goes back to holding only its decoded
            // contents and the temporary storage is freed. Storage that came with the value is not
            // freed here, since storage is set only by allocate.
            if (valueSet) {
                value.setValue(null, 0);
            }

            if (storage != null) {
                // release the storage
                storage.deallocate();
            }
        }
    }
}
