/*
 * Models a subtree constraint made of a base GeneralName with an optional minimum and maximum,
 * read from a SEQUENCE and rebuilt by toASN1 with each bound left out when it holds its default.
 */
package belnenia.pki.asn1;

import java.math.BigInteger;

public class GeneralSubtree implements ASN1Structure {
	/**
	 * min defaults to 0, and a max of -1 marks it as unset, so toASN1 and toString then leave it
	 * out.
	 */
	public int min, max = -1;
	public GeneralName bn;

	public GeneralSubtree() {
	}

	public GeneralSubtree(GeneralName name) {
		bn = name;
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		ConSpec spec;

		bn = new GeneralName(asn1.getComponentAt(0));        
		for (int i = 1; i < asn1.countComponents(); i++) {
			spec = (ConSpec) asn1.getComponentAt(i);
			// Bounds arrive as context tags [0] for the minimum and [1] for the maximum, and any
			// other tag is ignored.
			switch (spec.getAsn1Type().TagNo) {
				case 0:
					min = ((BigInteger) ((ASN1) spec.getValue()).getValue()).intValue();
					break;
				case 1:
					max = ((BigInteger) ((ASN1) spec.getValue()).getValue()).intValue();
					break;
			}
		}
	}

	public GeneralName getBase() {
		return bn;
	}

	public int getMaximum() {
		return max;
	}

	public int getMinimum() {
		return min;
	}

	public void setMaximum(int value) {
		max = value;
	}

	public void setMinimum(int value) {
		min = value;
	}

	public ASN1 toASN1() {
		Constructed c = new SEQUENCE();

		c.addComponent(bn.toASN1());
		// Example: min 0 and max -1 encode as a SEQUENCE holding only the base, while min 2 adds a
		// [0] INTEGER 2.
		if (min != 0) {
			c.addComponent(new ConSpec(0, new INTEGER(min)));
		}
		if (max != -1) {
			c.addComponent(new ConSpec(1, new INTEGER(max)));
		}
		return c;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("기저 = " + bn);
		buffer.append(" | 최소 거리 = "+min);
		if (max != -1) {
			buffer.append(" | 최대 거리 = " + max);
		}
		buffer.append("\n");
		buffer.setLength(buffer.length() - 1);
		return buffer.toString();
	}
}
