/*
 * Decodes a version-1 license, a SignedData whose content is a five-component sequence, into
 * public fields, and checks it. Either constructor runs decode, which keeps the SignedData in sd
 * and reads company name, IP text, validity dates and serial number by position. verify() checks
 * the signature and certificate through LicenseVerifyUtil, then the validity period, then the IP.
 * verify(String) instead matches the stored IP against the argument before the signature and time
 * checks.
 */
package com.telrenex.license.asn;

import com.telrenex.license.ErrorMessages;
import com.telrenex.license.LicenseVerifyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Date;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.UTF8String;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.SignedData;

/**
 *
 *
 *         <h3>V1</h3>
 *         CompanyInformation
 *             회사명      | UTF8String
 *             IP        | OctetString
 *             유효 날짜   | Time (notBefore, notAfter)
 *             일련번호    | OctetString
 *
 */
public class LicenseV1
{
    public SignedData sd;    // 라이센스 정보를 담은 객체
    public Date nb;     // 유효기간 시작일
    public Date na;      // 유효기간 종료일
    public String ip;          // 지원대상 IP
    public String cn; //회사 이름
    public String sn;


    public LicenseV1(InputStream input) throws IOException, ASN1Exception, PKCSException
    {
        // The buffer is sized from available() and filled by a single read, so the whole DER must
        // already be readable from the stream.
        byte[] derSignedData = new byte[input.available()];
        input.read(derSignedData);
        decode(derSignedData);
    }

    public LicenseV1(byte[] derSignedData) throws IOException, ASN1Exception, PKCSException
    {
        decode(derSignedData);
    }

    /**
     * sd is assigned before its content is parsed. Each failure stage rethrows its own exception
     * type with the parse error message prefixed directly, with no separator.
     */
    private void decode(byte[] derSignedData) throws PKCSException, ASN1Exception, UnsupportedEncodingException
    {
        ASN1Info asn1Info;
        try {
            sd = new SignedData(derSignedData);
            byte[] source = sd.getContent();
            asn1Info = new ASN1Info(source);
        } catch (PKCSException e) {
            throw new PKCSException(ErrorMessages.LICENSE_PARSING_INVALID+e.getMessage());
        } catch (ASN1Exception e) {
            throw new ASN1Exception(ErrorMessages.LICENSE_PARSING_INVALID+e.getMessage());
        }

        try {
            // The index walks the sequence in a fixed order: 0 company name, 1 IP, 2 notBefore, 3
            // notAfter, 4 serial number.
            int index = 0;

            UTF8String companyNameTemp = (UTF8String) asn1Info.getComponentAt(index  );
            cn = (String) companyNameTemp.getValue();
            index++;

            OctetString ipTemp = (OctetString) asn1Info.getComponentAt(index  );
            byte[] ipBytes = (byte[]) ipTemp.getValue();

            // The IP bytes are decoded with the platform default charset, unlike LicenseV2, which
            // names UTF-8.
            ip = new String(ipBytes);
            index++;

            // notBefore
            ChoiceOfTime notBeforeTime = new ChoiceOfTime(asn1Info.getComponentAt(index));
            nb = notBeforeTime.getDate();
            index++;

            // notAfter
            ChoiceOfTime notAfterTime = new ChoiceOfTime(asn1Info.getComponentAt(index  ));
            na = notAfterTime.getDate();
            index++;

            OctetString serialNumberTemp = (OctetString) asn1Info.getComponentAt(index  );
            byte[] serialNumberByte = (byte[]) serialNumberTemp.getValue();
            // The serial number is kept as text here, while LicenseV2 reads it from an INTEGER.
            sn = new String(serialNumberByte);
        } catch (ASN1Exception e) {
            throw new ASN1Exception(ErrorMessages.LICENSE_PARSING_INVALID+e.getMessage());
        }
    }

    public String getCompanyName()
    {
        return cn;
    }

    // IP
    public String getIdentityInfo()
    {
        return ip;
    }


    // 유효기간(종료)
    public Date getNotAfter()
    {
        return na;
    }

    // 유효기간(시작)
    public Date getNotBefore()
    {
        return nb;
    }

    public String getSerialNumber() {
        return sn;
    }

    /**
     * Signature, certificate and PKCS failures become RuntimeExceptions that carry the signature
     * error message and the cause. The time and IP checks run only after the signature check
     * passes.
     */
    public void verify() throws SocketException, ASN1Exception {
        try {
            LicenseVerifyUtil.verifyCert(sd.verify());
        } catch (SignatureException e) {
            throw new RuntimeException(ErrorMessages.LICENSE_SIGNATURE_INVALID + " : " + e.getMessage(), e);
        } catch (CertificateException e) {
            throw new RuntimeException(ErrorMessages.LICENSE_SIGNATURE_INVALID + " : " + e.getMessage(), e);
        } catch (PKCSException e) {
            throw new RuntimeException(ErrorMessages.LICENSE_SIGNATURE_INVALID + " : " + e.getMessage(), e);
        }
        LicenseVerifyUtil.verifyTime(nb, na);
        LicenseVerifyUtil.verifyIP(ip);
    }

    /**
     * Requires an exact, case-sensitive match with the decoded IP, so a null argument fails too.
     * verifyIP is not called here, and signature failures propagate as their checked types rather
     * than being wrapped.
     */
    public void verify(String identityInfo)
            throws SocketException, ASN1Exception, SignatureException, CertificateException, PKCSException {
        if(!ip.equals(identityInfo)) {
            throw new RuntimeException("라이센스 유효성 확인 실패!\n identityInfo="+identityInfo);
        }

        LicenseVerifyUtil.verifyCert(sd.verify());
        LicenseVerifyUtil.verifyTime(nb, na);
    }

}
