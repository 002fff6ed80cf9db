/*
 * Decodes a version-2 license, a SignedData whose content is the ten-component CompanyInformation
 * sequence, into public fields, and checks it. Either constructor hands the DER bytes to decode,
 * which keeps the SignedData in sd and reads each component at a fixed running index. verify()
 * wraps signature and certificate failures in RuntimeException, then checks the validity period
 * and the IP through LicenseVerifyUtil. verify(String) first compares the stored IP with the
 * argument, and it skips that IP lookup.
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
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.UTF8String;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.SignedData;

/**
 * 라이센스 V2 디코드
 *
 * ASN.1
 *  CompanyInformation ::= SEQUENCE {
 *          CompanyName              UTF8String,   # 회사명
 *          CompanyIP              OctetString,    # 지원대상 IP
 *          notBefore               Time, # 라이센스 유효기간 : 시작
 *          notAfter                Time, # 라이센스 유효기간 : 종료
 *          serialNumber            INTEGER,
 *          version                 INTEGER,
 *          solutionName            UTF8String,
 *          solutionVersion         UTF8String,
 *          mode                    UTF8String,
 *          userCount               INTEGER,    # 사용자수 제한
 *  }
 *
 *
 *
 */
public class LicenseV2
{
    public SignedData sd;    // 라이센스 정보를 담은 객체
    public Date nb;     // 유효기간 시작일
    public Date na;      // 유효기간 종료일
    public String ip;          // 지원대상 IP
    public String cn; //회사 이름
    /**
     * Read from an INTEGER component as an int, whereas LicenseV1 stores its serial number as a
     * string.
     */
    public int sn; // 일련번호
    public String sName; // 솔루션 명칭
    public String sv; //솔루션 버전
    public String mode;
    public int uc; //사용자 제한 count
    /**
     * Taken from the sixth component, the same one LicenseUtil.getVersion reads through
     * VERSION_INDEX 5.
     */
    public int v; //라이센스 버전


    public LicenseV2(InputStream input) throws IOException, ASN1Exception, PKCSException
    {
        // The buffer is sized from available() and filled by one read, so the whole DER must
        // already be readable from the stream.
        byte[] derSignedData = new byte[input.available()];
        input.read(derSignedData);
        decode(derSignedData);
    }

    public LicenseV2(byte[] derSignedData) throws IOException, ASN1Exception, PKCSException
    {
        decode(derSignedData);
    }

    /**
     * Runs in two stages: unwrapping the SignedData, then reading the fields. Each stage rethrows
     * its exception type with the parse error message prefixed directly, with no separator.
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
            // The order is fixed: 0 name, 1 IP, 2 notBefore, 3 notAfter, 4 serial, 5 version, 6
            // solution name, 7 solution version, 8 mode, 9 user count. Inserting a field shifts
            // every later index, including the one LicenseUtil relies on.
            int index = 0;

            UTF8String companyNameTemp = (UTF8String) asn1Info.getComponentAt(index  );
            cn = (String) companyNameTemp.getValue();
            index++;

            OctetString ipTemp = (OctetString) asn1Info.getComponentAt(index  );
            byte[] ipBytes = (byte[]) ipTemp.getValue();

            // The IP bytes are decoded as UTF-8. A charset failure is caught below and rethrown
            // with the parse message prefixed.
            ip = new String(ipBytes, "UTF-8");
            index++;

            // notBefore
            ChoiceOfTime notBeforeTime = new ChoiceOfTime(asn1Info.getComponentAt(index));
            nb = notBeforeTime.getDate();
            index++;

            // notAfter
            ChoiceOfTime notAfterTime = new ChoiceOfTime(asn1Info.getComponentAt(index  ));
            na = notAfterTime.getDate();
            index++;

            INTEGER serialNumberTemps = (INTEGER) asn1Info.getComponentAt(index  );
            sn = serialNumberTemps.getIntValue().intValue();
            index++;

            INTEGER versiontemp = (INTEGER) asn1Info.getComponentAt(index  );
            v = versiontemp.getIntValue().intValue();
            index++;

            UTF8String sNameTemp = (UTF8String) asn1Info.getComponentAt(index  );
            sName = (String) sNameTemp.getValue();
            index++;

            UTF8String solutionVersionTemp = (UTF8String) asn1Info.getComponentAt(index  );
            sv = (String) solutionVersionTemp.getValue();
            index++;

            UTF8String modeTemp = (UTF8String) asn1Info.getComponentAt(index  );
            mode = (String) modeTemp.getValue();
            index++;

            INTEGER userCountTemps = (INTEGER) asn1Info.getComponentAt(index  );
            // This is the last component read, so any components after index 9 are not examined.
            uc = userCountTemps.getIntValue().intValue();

        } catch (ASN1Exception e) {
            throw new ASN1Exception(ErrorMessages.LICENSE_PARSING_INVALID+e.getMessage());
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedEncodingException(ErrorMessages.LICENSE_PARSING_INVALID+e.getMessage());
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

    public String getMode()
    {
        return mode;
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

    public int getSerialNumber() {
        return sn;
    }

    public String getSolutionName()
    {
        return sName;
    }

    public String getSolutionVersion()
    {
        return sv;
    }

    public int getUserCount()
    {
        return uc;
    }

    public int getVersion()
    {
        return v;
    }

    /**
     * Signature, certificate and PKCS failures become RuntimeExceptions carrying the signature
     * error message and the cause. The period and IP checks follow only if the signature is
     * accepted.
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
     * verifyIP is not called here, and signature failures propagate as their checked types.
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
