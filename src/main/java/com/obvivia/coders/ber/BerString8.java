package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.UTF8String;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/** 
 * Basic Encoding Rules coder class for ITU string types with 1-byte characters.
 */
public class BerString8 extends BerPrimitive
{
  /**
   * Constructor.
   */
  public BerString8()
  {
    super();
  }


  /**
   * Decode the value of a 1-byte character string type.
   *
   * @param parent  Parent of this coder.
   * @param data    Returned data type.
   * @param info    Provides information about the data being decoded.
   * @param dataIn  Input stream to decode.
   *
   * @return Instance of object with data value set.
   */
  public AbstractData decode(BerCoder parent, AbstractData data, TypeInfo info,
                             DecoderInputStream dataIn)
    throws DecoderException, IOException
  {
    AbstractString16 ret = (AbstractString16)data;

    // The second argument is true unless tracing is on and the value is a UTF8String.
    ret.setValue(parent.decodeChars(dataIn, !parent.tracingEnabled() || !(ret instanceof UTF8String)));

    return ret;
  }


  /**
   * Encode an ITU String type.
   *
   * @param parent  Parent of this coder.
   * @param data    Object to encode.. 
   * @param info    Provides information about the data being encoded.
   * @param dataOut Output stream.
   *
   * @return Number of bytes encoded.
   */
  public long encode(BerCoder parent, AbstractData data, TypeInfo info,
                     OutputStream dataOut)
    throws EncoderException, IOException
  {
    AbstractString16 val = (AbstractString16)data;
    int     len   = val.getSize();
    int     i;
    long    retLength = 0;

    // Definite-length mode writes no length octets and emits the characters last to first.
    if (parent.usingDefiniteLength()) {    
      for (i = len - 1; i >= 0; i--) {
        // Only the low 8 bits of each character are written.
        dataOut.write((byte) val.getChar(i));
        retLength++;
      }
    }
    else {
      // One octet per character, so the length equals the character count, e.g. 6 characters give
      // 6.
      retLength += parent.encodeLength(len, dataOut);
      
      for (i = 0; i < len; i++) {
        dataOut.write((byte) val.getChar(i));
        retLength++;
      }
    }
    
    // Tracing runs after the contents are written; UTF8String values are traced as octets, others
    // as text.
    if (parent.tracingEnabled()) {
      if (val instanceof UTF8String) {
        BerDebug.debugOctets(val.stringValue(), parent);
      }
      else {
        BerDebug.debugString(val.stringValue(), parent);
      }
    }

    return retLength;
  }


  /**
   * Class to call for encoding primitive ITU strings.
   */
  public static BerString8 c_primitive = new BerString8();

}
