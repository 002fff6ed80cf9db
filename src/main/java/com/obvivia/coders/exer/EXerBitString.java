/*
 * Decodes and encodes ASN.1 BIT STRING in XER, either as a run of '0'/'1' characters or as a
 * sequence of named bits. Named bits are written as empty elements, or as list tokens under
 * modified encodings or text. Decoding peeks at the first token or character to choose the form,
 * then pushes it back so the chosen branch reads it again. Named bits are gathered in a BitBuffer
 * and copied into the BitString together with the count of significant bits. Encoding uses names
 * only when the type has named bits, the value is neither an attribute nor a list item, and every
 * set bit has a name; otherwise it writes binary digits.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BitTool;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class EXerBitString extends EXerPrimitive {

    public static EXerPrimitive c_primitive = new EXerBitString();

    public static EXerPrimitive getInstance() {

        return c_primitive;
    }

    /**
     * Growable bit buffer with bit 0 as the most significant bit of byte 0. mBufSize counts the
     * bytes in use, and mSignificant is one past the highest bit set.
     */
    static class BitBuffer {

        public BitBuffer() {
            mBufSize = 0;
            mSignificant = 0;
        }

        /**
         * Only mBufSize bytes are returned, so unused spare capacity is dropped.
         */
        public byte[] getBytes() {
            // return a copy to ensure that we don't return the internal buffer
            byte[] ret = new byte[mBufSize];
            System.arraycopy(mBuffer, 0, ret, 0, mBufSize);
            return ret;
        }

        public int nbBytes() {
            return mBufSize;
        }

        public int nbSignificantBits() {
            return mSignificant;
        }

        /**
         * Example: bit 10 gives byteno 1 and bitno 5, so byte 1 gains 0x20, mSignificant becomes
         * 11 and mBufSize becomes 2.
         */
        public void setBit(int bit) {
            int byteno = bit / 8;
            int bitno = 7 - (bit % 8);

            // Growth keeps cEXTRA_SIZE bytes of slack. Setting bit 40 on the initial 4-byte array
            // gives byteno 5 and a new array of 10 bytes, with the old contents copied in.
            if (byteno >= mBuffer.length) {
                mBufSize = byteno;
                byte[] newbuf = new byte[mBufSize + 1 + cEXTRA_SIZE];
                System.arraycopy(mBuffer, 0, newbuf, 0, mBuffer.length);
                mBuffer = newbuf;
            }

            // mSignificant only grows, so setting a lower bit after a higher one does not shorten
            // the string.
            if (bit >= mSignificant) {
                mSignificant = bit + 1;
            }

            if (byteno >= mBufSize) {
                mBufSize = byteno + 1;
            }
            mBuffer[byteno] |= 1 << bitno;
        }

        public byte[] mBuffer = new byte[cEXTRA_SIZE];

        public int mBufSize;

        public int mSignificant;

        public static final int cEXTRA_SIZE = 4;

    }

    public void debugBits(byte[] value, int len, int rawbytes,
            EXerCoder coder) {
        int nLimit;
        nLimit = coder.traceLimit();
        if (len == 0) {
            coder.trace(new EXerTraceContents("empty"));
            return;
        }

        // rawbytes << 3 turns the byte count into a bit count for Debug.debugBits, and the trace
        // is cut at the coder's trace limit.
        coder.trace(new EXerTraceContents(Debug.debugBits(
                value, 0, len, rawbytes << 3, nLimit, false)));
    }

    public AbstractData decode(EXerCoder coder, AbstractData data,
            TypeInfo info, EXerReader reader)
            throws DecoderException, IOException {

        BitString bitstr = (BitString) data;
        BitStringInfo bsi = (BitStringInfo) info;
        XTags xt = coder.getXERInstructions(info);
        // Empty content counts as empty only when an attribute is not being decoded.
        boolean isempty = coder.isEmptyContent() && !coder.decodingAttribute();
        // isAttribute is set when not in a list and neither modified encodings nor text apply. In
        // that case the content is markup, not character data.
        boolean isAttribute = !coder.isInList()
                && (xt == null || !(xt.isModifiedEncodings() || xt.isText()));
        boolean isNamedBits = false;

        if (!isempty) {
            if (isAttribute) {
                // start and empty element tags carry named bits; an end tag means no content
                int token = coder
                        .nextToken(reader, ETokenizer.cREPORT_MARKUP);
                if (token == ETokenizer.EMPTY_ELEMENT
                        || token == ETokenizer.START_ELEMENT) {
                    isNamedBits = true;
                    if (coder.mTag.numberOfAttributes() > 0) {
                        coder.checkAttributes(info, xt);
                    }
                } else if (token == ETokenizer.END_ELEMENT) {
                    isempty = true;
                }
                // The peeked token is pushed back on every path, so the named-bit loop reads it
                // again.
                coder.pushbackToken();

            } else {
                final int ltChar = coder.getNextChar(reader, "BIT STRING", 0);
                // Any first character other than '0' or '1' selects named bits. -1 also sets
                // isNamedBits, but the empty case returns before it is used.
                isNamedBits = (ltChar != '0' && ltChar != '1');
                if (ltChar == -1) {
                    isempty = true;
                } else {
                    coder.pushbackToken();
                }
            }
        }

        if (isempty) {
            bitstr.setValue(new byte[0], 0);
            if (coder.tracingEnabled()) {
                coder.trace(new EXerTraceContents("empty"));
            }
            return bitstr;
        }

        if (isNamedBits) {
            MemberList nl = null;
            // A name list from the XML instructions takes precedence over the type's named bits.
            // With neither present, size is 0 and any name raises the not-named-value error.
            if (xt != null && xt.hasNamelist()) {
                nl = xt.getProperties().getXMLNames();
            } else {
                nl = bsi.getNamedBits();
            }
            int size;
            if (nl == null) {
                size = 0;
            } else {
                size = nl.count();
            }

            BitBuffer buffer = new BitBuffer();
            String element;
            // Each name must match a member, and that member's value is the bit index. A member
            // valued 3 sets bit 3, giving byte 0x10 with 4 significant bits.
            do {
                if (isAttribute) {
                    ETokenizer.Tag tag = coder.decodeEmptyElementTagList(reader);
                    if (tag != null) {
                        if (tag.numberOfAttributes() > 0) {
                            coder.checkAttributes(info, xt);
                        }
                        if (tag.getNamespace() != null) {
                            // Namespace-qualified names are rejected.
                            throw new DecoderException(
                                    ExceptionDescriptor._xml_not_named_value,
                                    null, null);
                        }
                        element = (tag.getName());
                    } else {
                        element = null;
                    }
                } else {
                    element = coder.getString(reader, 128);
                    if (element.equals("")) {
                        element = null;
                    }
                }
                if (element == null) {
                    // continue in a do-while jumps to the loop test, which ends the loop because
                    // element is null.
                    continue;
                }
                int i;
                for (i = 0; i < size; i++) {
                    String enumValue = nl.getMember(i).getName();
                    if (element.equals(enumValue)) {
                        int valnum = (int) nl.getValue(i);
                        buffer.setBit(valnum);
                        break;
                    }
                }

                if (i == size) {
                    throw new DecoderException(
                            ExceptionDescriptor._xml_not_named_value, null,
                            null);
                }
                // a list item holds a single name
                if (coder.isInList()) {
                    break;
                }
            } while (element != null);

            // The length is one past the highest bit named, so unset bits after it are not
            // represented.
            bitstr.setValue(buffer.getBytes(), buffer.nbSignificantBits());

        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final String what = "BIT STRING";
            // Inside a list, whitespace ends the item instead of raising an error, and getNextChar
            // is passed flag 1 rather than 0.
            boolean noerror = coder.isInList();
            int ch;
            do {
                ch = coder.getNextChar(reader, what, noerror ? 1 : 0);
                // chomp leading whitespace
            } while ((ch != -1) && EXerChars.isWhitespace((char) ch));

            // Digits accumulate most significant first in val, and each full byte is written out.
            // For "10110", the loop ends with val 22 after 5 digits. The padding shifts it 3 more
            // times to 0xB0, with nTotal 5.
            int nTotal = 0, nInByte = 0, val = 0;
            for (;
                    ch != -1; ch = coder.getNextChar(reader, what,
                    noerror ? 1 : 0)) {

                if (ch == '0' || ch == '1') {
                    nInByte++;
                    nTotal++;
                    int cval = Character.digit((char) ch, 2);
                    val = (val << 1) + (ch == '0' ? 0 : 1);
                    if (nInByte == 8) {
                        bos.write(val);
                        nInByte = 0;
                        val = 0;
                    }
                } else if (noerror && EXerChars.isWhitespace((char) ch)) {
                    break;
                } else {
                    throw new DecoderException(
                            ExceptionDescriptor._xml_invalid_bin_digit, null,
                            String.valueOf((char) ch));
                }
            }
            if (nInByte > 0) {
                while (nInByte < 8) {
                    val = val << 1;
                    nInByte++;
                }
                bos.write(val);
            }

            byte[] bytes = bos.toByteArray();
            bitstr.setValue(bytes, nTotal);
            if (coder.tracingEnabled()) {
                debugBits(bitstr.byteArrayValue(), nTotal, bytes.length, coder);
            }
        }

        return bitstr;
    }

    public void encode(EXerCoder coder, AbstractData data, TypeInfo info,
            EXerWriter writer) throws EncoderException {
        try {
            BitString bitstr = (BitString) data;
            BitStringInfo bsi = (BitStringInfo) info;

            long size = bitstr.getSize();

            MemberList nl = null;

            XTags xt = coder.getXERInstructions(info);

            // The named-bit form is only a candidate when the value is not an attribute, not a
            // list item, and the type defines named bits.
            boolean isNamedBits = ((xt != null && xt.isAttribute())
                    || coder.isInList() || !bsi.hasNamedBits()) ? false
                    : true;

            if (isNamedBits) {

                // Trailing zero bits are dropped and the result becomes size, so the scan, trace
                // and output stop at the last set bit.
                size = BitTool.truncateTrailingZeroes(bitstr);
                nl = bsi.getNamedBits();

                // if all set bits are named values
                for (int i = 0; i < size; ++i) {
                    // An index of -1 marks a set bit with no name, which forces the binary-digit
                    // form.
                    if (bitstr.getBit(i) && (nl.getIndex(i) == -1)) {
                        isNamedBits = false;
                        break;
                    }
                }
            }
            if (coder.tracingEnabled()) {
                debugBits(bitstr.byteArrayValue(), 
			  (int)size, (int)((size + 7) >> 3), coder);
            }

            if (isNamedBits) {
                boolean firstToken = true;
                boolean modifiedEncodings = false;
                if (xt != null) {
                    if (xt.hasNamelist()) {
                        // The XML name list supplies the written names, while the check above used
                        // the type's named bits.
                        nl = xt.getProperties().getXMLNames();
                    }
                    modifiedEncodings = (xt.isModifiedEncodings() 
					 || xt.isText());
                }
                for (int i = 0; i < size; i++) {
                    if (bitstr.getBit(i)) {
                        String name = nl.getMemberName(i);
                        // Under modified encodings or text, names become separated list items;
                        // otherwise each set bit becomes an empty element such as <name/>.
                        if (modifiedEncodings) {
                            if (!firstToken) {
                                writer.writeListSeparator();
                            } else {
                                firstToken = false;
                            }
                            writer.startListItem();
                            writer.characters(name);
                            writer.endListItem();
                        } else {
                            writer.emptyElement(name, null);
                        }
                    }
                }

            } else {
                // One character per bit. size is the truncated length when names were abandoned
                // after truncation, and the full getSize otherwise.
                for (int i = 0; i < size; i++) {
                    char bitchar = bitstr.getBit(i) ? '1' : '0';
                    writer.characters(bitchar);
                }
            }
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }
}
