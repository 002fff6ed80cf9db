/*
 * Reads and writes an ASN.1 BMPString as two big-endian bytes per Java char, keeping the text in
 * us.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;


public class BMPString extends ASN1 {
    public String us;

    public BMPString () {
      TYPE = ASN1Type.BMPString;
    }

    public BMPString (String us) {
      this ();
      this.us = us;
    }

    @Override
    public void decode (InputStream in, int inLen) throws IOException {
      // Each char takes exactly two bytes, so a negative or odd length is rejected before anything
      // is read.
      if (inLen < 0 || inLen % 2 != 0)
        throw new IOException
          ("BMPString의 길이가 올바르지 않음. 현재 길이 = " + inLen);
      byte [] input  = new byte [inLen];
      StringBuffer  buf    = new StringBuffer ();

      JetsUtil.fillArray (input, in);
      // each character is two big-endian bytes
      for (int k = 0; k < inLen; k += 2)
        buf.append ((char)(((input[k] & 0xff) << 8) +
              (input[k + 1] & 0xff)));
      us = buf.toString ();
    }

    @Override
    public void encode (OutputStream out) throws IOException {
      // Writes the UTF-16 code units as they are: 'A' (0x0041) becomes 00 41, and a character
      // outside the BMP goes out as its two surrogate units, four bytes in all.
      char [] ucs = us.toCharArray ();
      byte [] bs  = new byte [ucs.length * 2];
      for (int k = 0; k < ucs.length; k++) {
        bs[2 * k]   = (byte)((int)(ucs[k]) >> 8 & 0xff);
        bs[2 * k + 1] = (byte)(ucs[k] & 0xff);
      }
      out.write (bs);
    }
    @Override
    public Object getValue () {
      return us;
    }
    @Override
    public void setValue (Object v) {
      us = (String)v;
    }
    @Override
    public String toString () {
      return super.toString() + "\"" + us + "\"";
    }
}
