package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;

import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASNMessageRoot;

/**
 * Wraps the generated RDNSequence held in asn1_data.
 */
public class RDNSequence extends ASNMessageRoot {
	public RDNSequence(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1explicit88.RDNSequence");
		asn1_data = data;
	}

	/**
	 * The RDNs in sequence order; each wrapper shares its element with this sequence.
	 */
	public List<RelativeDistinguishedName> getList() {
		com.telrenex.asn1comp.pkix1explicit88.RDNSequence seq = (com.telrenex.asn1comp.pkix1explicit88.RDNSequence) asn1_data;
		List<RelativeDistinguishedName> list = new ArrayList<RelativeDistinguishedName>();
		for (int i = 0; i < seq.getSize(); i++) {
			list.add(new RelativeDistinguishedName(seq.get(i)));
		}
		return list;
	}
}
