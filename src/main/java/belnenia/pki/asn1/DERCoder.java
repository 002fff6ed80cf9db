package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ASN.1 정보를 DER(Distinguished Encoding Rules)방식으로 해석하여
 * ASN.1 객체를 생성토록 하거나, ASN.1 객체로부터 DER 방식의 바이트
 * 배열을 생성해낸다.
 */
public final class DERCoder
{
    public final static int BUFSIZE = 8192; // 버퍼의 크기
    public static boolean Debug = false;

    /**
     * 입력 스트림으로부터 ASN.1 타입의 정보를 DER로 디코딩한다.
     *
     * @param in    입력 스트림
     * @return ASN.1 타입
     * @throws ASN1Exception 디코딩 할 때, ASN1 객체가 로드되지 않은 경우 Exception
     * @throws IOException 입출력 Exception
     */
    public static ASN1 decode(final InputStream in)
    throws ASN1Exception, IOException
    {
        int used[] = new int[1];
        return read(new DERDecodeInputStream(in), used);
    }

    /**
     * ASN.1 타입의 정보를 DER로 디코딩한다.
     *
     * @param encoded byte 배열의 ASN.1 바이너리 구조
     * @return ASN.1 타입
     * @throws ASN1Exception 디코딩 할 때, ASN1 객체가 로드되지 않은 경우 Exception
     */
    public static ASN1 decode (final byte[] encoded)
    throws ASN1Exception
    {
        int used[] = new int[1];
        try
        { return read(new DERDecodeInputStream(new ByteArrayInputStream(encoded)), used); }
        catch (IOException e)
        { throw new ASN1Exception("ASN.1 데이터 구조 읽기 오류: " + e.getMessage()); }
    }

    public static void writeTag(final ASN1 asn, final OutputStream out)
    throws IOException
    {
        int tagNo = asn.getAsn1Type().getTagNumber();

        int firstByte = (tagNo <= 0x1e) ? tagNo : 0x1f;
        if (asn.isConstructed())
            firstByte |= 0x20;

        firstByte |= asn.getAsn1Type().getTagClass();

        if (tagNo >= 0x1f)
        {
            int v = tagNo, firstTagByte = 0;
            while (v != 0)
            {
                out.write(firstTagByte | (v & 0x7f));
                v = v >>> 7; // v /= 128;

                firstTagByte = 0x80; // 이후 바이트에는 연속 비트를 설정
            }
        }
        out.write(firstByte);
    }

    /**
     * 구조형 객체에 대해 DER방식으로 인코딩한뒤 그 결과를 바이트 배열로 반환한다.
     *
     * @param asn 구조형 객체
     * @return 인코딩된 바이트의 배열
     */
    public static byte[] encode(final ASN1 asn)
    {
        DEREncodeOutputStream out = new DEREncodeOutputStream(BUFSIZE);
        synchronized (asn)
        {
            try
            { writeEncoded(asn, out); }
            catch (IOException e) {}
        }
        return out.toByteArray(); // 인코딩된 결과를 재 반환.
    }

    public static void encodeTo(final ASN1 asn, final OutputStream out)
    throws IOException
    {
        encodeTo(asn, out, false);
        out.flush();
    }

    public static void encodeTo(final ASN1 asn, final OutputStream out, final boolean valueOnly)
    throws IOException
    {
        if (asn.isIndefinite())
        {
            /* Tag 값 추가 */
            if (!valueOnly)
            {
                writeTag(asn, out);
                out.write(0x80);
            }

            {
                asn.encodeTo(out, true);
                if (!valueOnly)
                    out.write(endOfContents);
            }
        }
        else
            out.write(encode(asn)); // 인코딩된 결과를 기록
    }

    /**
     * 입력 스트림에서 DER 길이 값을 읽는다. 무한 길이인 경우 -1을 반환한다.
     */
    public static int read(final InputStream in)
    throws IOException, ASN1Exception
    {
        int len = in.read() & 0xff;

        if (len <= 0x7f) return len;
        if (len == 0x80)
        {
            if (Debug)
                System.out.println("무한(indefinite) 길이 포멧이 검출되었습니다.");
            return -1;
        }

        int loop = len & 0x7f;
        if (loop > 4)
        {   // 길이 표현은 최대 4바이트까지만 허용한다.
            throw new ASN1Exception("너무 큰 ASN.1 객체입니다. 현재 길이 = " + loop);
        }
        int num = 0;
        while (--loop >= 0)
            num = num << 8 | (in.read() & 0xff);

        if (num < 0)
            throw new ASN1Exception("잘못된 ASN.1 길이 값입니다. 현재 길이 = " + num);

        return num;
    }


