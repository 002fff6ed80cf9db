/*
 * Wraps a CMS SignerInfo in the inherited asn1_data field and offers setters for its version,
 * digest algorithm, signer identifier and attribute sets. CMSSignedData.makeSignerInfo creates an
 * empty one, then sets the identifier, digest algorithm, signed attributes and version, and
 * converts it with toAbstractData. The signature fields are filled in later on the converted entry
 * held inside SignedData. The decoding constructors rebuild the same wrapper from a stream or a
 * byte array.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.SignedAttributes;
import com.telrenex.asn1comp.cms.SignerIdentifier;
import com.telrenex.asn1comp.cms.SignerInfo;
import com.telrenex.asn1comp.cms.UnsignedAttributes;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSSignerInfo extends ASNMessageRoot {

	public SignedAttributes signedAttrs;
	
	public CMSSignerInfo() {
        super("com.telrenex.asn1comp.cms.SignerInfo");
        this.asn1_data = new SignerInfo();
	}

	public CMSSignerInfo(InputStream is) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.cms.SignerInfo");
        this.asn1_data = ASN1Util.decode(SignerInfo.class.getName(), is);
	}

	public CMSSignerInfo(byte[] data) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.cms.SignerInfo");
        this.asn1_data = ASN1Util.decode(SignerInfo.class.getName(), data);
	}
	
    /**
     * Appends one attribute with a single value wrapped as an open type, so value must already be
     * encoded; CMSSignedData.verifySignature compares these stored bytes with an encoding. The set
     * is created on first use and written back, so repeated calls grow it in call order.
     */
    public void addSignedAttributes(ObjectIdentifier oid, byte[] value) {
    	SignedAttributes signedAttrs = ((SignerInfo) this.asn1_data).getSignedAttrs();
        if (signedAttrs == null)
			signedAttrs = new SignedAttributes();
        OpenType[] oa = {new OpenType(value)};
        signedAttrs.add(new Attribute_1(oid, new Attribute_1.Values(oa)));
    	((SignerInfo) this.asn1_data).setSignedAttrs(signedAttrs);
    }

	/**
	 * Always writes a new version object and replaces any that is present.
	 */
	public void setCMSVersion(int version) {
		CMSVersion tmpVersion = new CMSVersion();
		tmpVersion.setValue(version);
		((SignerInfo) this.asn1_data).setVersion(tmpVersion);
	}
	
	/**
	 * Only the OID of algid is copied into the new identifier.
	 */
	public void setDigestAlgorithm(AlgorithmIdentifier algid) {
		DigestAlgorithmIdentifier digestalgid = new DigestAlgorithmIdentifier();
		digestalgid.setAlgorithm(algid.getAlgorithm());
    	((SignerInfo) this.asn1_data).setDigestAlgorithm(digestalgid);
	}

	/**
	 * Builds the sid through CMSSignerIdentifier so that it carries the issuer-and-serial-number
	 * form.
	 */
	public void setIssuerAndSerialNumber(CMSIssuerAndSerialNumber iss) {
		CMSSignerIdentifier csi = new CMSSignerIdentifier();
		csi.setIssuerAndSerialNumber(iss);
		((SignerInfo) this.asn1_data).setSid((SignerIdentifier)csi.toAbstractData());
	}
	
    /**
     * Works the same way as addSignedAttributes but fills the unsigned set, which
     * CMSSignedData.sign never feeds into the signature.
     */
    public void setUnsignedAttributes(ObjectIdentifier oid, byte[] value) {
    	UnsignedAttributes unsignedAttrs = ((SignerInfo) this.asn1_data).getUnsignedAttrs();
        if (unsignedAttrs == null)
			unsignedAttrs = new UnsignedAttributes();
        OpenType[] oa = {new OpenType(value)};
        unsignedAttrs.add(new Attribute_1(oid, new Attribute_1.Values(oa)));
    	((SignerInfo) this.asn1_data).setUnsignedAttrs(unsignedAttrs);
    }
}
