/*
 * Represents a certificate identifier that names its hash algorithm beside the certificate hash,
 * with an optional IssuerSerial, encoded as a SEQUENCE of AlgorithmID, OCTET STRING and the
 * IssuerSerial when set. The algorithm defaults to SHA-256 for a field never assigned and for an
 * encoding that omits it. The IssuerSerial crosses between this package's ASN1 tree and the
 * external library's type by encoding and reparsing bytes.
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
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

public class ESSCertIDV2 implements ASN1Structure {

	public AlgorithmID aid = AlgorithmID.sha256;

	public byte[] certHash;

	public IssuerSerial issuerSerial;

	public ESSCertIDV2(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public ESSCertIDV2(AlgorithmID algorithm, byte[] certHash) {
		this.aid = algorithm;
		this.certHash = certHash;
	}

	public ESSCertIDV2(AlgorithmID algorithm, byte[] certHash, IssuerSerial issuerSerial) {
		this.aid = algorithm;
		this.certHash = certHash;
		this.issuerSerial = issuerSerial;
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		// i marks where certHash sits: 0 when the first component is already an OctetString
		// because the algorithm was omitted, 1 after an AlgorithmID is read. For [AlgorithmID,
		// hash, IssuerSerial] i is 1 and the count 3 equals i + 2; for [hash, IssuerSerial] i is 0
		// and the count 2 equals i + 2, so both read the IssuerSerial.
		int i = 0;
		if (asn1.getComponentAt(0) instanceof OctetString) {
			aid = AlgorithmID.sha256;
		} else {
			aid = new AlgorithmID(asn1.getComponentAt(i++));
		}
		certHash = (byte[]) ((OctetString) asn1.getComponentAt(i)).getValue();
		// issuerSerial is read only when a component follows certHash; otherwise it stays
		// null on a new instance.
		if (asn1.countComponents() == i + 2) {
			ASN1Info issuerSerialInfo = new ASN1Info(asn1.getComponentAt(i + 1));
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
		if (!(obj instanceof ESSCertIDV2))
			return false;
		boolean isEquals = true;
		// aid is dereferenced here, so this instance needs a non-null algorithm; the checks below
		// treat two absent IssuerSerials as equal and exactly one absent as unequal.
		isEquals &= aid.equals(((ESSCertIDV2) obj).aid);
		isEquals &= Arrays.equals(certHash, ((ESSCertIDV2) obj).certHash);
		if (issuerSerial != null && ((ESSCertIDV2) obj).issuerSerial != null) {
			isEquals &= issuerSerial.equals(((ESSCertIDV2) obj).issuerSerial);
		} else if (issuerSerial == null && ((ESSCertIDV2) obj).issuerSerial == null) {
			isEquals &= true;
		} else if (issuerSerial == null ^ ((ESSCertIDV2) obj).issuerSerial == null)
			isEquals &= false;
		return isEquals;
	}

	public int hashCode() {
		return Arrays.hashCode(certHash);
	}

	public AlgorithmID getAlgorithmID() {
		return aid;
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

	public void setHashAlgorithm(AlgorithmID algorithm) {
		this.aid = algorithm;
	}

	public void setIssuerSn(IssuerSerial issuerSerial) {
		this.issuerSerial = issuerSerial;
	}

	/**
	 * The algorithm is always written, even the SHA-256 default that decode accepts as omitted, so
	 * a decoded short form re-encodes with an explicit AlgorithmID.
	 */
	public ASN1 toASN1() throws ASN1Exception {
		Constructed seq = new SEQUENCE();
		seq.addComponent(aid.toASN1());
		seq.addComponent(new OctetString(certHash));
		if (issuerSerial != null) {
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			try {
				issuerSerial.encode(oStream);
			} catch (EncodeFailedException e) {
				throw new ASN1Exception(e.getMessage());
			} catch (EncodeNotSupportedException e) {
				throw new ASN1Exception(e.getMessage());
			}
			byte[] encoded = oStream.toByteArray();
			// Parsing the com.obvivia bytes back may also throw ASN1Exception, which propagates to the
			// caller.
			seq.addComponent(new ASN1Info(encoded).toASN1());
		}
		return seq;
	}

}
