/*
 * Builds and fills an encrypted VID structure for a certificate request. The constructor creates
 * the structure with SHA-256 preset as the hash algorithm and RSA as the encryption algorithm. set
 * can replace that structure wholesale by decoding the matching attribute out of a
 * registration-info list. The setters then write the certificate ID, version, encrypted bytes and
 * algorithms into whatever asn1_data holds at that moment. Because set swaps in a new object, any
 * values given by setters before it are lost, so setter calls must follow it to take effect.
 */
package belnenia.pkix.kisa;

import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.idnumber88.EncryptedVID;
import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.idnumber88.VIDEncryptionAlgorithm;
import com.telrenex.asn1comp.idnumber88.VIDHashAlgorithm;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.MetadataException;

import java.io.ByteArrayInputStream;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.Name;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class KISAEncryptedVID extends ASNMessageRoot {
    public KISAEncryptedVID() {
        super("com.telrenex.asn1comp.idnumber88.EncryptedVID");

        // Every setter below casts asn1_data to EncryptedVID, so the structure is created here
        // before any of them can run.
        asn1_data = new com.telrenex.asn1comp.idnumber88.EncryptedVID();

        com.telrenex.asn1comp.idnumber88.EncryptedVID encVID =
            (com.telrenex.asn1comp.idnumber88.EncryptedVID) asn1_data;
        encVID.setVidHashAlg(new VIDHashAlgorithm(PKCS_1.id_sha256));
        encVID.setVidEncAlg(new VIDEncryptionAlgorithm(PKCS_1.rsaEncryption));
    }

    public void set(AbstractData ossdata) throws MetadataException,
        DecodeFailedException, DecodeNotSupportedException
    {
        String typeName = ossdata.getTypeInfo().getASN1TypeName();
        // Only a SEQUENCE OF input, read as the request's registration info, is searched; any
        // other type leaves asn1_data untouched.
        if ("SEQUENCE OF".equals(typeName)) {
            com.telrenex.asn1comp.pkixcrmf_2005.CertReqMsg.RegInfo regInfo =
                (com.telrenex.asn1comp.pkixcrmf_2005.CertReqMsg.RegInfo) ossdata;

            for (int i = 0; i < regInfo.getSize(); i++) {
                com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue attr =
                    (com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) regInfo.get(i);

                // Prints each attribute type to standard output as it is scanned.
                System.out.println("ID=" + attr.getType());

                if (IDNumber88.id_EncryptedVID.equals(attr.getType())) {
                    OpenType encVID = (OpenType) attr.getValue();

                    // The open-type value holds the attribute's encoded bytes, which are decoded
                    // with the inherited coder into a fresh EncryptedVID. If several attributes
                    // match, the last one decoded wins, and if none match, the preset structure
                    // stays.
                    ByteArrayInputStream bais =
                        new ByteArrayInputStream(encVID.getEncodedValue());

                    asn1_data = coder.decode(bais,
                        new com.telrenex.asn1comp.idnumber88.EncryptedVID());
                }
            }
        }
    }

    /**
     * Converts the given issuer and serial number to the toolkit form via ASN1Util and stores the
     * result as the cert ID.
     */
    public void setCertID(IssuerAndSerialNumber certID)
        throws ASN1Exception, DecodeFailedException, DecodeNotSupportedException {
        ((EncryptedVID) asn1_data ).setCertID(ASN1Util.toOssIssuerAndSerialNumber(certID));
    }

    public void setCertID(X509Certificate cert)
        throws DecodeFailedException, DecodeNotSupportedException {
        // The issuer DN is cast to Name so that its encoding can be decoded again with the DER
        // coder into the toolkit's Name type. That Name is then paired with the certificate's
        // serial number.
        Name tsDN = (Name) cert.getIssuerDN();
        ByteArrayInputStream bais = new ByteArrayInputStream(tsDN.getEncoded());

        com.telrenex.asn1comp.pkix1explicit88.Name ossName =
            (com.telrenex.asn1comp.pkix1explicit88.Name) Asn1comp.getDERCoder().decode(
                bais, new com.telrenex.asn1comp.pkix1explicit88.Name());

        com.telrenex.asn1comp.cms.IssuerAndSerialNumber ossISN =
            new com.telrenex.asn1comp.cms.IssuerAndSerialNumber();

        ossISN.setIssuer(ossName);
        ossISN.setSerialNumber(new CertificateSerialNumber(
                cert.getSerialNumber()));
        ((EncryptedVID) asn1_data).setCertID(ossISN);
    }

    public void setEncryptedVID(byte[] encVID) {
        com.telrenex.asn1comp.idnumber88.EncryptedVID encEncryptedVID =
            (com.telrenex.asn1comp.idnumber88.EncryptedVID) asn1_data;
        OctetString os = new OctetString(encVID);
        encEncryptedVID.setEncryptedVID(os);
    }

    public void setVersion(int version) {
        ((EncryptedVID) asn1_data).setVersion(version);
    }

    public void setVidEncAlg(ObjectIdentifier alg) {
        com.telrenex.asn1comp.idnumber88.EncryptedVID encEncryptedVID =
            (com.telrenex.asn1comp.idnumber88.EncryptedVID) asn1_data;
        VIDEncryptionAlgorithm vidEncAlg = new VIDEncryptionAlgorithm(alg);
        encEncryptedVID.setVidEncAlg(vidEncAlg);
    }

    public void setVidHashAlg(ObjectIdentifier alg) {
        com.telrenex.asn1comp.idnumber88.EncryptedVID encEncryptedVID =
            (com.telrenex.asn1comp.idnumber88.EncryptedVID) asn1_data;
        VIDHashAlgorithm vidHashAlg = new VIDHashAlgorithm(alg);
        encEncryptedVID.setVidHashAlg(vidHashAlg);
    }

    public String toString() {
        // Returns an empty string instead of throwing when no structure is held.
        return asn1_data != null ?
            ((EncryptedVID) asn1_data ).toString() : "";
    }
}
