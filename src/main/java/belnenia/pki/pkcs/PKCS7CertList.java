package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;

/**
 * PKCS#7 인증서/인증서취소 리스트.
 */
public class PKCS7CertList
    implements Serializable
{
    /**
     * 빈 전자서명 데이타(SignedData)를 생성한다.
     */
    public PKCS7CertList()
    {
	sd = new SignedData(ObjectID.pkcs7_data);
    }

    /**
     * DER-encoding된 데이타로부터 전자서명 데이타(SignedData)를 만든다.
     *
     * @param  in  파일 스트림.
     * @throws IOException	   입출력 오류가 발생했을 때.
     * @throws PKCSException	   PKCS 형식의 에러가 발생했을 때.
     */
    public PKCS7CertList(InputStream in)
	throws IOException, PKCSException
    {
	ContentInfo ci = new ContentInfo(in);
	sd = (SignedData)ci.getContent();
    }

    private void readObject(ObjectInputStream ois)
	throws ClassNotFoundException, IOException
    {
	try {
	    sd = (SignedData)new ContentInfo(ois).getContent();
	} catch (PKCSException e) {
	    throw new IOException(e.toString());
	}
    }

    private void writeObject(ObjectOutputStream s)
	throws IOException
    {
	try {
	    s.write(toByteArray());
	} catch (PKCSException e) {
	    throw new IOException(e.toString());
	}
    }

    /**
     * 인증서취소 리스트를 추출해낸다.
     *
     * @return 인증서 취소 리스트.
     */
    public X509CRL[] getCRLList()
    {
	return sd.getCRLs();
    }

    /**
     * 인증서 리스트를 추출해낸다.
     *
     * @return 인증서 리스트.
     */
    public X509Certificate[] getCertificateList()
    {
	return sd.getCertificates();
    }

    /**
     * 인증서 취소 리스트를 설정한다.
     *
     * @param cl  인증서 취소 리스트.
     */
    public void setCRLList(X509CRL[] cl)
    {
	sd.setCRLs(cl);
    }

    /**
     * 인증서 리스트를 설정한다.
     *
     * @param cl  인증서 리스트.
     */
    public void setCertificateList(X509Certificate[] cl)
    {
	sd.setCertificates(cl);
    }

    /**
     * DER-Encoding 형식으로 돌려준다.
     *
     * @return DER-encoding된 CRL 리스트/CRL.
     */
    public byte[] toByteArray()
	throws PKCSException
    {
	ContentInfo ci = new ContentInfo(sd);
	return ci.toByteArray();
    }

    /**
     * 보기좋은 문자열로 돌려준다.
     *
     * @return 보기좋은 문자열값.
     */
    @Override
    public String toString()
    {
	return sd.toString(true);
    }

    /**
     * 스트림에 출력한다.
     * 
     * @param out      출력될 바이트 스트림.
     * @throws IOException   입출력에 실패했을 때.
     */
    public void writeTo(OutputStream out)
	throws IOException
    {
	try {
	   DERCoder.encodeTo(new ContentInfo(sd).toASN1(), out);
	} catch (PKCSException e) {
	    throw new IOException(e.toString());
	}
    }

    /**
     * PKCS#7 SignedData.
     */
    public SignedData sd;

    public static final long serialVersionUID = 1L;
};
