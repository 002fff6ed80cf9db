/*
 * Holds a single ASN.1 BOOLEAN, decoded from exactly one content byte and encoded as one byte.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public class BOOLEAN extends ASN1 {
    public boolean bv = false;

    public BOOLEAN () {
      TYPE = ASN1Type.Boolean;
    }

    public BOOLEAN (boolean b) {
      this ();
      bv = b;
    }
    
    @Override
    public void decode (InputStream in, int inLen) throws IOException, ASN1Exception {
      if (inLen != 1)
        throw new ASN1Exception 
          ("Boolean의 길이가 1이 아님. 현재 길이 = " + inLen);
      // Any nonzero byte reads as true.
      bv = (in.read() == 0) ? false : true;
    }

    @Override
    public void encode (OutputStream out) throws IOException {
      // True is always written as 0xFF and false as 0x00.
      out.write (bv ? 0xFF : 0x00);
    }
    @Override
    public Object getValue () {
      return new Boolean (bv);
    }
    @Override
    public void setValue (Object v) {
      bv = ((Boolean)v).booleanValue ();
    }
    @Override
    public String toString () {
      return super.toString() + bv;
    }
}
