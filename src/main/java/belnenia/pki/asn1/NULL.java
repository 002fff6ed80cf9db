/*
 * Models the ASN.1 NULL type, whose content is empty: decoding reads nothing, encoding writes
 * nothing, and the value is always null.
 */
package belnenia.pki.asn1;

import java.io.InputStream;
import java.io.OutputStream;

public class NULL extends ASN1 {

	public NULL() {
		TYPE = ASN1Type.Null;
	}

	public void decode(InputStream in, int length) {}

	public void encode(OutputStream out) {}

	public Object getValue() {
		return null;
	}

	public void setValue(Object value) {}

	public String toString() {
		return super.toString() + "null";
	}
}
