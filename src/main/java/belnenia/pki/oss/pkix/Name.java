/*
 * Wraps the ASN.1 Name CHOICE, whose only handled alternative is an RDN sequence, and exposes it
 * as a Principal. getName walks the sequence returned by getRdnSequence, decoding the country as a
 * PrintableString and the common name, organization and organizational units as UTF8String16. It
 * joins them into a comma-separated string ordered cn, then the ou values reversed, then o, then
 * c. Any failure during that walk surfaces as an InvalidParameterException.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.PKIX1Explicit88;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.UTF8String16;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import belnenia.pki.asn1.exception.ASN1ChoiceException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Name extends ASNMessageRoot implements Principal {
	public Name() {
		super("com.telrenex.asn1comp.pkix1explicit88.Name");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Name();
	}
	
	public Name(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1explicit88.Name");
		asn1_data = data;
	}
	
	/**
	 * Sets asn1_data through setRdnSequence, which creates a Name with the rdnSequence alternative
	 * chosen.
	 */
	public Name(RDNSequence rdnSequence) {
		super("com.telrenex.asn1comp.pkix1explicit88.Name");
		setRdnSequence(rdnSequence);
	}
	
	public Name(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.Name");
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Name", encoded);
	}
	
	public static final String DN_SEPARATOR = ",";
	public static final String DN_EQUALS = "=";
	
	public static final String DN_COMMON_NAME = "cn";
	public static final String DN_ORGANIZATION_UNIT_NAME = "ou";
	public static final String DN_ORGANIZATION_NAME = "o";
	public static final String DN_COUNTRY_NAME = "c";
	
	/**
	 * Example: the RDN sequence c=AA, o=Org, ou=U1, ou=U2, cn=Me yields
	 * "cn=Me,ou=U2,ou=U1,o=Org,c=AA". A later cn, o or c replaces an earlier one, while every ou
	 * is kept. Attributes of other types are still decoded as UTF8String16 and then dropped, so a
	 * decode failure on one of them aborts the whole call.
	 */
	@Override
	public String getName() {
		try {
			List<RelativeDistinguishedName> rdnList = getRdnSequence().getList();
			String dn;
        
			String cn = null;
			List<String> ouList = new ArrayList<String>();
			String o = null;
			String c = null;
        
			for (RelativeDistinguishedName rdn : rdnList) {
				// only the first attribute of each RDN is used
				AttributeTypeAndValue attr = (AttributeTypeAndValue) rdn.get().get(0);
            
				// Country is tested before the common decode because it is decoded as
				// PrintableString, not UTF8String16.
				if (attr.getType().equals(PKIX1Explicit88.id_at_countryName)) {
					PrintableString s = (PrintableString) ASN1Util.decode("com.obvivia.asn1.PrintableString", attr.getValue());
					c = DN_COUNTRY_NAME + DN_EQUALS + s.stringValue();
					continue;
                }
				
				UTF8String16 s = (UTF8String16) ASN1Util.decode("com.obvivia.asn1.UTF8String16", attr.getValue());
            
				if (attr.getType().equals(PKIX1Explicit88.id_at_organizationalUnitName)) {
					ouList.add(DN_ORGANIZATION_UNIT_NAME + DN_EQUALS + s.stringValue());
					continue;
                } else if (attr.getType().equals(PKIX1Explicit88.id_at_organizationName)) {
					o = DN_ORGANIZATION_NAME + DN_EQUALS + s.stringValue();
					continue;
                } else if (attr.getType().equals(PKIX1Explicit88.id_at_commonName)) {
                	cn = DN_COMMON_NAME + DN_EQUALS + s.stringValue();
					continue;
                }
            }

            StringBuilder buffRdn = new StringBuilder();
            
            if (cn != null) {
            	buffRdn.append(cn).append(DN_SEPARATOR);
            }
            
            // Iterating backwards reverses the sequence order of the ou values, so the last ou in
            // the sequence comes first.
            for (int i = (ouList.size() - 1); i >= 0; i--) {
            	buffRdn.append(ouList.get(i)).append(DN_SEPARATOR);
            }
            
            if (o != null) {
            	buffRdn.append(o).append(DN_SEPARATOR);
            }
            // With no country, the last element added ends with a separator, which is cut off
            // here; if nothing was added, the string stays empty.
            if (c != null) {
            	buffRdn.append(c);
            } else if (buffRdn.length() > 0) {
            	buffRdn.setLength(buffRdn.length() - DN_SEPARATOR.length());
            }
            
            dn = buffRdn.toString();
			
            return dn;
        } catch (Exception e) {
        	throw new InvalidParameterException(e.toString());
    	}
	}
	
	public static final int rdnSequence_chosen = 1;
	
	/**
	 * Throws ASN1ChoiceException when any alternative other than flag 1 is chosen.
	 */
	public RDNSequence getRdnSequence() throws DecodeFailedException, DecodeNotSupportedException, IOException, ASN1ChoiceException {
		if(((com.telrenex.asn1comp.pkix1explicit88.Name)asn1_data).getChosenFlag() != Name.rdnSequence_chosen) {
			throw new ASN1ChoiceException("Name은 rdnSqeuence 이어야 합니다.");
		} else {
			return new RDNSequence(((com.telrenex.asn1comp.pkix1explicit88.Name)asn1_data).getChosenValue());
		}
	}
	
	public void setRdnSequence(RDNSequence rdnSequence) {
		asn1_data = com.telrenex.asn1comp.pkix1explicit88.Name.createNameWithRdnSequence((com.telrenex.asn1comp.pkix1explicit88.RDNSequence)rdnSequence.toAbstractData());
	}
}
