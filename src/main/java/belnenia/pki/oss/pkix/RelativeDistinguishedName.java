package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;

import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASNMessageRoot;

/**
 * Wraps the generated RelativeDistinguishedName (SET OF AttributeTypeAndValue) held in asn1_data.
 */
public class RelativeDistinguishedName extends ASNMessageRoot {
	public RelativeDistinguishedName(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName");
		asn1_data = data;
	}

	/**
	 * The attributes of this RDN as AttributeTypeAndValue wrappers, in element order.
	 */
	public List<AttributeTypeAndValue> get() {
		com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName rdn = (com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName) asn1_data;
		List<AttributeTypeAndValue> list = new ArrayList<AttributeTypeAndValue>();
		for (int i = 0; i < rdn.getSize(); i++) {
			list.add(new AttributeTypeAndValue(rdn.get(i)));
		}
		return list;
	}
}
