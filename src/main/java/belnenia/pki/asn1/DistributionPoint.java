/*
 * Decodes a DistributionPoint from an already parsed ASN1 tree and keeps that tree for toASN1.
 * Each component is taken as a context-tagged field: field [0] holds the name choice and field [2]
 * the CRL issuer. Any other field stays only in asn.
 */
package belnenia.pki.asn1;

/**
 * <pre>
 * DistributionPoint ::= SEQUENCE {
 *   distributionPoint [0] DistributionPointName OPTIONAL,
 *   reasons           [1] ReasonFlags OPTIONAL,
 *   cRLIssuer         [2] GeneralNames OPTIONAL }
 * DistributionPointName ::= CHOICE {
 *   fullName                [0] GeneralNames,
 *   nameRelativeToCRLIssuer [1] RelativeDistinguishedName }
 * </pre>
 */
public class DistributionPoint implements ASN1Structure {
	public Object dpn; // GeneralNames 또는 RDN
	public GeneralNames crlIssuer;
	public ASN1 asn;

	public DistributionPoint(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		asn = asn1;
		for (int i = 0; i < asn1.countComponents(); i++) {
			ConSpec field = (ConSpec) asn1.getComponentAt(i);
			int tag = field.getAsn1Type().getTagNumber();
			if (tag == 0) {
				ConSpec name = (ConSpec) field.getComponentAt(0);
				// The choice's own tag sets the universal type before the value is read. [0]
				// fullName is read as a SEQUENCE and becomes GeneralNames, while [1] is read as a
				// SET and becomes an RDN.
				name.setImplicitTag(name.getAsn1Type().getTagNumber() == 0 ? ASN1Type.Sequence : ASN1Type.Set);
				ASN1 value = (ASN1) name.getValue();
				dpn = (name.getAsn1Type().getTagNumber() == 0) ? (Object) new GeneralNames(value) : new RDN(value);
			} else if (tag == 2) {
				field.setImplicitTag(ASN1Type.Sequence);
				crlIssuer = new GeneralNames((ASN1) field.getValue());
			}
		}
	}

	public Object getDistributionPointName() {
		return dpn;
	}

	public ASN1 toASN1() throws ASN1Exception {
		return asn;
	}

	public String toString() {
		return String.valueOf(dpn);
	}
}
