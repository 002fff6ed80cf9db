/*
 * Builds and parses an ASN.1 signing-certificate structure: a SEQUENCE holding a SEQUENCE of
 * certificate identifiers and, optionally, a SEQUENCE of policy entries. Identifiers come in
 * through addCerts, which wraps a certificate hash and an issuer/serial pair in a ScoreESSCertID,
 * or through decode, which reads them back from ASN.1. Policies come in through addPolicies or
 * decode. Both lists start null, are created on the first add, and every add or decode appends to
 * what is already held. toASN1 walks the two lists in order to produce the encoding.
 */
package belnenia.pki.pkcs.score;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkix.X509Certificate;

public class ScoreSigningCertificate implements ASN1Structure {

    /**
     * Holds ScoreESSCertID entries in insertion order; it stays null until the first add or
     * decode, and toASN1 needs it non-null.
     */
    public ArrayList certs = null;
    /**
     * Holds PolicyInfo entries; while it is null the optional policies element is left out of the
     * encoding.
     */
    public ArrayList policies = null;

    
    /**
     * ASN1를 가지고 만들기
     * @param asn1 ASN1
     * @throws ASN1Exception
     */
    public ScoreSigningCertificate(ASN1 asn1) throws ASN1Exception {
        decode(asn1);
    }


    public ScoreSigningCertificate() {}

   
    /**
     * 단독 certificate 가지고 만들기
     * @param cert Certificate
     * @throws CertificateEncodingException
     */
    public ScoreSigningCertificate(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
        addCerts(cert);
    }

    
    /**
     * certificate를 ESSCertID로 만들어서 추가하기
     * @param cert Certificate
     * @throws CertificateEncodingException
     */
    public void addCerts(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
        IssuerAndSerialNumber issuer = new IssuerAndSerialNumber(cert);
        // The hash is SHA-1 over the certificate's full DER encoding, taken from a named security
        // provider; NoSuchProviderException results if that provider is not registered.
        byte[] certHash = MessageDigest.getInstance(AlgorithmID.sha1.getName(), "JeTS").digest(cert.getEncoded());
        addCerts(certHash, issuer);
    }

  
    /**
     * certHash, issuerSerial 설정해서 만들기
     * @param certHash certHash
     * @param issuerSerial issuerSerial
     */
    public void addCerts(byte[] certHash, IssuerAndSerialNumber issuerSerial) {
        if (certs == null)
            certs = new ArrayList();
        certs.add(new ScoreESSCertID(certHash, issuerSerial));
    }

    public void addPolicies(PolicyInfo policies) {
        if (this.policies == null)
            this.policies = new ArrayList();
        this.policies.add(policies);
    }

  
    /**
     * certificate들을 decode하기
     * @param asn1 ASN1
     */
    public void decode(ASN1 asn1) throws ASN1Exception {

        // The first child of component 0 tells the two layouts apart: a SEQUENCE there means
        // component 0 is a list of identifiers, while an OCTET STRING means component 0 is itself
        // a single identifier whose first field is the hash.
        ASN1 firstCert = asn1.getComponentAt(0).getComponentAt(0);
        // The list is created even when no identifier gets decoded, so a first child of any other
        // type leaves certs empty rather than null.
        if (certs == null)
            certs = new ArrayList();
        if (firstCert.instanceOf(ASN1Type.Sequence)) {
            Constructed seq = (SEQUENCE) asn1.getComponentAt(0);
            for (int i = 0; i < seq.countComponents(); i++)
                certs.add(new ScoreESSCertID(seq.getComponentAt(i)));
        }
        else if (firstCert.instanceOf(ASN1Type.OctetString)) {
            // Single-identifier layout: the whole of component 0 is decoded as one ScoreESSCertID.
            certs.add(new ScoreESSCertID(asn1.getComponentAt(0)));
        }

        // Policies are read only when there are exactly two components; each child of the second
        // component becomes one PolicyInfo.
        if (asn1.countComponents() == 2) {
            Constructed policyInfo = (SEQUENCE) asn1.getComponentAt(1);
            if (policies == null)
                policies = new ArrayList();
            for (int i = 0; i < policyInfo.countComponents(); i++) {
                policies.add(new PolicyInfo(policyInfo.getComponentAt(i)));
            }
        }
    }

   
    /**
     * 같은 객체 인지 비교
     * @param obj 비교 대상 object
     * @return 같으면 true, 다르면 false
     */
    public boolean equals(Object obj) {

        if (!(obj instanceof ScoreSigningCertificate)) return false;
        boolean result = true;
        ScoreSigningCertificate obj2 = (ScoreSigningCertificate) obj;
        // Only the identifier lists are compared, element by element and in order through
        // ScoreESSCertID.equals; policies do not affect equality.
        result &= certs.equals(obj2.certs);

        return result;
    }

    public ArrayList getCerts() {
        return certs;
    }

    public ArrayList getPolicies() {
        return policies;
    }

  
    /**
     * 1개의 certificate만 포함하는 SigningCert 만들기
     * @param cert Certificate
     * @return ESSSigningCertificate ASN1
     * @throws CertificateEncodingException
     */
    public ASN1 makeSigningCertificate(X509Certificate cert) throws NoSuchProviderException, NoSuchAlgorithmException, CertificateEncodingException {
        // Appends to any identifiers already held, so on an object that has been used before the
        // result lists more than this one certificate.
        addCerts(cert);
        return toASN1();
    }

    /**
     * Emits SEQUENCE { SEQUENCE OF identifiers, optional SEQUENCE OF policies }; an empty certs
     * list still yields an empty inner SEQUENCE.
     */
    public ASN1 toASN1() {
        Constructed asn1 = new SEQUENCE();
        Constructed serials = new SEQUENCE();
        for (int i = 0; i < certs.size(); i++)
            serials.addComponent(((ScoreESSCertID) certs.get(i)).toASN1());
        asn1.addComponent(serials);
        if (policies != null) {
            Constructed implPolicies = new SEQUENCE();
            for (int i = 0; i < policies.size(); i++)
                implPolicies.addComponent(((PolicyInfo) policies.get(i)).toASN1());
            asn1.addComponent(implPolicies);
        }
        return asn1;
    }
}
