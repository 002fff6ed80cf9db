/*
 * Decodes and encodes a BER constructed container whose elements are kept in external object
 * storage rather than held in memory. Decoding reads one element TLV at a time until the definite
 * content length is used up or an end-of-contents marker arrives. It decodes each element with the
 * element type's metadata and appends it to storage allocated by the coder, and that storage then
 * becomes the container's value. Encoding reads the elements back from that storage. In the
 * indefinite form each element's encoding goes straight to the output; in the definite form they
 * are collected in a temporary byte store first. Both paths close their storage reader or writer
 * when they leave.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.asn1.HugeContainer;
import com.obvivia.asn1.ObjectReader;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.asn1.ObjectWriter;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

public class BerHugeContainer extends BerPrimitive {

    /**
     * Public constructor
     */
    public BerHugeContainer() {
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
        TypeInfo elemInfo;
        HugeContainer container;
        ObjectWriter elemWriter = null;
        boolean need_van_tags, definite;
        long octetCount, clen, tcnt;
        short tag;
        long acount2;

        try {
            // A negative length marks the indefinite form; in the definite form clen counts down
            // the content octets still to be read.
            clen = coder.getLength();
            definite = (clen >= 0);

            elemInfo = ((ContainerInfo) info).getElementType();
            Tags elemTags = elemInfo.getTags();
            container = (HugeContainer) data;
            AbstractData elem = elemInfo.createInstance();
            // An untagged open-type element carries whatever tag its own value has, so the
            // per-element tag check below is skipped in that case.
            need_van_tags = ((elem instanceof OpenType) && (elemTags == null || elemTags.count() == 0));

            if (elem instanceof DeferredComponent && elemTags != null) {
                tcnt = elemTags.count();
            }
            ObjectStorage instStore = (ObjectStorage) coder.allocate(data, 2);
            elemWriter = instStore.getWriter(false);
            // tcnt is the stream position from which consumed octets are measured, taken after the
            // outer tag and length have been read.
            tcnt = strm.count();
            // A primitive encoding of the container is rejected before any element is read.
            if (coder.isConstructed() == false) {
                throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);
            }
            for (int i = 0;; i++) {
                // Example: clen 10 and tcnt 100; the first pass sees count 100, leaving clen 10;
                // an element of 6 octets brings the count to 106, leaving 4; after another 4
                // octets clen reaches 0 and the loop stops. A zero length stops before any element
                // is read.
                if (definite) {
                    acount2 = strm.count();
                    clen -= (acount2 - tcnt);
                    if (clen <= 0) {
                        break;
                    }
                    tcnt = acount2;
                }
                coder.decodeTag(strm);
                tag = coder.getTag();
                coder.decodeLength(strm);
                octetCount = coder.getLength();

                // In the indefinite form a zero tag is the end-of-contents marker, which must have
                // zero length.
                if (definite == false && tag == 0) {
                    if (octetCount != 0) {
                        throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
                    }
                    break;
                }
                if (need_van_tags == false) {
                    if (elemTags != null && elemTags.count() > 0) {
                        // Only the first tag of the element's tag list is compared with the tag
                        // just read; the error message numbers elements from 1.
                        if (tag != elemTags.getTag(0)) {
                            String name = "element #" + (i + 1);
                            throw new DecoderException(ExceptionDescriptor._tag_mismatch, name, BerCoder.formatTag(tag));
                        }
                    }
                }

                // Each element is decoded into a fresh instance from the container and written to
                // storage in arrival order.
                AbstractData elemValue = container.createInstance();
                if (coder.tracingEnabled()) {
                    coder.trace(new BerTraceElement(i));
                }

                Object res = coder.decodeValue(elemValue, elemInfo, strm, null, i, true);
                elemWriter.writeObject(res);
            }
            // the writer is not closed again if closing it fails
            ObjectWriter openWriter = elemWriter;
            elemWriter = null;
            openWriter.close();
            // The container takes the filled storage only after the writer has closed without
            // error.
            container.setValue(instStore);
            return data;
        } catch (Exception ex) {
            // If closing the writer after a failure also fails, that close error replaces the
            // original exception in the wrapped DecoderException.
            if (elemWriter != null) {
                try {
                    elemWriter.close();
                } catch (Exception ex2) {
                    ex = ex2;
                }
            }
            throw DecoderException.wrapException(ex);
        }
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

        HugeContainer container = (HugeContainer) data;
        ObjectStorage instStore = container.objectStorageValue();
        ContainerInfo contInfo = (ContainerInfo) info;
        ObjectReader elemReader = null;
        OutputStream tempOutStrm = null;

        try {
            int estimatedSize = container.getSize();
            //
            // A negative size means the number of elements
            // is not known in advance.
            //
            boolean constr = (estimatedSize < 0);

            // A negative size is accepted only when the coder writes indefinite lengths; otherwise
            // this throws before any element is read.
            if (coder.usingDefiniteLength() && constr) {
                throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
            }
            elemReader = instStore.getReader();

            TypeInfo elemInfo = contInfo.getElementType();
            long total = 0;
            OSSRevOutputStream rstrm = null;
            OutputStream dataStrm = null;
            ByteStorage tempstore = null;
            //
            // Indefinite length content is streamed directly to
            // the output stream.
            // Definite length content is assembled in a temp
            // buffer, then output to the output stream with
            // outer TLV.
            //
            if (coder.usingDefiniteLength() == false) {
                // The outer tag and length are not written in this method; in the indefinite form
                // the elements are written directly to the caller's stream.
                dataStrm = strm;
            } else {
                tempstore = (ByteStorage) coder.allocate(0);
                tempOutStrm = tempstore.getWriter(false);
                rstrm = new OSSRevOutputStream(tempOutStrm);
                dataStrm = rstrm;
            }

            // fetch elements in buffers and encode them
            //
            int cnt = 0;
            // With a known size exactly that many elements are read, whatever the reader still
            // holds; with an unknown size reading continues until the reader is exhausted.
            while (constr ? elemReader.hasMoreObjects() : cnt < estimatedSize) {
                // The trace element comes before each element when streaming and after it when
                // buffering.
                if (coder.usingDefiniteLength() == false && coder.tracingEnabled()) {
                    coder.trace(new BerTraceElement(cnt));
                }
                AbstractData elem = (AbstractData) elemReader.readObject();
                total += coder.encodeValue(elem, elemInfo, dataStrm, null, cnt);
                // The reversing stream is flushed into the temp store and reset after each
                // element, so the store receives every element's bytes before the next is encoded.
                if (coder.usingDefiniteLength()) {
                    rstrm.flush();
                    rstrm.reset();
                }
                if (coder.usingDefiniteLength() && coder.tracingEnabled()) {
                    coder.trace(new BerTraceElement(cnt));
                }
                cnt++;
            }
            if (coder.usingDefiniteLength()) {
                OutputStream openStrm = tempOutStrm;
                tempOutStrm = null;
                openStrm.close();
                // total, the sum of the element encodings, is the number of octets copied out of
                // the temp store.
                coder.writeHugeBytes(tempstore, 0, total, strm, true);
            }
            return total;

        } catch (StorageException ex2) {
            throw EncoderException.wrapException(ex2);
        } catch (MetadataException ex1) {
            throw EncoderException.wrapException(ex1);
        } finally {
            // The store writer and the reader are closed on every exit, including failures.
            if (tempOutStrm != null) {
                try {
                    tempOutStrm.close();
                } catch (IOException ignore) {
                }
            }
            if (elemReader != null) {
                elemReader.close();
            }
        }
    }

    /**
     * Does this type contains other values?<br>
     *
     * @return true
     */
    @Override
    public boolean isConstructed(AbstractData data) {
        // The container is always reported as constructed, whatever value is passed.
        return true;
    }

    public void trace(BerCoder coder, int num) {
        coder.trace(new BerTraceElement(num));
    }

    /**
     * Shared instance; the class has no instance fields, so one object serves all calls.
     */
    public static BerHugeContainer c_primitive = new BerHugeContainer();
}
