/*
 * Decodes and encodes a BER bit string whose bits hold the encoding of another value, kept in byte
 * storage. Decoding first lets the inherited bit-string decoder fill that storage. When the
 * contained-value option is on and a coder for the contained encoding exists, it then decodes the
 * stored bits into the contained value and frees the raw bits. Encoding runs the other way: the
 * nested coder encodes the contained value into temporary storage, which is set as the string's
 * bits for the inherited encoder and cleared again afterwards. Position tracking and tracing run
 * through both paths.
 */
package com.obvivia.coders.ber;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;

public class BerHugeContainingBitString extends BerHugeBitString {

    /**
     * Public constructor
     */
    public BerHugeContainingBitString() {
    }

    /**
     * Decode an object.
     *
     * @param coder
     *            coder being used
     * @param data
     *            value of object to be decoded
     * @param info
     *            info to be used
     * @param strm
     *            stream to be decoded from
     *
     * @return decoded value
     * @throws DecoderException
     * @throws IOException
     */
    @Override
    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream strm)
        throws DecoderException, IOException {

        HugeContainingBitString bstring = (HugeContainingBitString) data;
        ByteStorage heapStore = null;
        InputStream inputStream = null;

        boolean isDecoded = false;

        try {
            BitInput bis;

            /*
             * Store the stream positions if positions feature is enabled.
             */
            if (coder.positionsEnabled()) {
                coder.enableContainingPositions();
            }

            // The inherited decoder reads the bits into byte storage; everything below works from
            // that stored copy.
            super.decode(coder, bstring, info, strm);

            /*
             * Save the bitfield if positions are enabled.
             */
            BerBitField savedBitField;
            // The saved bitfield is kept for either the nested decoder's positions or the
            // raw-storage position recorded below.
            if (coder.positionsEnabled()) {
                savedBitField = coder.getSavedBitField();
            } else {
                savedBitField = null;
            }

            // The nested value is decoded only when this option is set and the metadata names a
            // contained type; otherwise the bits stay as raw storage.
            if (coder.getOption(BerCoder.cENCDEC_CONTAINED_VALUE)) {

                ContainingBitStringInfo cinfo = (ContainingBitStringInfo) info;
                TypeInfo containedinfo = cinfo.getContainedType();
                if (containedinfo != null) {
                    EncodedBy encodedBy = cinfo.getEncodedBy();
                    // Without an explicit ENCODED BY, the contained value is decoded with this
                    // coder's own encoding rules.
                    if (encodedBy == null) {
                        encodedBy = (EncodedBy) coder.getEncodingRules();
                    }
                    GenericCoder informalCoder = coder.getCoder(encodedBy);

                    // If no coder is available for those rules, the contained value is not decoded
                    // and the raw bits are kept.
                    if (informalCoder != null) {
                        if (coder.tracingEnabled()) {
                            coder.configureChildTracer(informalCoder, false);
                            coder.traceBeginContaining(null);
                        }

                        if (coder.constraintsEnabled()) {
                            // Constraint validation runs on the raw bit string before its bits are
                            // handed to the nested decoder.
                            coder.decValidate(bstring, info);
                        }

                        heapStore = bstring.byteStorageValue();

                        inputStream = heapStore.getReader();

                        // The bit input reads the stored bytes, bounded by the bit string's size.
                        bis = new BitInput(inputStream, bstring.getSize());

                        if (coder.positionsEnabled()) {
                            bis.enablePositions(savedBitField);
                        }

                        AbstractData decodedValue = informalCoder.decode(bis, containedinfo);
                        if (coder.tracingEnabled()) {
                            coder.traceEndContaining(informalCoder, false);
                        }
                        // the stream is not closed again if closing it fails
                        InputStream openStream = inputStream;
                        inputStream = null;
                        openStream.close();
                        bstring.setDecodedValue(decodedValue);
                        isDecoded = true;
                    }
                }
            }

            // When the raw bits are kept, the position is recorded against their storage instead
            // of a decoded value.
            if (isDecoded == false && coder.positionsEnabled()) {
                coder.putBLOBPosition(bstring.byteStorageValue(), savedBitField);
            }
        } catch (Exception ex) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex2) {
                    ex = ex2;
                }
            }
            throw DecoderException.wrapException(ex);
        }

        // This runs only after the try block succeeds: once a decoded value exists, the raw bits
        // are dropped and their storage freed, so the string keeps only the decoded form.
        if (isDecoded) {
            bstring.setValue(null, 0);
            heapStore.deallocate();
        }
        return bstring;

    }

    /**
     * Encode an object.<br>
     *
     * @param coder
     *            coder being used
     * @param data
     *            value to be encoded
     * @param info
     *            info to be used
     * @param strm
     *            output stream to be encoded to
     *
     * @return number of octets encoded
     * @throws EncoderException
     * @throws IOException
     */
    @Override
    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream strm)
        throws EncoderException, IOException {

        HugeContainingBitString bstring = (HugeContainingBitString) data;
        int bitLength = 0;
        OutputStream outputStream = null;
        boolean isEncoded = false;
        StringWriter recorderWriter = null;
        ByteStorage heapStore = null;
        GenericCoder informalCoder = null;

        try {
            AbstractData decodedValue = bstring.getDecodedValue();
            // A contained value is encoded only when the string holds no raw bits, a decoded value
            // exists and the option is set; otherwise the inherited encoder writes whatever bits
            // the string already holds.
            if (bstring.byteStorageValue() == null && decodedValue != null
                && coder.getOption(BerCoder.cENCDEC_CONTAINED_VALUE) == true) {

                ContainingBitStringInfo cinfo = (ContainingBitStringInfo) info;
                TypeInfo containedinfo = cinfo.getContainedType();
                if (containedinfo == null) {
                    // Without a contained type in the metadata, the decoded value's own type
                    // information drives the nested encoding.
                    containedinfo = decodedValue.getTypeInfo();
                }

                EncodedBy encodedBy = cinfo.getEncodedBy();
                if (encodedBy == null) {
                    encodedBy = (EncodedBy) coder.getEncodingRules();
                }
                informalCoder = coder.getCoder(encodedBy);
                if (informalCoder != null) {
                    if (coder.tracingEnabled()) {
                        // In the definite form no containing trace is begun here; its end is
                        // traced after the inherited encoder has run, and the returned writer is
                        // passed back in the finally block.
                        recorderWriter = coder.configureChildTracer(informalCoder, coder.usingDefiniteLength());

                        if (!coder.usingDefiniteLength()) {
                            coder.traceBeginContaining(null);
                        }
                    }
                    heapStore = (ByteStorage) coder.allocate(0);
                    outputStream = heapStore.getWriter(false);
                    BitOutput bos = new BitOutput(outputStream);
                    informalCoder.encode(decodedValue, bos, containedinfo);
                    // The bit count is taken before closing, so the length set below is the nested
                    // encoding's count of bits written.
                    bitLength = bos.bitsWritten();
                    bos.close();
                    if (coder.tracingEnabled() && !coder.usingDefiniteLength()) {
                        coder.traceEndContaining(informalCoder, false);
                    }
                    // the stream is not closed again if closing it fails
                    OutputStream openStream = outputStream;
                    outputStream = null;
                    openStream.close();
                }
                if (heapStore != null) {
                    isEncoded = true;
                    // The string holds the new encoding only for this call, so both constraint
                    // validation and the inherited encoder see it.
                    bstring.setValue(heapStore, bitLength);
                    if (coder.constraintsEnabled()) {
                        coder.encValidate(bstring, info);
                    }
                }
            }
            // The last argument tells the inherited encoder whether the bits came from the nested
            // encoding just produced.
            long ret = super.encode(coder, bstring, info, strm, (heapStore != null));
            if (coder.tracingEnabled() && isEncoded && coder.usingDefiniteLength()) {
                coder.traceEndContaining(informalCoder, true);
            }
            return ret;
        } catch (Exception ex) {
            // If closing the stream after a failure also fails, that close error replaces the
            // original exception.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex2) {
                    ex = ex2;
                }
            }
            throw EncoderException.wrapException(ex);
        } finally {

            if (recorderWriter != null) {
                coder.traceBeginContaining(recorderWriter);
            }

            // The temporary bits are removed on every exit, so after encoding the string again
            // holds only its decoded value.
            if (isEncoded) {
                bstring.setValue(null, 0);
            }

            // The temporary store is freed here only in the indefinite form; in the definite form
            // it is left allocated after this method returns.
            if (heapStore != null && coder.usingDefiniteLength() == false) {
                heapStore.deallocate();
            }

        } // end finally

    } // end encode

    /**
     * Shared instance; the class has no instance fields, so one object serves all calls.
     */
    public static BerHugeContainingBitString c_primitive = new BerHugeContainingBitString();

}
