/*
 * Stores an ASN.1 BIT STRING as content bytes v plus the count l of unused low bits in the last
 * byte. It can be built from bytes, from a boolean array or from a string of '0' and '1'
 * characters, and decode and encode both put the count byte before the data.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class BitString extends ASN1 {
    public byte[] v;
    // number of unused padding bits in the last byte
    public int l;

    
    
    public BitString() {
    	TYPE = ASN1Type.BitString;
	v = null;
    }

    public BitString (byte[] v, int l) {
	this();
	this.v = v;
	this.l = l;
    }
    
    public BitString (byte[] v) {
	this();
	this.v = v;
	this.l = 0;
    }
    
    /**
     * Bits fill each byte from the most significant end, and the last partial byte is shifted left
     * by l so its bits sit at the top; for example, {true, false, true} gives l = 5 and v[0] =
     * 0b101 << 5 = 0xA0.
     */
    public BitString (boolean [] d) {
      this ();
      int n = d.length;
      if (n % 8 == 0)
        l = 0;
      else
        l = 8 - (n % 8);
      v = new byte[(n + 7) / 8];
      for (int k = 0; k < n; k++) {
        v[k / 8] <<= 1;
        if (d[k])
          v[k / 8]++;
      }
      if (l > 0)
        v[n / 8] <<= l;
    }
    public BitString (String bitStr) {
      this ();
      int n = bitStr.length();
      // The outer modulo turns a length that is a multiple of 8 into 0 padding bits rather than 8,
      // matching the boolean constructor.
      l = (8 - (n % 8)) % 8;
      v = new byte[(n + 7) / 8];
      for (int k = 0; k < n; k++) {
        v[k / 8] <<= 1;
        if (bitStr.charAt (k) == '1')
          v[k / 8]++;
      }
      if (l > 0)
        v[n / 8] <<= l;
    }

    @Override
    public void decode (InputStream in, int inLen) throws IOException {
      if (inLen < 1)
        throw new IOException
          ("BitString의 길이가 올바르지 않음. 현재 길이 = " + inLen);
      // The first content byte is the unused-bit count; the remaining inLen - 1 bytes are the
      // data.
      l = in.read ();
      v = new byte [inLen - 1];
      JetsUtil.fillArray (v, in);
    }

    @Override
    public void encode (OutputStream out) throws IOException {
        // The padding count octet comes before the data, matching decode. Both go out in one write,
        // because DEREncodeOutputStream reverses the order of separate writes.
        byte[] b = new byte[v.length + 1];
        b[0] = (byte) l;
        System.arraycopy (v, 0, b, 1, v.length);
        out.write (b);
    }
    
    /**
     * Prints all eight bits of every byte but the last, then the last byte from bit 7 down to bit
     * l, dropping the padding: v = {0xA0} with l = 5 gives "101". v must hold at least one byte,
     * because the final loop reads v[k].
     */
    public String getBinaryString () {
	StringBuffer buf = new StringBuffer ();
	int          k, j;

	for (k = 0; k < v.length - 1; k++)
	    for (j = 7; j >= 0; j--)
		if ((v[k] & (1 << j)) != 0)
		    buf.append ('1');
		else
		    buf.append ('0');
	for (j = 7; j >= l; j--)
	    if ((v[k] & (1 << j)) != 0)
		buf.append ('1');
	    else
		buf.append ('0');

	return buf.toString ();
    }
    
    public int getPaddingBitSize() {
	return l;
    }

    @Override
    public Object getValue () {
      return v;
    }

    @Override
    public void setValue (Object o) {
      v = (byte[])o;
    }

    @Override
    public String toString () {
      return super.toString() + v.length 
	  + " 바이트(" + l+" 비트 패딩 포함)"; 
    }
}
