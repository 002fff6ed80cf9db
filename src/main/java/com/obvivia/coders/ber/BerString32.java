package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** 
 * Basic Encoding Rules coder class for ITU string types with 4-byte characters.
 */
public class BerString32 extends BerPrimitive
{
  /**
   * Constructor.
   */
  public BerString32()
  {
    super();
  }


  /**
   * Decode the value of a 4-byte character string type.
   *
   * @param parent  Parent of this coder.
   * @param data    Contains returned string.
   * @param info    Provides information about the data being decoded.
   * @param dataIn  Input stream to decode.
   *
   * @return Instnace of object decoded.
   */
  public AbstractData decode(BerCoder parent, AbstractData data, TypeInfo info,
                             DecoderInputStream dataIn)
    throws DecoderException, IOException
  {
    // The caller must supply an AbstractString32; any other type fails this cast with a
    // ClassCastException.
    AbstractString32 ret = (AbstractString32)data;
    int[] value = decode4ByteChars(parent, dataIn);
    
    ret.setValue(value);
    return ret;
  }


  /**
   * Support routine to decode the 4-byte characters.
   *
   * @param parent  Parent of this coder.
   * @param dataIn  Input stream to decode.
   * 
   * @return Int array containing 4-byte chars
   */
  public int[] decode4ByteChars(BerCoder parent, DecoderInputStream dataIn)
    throws DecoderException, IOException
  {
    byte[] buf;
    long ll;
    int len;
    String32Converter ret;

    if (!parent.isConstructed()) {
      ll = parent.getLength();

      // The length arrives as a long, and casting a value above Integer.MAX_VALUE to int would
      // wrap, so such a length is rejected before the cast.
      if (ll > Integer.MAX_VALUE)  {
        throw new DecoderException(ExceptionDescriptor._length_too_long, null, 
                                   ll);
      } 
      
      len = (int) ll;
      // Contents are read in bounded chunks, so a large declared length does not allocate its full
      // size before any data arrives.
      buf = readContents(dataIn, len);

      if (parent.tracingEnabled()) {
        BerDebug.debugOctets(buf ,0 ,len ,parent);  
      }
      
      // Capacity is one 4-byte character per four octets, e.g. 12 octets give 3 characters.
      ret = new String32Converter(len / 4);
      ret.write(buf);
    }
    else {
      // In constructed form the segments are gathered into one byte array before conversion.
      buf = parent.decodeBytes(dataIn, false, true);
      ret = new String32Converter(buf.length / 4);
      ret.write(buf);
    }

    return ret.toIntArray();
  }


  /**
   * Read the given number of content octets, growing the buffer as data arrives.
   */
  private static byte[] readContents(DecoderInputStream dataIn, int len)
    throws DecoderException, IOException
  {
    // Both initial sizes are capped at 8192, so a declared length of 20000 reads chunks of 8192,
    // 8192 and then 3616 octets.
    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
    byte[] chunk = new byte[Math.min(len, 8192)];
    int remaining = len;

    while (remaining > 0) {
      // Shrinking the last chunk keeps the read from taking octets that belong to the next item.
      if (remaining < chunk.length) {
        chunk = new byte[remaining];
      }
      int n = dataIn.read(chunk);
      // Input that ends before len octets is an invalid encoding, and the message says how many
      // octets did arrive.
      if (n < 0) {
        throw new DecoderException(ExceptionDescriptor._inval_enc, null,
                                   "end of input after " + (len - remaining)
                                   + " of " + len + " octets");
      }
      out.write(chunk, 0, n);
      // A read may return fewer octets than asked for, so only n is counted.
      remaining -= n;
    }

    return out.toByteArray();
  }


  /**
   * Encode an ITU String type.
   *
   * @param parent  Parent of this coder.
   * @param data    Value of object to encode.
   * @param info    Provides information about the data being encoded.
   * @param dataOut Output stream.
   *
   * @return Number of bytes encoded.
   */
  public long encode(BerCoder parent, AbstractData data, TypeInfo info,
                     OutputStream dataOut)
    throws EncoderException, IOException
  {
    AbstractString32 val = (AbstractString32)data;
    int     value;
    int     len   = val.getSize();
    int     i;
    long    retLength = 0;

    if (parent.usingDefiniteLength()) {
      if (parent.tracingEnabled()) {
        BerDebug.debugWideChars(val.intArrayValue(), 0, len, parent);
      }

      // Definite-length mode writes no length here and emits characters last to first, each low
      // byte first, which is the exact reverse of the other branch: 0x00010041 becomes 41 00 01
      // 00.
      for (i = len - 1; i >= 0; i--) {
        value = val.getChar(i);
        dataOut.write((byte) value);
        dataOut.write((byte) (value >> 8));
        dataOut.write((byte) (value >> 16));
        dataOut.write((byte) (value >> 24));
        retLength += 4;
      }
    }
    else {
      // The length is four octets per character, e.g. 5 characters give 20, and retLength includes
      // the length octets.
      retLength += parent.encodeLength((len * 4), dataOut);

      if (parent.tracingEnabled()) {
        BerDebug.debugWideChars(val.intArrayValue(), 0, len, parent);
      }

      // Characters go out in order, most significant byte first: 0x00010041 becomes 00 01 00 41.
      for (i = 0; i < len; i++) {
        value = val.getChar(i);
        dataOut.write((byte) (value >> 24));
        dataOut.write((byte) (value >> 16));
        dataOut.write((byte) (value >> 8));
        dataOut.write((byte) value);
        retLength += 4;
      }
    }

    return retLength;
  }


  /**
   * Class to call for encoding primitive ITU strings.
   */
  public static BerString32 c_primitive = new BerString32();

}
