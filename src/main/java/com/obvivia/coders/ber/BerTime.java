package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/** 
 * Basic Encoding Rules coder class for ITU time types.
 */
public abstract class BerTime extends BerPrimitive
{
  /**
   * Constructor.
   */
  public BerTime()
  {
    super();
  }


  /**
   * Decode the value of a time type.
   *
   * @param parent  Parent of this coder.
   * @param data    Returned data object.
   * @param info    Provides information about the data being decoded.
   * @param dataIn  Input stream to decode.
   *
   * @return Instance of object decoded.
   */
  public AbstractData decode(BerCoder parent, AbstractData data, TypeInfo info,
                             DecoderInputStream dataIn)
    throws DecoderException, IOException
  {
    String value = parent.decodeChars(dataIn, true);
    AbstractTime ret = (AbstractTime)data;

    try {
      // Parsing always runs, but field ranges are checked only when constraints are enabled.
      ret = parseTime(value, (AbstractTime)data);

      if (parent.constraintsEnabled()) {
        validateTime(ret);
      }
    }
    catch (BadTimeValueException be) {
      // Out-of-range fields are reported as a bad time, while text that cannot be parsed is
      // reported as an invalid encoding.
      throw new DecoderException(ExceptionDescriptor._bad_time, null, 
                                 be.getMessage());
    }
    catch (BadTimeFormatException bf) {
      throw new DecoderException(ExceptionDescriptor._inval_enc, null,  
                                 bf.getMessage());
    }

    return (AbstractData)ret;
  }


  /**
   * Encode a time type.
   *
   * @param parent  Parent of this coder.
   * @param data    Instance of data to encode.
   * @param info    Provides information about the data being encoded.
   * @param dataOut Output stream.
   *
   * @return Number of bytes encoded.
   */
  public long encode(BerCoder parent, AbstractData data, TypeInfo info,
                     OutputStream dataOut)
    throws EncoderException, IOException
  {
    AbstractTime val = (AbstractTime)data;
    String value;
    long ret = 0;

    try {  
      // Validation runs before formatting, so an out-of-range value fails before any octet is
      // written.
      if (parent.constraintsEnabled()) {
        validateTime(val);
      }

      value = formatTime(val);
      ret = encodeTime(parent, value, info, dataOut);
    }
    catch (BadTimeValueException bv) {
      throw new EncoderException(ExceptionDescriptor._bad_time, null, 
                                 bv.getMessage());
    }

    return ret;
  }


  /**
   * Routine to format the text and write it out to the data stream.
   *
   * @param parent  Parent of this coder.
   * @param value   Time value formatted as a character string.
   * @param info    Provides information about the data being encoded.
   * @param dataOut Output stream.
   *
   * @return Number of bytes encoded.
   */
  public long encodeTime(BerCoder parent, String value, TypeInfo info,
                         OutputStream dataOut)
    throws EncoderException, IOException
  {
    int i;
    long retLength = 0;
    int vlen = value.length();
    
    // Definite-length mode writes no length and emits characters last to first; the other branch
    // writes the length, then the characters in order.
    if (parent.usingDefiniteLength()) {
      if (parent.tracingEnabled()) {
        BerDebug.debugString(value, parent);
      }

      for (i = vlen - 1; i >= 0; i--) {
        // Each char is cut to its low 8 bits.
        dataOut.write((byte) value.charAt(i));
        retLength++;
      }
    }
    else {
      // The length is the character count, one octet per character.
      retLength += parent.encodeLength(vlen, dataOut);

      if (parent.tracingEnabled()) {
        BerDebug.debugString(value, parent);
      }

      for (i = 0; i < vlen; i++) {
        dataOut.write((byte) value.charAt(i));
        retLength++;
      }
    }

    return retLength;
  }


  /**
   * Routine to parse the time character string into its component parts.
   *
   * @param in  Input string.
   * @param out Object to place parsed value.
   *
   * @return Instance of data object containing parsed value.
   */
  public abstract AbstractTime parseTime(String in, AbstractTime out)
    throws BadTimeFormatException;


  /**
   * Routine to format the time data in all data types into a string.
   *
   * @param in  Input time data object.
   *
   * @return String formatted text.
   */
  public abstract String formatTime(AbstractTime in)
    throws BadTimeValueException;


  /**
   * Routine to validate the time.
   *
   * @param in  Input time data object.
   *
   * @return True if time object is valid.
   */
  public boolean validateTime(AbstractTime in)
    throws BadTimeValueException
  {
    int val;

    // Checks stop at the first bad field, and the message names it, e.g. "Month = 13". The year is
    // not checked, and 31 is accepted as a day in every month.
    if (((val = in.getMonth()) < 1) || (val > 12)) {
      throw new BadTimeValueException("Month = " + val);
    }
    else if (((val = in.getDay()) < 1) || val > 31) {
      throw new BadTimeValueException("Day = " + val);
    }
    else if (((val = in.getHour()) < 0) || val > 23) {
      throw new BadTimeValueException("Hour = " + val);
    }
    else if (((val = in.getMinute()) < 0) || val > 59) {
      throw new BadTimeValueException("Minute = " + val);
    }
    else if (((val = in.getSecond()) < 0) || val > 59) {
      // Seconds stop at 59, so a value of 60 is rejected.
      throw new BadTimeValueException("Second = " + val);
    }

    // Returns true whenever no exception is thrown.
    return true;
  }

}
