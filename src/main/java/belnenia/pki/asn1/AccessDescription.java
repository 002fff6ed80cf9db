/*
 * Holds an access method object identifier paired with a GeneralName location. It is built either
 * by decoding an ASN.1 SEQUENCE or directly from the two values, and toASN1 writes them back in
 * the same order.
 */
package belnenia.pki.asn1;

/**
 * AccessDescription 정의
 * 
 * AccessDescription ::= SEQUENCE {
 * 	accessMethod	OBJECT IDENTIFIER,
 * 	accessLocation	GeneralName
 * 	}
 * 
 */
public class AccessDescription {
	public ObjectID am;
	public GeneralName al;

	public AccessDescription(ASN1 asn1) throws ASN1Exception {
		// Anything but a SEQUENCE is rejected before any component is read; component 0 is cast to
		// ObjectID, and component 1 is passed to GeneralName.
		if (!asn1.instanceOf(ASN1Type.Sequence)) {
			throw new ASN1Exception("AccessDescription이 없습니다.");
		}
		this.am = (ObjectID) asn1.getComponentAt(0);
		this.al =
		             new GeneralName(asn1.getComponentAt(1));
	}

	public AccessDescription(ObjectID accessMethod, GeneralName accessLocation) {
		this.am = accessMethod;
		this.al = accessLocation;		
	}

	public GeneralName getAccessLocation() {
		return al;
	}

	public ObjectID getAccessMethod() {
		return am;
	}

	public ASN1 toASN1() {
		// The method goes in first, then the location, matching the order the constructor reads.
		Constructed accessDescription = new SEQUENCE();
		accessDescription.addComponent(am);
		accessDescription.addComponent(al.toASN1());
		return accessDescription;
	}

	public String toString() {
		return new StringBuffer().append("접근방법 - " + am.getName()
		                                 + "(" + am.getID() + ")"
		                                 + ", ")
		                         .append("접근위치 - " + al.toString())
		                         .toString();
	}

}
