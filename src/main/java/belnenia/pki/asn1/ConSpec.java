package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsErrorException;
import belnenia.pki.util.JetsUtil;

/**
 * -- Context specific 타입을 표현한다. <p>
 *
 * private TBSCertificate ::= SEQUENCE      ASN1Type.Unknown <br>
 * {                                        ConSpec <br>
 *    version         [0] Version DEFAULT v1,   ASN1Type.ConSpec <br>
 *    ...
 * }
 */
public class ConSpec extends Constructed
{
    /**
     * ConSpec 타입은 기본적으로 자손을 가지고 있는 구조를 가지는 타입이다.
     * 그러나 IMPLICIT 방식으로 표현된 경우에는 자손을 가지지 않고 직접 값을 갖는다.<p>
     *
     * 그렇기 때문에, ConSpec 타입 중에서 IMPLICIT로 표현된 경우는 이를 표시해주고
     * 또한 그 값을 바이트 배열 형태로 가져야 한다.
     */
    public byte[]          content;

    public boolean         implicit = false;   // IMPLICIT 표현 여부

    public ConSpec()
    { TYPE = (ASN1Type)ASN1Type.ConSpec.clone(); }

    /**
     * ConSpec 타입은 EXPLICIT 형태이다.
     *
     * @param tagNo     태그값
     * @param asn       세부 항목이 되는 객체
     */
    public ConSpec(final int tagNo, final ASN1 asn)
    { this(tagNo, asn, false); }

    /**
     * @param tagNo         TBSCertificate의 ConSpec 타입과 같은 태그 값
     * @param asn           TBSCertificate의 ConSpec 타입과 같은 구조에 해당하는 객체
     * @param isImplicit    Implicit 형태로의 생성 여부
     */
    public ConSpec(final int tagNo, final ASN1 asn, final boolean isImplicit)
    {
        this();
        addComponent(asn);

        TYPE.TagNo = tagNo;
        implicit = isImplicit;

        this.isCon = (implicit)
            ? asn.isCon
            : true;     // EXPLICIT이면 자신은 항상 구조형태가 된다.

        this.isInd = asn.isInd;
    }

    @Override
    public void decode(final InputStream in, final int le)
    throws IOException, ASN1Exception
    {
        if (isCon) super.decode(in, le);
        else
        {
            if (le < 0)
                throw new ASN1Exception("잘못된 길이 값입니다: " + le);
            content = readContent(in, le);
            implicit = true;
        }
    }

    /**
     * 입력 스트림에서 지정된 길이만큼의 내용을 일정 크기 단위로 나누어 읽는다.
     */
    private static byte[] readContent(final InputStream in, final int le)
    throws IOException
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(le, DERCoder.BUFSIZE));
        int remaining = le;
        while (remaining > 0)
        {
            byte[] chunk = new byte[Math.min(remaining, DERCoder.BUFSIZE)];
            JetsUtil.fillArray(chunk, in);
            buf.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return buf.toByteArray();
    }

    /**
     * ConSpec 타입은 기본적으로 자손을 가지고 있는 구조를 가지는 타입이다.
     * 그러나 IMPLICIT 방식으로 표현된 경우에는 자손을 가지지 않고 직접 값을 갖는다.<p>
     */
    @Override
    public void encode(OutputStream out)
    throws IOException
    {
        if (content != null)
        {
            if (isCon)
                throw new JetsErrorException("구조형(Constructed)이며 그 값은 null이 아닙니다.");
            out.write(content);
        }
        else if (isStream)
            for (int i = 0; i < count; i++)
                DERCoder.encodeTo(data[i], out, implicit);
        else
            for (int i = count - 1; i >= 0; i--)
                DERCoder.writeEncoded(data[i], out, implicit);
    }

    /**
     * 원소들의 값을 반환한다.
     *
     * 자신이 가지는 ASN1객체가 하나만 있는 경우 그 객채를 반환하고,
     * 없는 경우에는 IMPLICIT으로 작성된 경우이므로 그 값을 반환한다.
     */
    @Override
    public Object getValue()
    {
        if (count == 1) return data[0];
        return (count == 0) ? content : data[1];
    }

    public boolean hasImplicit()
    { return implicit; }

    /**
     * IMPLICIT또는 EXPLICIT 여부와 상관없이 태그를 지정하면
     * 해당 타입으로 내부 데이터를 설정한다.
     */
    public void setImplicitTag(ASN1Type intype)
    throws ASN1Exception
    {
        if (implicit && content == null) return;

        ASN1 asn = null;

        try
        { asn = ASN1Type.create(intype); }
        catch (Exception e)
        { throw new ASN1Exception("타입의 인스턴스 생성 중 오류 발생!"); }

        if (implicit)
        {
            try // content 내용 그대로 디코딩
            { asn.decode(new ByteArrayInputStream(content), content.length); }
            catch (IOException e)
            { throw new RuntimeException("ByteArrayInputStream 생성 중 오류 발생!"); }

            addComponent(asn);
            isCon = asn.isCon;

            content = null;
        }
        else // explicit
        {
            Constructed converted = (Constructed)asn;

            converted.data = data;
            converted.count = count;
            converted.isCon = true;

            data = new ASN1[1]; data[0] = asn;
            count = 1;
            isCon = true;

            implicit = true;
        }
    }

    @Override
    public String toString()
    {
        return super.toString()
            + "[" + TYPE.TagNo + "] "
            + ((implicit) ? "IMPLICIT" : "EXPLICIT");
    }
}
