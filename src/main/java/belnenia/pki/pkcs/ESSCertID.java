/*
 * Represents a certificate identifier made of a certificate hash and an optional IssuerSerial,
 * converting to and from an ASN.1 SEQUENCE of an OCTET STRING followed, when present, by the
 * IssuerSerial. The IssuerSerial type belongs to a separate ASN.1 library, so decode and toASN1
 * move it across by encoding to bytes on one side and parsing them on the other. equals compares
 * both parts while hashCode uses only the hash.
 */
package belnenia.pki.pkcs;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

public class ESSCertID implements ASN1Structure {

	public byte[] certHash;

	public IssuerSerial issuerSerial;

	public ESSCertID(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public ESSCertID(byte[] certHash) {
		this.certHash = certHash;
	}

	public ESSCertID(byte[] certHash, IssuerSerial issuerSerial) {
		this.certHash = certHash;
		this.issuerSerial = issuerSerial;
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		// The first component must be an OctetString or the cast fails. The IssuerSerial is read
		// only when exactly two components are present, so with one, three or more components this
		// call leaves it unset.
		certHash = (byte[]) ((OctetString) asn1.getComponentAt(0)).getValue();
		if (asn1.countComponents() == 2) {
			// IssuerSerial is a com.obvivia type, so the component is turned back into bytes and
			// decoded by that library.
			ASN1Info issuerSerialInfo = new ASN1Info(asn1.getComponentAt(1));
			try {
				issuerSerial = new IssuerSerial(issuerSerialInfo.toByteArray());
			} catch (DecodeFailedException e) {
				throw new ASN1Exception(e.getMessage());
			} catch (DecodeNotSupportedException e) {
				throw new ASN1Exception(e.getMessage());
			} catch (IOException e) {
				throw new ASN1Exception(e.getMessage());
			}
		}
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ESSCertID))
			return false;
		boolean isEquals = true;
		isEquals &= Arrays.equals(certHash, ((ESSCertID) obj).certHash);
		// issuerSerial is optional and may be absent on either side
		isEquals &= issuerSerial == null ? ((ESSCertID) obj).issuerSerial == null
				: issuerSerial.equals(((ESSCertID) obj).issuerSerial);
		return isEquals;
	}

	/**
	 * Hashing only certHash stays consistent with equals, because objects that equals accepts
	 * always have equal hash arrays.
	 */
	public int hashCode() {
		return Arrays.hashCode(certHash);
	}

	public byte[] getCertHash() {
		return certHash;
	}

	public IssuerSerial getIssuerSn() {
		return issuerSerial;
	}

	public void setCertHash(byte[] certHash) {
		this.certHash = certHash;
	}

	public void setIssuerSn(IssuerSerial issuerSerial) {
		this.issuerSerial = issuerSerial;
	}

	/**
	 * Output order is certHash then IssuerSerial, matching what decode expects; encoding failures
	 * become unchecked RuntimeException since this toASN1 declares no checked exception.
	 */
	public ASN1 toASN1() {
		Constructed seq = new SEQUENCE();
		seq.addComponent(new OctetString(certHash));
		if (issuerSerial != null) {
			// The com.obvivia encoding is parsed back into this package's ASN1 tree so it can sit in
			// the same SEQUENCE.
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			try {
				issuerSerial.encode(oStream);
				byte[] encoded = oStream.toByteArray();
				seq.addComponent(new ASN1Info(encoded).toASN1());
			} catch (EncodeFailedException e) {
				throw new RuntimeException(e.getMessage());
			} catch (EncodeNotSupportedException e) {
				throw new RuntimeException(e.getMessage());
			} catch (ASN1Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return seq;
	}

}
