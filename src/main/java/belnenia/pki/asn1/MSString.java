package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;

public class MSString extends ASN1 {

	public String	msString;
 	
	public MSString() {
		TYPE = ASN1Type.MSString;
	}
 	
	public MSString(String s) {
		this();
		msString = s;
 	}	

	public void decode(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];

		JetsUtil.fillArray(bytes, in);
		// Each character is held in the last byte of a 4-byte unit
		byte[] result = new byte[length/4];
		for (int i = 0; i < result.length; i++)	{
			result[i] = bytes[i * 4 + 3]; 
		}
		msString = new String(result);
	}

	public void encode(OutputStream out) throws IOException {
		byte[] bytes = msString.getBytes();
		byte[] value = new byte[4];

		// Characters are written from last to first, each as a zero-padded 4-byte unit
		for (int i = bytes.length; i > 0 ; i--) {
			BlockUtil.fillZeros(value);
			value[3] = bytes[i-1];
			out.write(value);
		}
	}

	public Object getValue() {
		return msString;
	}

	public void setValue(Object value) {
		msString = (String) value;
	}

	public String toString()	{
		return super.toString() + "\"" + msString + "\"";
 	}

}
