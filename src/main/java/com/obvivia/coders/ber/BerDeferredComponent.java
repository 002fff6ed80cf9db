/*
 * Handles BER encoding and decoding of a deferred component, whose value can be held as raw
 * encoded bytes instead of a decoded object. When the coder's ignore-defer option is set, decode
 * builds the component value straight away. When the component carries an implicit tag, decode
 * saves the contents and rebuilds a complete TLV under the component type's first tag, and encode
 * strips that tag and length again before writing the remaining bytes. Otherwise both directions
 * fall back to BerOpenType. The local tag and length helpers work on plain streams and report
 * octet counts, negated for a constructed tag or an indefinite length.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BerDeferredComponent extends BerOpenType {

    /**
     * Single shared instance; the class holds no instance fields, so one object can serve every
     * call.
     */
    public static BerDeferredComponent c_primitive = new BerDeferredComponent();

    @Override
    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo type, DecoderInputStream in) throws DecoderException,
            IOException {
        DeferredComponent odcSetting = (DeferredComponent) data;
        DeferredComponentInfo dtype = (DeferredComponentInfo) type;

        // decode the component value directly
        if ((coder.getOptions() & BerCoder.cIGNORE_DEFER_DECODING) != 0) {
            AbstractData vdata;
            try {
                // Any failure here, including from creating the instance, is rewrapped as a
                // DecoderException.
                vdata = dtype.getComponentType().createInstance();

                if (coder.tracingEnabled()) {
                    coder.trace(new BerTraceField(""));
                }
                vdata = coder.decodeValue(vdata, dtype.getComponentType(), in, null, -1, true);
            } catch (Exception e) {
                throw DecoderException.wrapException(e);
            }
            // The decoded value is stored on the DeferredComponent passed in, and that same object
            // is returned.
            odcSetting.setDecodedValue(vdata);
            return odcSetting;
        } else if (dtype.hasImplicitTag()) {
            // Save the contents and re-wrap them with the component type's own tag
            OpenTypeDecoderStream odin = new OpenTypeDecoderStream(in);
            // The constructed flag and the length sign (negative means indefinite) are read from
            // the coder before skipping, because both are reused for the rebuilt header.
            boolean constructed = coder.isConstructed();
            boolean indef = coder.getLength() < 0;
            // A current tag of 0 is rejected with _expect_tag before any contents are consumed.
            if (coder.getTag() == 0) {
                throw new DecoderException(ExceptionDescriptor._expect_tag, null);
            }
            // The contents are skipped through odin so that getSavedBytes can return them
            // afterwards.
            coder.skipContents(odin);

            byte[] data2 = odin.getSavedBytes();
            // Eight spare bytes leave room for the tag and length octets written ahead of the
            // contents.
            ByteArrayOutputStream ba = new ByteArrayOutputStream(data2.length + 8);

            TypeInfo embeddedType;
            try {
                embeddedType = dtype.getComponentType();
            } catch (Exception e) {
                throw DecoderException.wrapException(e);
            }
            // The rebuilt header uses the first tag of the component type rather than the implicit
            // tag, and keeps the constructed bit of the value just decoded.
            encodeTag(embeddedType.getTags().getTag(0), ba, constructed);

            // An indefinite input gets the single 0x80 length octet; otherwise the saved byte
            // count is written as a definite length, so 300 saved bytes give 0x82 0x01 0x2C.
            if (indef) {
                ba.write(0x80);
            } else {
                encodeLength(data2.length, ba);
            }
            ba.write(data2);

            byte[] edata = ba.toByteArray();

            if (coder.tracingEnabled()) {
                BerDebug.debugOctets(edata, 0, edata.length, coder);
            }

            // Only the encoded value is set on this path; no decoded value is stored.
            odcSetting.setEncodedValue(edata);
            return odcSetting;
        } else {
            return super.decode(coder, data, type, in);
        }
    }

    /**
     * Returns the number of length octets read, not the length, negated for the indefinite form:
     * 0x82 0x01 0x2C gives 3, and 0x80 gives -1. An indefinite length throws _indef_len_prim
     * unless prim is true.
     */
    public int decodeLength(InputStream in, boolean prim) throws EncoderException, IOException {
        int count = 1;

        int len = 0, n;

        len = in.read(); // get first length octet

        // if first bit in first byte is 1 then this is long form, else short
        // form
        if ((len & 0x80) != 0) {
            // get the number of octets to follow
            // if only the high bit is set then...
            if (len == 0x80) { // ...this is an indefinite-length encoding
                len = -1;
            } else {
                // The low seven bits give the number of length octets that follow, so 0x82 means
                // two.
                n = len & ~0x80;

                // use numoctets to derive length
                len = 0;
                while (n > 0) {
                    if ((len & 0xff00000000000000L) != 0L) {
                        throw new EncoderException(ExceptionDescriptor._length_too_long, null);
                    }
                    len = (len << 8) + (in.read());
                    count++;
                    n--;
                }

            }

        }
        if (len < 0 && !prim) {
            throw new EncoderException(ExceptionDescriptor._indef_len_prim, null);
        }

        // return the appropriate length
        return len < 0 ? -count : count;
    }

    /**
     * Returns the number of tag octets read, negated when the constructed bit 0x20 is set; the tag
     * number is only accumulated to check its size. For 0xBF 0x81 0x48 the result is -3.
     */
    public int decodeTag(InputStream in) throws EncoderException, IOException {
        int count = 1;

        int ch = in.read();
        // get constructor bits
        boolean c = (ch & 0x20) != 0;
        int tag = 0;
        // Low five bits all set mean the number follows in base-128 octets, where 0x80 marks that
        // another octet follows.
        if ((ch & 0x1f) == 0x1f) {
            do {
                ch = in.read();
                count++;
                /* ensure tag value fits */
                if ((tag & ~0x7f) != 0) {
                    throw new EncoderException(ExceptionDescriptor._tag_too_long, null);
                }
                tag = (tag << 7) + (ch & 0x7f);
            } while ((ch & 0x80) != 0);
        }

        return c ? -count : count;
    }

    @Override
    public long encode(BerCoder coder, AbstractData data, TypeInfo type, OutputStream out) throws EncoderException, IOException {
        DeferredComponent odc = (DeferredComponent) data;
        DeferredComponentInfo dtype = (DeferredComponentInfo) type;

        // With an implicit tag only the component's contents are written, without the header that
        // decode rebuilt around them.
        if (dtype.hasImplicitTag()) {
            byte[] encodedBytes = odc.getEncodedValue();
            long bytesWritten = 0;
            AbstractData vdata = odc.getDecodedValue();
            // Saved bytes take precedence; the decoded value is encoded through its own primitive
            // only when no encoded bytes exist.
            if ((encodedBytes == null) && (vdata != null)) {
                BerPrimitive prim = coder.primitive(vdata);
                TypeInfo vtype;
                try {
                    vtype = dtype.getComponentType();
                } catch (Exception e) {
                    throw EncoderException.wrapException(e);
                }
                bytesWritten += prim.encode(coder, vdata, vtype, out);
            } else {
                // Null and empty encoded bytes both end in _zero_length_OpenType.
                int lim = encodedBytes == null ? 0 : encodedBytes.length;

                if (lim == 0) {
                    throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
                }

                ByteArrayInputStream in = new ByteArrayInputStream(encodedBytes);
                // tindex and lindex are octet counts, negative for a constructed tag or an
                // indefinite length, and an indefinite length is only accepted after a constructed
                // tag.
                int tindex = decodeTag(in);
                int lindex = decodeLength(in, tindex < 0);

                // Outside definite-length mode a definite length is counted as zero header octets,
                // so its length octets go out with the contents, as primitives write their own
                // length octets in that mode.
                if (!coder.usingDefiniteLength()) {
                    if (lindex > 0) {
                        lindex = 0;
                    }
                }

                // Example: a one-octet primitive tag, length 0x03 and three content bytes give lim
                // 5, hdrLen 2 and lim2 3; with a constructed tag and 0x80, hdrLen is 2 and two
                // more octets are dropped for end-of-contents.
                int hdrLen = (tindex < 0 ? -tindex : tindex) + (lindex < 0 ? -lindex : lindex); // full TL
                int lim2 = lim - hdrLen;
                if (lindex < 0) {
                    lim2 -= 2; // EOC
                }

                if (coder.tracingEnabled() && (encodedBytes != null)) {
                    BerDebug.debugOctets(encodedBytes, 0, encodedBytes.length, coder);
                }

                // writeBytes is given hdrLen and lim2, so the header and any end-of-contents
                // octets are left out.
                bytesWritten += coder.writeBytes(encodedBytes, hdrLen, lim2, out);
            }
            return bytesWritten;
        } else {
            return super.encode(coder, data, type, out);
        }
    }

    /**
     * Returns the number of length octets written. Values below 127 take one short-form octet; 127
     * and above take a count octet with 0x80 set plus the minimal big-endian bytes, so 300 writes
     * 0x82 0x01 0x2C and returns 3.
     */
    public long encodeLength(long len, OutputStream out) throws IOException {
        int count = 0;

        if (len < 127) {
            out.write((int) len);
        } else {
            long n = len;
            while (n != 0) {
                n >>= 8;
                count++;
            }

            byte nb = (byte) count;

            out.write((byte) (nb | (byte) 0x80));

            writeInt(out, nb, len);
        }

        return count + 1;
    }

    /**
     * encode the tag
     */
    public long encodeTag(short tag, OutputStream out, boolean c) throws IOException {
        long len = 0;
        byte[] wk = new byte[3];
        // Bits 14 and 15 of tag become the class bits 0xC0 of the first octet, and c adds the
        // constructed bit 0x20.
        byte ch = (byte) ((tag >> 8) & 0xc0);
        ch = c ? (byte) (ch | (byte) 0x20) : ch;

        // Only 14 bits of the number are kept, which two base-128 octets can hold.
        short t = (short) (tag & 0x3fff);

        // Numbers below 31 fit in one octet. Otherwise the first octet ends in 0x1F: 40 is
        // followed by 0x28 and returns 2, and 200 is followed by 0x81 0x48 and returns 3.
        if (t < 0x1f) {
            out.write(ch | t);
            len = 0;
        } else {
            ch = (byte) (ch | (byte) 0x1f);
            len = 2;
            if (t > 127) {
                wk[2] = (byte) (t & 0x7f);
                wk[1] = (byte) ((byte) (t >> 7) | (byte) 0x80);
            } else {
                wk[1] = (byte) (t & 0x7f);
                len--;
            }
            wk[0] = ch;
            out.write(wk, 0, (int) (len + 1));

        }

        return len + 1;
    }

    @Override
    public short getDataTag(BerCoder coder, AbstractData data, TypeInfo type) throws MetadataException {
        // With an implicit tag the reported tag is the deferred type's own first tag rather than
        // the one BerOpenType would give.
        if (((DeferredComponentInfo) type).hasImplicitTag()) {
            return type.getTags().getTag(0);
        }
        return super.getDataTag(coder, data, type);
    }

    @Override
    public boolean ignoreAutoEncDecOption() {
        return true;
    }

    /**
     * With an implicit tag, bit 0x20 of the first saved octet decides, then the decoded value's
     * primitive; with neither, and always without an implicit tag, the result is true.
     */
    @Override
    public boolean isConstructed(BerCoder coder, AbstractData data, TypeInfo type) throws IOException {
        DeferredComponent c = (DeferredComponent) data;
        if (((DeferredComponentInfo) type).hasImplicitTag()) {
            byte[] bits = c.getEncodedValue();
            if (bits != null && bits.length > 0) {
                return (bits[0] & 0x20) != 0;
            }

            AbstractData adata = c.getDecodedValue();

            if (adata != null) {
                BerPrimitive tt = coder.primitive(adata);

                return tt.isConstructed(adata);
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean isTagless() {
        return false;
    }

    /**
     * Writes the low len bytes of val, most significant first, so writeInt(out, 2, 300) writes
     * 0x01 0x2C.
     */
    public void writeInt(OutputStream out, byte len, long val) throws IOException {
        do {
            len--;
            out.write(0xFF & (int) (val >> (len * 8)));
        } while (len > 0);
    }
}
