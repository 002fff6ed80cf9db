/*
 * Models an ASN.1 OCTET STRING whose content comes from one of three sources: a byte array (ob),
 * an input stream (ocs), or child OctetString components held by the Constructed superclass.
 * addComponent keeps children apart from a direct value. decode fills ob for primitive input and
 * hands constructed input to the superclass. encode writes whichever source is set, while
 * encodeAsIndefinite writes the whole 0x24 0x80 … 00 00 form by walking the object with
 * writeOctets and cutting the bytes into 0x04 segments through writeChunks. Stream-backed values
 * are consumed when written, so writing the same stream a second time fails.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.Enumeration;

import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.In2OutStream;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.util.JetsUtil;

public class OctetString extends Constructed {
    /**
     * Segment size for indefinite-length output, where -1 means none. A positive value keeps
     * setIndefinite at true and stops setValue(InputStream) from turning the object back into a
     * primitive.
     */
    public int bs = -1;
    /**
     * Stream-backed value; every write path reads it to its end, so it can be written only once.
     */
    public InputStream ocs;
    /**
     * Byte-array value; when non-null, encode writes it ahead of every other source, whatever the
     * constructed flag says.
     */
    public byte[] ob;

    public OctetString() {
        // 기본 생성자
        TYPE = ASN1Type.OctetString;
    }

    public OctetString(byte[] ob) {
        // 기본형(primitive)의 OCTET STRING
        this();
        this.ob = ob;
        isCon = false;
    }

    public OctetString(InputStream ocs) {
        // 기본형(primitive)의 OCTET STRING
        this();
        this.ocs = ocs;
        isCon = false;
    }

    // 불확정길이
    public OctetString(InputStream ocs, int bs) {
        this();
        this.ocs = ocs;
        // A positive bs lets encode cut the stream into 0x04 segments of at most bs bytes when
        // isStream is set.
        this.bs = bs;
        isInd = true;
        isCon = true;
    }

    /**
     * Null matches only null. Streams match only through InputStream.equals, which for streams
     * that do not override it means the same object, so two streams with equal bytes differ. Byte
     * arrays go through BlockUtil.equals, and a byte array never matches a stream.
     */
    private boolean equalValues(Object value1, Object value2,
        OctetString os1, OctetString os2) {

        if ((value1 == null) && (value2 == null))
            return true;

        if ((value1 == null) && (value2 != null))
            return false;

        if ((value1 != null) && (value2 == null))
            return false;

        if (value1 instanceof InputStream) {
            if (value2 instanceof InputStream) {
                if (((InputStream) value1).equals(((InputStream) value2)))
                    return true;
            }
            return false;
        }

        if (value2 instanceof byte[]) {
            if (BlockUtil.equals((byte[]) value1, (byte[]) value2))
                return true;
        }

        return false;
    }

    private void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buff = new byte[1024];
        int size;

        // The loop ends on end of stream; a read that does not fill the 1024-byte buffer is not
        // the end.
        for (; ; ) {
            size = is.read(buff);
            if (size <= 0)
                break;

            os.write(buff, 0, size);
        }
    }

    /**
     * With customSize <= 0 this writes os2's content octets straight to os, with no tag or length,
     * and never touches ofACustom, so toByteArray and writeTo may pass null. With customSize > 0
     * every byte passes through writeChunks, and the unflushed tail is left in ofACustom for the
     * caller. Children are walked depth-first in order and share one buffer, so segment boundaries
     * ignore component boundaries.
     */
    private ByteArrayOutputStream writeOctets(OutputStream os, OctetString os2,
        ByteArrayOutputStream ofACustom, int customSize) throws IOException {

        // Constructed 타입이 아니라면, primitive 타입임
        if (!os2.isConstructed()) {
            // Value로 세팅되었다면,
            if (os2.ob != null) {
                // 별도의 사용자정의(custom) 버퍼를 통해서 데이터를 쓸 필요가 없다면
                if (customSize <= 0) {
                    os.write(os2.ob);
                    return ofACustom;
                }

                // '바이트열'을 입력 스트림처럼 읽어서 처리함
                InputStream is = new ByteArrayInputStream(os2.ob);
                return writeChunks(is, os, ofACustom, customSize);
            }

            // 입력 스트림으로 세팅되었다면,
            PushbackInputStream is = new PushbackInputStream(os2.ocs);
            // A stream already at its end is treated as already consumed. It is rejected rather
            // than encoded as empty. One byte is read ahead, since a stream may report nothing
            // available while its data remains.
            int first = is.read();
            if (first == -1) {
                throw new IOException("입력 스트림을 이미 읽었으므로 데이터를 쓸 수 없습니다.");
            }
            is.unread(first);

            // '입력 스트림'을 조각내지 않고 그대로 쓴다면
            if (customSize <= 0) {
                copyStream(is, os);
                return ofACustom;
            }

            return writeChunks(is, os, ofACustom, customSize);
        }

        // Constructed 타입인 경우

        // 입력 스트림으로 세팅된 것이라면,
        if (os2.ocs != null) {
            // Same read-ahead check as the primitive stream case: an exhausted stream throws
            // instead of giving empty content.
            PushbackInputStream is = new PushbackInputStream(os2.ocs);
            int first = is.read();
            if (first == -1) {
                throw new IOException("입력 스트림을 이미 읽었으므로 데이터를 쓸 수 없습니다.");
            }
            is.unread(first);

            if (customSize > 0)
                return writeChunks(is, os, ofACustom, customSize);

            copyStream(is, os);
            return ofACustom;
        }

        // 구성요소가 있다면,
        Enumeration enu = os2.getComponents();
        // Each child goes back through this method, so nested constructed children recurse; the
        // cast holds because addComponent admits only OctetString children.
        while (enu.hasMoreElements()) {
            OctetString aOS = (OctetString) enu.nextElement();
            writeOctets(os, aOS, ofACustom, customSize);
        }
        return ofACustom;
    }

    /**
     * Copies is byte by byte into ofACustom and flushes a 0x04 segment only when a new byte
     * arrives while the buffer already holds customSize bytes, so the last segment, full or
     * partial, always stays in the buffer. Example: customSize 4 with 10 input bytes writes two
     * 4-byte segments and leaves 2 bytes buffered.
     */
    private ByteArrayOutputStream writeChunks(InputStream is, OutputStream os,
        ByteArrayOutputStream ofACustom, int customSize) throws IOException {

        int inputByte;
        for (; ; ) {
            inputByte = is.read();
            if (inputByte == -1)
                break;

            int bufSize = ofACustom.size();
            if (bufSize >= customSize) {
                os.write(0x04);
                DERCoder.writeLength(null, bufSize, os);
                os.write(ofACustom.toByteArray());
                ofACustom.reset();
            }
            ofACustom.write(inputByte);
        }

        return ofACustom;
    }

    /**
     * A child may be added only while this object holds neither ob nor ocs, and only OctetString
     * children are accepted; writeOctets, equals and toStringIndented all rely on that when they
     * cast.
     */
    @Override
    public synchronized void addComponent(ASN1 aos, int i) {
        if (!(aos instanceof OctetString))
            throw new JetsErrorException("OctetString의 인스턴스만으로는 현재 객체에 추가할 수 없습니다.");

        if ((ob != null) || (ocs != null))
            throw new JetsErrorException("단순히 OctetString 객체에 구성요소를 추가할 수는 없습니다.");

        super.addComponent(aos, i);
    }

    @Override
    public void decode(InputStream is, int l) throws IOException, ASN1Exception {
        // Constructed 타입이라면 상위 클래스에서 처리
        if (isCon) {
            super.decode(is, l);
            return;
        }

        // A negative l stands for indefinite length, which only the constructed branch above
        // accepts, so the constructed flag must be set before decode is called.
        if (l < 0)
            throw new IOException("DER 복호화 오류: 무한(indefinite) 길이의 부호화는 기본형(primitive) 옥테트 문자열에 허용되지 않습니다.");

        // primitive 타입이라면,
        ob = readOctets(is, l);
        isCon = false;
    }

    /**
     * Reads exactly l bytes in pieces of at most 8192, so a large declared length does not
     * allocate its whole buffer up front. Example: l = 20000 reads 8192, 8192, then 3616. l = 0
     * skips the loop and returns an empty array.
     */
    private static byte[] readOctets(InputStream is, int l) throws IOException {
        int chunkSize = Math.min(l, 8192);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = l;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            // fillArray is given the whole array with no count, so the short last piece gets an
            // array of exactly the remaining size.
            if (n != chunk.length)
                chunk = new byte[n];
            JetsUtil.fillArray(chunk, is);
            bos.write(chunk, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    /**
     * Cases are tried in order: byte value, then children, then the constructed stream forms, then
     * the primitive stream forms. A primitive with neither value writes nothing.
     */
    @Override
    public void encode(OutputStream os) throws IOException {
        // 일단 'value가' 있다면...
        if (ob != null) {
            os.write(ob);
            return;
        }

        // Constructed 타입이되 'value는' 없다면,
        if (isCon && (ocs == null)) {
            super.encode(os);
            return;
        }

        if (isCon) {
            // 스트림은 '입력 스트림에서 바로 출력 스트림으로 데이터를 이동' 시키는 개념이라서
            // it seems not to be DER format.
            if (isStream && (bs > 0)) {
                byte[] buf = new byte[bs];

                int size;
                for (; ; ) {
                    // Each non-empty read becomes its own 0x04 segment of up to bs bytes; the
                    // outer 0x24 0x80 header and the 00 00 terminator are not written here.
                    size = ocs.read(buf);
                    if (size < 0)
                        break;

                    // A zero-byte read is skipped so that no empty segment is emitted.
                    if (size <= 0)
                        continue;
                    
                    // 인코딩 Tag: 0x04 (OCTET STRING 0x24에 indefinite length)
                    os.write(0x04); 
                    DERCoder.writeLength(null, size, os);
                    os.write(buf, 0, size);
                }
                return;
            }

            // definite 부호화
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The whole stream is buffered first because its length must be known before the
            // length octets can be written.
            In2OutStream imos = new In2OutStream(ocs, bos);
            imos.copy();

            byte[] bos1 = bos.toByteArray();
            // A stream is written forward; DEREncodeOutputStream is written backwards, so it gets
            // content, length and tag in reverse order below.
            if (isStream) {
                os.write(0x04);
                DERCoder.writeLength(null, bos1.length, os);
                os.write(bos1);
                return;
            }
            os.write(bos1);

            // Length 부호화
            DERCoder.writeLength(null, bos1.length, os);

            // 인코딩 Tag: 0x04
            os.write(0x04);
            return;
        }

        // 기본형(primitive)이고 스트림 방식이라면 그대로 복사
        if (isStream) {
            In2OutStream imos = new In2OutStream(ocs, os);
            imos.copy();
            return;
        }

        // A primitive stream without isStream is fully buffered before it is written; with ocs
        // null as well, nothing is written.
        if (ocs != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            In2OutStream imos = new In2OutStream(ocs, bos);
            imos.copy();
            os.write(bos.toByteArray());
        }
    }

    // indefinite 부호화
    public void encodeAsIndefinite(OutputStream os, int customSize) throws IOException {
        // Stores the segment size in bs, so a later setIndefinite keeps the object indefinite; a
        // non-positive customSize falls back to 1024.
        bs = ((customSize <= 0))?1024:customSize;

        os.write(0x24); // identifier octet (constructed OCTET STRING)
        os.write(0x80); // indefinite length

        ByteArrayOutputStream ofACustom = new ByteArrayOutputStream(bs);
        // Every segment except the final buffered one is written during this walk, and the tail
        // left in ofACustom is flushed below. Example: 2500 bytes with the default 1024 give
        // segments of 1024, 1024 and 452.
        writeOctets(os, this, ofACustom, bs);

        int bufSize = ofACustom.size();
        if (bufSize > 0) {
            os.write(0x04);
            DERCoder.writeLength(null, bufSize, os);
            os.write(ofACustom.toByteArray());
        }

        // end-of-contents octets, identifier octet, 00 00
        os.write(0x00);

        // 길이 octet
        os.write(0x00);
    }

    /**
     * Constructed objects with children compare child by child in order and ignore values.
     * Constructed objects without children must share the block size, then fall through to the
     * value comparison as primitive ones do.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OctetString))
            return false;

        OctetString os = (OctetString) obj;

        if (isConstructed() != os.isConstructed())
            return false;

        if (isIndefinite() != os.isIndefinite())
            return false;

        if (isConstructed()) {
            int count1 = countComponents();
            if (count1 != os.countComponents())
                return false;

            if (count1 == 0) {
                if (bs != os.getBlockSize())
                    return false;
            } else {
                boolean b = true;
                for (int i = 0; i < count1; i++) {
                    b &= ((OctetString) this.getComponentAt(i)).equals(os.getComponentAt(i));
                    if (!b)
                        return false;
                }
                return true;
            }
        }

        return equalValues(getValue(), os.getValue(), this, os);
    }

    public int getBlockSize() {
        return bs;
    }

    /**
     *
     * @return primitive 타입의 octet string을 리턴한다.
     * null을 결코 리턴하지 않는다.
     * @throws IOException
     */
    public OctetString getSimpleOctetString() throws IOException {
        // The new object shares the same array or stream rather than a copy, so reading the stream
        // through either object consumes it for both. Only a child tree is flattened into a fresh
        // array by toByteArray.
        if (ob != null) {
            return new OctetString(ob);
        }

        if (ocs != null) {
            return new OctetString(ocs);
        }

        return new OctetString(toByteArray());
    }

    /**
     * @return 바이트열 값이 있으면 바이트열, 없으면 입력 스트림
     */
    @Override
    public Object getValue() {
        if (ob != null)
            return ob;
        return ocs;
    }

    /**
     * indefinite 여부를 세팅함
     * <p>블럭 크기가 지정된 경우 항상 indefinite로, 값이 설정된 기본형(primitive)인 경우
     * 항상 definite로 처리된다.</p>
     */
    @Override
    public void setIndefinite(boolean b) {
        isInd = b;

        // Example: with bs = 1024, setIndefinite(false) still leaves isInd true.
        if (bs > 0)
            isInd = true;

        if (!isConstructed()) {
            if ((ob != null) || (ocs != null)) {
                isInd = false;
            }
        }
    }

    /**
     * Both values and any children are cleared first. A byte array makes the object a definite
     * primitive and drops the block size. A stream does the same only when no block size is set;
     * otherwise the constructed and indefinite flags stay for segmented output. Any other
     * argument, null included, leaves the object empty.
     */
    @Override
    public void setValue(Object o) {
        ob = null;
        ocs = null;
        data = null;
        count = 0;

        if (o instanceof byte[]) {
            ob = (byte[]) o;
            isInd = false;
            isCon = false;
            bs = -1;
            return;
        }

        if (o instanceof InputStream) {
            ocs = (InputStream) o;
            if (bs == -1) {
                isInd = false;
                isCon = false;
            }
        }
    }

    /**
     * Flattens the content octets without chunking. A stream-backed value is read to its end, so a
     * second call throws.
     */
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeOctets(bos, this, null, 0);
        return bos.toByteArray();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());

        if (isCon) {
            if (count > 0)
                buf.append(count + " 개의 요소");
            else
                buf.append("블럭 크기: " + bs + " 스트림: " + ocs);
        } else {
            if (ob != null)
                buf.append(ob.length + " 바이트: "
                    + JetsUtil.toString(ob, 0, 5));
            else
                buf.append(ocs);

            // 5까지만이라도 표시하기 위해....
            if (ob != null && ob.length > 5) {
                buf.append("...");
            }
        }

        return buf.toString();
    }

    /**
     * Children are always printed with detail true, so only a top-level primitive value follows
     * the caller's flag; each nesting level adds one space of indent.
     */
    private String toStringIndented(boolean detail, String indentStr) {
        StringBuffer buf = new StringBuffer();
        buf.append(indentStr + super.toString());

        if (isCon) {
            if (count > 0) {
                indentStr += " ";
                buf.append(count + " 개의 요소" + "\n");

                for (int i = 0; i < count; i++) {
                    OctetString os = (OctetString) data[i];
                    buf.append(os.toStringIndented(true, indentStr));
                }
            } else {
                buf.append("블럭 크기: " + bs
                    + " 출처: " + ocs + "\n");
            }
        } else {
            if (ob != null) {
                if (detail) {
                    buf.append(ob.length + " 바이트: "
                        + JetsUtil.toString(ob, 0, ob.length) + "\n");
                } else {
                    buf.append(ob.length + " 바이트: "
                        + JetsUtil.toString(ob, 0, 5));

                    // 5까지만이라도 표시하기 위해....
                    if (ob.length > 5) {
                        buf.append("...\n");
                    } else {
                        buf.append("\n");
                    }
                }
            } else {
                buf.append(ocs + "\n");
            }
        }
        return buf.toString();
    }

    public String toString(boolean detail) {
        return toStringIndented(detail, "");
    }

    /**
     * @param os
     * @throws IOException
     */
    public void writeTo(OutputStream os) throws IOException {
        // Same unchunked walk as toByteArray, but written straight into os.
        writeOctets(os, this, null, 0);
    }
}
