/*
 * Wraps the ASN.1 EncryptedVID structure, whose version, hash algorithm, encryption algorithm,
 * certificate identifier and encrypted bytes live in the inherited asn1_data. The four-argument
 * setEncryptedVid builds a VID with the stored hash algorithm and encodes it into an
 * EncryptContent. It then encrypts that content with a public key under the stored encryption
 * algorithm and stores the ciphertext. Reading goes the other way: getVid and getRandom call dec,
 * which decrypts the stored bytes with a private key and decodes EncryptContent. Both algorithm
 * setters must run before the encrypting setter, because it reads the algorithms back from
 * asn1_data.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.idnumber88.EncryptContent;
import com.telrenex.asn1comp.idnumber88.VIDEncryptionAlgorithm;
import com.telrenex.asn1comp.idnumber88.VIDHashAlgorithm;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.oss.cms.CMSIssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class EncryptedVID extends ASNMessageRoot {
	public EncryptedVID() {
		super("com.telrenex.asn1comp.idnumber88.EncryptedVID");
		asn1_data = new com.telrenex.asn1comp.idnumber88.EncryptedVID();
	}
	
	/**
	 * Fills every field except the certificate identifier. encVid is stored as given, already
	 * encrypted, and neither algorithm argument may be null because its getParameters is called.
	 */
	public EncryptedVID(long version, AlgorithmIdentifier vidHashAlg, AlgorithmIdentifier vidEncAlg, byte[] encVid) {
		super("com.telrenex.asn1comp.idnumber88.EncryptedVID");
		asn1_data = new com.telrenex.asn1comp.idnumber88.EncryptedVID();
		setVersion(version);
		setVidHashAlg(vidHashAlg);
		setVidEncAlg(vidEncAlg);
		setEncryptedVid(encVid);
	}
	
	/**
	 * Decodes a complete EncryptedVID encoding without decrypting anything, so the private key is
	 * needed only later by getVid or getRandom.
	 */
	public EncryptedVID(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.idnumber88.EncryptedVID");
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.idnumber88.EncryptedVID", encoded);
	}
	
	/**
	 * Maps the stored encryption AlgorithmIdentifier to a cipher name and decrypts the stored
	 * ciphertext with the private key through the provider named in the call. It then decodes the
	 * plaintext as EncryptContent, and cipher or decode failures propagate as the declared
	 * exceptions. Each caller runs this again, so reading both the VID and the random value costs
	 * two decryptions.
	 */
	private EncryptContent dec(PrivateKey key) throws DecodeFailedException, DecodeNotSupportedException, IOException, InvalidKeyException, NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, IllegalStateException {
		String jetsAlgorithmName = AlgorithmIdentifier.getAlgorithmName(getVidEncAlg());
    	Cipher cipher = Cipher.getInstance(jetsAlgorithmName, "JeTS");
    	cipher.init(Cipher.DECRYPT_MODE, key);
    	byte[] decrypted = cipher.doFinal(getEncryptedVID());
    	
    	return (EncryptContent)ASN1Util.decode("com.telrenex.asn1comp.idnumber88.EncryptContent", decrypted);
	}
	
	/**
	 * Returns null when no certificate identifier is set, otherwise a new wrapper around the
	 * stored one.
	 */
	public CMSIssuerAndSerialNumber getCertID() {
		if(((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getCertID() == null) {
			return null;
		} else {
			return new CMSIssuerAndSerialNumber(((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getCertID());
		}
	}
	
	public byte[] getEncryptedVID() {
		if(((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getEncryptedVID() == null) {
			return null;
		} else {
			return ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getEncryptedVID().byteArrayValue();
		}
	}
	
	/**
	 * Decrypts and returns the raw bytes of the randomNum bit string in the decrypted content.
	 */
	public byte[] getRandom(PrivateKey key) throws DecodeFailedException, InvalidKeyException, NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, DecodeNotSupportedException, IOException {
		EncryptContent enc = dec(key);
		return enc.getRandomNum().byteArrayValue();
	}
	
	public long getVersion() {
		return ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getVersion();
	}
	
	/**
	 * Decrypts and wraps the VID component of the decrypted content; the private key must match
	 * the public key used by the encrypting setter.
	 */
	public VID getVid(PrivateKey key) throws DecodeFailedException, DecodeNotSupportedException, IOException, InvalidKeyException, NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, IllegalStateException {
		EncryptContent enc = dec(key);
		return new VID(enc.getVid());
	}
	
	/**
	 * Rebuilds a wrapper from the stored algorithm and passes the parameters' encoded value only
	 * when parameters are present; getVidHashAlg below follows the same rule for the hash
	 * algorithm.
	 */
	public AlgorithmIdentifier getVidEncAlg() {
		com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier vidEncAlg = ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getVidEncAlg();
		if(vidEncAlg == null) {
			return null;
		} else {
			if(vidEncAlg.getParameters() != null) {
				return new AlgorithmIdentifier(vidEncAlg.getAlgorithm(), vidEncAlg.getParameters().getEncodedValue());
			} else {
				return new AlgorithmIdentifier(vidEncAlg.getAlgorithm());
			}
		}
	}
	
	public AlgorithmIdentifier getVidHashAlg() {
		com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier vidHashAlg = ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getVidHashAlg();
		if(vidHashAlg == null) {
			return null;
		} else {
			if(vidHashAlg.getParameters() != null) {
				return new AlgorithmIdentifier(vidHashAlg.getAlgorithm(), vidHashAlg.getParameters().getEncodedValue());
			} else {
				return new AlgorithmIdentifier(vidHashAlg.getAlgorithm());
			}
		}
	}
	
	/**
	 * certId must not be null, because its toAbstractData is called to obtain the
	 * IssuerAndSerialNumber that gets stored.
	 */
	public void setCertID(CMSIssuerAndSerialNumber certId) {
		((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setCertID((IssuerAndSerialNumber)certId.toAbstractData());
	}
	
	/**
	 * Both algorithms are read back from asn1_data rather than passed in, so setVidHashAlg and
	 * setVidEncAlg must have been called first. This method also overwrites the certificate
	 * identifier with certId.
	 */
	public void setEncryptedVid(String idType, byte[] idValue, CMSIssuerAndSerialNumber certId, PublicKey encryptPublicKey) throws ASN1Exception, GeneralSecurityException, PKCSException, EncodeFailedException, EncodeNotSupportedException {
		AlgorithmIdentifier vidHashAlg = getVidHashAlg();
		AlgorithmIdentifier vidEncAlg = getVidEncAlg();
		
		VID vid = new VID(vidHashAlg);
		vid.setVirtualID(idType, idValue);
		
		setCertID(certId);
		
		com.telrenex.asn1comp.pkix1explicit88.VID vidData = (com.telrenex.asn1comp.pkix1explicit88.VID)vid.toAbstractData();
		// The bit string is built from the same idValue bytes that went into the VID.
		EncryptContent enc = new EncryptContent(vidData, new BitString(idValue));
		
		byte[] encEncryptedVid = ASN1Util.encode(enc);
		
		String jetsAlgorithmName = AlgorithmIdentifier.getAlgorithmName(vidEncAlg);
    	Cipher cipher = Cipher.getInstance(jetsAlgorithmName, "JeTS");
    	// Encrypts with the public key; dec later reverses this with the matching private key.
    	cipher.init(Cipher.ENCRYPT_MODE, encryptPublicKey);
    	byte[] encrypted = cipher.doFinal(encEncryptedVid);
    	
    	setEncryptedVid(encrypted);
	}
	
	/**
	 * Stores the bytes as the octet string without encrypting them.
	 */
	public void setEncryptedVid(byte[] val) {
		((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setEncryptedVID(new OctetString(val));
	}
	
	public void setVersion(long version) {
		((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVersion(version);
	}
	
	/**
	 * Present parameters are wrapped as an open type and carried without being interpreted;
	 * otherwise only the algorithm identifier is stored. setVidHashAlg applies the same rule.
	 */
	public void setVidEncAlg(AlgorithmIdentifier vidEncAlg) {
		if(vidEncAlg.getParameters() != null) {
			((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidEncAlg(new VIDEncryptionAlgorithm(vidEncAlg.getAlgorithm(), new OpenType(vidEncAlg.getParameters())));
		} else {
			((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidEncAlg(new VIDEncryptionAlgorithm(vidEncAlg.getAlgorithm()));
		}
	}
	
	public void setVidHashAlg(AlgorithmIdentifier vidHashAlg) {
		if(vidHashAlg.getParameters() != null) {
			((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidHashAlg(new VIDHashAlgorithm(vidHashAlg.getAlgorithm(), new OpenType(vidHashAlg.getParameters())));
		} else {
			((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidHashAlg(new VIDHashAlgorithm(vidHashAlg.getAlgorithm()));
		}
	}
}
