/*
 * Reads selected fields of a certificate trust list out of a signed ASN.1 envelope. The stream and
 * byte-array constructors parse the input and follow fixed component paths to two places. The
 * first is the list body, which decode turns into a sequence number, this-update and next-update
 * times, and an algorithm. The second is the signer's name, which setSignerDN stores. The
 * no-argument constructor leaves every field unset, so the getters need decode and setSignerDN to
 * have run first.
 */
package belnenia.pki.pkix;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CRLException;
import java.util.Date;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.Name;

/**
 * CTL Class
 */
public class CTL implements ASN1Structure {

    public BigInteger sn;
    /**
     * Fixed at 1; decode does not read a version from the input.
     */
    public int v = 1;
    public ChoiceOfTime tu;
    public ChoiceOfTime nu;
    public AlgorithmID sa;
    public Name issuerDn;

   
    /**
     * CTL 만들기
     */
    public CTL() {}

    public CTL(InputStream in) throws IOException, CRLException {
        try {
            ASN1 creator = new ASN1Info(in).toASN1();

            // Components 1, 0, 2 and then 1, 0 lead to the list body; a missing level raises
            // ASN1Exception, which the catch turns into a CRLException carrying its text.
            ASN1 p0 = creator.getComponentAt(1).getComponentAt(0).getComponentAt(2);

            ASN1 crl = p0.getComponentAt(1).getComponentAt(0);
            this.decode(crl);

            // The signer name is reached through components 1, 0, 4, then the first entry's
            // components 1 and 0.
            p0 = creator.getComponentAt(1).getComponentAt(0).getComponentAt(4);
            p0 = p0.getComponentAt(0);
            p0 = p0.getComponentAt(1).getComponentAt(0);
            this.setSignerDN(p0);
        } catch (ASN1Exception e) // ASN1에서 던져진 것 처리
        {
            throw new CRLException(e.toString());
        }
    }

    /**
     * Follows the same paths as the stream constructor, with the encoding supplied in memory.
     */
    public CTL(byte[] crl) throws IOException, CRLException {
        try {
            ASN1 creator = new ASN1Info(crl).toASN1();

            ASN1 p0 = creator.getComponentAt(1).getComponentAt(0).getComponentAt(2);

            ASN1 crl0 = p0.getComponentAt(1).getComponentAt(0);
            this.decode(crl0);

            p0 = creator.getComponentAt(1).getComponentAt(0).getComponentAt(4);
            p0 = p0.getComponentAt(0);
            p0 = p0.getComponentAt(1).getComponentAt(0);
            this.setSignerDN(p0);
        } catch (ASN1Exception e) // ASN1에서 던져진 것 처리
        {
            throw new CRLException(e.toString());
        }
   }

 
    /**
     * 주어진 ASN1객체를 가지고 CTL 만들기
     * @param asn1 ASN1 객체
     * @throws ASN1Exception
     */
    public void decode(ASN1 asn1) throws ASN1Exception {
        // Component 0 is not read; the sequence number is taken from component 1.
        this.sn = (BigInteger) asn1.getComponentAt(1).getValue();
        int idx = 2;
        // The index starts at 2 and moves past an OCTET STRING there, so the three fields after it
        // shift: without it, thisUpdate, nextUpdate and the algorithm come from components 2, 3
        // and 4; with it, from 3, 4 and 5.
        if (asn1.getComponentAt(2).instanceOf(ASN1Type.OctetString)) idx++;
        ASN1 tempASN1 = asn1.getComponentAt(idx++);
        this.tu = new ChoiceOfTime(tempASN1);
        tempASN1 = asn1.getComponentAt(idx++);
        this.nu = new ChoiceOfTime(tempASN1);
        Object algorithmRef = AlgorithmID.it;
        tempASN1 = asn1.getComponentAt(idx++);
        this.sa = new AlgorithmID(tempASN1);
    }

    public Date getNextUpdate() {
        return nu.getDate();
    }

    public BigInteger getSequenceNumber() {
        return sn;
    }

    public String getSignerDN() throws ASN1Exception {
        return issuerDn.getName();
    }

    public AlgorithmID getSubjectAlgorithm() {
        return sa;
    }

    public Date getThisUpdate() {
        return tu.getDate();
    }

    public int getVersion() {
        return v;
    }

   
    /**
     * 발급자 이름을 DN으로 설정
     * @param asn1 ASN1
     * @throws ASN1Exception
     */
    public void setSignerDN(ASN1 asn1) throws ASN1Exception {
        this.issuerDn = new Name(asn1);
    }
   
    /**
     * CTL을 ASN1으로 만들기
     * @return ASN1
     */
    public ASN1 toASN1() throws ASN1Exception {
    	return null;
    }
}
