package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <pre>
The definition of a set can look like this:
Attribute ::= SEQUENCE {
type AttributeType,
values SET OF AttributeValue
-- at least one value is required
}
AttributeType ::= OBJECT IDENTIFIER
AttributeValue ::= ANY DEFINED BY AttributeType

-- Note: The second example is a reduced example of the first example
Attribute ::= SET {
att-int INTEGER,
att-str IA5String }
 * </pre>
 */
public class SET extends Constructed {
	public SET() {
		TYPE = ASN1Type.Set;
		isCon = true;
	}

	public SET(Vector v) throws ASN1Exception {
		this();
		ASN1Structure[] structures = new ASN1Structure[v.size()];
		Enumeration e = v.elements();
		int i = 0;
		while (e.hasMoreElements()) {structures[i++]=(ASN1Structure)e.nextElement();}
		
		for (int j = 0; j < structures.length; j++)
			super.addComponent(structures[j].toASN1());
	}
	public SET(ASN1Structure[] structures) throws ASN1Exception {
		this();
		if (structures != null) {
			for (int i = 0; i < structures.length; i++)
				super.addComponent(structures[i].toASN1());
		}
	}

	public String toString() {
		return super.toString() + count + " 개의 구성요소";
	}
}