    /**
     * 입력 스트림으로부터 DER방식으로 읽어들인다.
     *
     * @param in 입력 스트림
     * @param used 읽은 길이가 기록되는 변수의 배열
     * @return 각 객체의 데이터
     * @throws IOException 입출력 Exception
     * @throws ASN1Exception ASN1 객체가 로드되지 않은 경우 Exception
     */
    public static ASN1 read(final InputStream in, final int[] used)
    throws IOException, ASN1Exception
    {
        try
        {
            ASN1 asn;
            DERDecodeInputStream ins = (DERDecodeInputStream)in;

            final int start = ins.getPos();
            final int boy0 = in.read() & 0xff; // Tag Value

            final boolean cons = (boy0 & 0x20) > 0;
            final int cls;

            switch (boy0 & 0xc0)
            {
                case 0x40: // 01xxxxxx APPLICATION specific
                    cls = 0x40;
                    break;
                case 0x80: // 10xxxxxx ContextSpec
                    cls = 0x80;
                    break;
                case 0xc0: // 11xxxxxx Private
                    cls = 0xc0;
                    break;
                default: // 00xxxxxx Universal
                    cls = 0;
            }

            int typeId = boy0 & 0x1f;
            if (typeId == 0x1f)
            {		   // HIGH TAG NUMBER FORM
                typeId = 0;
                int lastId;
                do
                {
                    // 7비트씩 상위부터 누적한다.
                    typeId <<= 7; // typeId *= 128;
                    lastId = in.read();
                    if (lastId < 0)
                        throw new IOException("태그를 읽는 중 스트림이 끝났습니다.");
                    typeId |= (lastId & 0x7f);
                } while ((lastId & 0x80) != 0);
            }
            final int le = read(in);

            if (Debug && le < 0)
                System.out.println("무한 길이 - 태그: " + typeId);
            String msg = "복호화된 값";

            try
            {
                ASN1Type intype = new ASN1Type(typeId, msg, cls);
                asn = ASN1Type.create(intype);
            }
            catch (InstantiationException e)
            {
                /*
                 * 현 블럭은 알려지지 않은 타입의 DER로 코딩된 경우를 처리한다.
                 * 알려지지 않은 종류의 ASN.1 타입인 경우 최대한 처리를 하고,
                 * 그렇지 못한 경우에는 ASN1Exception 을 발생시킨다.
                 */
                if (cls == 0xc0 || cls == 0x40)
                {
                    /*
                     * Class가 Private이나 Application Specific인 경우에는
                     * 문서에 명시되지 않은 객체이므로 최대한 해석을 시도한다.
                     */
                    asn = ASN1Type.create(new ASN1Type(0, "알 수 없는 태그", 0));
                }
                else
                { asn = null; }
            }

            asn.isCon = cons;
            asn.decode(in, le);

            used[0] = ((DERDecodeInputStream)in).getPos() - start;
            return asn;
        }
        catch (Exception e)
        {
            throw new ASN1Exception("ASN.1 생성 오류 발생!!");
        }
    }

    public static final byte[] endOfContents = new byte[2];

    /**
     * ASN1타입의 객체를 DER방식으로 코딩하여 출력한다.
     *
     * @param me 부호화하기 위한 ASN.1 객체.
     * @param out 부호화된 규칙이 기록될 출력 스트림.
     * @throws IOException 입출력 Exception
     */
    public static void writeEncoded(final ASN1 me, final OutputStream out)
    throws IOException
    { writeEncoded(me, out, false); }

    /**
     * ASN1타입의 객체를 DER방식으로 코딩하여 출력한다.
     *
     * @param me 부호화하기 위한 ASN.1 객체.
     * @param out 부호화된 규칙이 기록될 출력 스트림.
     * @throws IOException 입출력 Exception
     */
    public static void writeEncoded(final ASN1 me, final OutputStream out, final boolean valueOnly)
    throws IOException
    {
        writeIndefiniteStart(me, out);
        DEREncodeOutputStream os = (DEREncodeOutputStream)out;
        int old = os.size();

        // first write the encoded values
        me.encodeTo(out, false);

        // Then write the header to the ResultStream
        if (!valueOnly)
        {
            writeLength(me, os.size() - old, out);
            writeTag(me, out);
        }
    } // end of writeEncoded()

    public static void writeIndefiniteStart(final ASN1 obj, final OutputStream out)
    throws IOException
    {
        if (obj.isIndefinite())
            out.write(endOfContents);
    }

    /**
     * 매개변수(asn)값이 null이 아니면서 무한 길이인 경우 0x80코드값을 출력한다.
     * 그 외 0이상 127이내인 값은 한 바이트로 출력하고 그 밖의 값은 여러 바이트
     * 표현으로 출력할 수 있도록 한다.
     *
     * @param asn 무한 길이 여부 판정을 위한 ASN1객체.
     * @param le 기록될 길이값.
     * @param out 연결된 출력 스트림.
     * @throws IOException 입출력 Exception
     */
    public static void writeLength(final ASN1 asn, final int le, final OutputStream out)
    throws IOException
    {
        if (asn != null && asn.isIndefinite()) out.write(0x80); // 무한길이 표현
        else if (le < 0 || le > 127)
        {
            final byte[] values = new byte[0x05]; // 길이표현에 필요한 최대바이트(1 + 4)
            int count = 1;

            for (int i = 3; i >= 0; i--) // 네 번 반복
            {
                byte b = (byte)(le >>> (i * 8));
                if (b != 0x00 || count != 1) // 앞쪽의 0x00은 빼고 출력
                    values[count++] = b;
            }
            values[0] = (byte)(0x80 | (count - 1));
            out.write(values, 0, count);
        }
        else out.write(le); // 1바이트로 처리할 수 있는 경우
    } // end of writeLength()
} // end of DERCoder
