/*
 * Wraps the CMS SignerIdentifier choice, either created empty or decoded from a stream or bytes,
 * and lets the issuer-and-serial-number form be set from a CMSIssuerAndSerialNumber. CMSSignerInfo
 * uses it to fill a SignerInfo's sid.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.cms.SignerIdentifier;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSSignerIdentifier extends ASNMessageRoot {

	public CMSSignerIdentifier() {
        super("com.telrenex.asn1comp.cms.SignerIdentifier");
        this.asn1_data = new SignerIdentifier();		
	}

	public CMSSignerIdentifier(InputStream is) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.cms.SignerIdentifier");
        this.asn1_data = ASN1Util.decode(SignerIdentifier.class.getName(), is);
	}

	public CMSSignerIdentifier(byte[] data) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.cms.SignerIdentifier");
        this.asn1_data = ASN1Util.decode(SignerIdentifier.class.getName(), data);
	}
	
	/**
	 * The wrapper is converted to the generated IssuerAndSerialNumber before it is stored. This is
	 * the form that CMSSignedData.verify matches by encoded bytes.
	 */
	public void setIssuerAndSerialNumber(CMSIssuerAndSerialNumber iss) {
        ((SignerIdentifier)this.asn1_data).setIssuerAndSerialNumber(
        			(IssuerAndSerialNumber)iss.toAbstractData());
	}
}
