/*
 * Holds one ASN.1 BER element: a single tag byte plus value bytes that live in the window
 * value[offset .. offset+length) of a backing array. writeTo appends the encoding to a
 * ByteArrayBuilder, and encode returns it as a new array. Both produce the tag, then the length
 * (one byte below 128, else a 0x81..0x84 marker and one to four big-endian bytes), then the
 * window's bytes. Equality compares the tag and value bytes. The hash covers only the value bytes
 * and is computed lazily into hashCache, where -1 means not yet computed.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public class Asn1Element
  implements Serializable
{
  public final byte tag;
  /**
   * Together with offset and length, marks the element's bytes. The constructors shown store the
   * caller's array without copying, set offset to 0 and set length to the whole array, so later
   * writes to that array change this element.
   */
  public final byte[] value;
  public final int offset;
  public final int length;
  /**
   * Starts at -1 as the not-computed marker. A value whose hash happens to be exactly -1 is
   * therefore recomputed on every hashCode call.
   */
  public int hashCache = -1;
  
  /**
   * Writes the encoded length: a single byte below 128, otherwise a
   * marker byte (0x81..0x84) followed by one to four length bytes.
   */
  public static void writeLength(int len, ByteArrayBuilder builder)
  {
    // The mask test succeeds only for 0..127, which take the one-byte short form; for example, 5
    // is written as the single byte 0x05.
    if ((len & 0x7F) == len)
    {
      builder.append4((byte)len);
      return;
    }
    // Each wider form is chosen by masking to 1, 2 or 3 bytes and checking that nothing was lost.
    // For example, 200 survives the 0xFF mask and becomes 0x81 0xC8.
    int i = len & 0xFF;
    if (i == len)
    {
      builder.append4((byte)-127);
      builder.append4((byte)i);
      return;
    }
    // For example, 300 fails the 0xFF mask (300 & 0xFF is 44) but survives 0xFFFF, giving 0x82
    // 0x01 0x2C.
    int j = 0xFFFF & len;
    if (j == len)
    {
      builder.append4((byte)-126);
      builder.append4((byte)(j >> 8 & 0xFF));
      builder.append4((byte)i);
      return;
    }
    int k = 0xFFFFFF & len;
    if (k == len)
    {
      builder.append4((byte)-125);
      builder.append4((byte)(k >> 16 & 0xFF));
      builder.append4((byte)(j >> 8 & 0xFF));
      builder.append4((byte)i);
      return;
    }
    // Any value needing all four bytes ends here. A negative len fails every mask and also lands
    // here, as its two's-complement bytes.
    builder.append4((byte)-124);
    builder.append4((byte)(len >> 24 & 0xFF));
    builder.append4((byte)(k >> 16 & 0xFF));
    builder.append4((byte)(j >> 8 & 0xFF));
    builder.append4((byte)i);
  }
  
  /**
   * Gives the same bytes writeLength would append, but as an array. For 0..127 it returns a
   * prebuilt array from Asn1Constants, and the same array object comes back on every call, so
   * callers must not write into it.
   */
  public static byte[] encodeLength(int len)
  {
    switch (len)
    {
    case 0: 
      return Asn1Constants.LENGTH_0;
    case 1: 
      return Asn1Constants.LENGTH_1;
    case 2: 
      return Asn1Constants.LENGTH_2;
    case 3: 
      return Asn1Constants.LENGTH_3;
    case 4: 
      return Asn1Constants.LENGTH_4;
    case 5: 
      return Asn1Constants.LENGTH_5;
    case 6: 
      return Asn1Constants.LENGTH_6;
    case 7: 
      return Asn1Constants.LENGTH_7;
    case 8: 
      return Asn1Constants.LENGTH_8;
    case 9: 
      return Asn1Constants.LENGTH_9;
    case 10: 
      return Asn1Constants.LENGTH_10;
    case 11: 
      return Asn1Constants.LENGTH_11;
    case 12: 
      return Asn1Constants.LENGTH_12;
    case 13: 
      return Asn1Constants.LENGTH_13;
    case 14: 
      return Asn1Constants.LENGTH_14;
    case 15: 
      return Asn1Constants.LENGTH_15;
    case 16: 
      return Asn1Constants.LENGTH_16;
    case 17: 
      return Asn1Constants.LENGTH_17;
    case 18: 
      return Asn1Constants.LENGTH_18;
    case 19: 
      return Asn1Constants.LENGTH_19;
    case 20: 
      return Asn1Constants.LENGTH_20;
    case 21: 
      return Asn1Constants.LENGTH_21;
    case 22: 
      return Asn1Constants.LENGTH_22;
    case 23: 
      return Asn1Constants.LENGTH_23;
    case 24: 
      return Asn1Constants.LENGTH_24;
    case 25: 
      return Asn1Constants.LENGTH_25;
    case 26: 
      return Asn1Constants.LENGTH_26;
    case 27: 
      return Asn1Constants.LENGTH_27;
    case 28: 
      return Asn1Constants.LENGTH_28;
    case 29: 
      return Asn1Constants.LENGTH_29;
    case 30: 
      return Asn1Constants.LENGTH_30;
    case 31: 
      return Asn1Constants.LENGTH_31;
    case 32: 
      return Asn1Constants.LENGTH_32;
    case 33: 
      return Asn1Constants.LENGTH_33;
    case 34: 
      return Asn1Constants.LENGTH_34;
    case 35: 
      return Asn1Constants.LENGTH_35;
    case 36: 
      return Asn1Constants.LENGTH_36;
    case 37: 
      return Asn1Constants.LENGTH_37;
    case 38: 
      return Asn1Constants.LENGTH_38;
    case 39: 
      return Asn1Constants.LENGTH_39;
    case 40: 
      return Asn1Constants.LENGTH_40;
    case 41: 
      return Asn1Constants.LENGTH_41;
    case 42: 
      return Asn1Constants.LENGTH_42;
    case 43: 
      return Asn1Constants.LENGTH_43;
    case 44: 
      return Asn1Constants.LENGTH_44;
    case 45: 
      return Asn1Constants.LENGTH_45;
    case 46: 
      return Asn1Constants.LENGTH_46;
    case 47: 
      return Asn1Constants.LENGTH_47;
    case 48: 
      return Asn1Constants.LENGTH_48;
    case 49: 
      return Asn1Constants.LENGTH_49;
    case 50: 
      return Asn1Constants.LENGTH_50;
    case 51: 
      return Asn1Constants.LENGTH_51;
    case 52: 
      return Asn1Constants.LENGTH_52;
    case 53: 
      return Asn1Constants.LENGTH_53;
    case 54: 
      return Asn1Constants.LENGTH_54;
    case 55: 
      return Asn1Constants.LENGTH_55;
    case 56: 
      return Asn1Constants.LENGTH_56;
    case 57: 
      return Asn1Constants.LENGTH_57;
    case 58: 
      return Asn1Constants.LENGTH_58;
    case 59: 
      return Asn1Constants.LENGTH_59;
    case 60: 
      return Asn1Constants.LENGTH_60;
    case 61: 
      return Asn1Constants.LENGTH_61;
    case 62: 
      return Asn1Constants.LENGTH_62;
    case 63: 
      return Asn1Constants.LENGTH_63;
    case 64: 
      return Asn1Constants.LENGTH_64;
    case 65: 
      return Asn1Constants.LENGTH_65;
    case 66: 
      return Asn1Constants.LENGTH_66;
    case 67: 
      return Asn1Constants.LENGTH_67;
    case 68: 
      return Asn1Constants.LENGTH_68;
    case 69: 
      return Asn1Constants.LENGTH_69;
    case 70: 
      return Asn1Constants.LENGTH_70;
    case 71: 
      return Asn1Constants.LENGTH_71;
    case 72: 
      return Asn1Constants.LENGTH_72;
    case 73: 
      return Asn1Constants.LENGTH_73;
    case 74: 
      return Asn1Constants.LENGTH_74;
    case 75: 
      return Asn1Constants.LENGTH_75;
    case 76: 
      return Asn1Constants.LENGTH_76;
    case 77: 
      return Asn1Constants.LENGTH_77;
    case 78: 
      return Asn1Constants.LENGTH_78;
    case 79: 
      return Asn1Constants.LENGTH_79;
    case 80: 
      return Asn1Constants.LENGTH_80;
    case 81: 
      return Asn1Constants.LENGTH_81;
    case 82: 
      return Asn1Constants.LENGTH_82;
    case 83: 
      return Asn1Constants.LENGTH_83;
    case 84: 
      return Asn1Constants.LENGTH_84;
    case 85: 
      return Asn1Constants.LENGTH_85;
    case 86: 
      return Asn1Constants.LENGTH_86;
    case 87: 
      return Asn1Constants.LENGTH_87;
    case 88: 
      return Asn1Constants.LENGTH_88;
    case 89: 
      return Asn1Constants.LENGTH_89;
    case 90: 
      return Asn1Constants.LENGTH_90;
    case 91: 
      return Asn1Constants.LENGTH_91;
    case 92: 
      return Asn1Constants.LENGTH_92;
    case 93: 
      return Asn1Constants.LENGTH_93;
    case 94: 
      return Asn1Constants.LENGTH_94;
    case 95: 
      return Asn1Constants.LENGTH_95;
    case 96: 
      return Asn1Constants.LENGTH_96;
    case 97: 
      return Asn1Constants.LENGTH_97;
    case 98: 
      return Asn1Constants.LENGTH_98;
    case 99: 
      return Asn1Constants.LENGTH_99;
    case 100: 
      return Asn1Constants.LENGTH_100;
    case 101: 
      return Asn1Constants.LENGTH_101;
    case 102: 
      return Asn1Constants.LENGTH_102;
    case 103: 
      return Asn1Constants.LENGTH_103;
    case 104: 
      return Asn1Constants.LENGTH_104;
    case 105: 
      return Asn1Constants.LENGTH_105;
    case 106: 
      return Asn1Constants.LENGTH_106;
    case 107: 
      return Asn1Constants.LENGTH_107;
    case 108: 
      return Asn1Constants.LENGTH_108;
    case 109: 
      return Asn1Constants.LENGTH_109;
    case 110: 
      return Asn1Constants.LENGTH_110;
    case 111: 
      return Asn1Constants.LENGTH_111;
    case 112: 
      return Asn1Constants.LENGTH_112;
    case 113: 
      return Asn1Constants.LENGTH_113;
    case 114: 
      return Asn1Constants.LENGTH_114;
    case 115: 
      return Asn1Constants.LENGTH_115;
    case 116: 
      return Asn1Constants.LENGTH_116;
    case 117: 
      return Asn1Constants.LENGTH_117;
    case 118: 
      return Asn1Constants.LENGTH_118;
    case 119: 
      return Asn1Constants.LENGTH_119;
    case 120: 
      return Asn1Constants.LENGTH_120;
    case 121: 
      return Asn1Constants.LENGTH_121;
    case 122: 
      return Asn1Constants.LENGTH_122;
    case 123: 
      return Asn1Constants.LENGTH_123;
    case 124: 
      return Asn1Constants.LENGTH_124;
    case 125: 
      return Asn1Constants.LENGTH_125;
    case 126: 
      return Asn1Constants.LENGTH_126;
    case 127: 
      return Asn1Constants.LENGTH_127;
    }
    // Above 127 a fresh array is built with the same mask tests as writeLength, so 200 yields
    // {0x81, 0xC8}.
    int i = len & 0xFF;
    if (i == len) {
      return new byte[] { -127, (byte)i };
    }
    int j = 0xFFFF & len;
    if (j == len) {
      return new byte[] { -126, (byte)(j >> 8 & 0xFF), (byte)i };
    }
    int k = 0xFFFFFF & len;
    if (k == len) {
      return new byte[] { -125, (byte)(k >> 16 & 0xFF), (byte)(j >> 8 & 0xFF), (byte)i };
    }
    return new byte[] { -124, (byte)(len >> 24 & 0xFF), (byte)(k >> 16 & 0xFF), (byte)(j >> 8 & 0xFF), (byte)i };
  }
  
  public Asn1Element(byte elementTag)
  {
    tag = elementTag;
    value = Asn1Constants.EMPTY_BYTES;
    offset = 0;
    length = 0;
  }
  
  /**
   * A null value becomes the shared empty array, so value is never null and length is then 0.
   */
  public Asn1Element(byte elementTag, byte[] elementValue)
  {
    tag = elementTag;
    if (elementValue == null) {
      value = Asn1Constants.EMPTY_BYTES;
    } else {
      value = elementValue;
    }
    offset = 0;
    length = value.length;
  }
  
  /**
   * Renders the tag and the value bytes in hex through SchemaNames. The value comes from getValue,
   * so only the window's bytes are shown.
   */
  public void appendTo(StringBuilder sb)
  {
    byte[] valueBytes = getValue();
    sb.append("ASN1Element(type=");
    SchemaNames.appendHex(tag, sb);
    sb.append(", valueLength=");
    sb.append(valueBytes.length);
    sb.append(", valueBytes='");
    SchemaNames.appendHexArray(valueBytes, sb);
    sb.append("')");
  }
  
  /**
   * Reads the buffer, offset and length through the overridable getters rather than the fields, so
   * an override changes what gets written.
   */
  public void writeTo(ByteArrayBuilder builder)
  {
    byte[] buffer = getBuffer();
    int i = getLength();
    int j = getOffset();
    builder.append4(tag);
    // An empty value is written as a zero length byte with no value bytes, so the output is just
    // the tag and 0x00.
    if (i == 0)
    {
      builder.append4((byte)0);
      return;
    }
    writeLength(i, builder);
    builder.append2(buffer, j, i);
  }
  
  /**
   * Returns a freshly allocated array on each call: the tag, the bytes from encodeLength, then the
   * window copied out of the buffer.
   */
  public final byte[] encode()
  {
    byte[] buffer = getBuffer();
    int i = getLength();
    int j = getOffset();
    if (i == 0) {
      return new byte[] { tag, 0 };
    }
    byte[] lengthBytes = encodeLength(i);
    // For a 200-byte value, encodeLength gives 2 bytes, so the array holds 1 + 2 + 200 = 203
    // bytes.
    byte[] encoded = new byte[1 + lengthBytes.length + i];
    encoded[0] = tag;
    System.arraycopy(lengthBytes, 0, encoded, 1, lengthBytes.length);
    System.arraycopy(buffer, j, encoded, 1 + lengthBytes.length, i);
    return encoded;
  }
  
  public final byte getTag()
  {
    return tag;
  }
  
  /**
   * Copies the window only when it differs from the whole backing array. For example, offset 2 and
   * length 3 give a new array holding value[2], value[3] and value[4].
   */
  public byte[] getValue()
  {
    int i;
    if ((offset != 0) || (length != value.length))
    {
      i = length;
      byte[] copy = new byte[i];
      System.arraycopy(value, offset, copy, 0, i);
      return copy;
    }
    // When the window spans the whole array, the backing array itself is returned, not a copy, so
    // writes to it change this element.
    byte[] whole = value;
    return whole;
  }
  
  public byte[] getBuffer()
  {
    return value;
  }
  
  /**
   * Two elements are equal when the tags match and getValue returns the same bytes, whatever their
   * offsets or backing arrays.
   */
  public final boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    try
    {
      // An argument that is not an Asn1Element fails this cast. The exception is caught and
      // logged, and the method returns false.
      Asn1Element other = (Asn1Element)obj;
      boolean bool = false;
      if (tag == other.getTag())
      {
        byte[] ownValue = getValue();
        byte[] otherValue = other.getValue();
        boolean same = Arrays.equals(ownValue, otherValue);
        bool = same;
      }
      return bool;
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
    }
    return false;
  }
  
  public int getLength()
  {
    return length;
  }
  
  public int getOffset()
  {
    return offset;
  }
  
  /**
   * The tag is left out of the hash, so elements that differ only in tag share a hash code, which
   * is consistent with equals.
   */
  public final int hashCode()
  {
    if (hashCache == -1)
    {
      byte[] valueBytes = getValue();
      int i = valueBytes.length;
      int j = 0;
      for (int k = 0; k < i; k++)
      {
        // A 31-multiplier polynomial over signed bytes: {1, 2} gives 0*31+1 = 1, then 1*31+2 = 33.
        // A byte 0xFF adds -1.
        int m = j * 31 + valueBytes[k];
        j = m;
      }
      hashCache = j;
    }
    return hashCache;
  }
  
  public final String toString()
  {
    StringBuilder sb = new StringBuilder();
    appendTo(sb);
    return sb.toString();
  }
}
