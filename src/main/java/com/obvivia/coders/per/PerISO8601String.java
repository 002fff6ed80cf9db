/*
 * Converts ISO 8601 time strings to and from PER bit fields, picking one of 53 numbered forms
 * ("rows"): 1–14 are date forms, 15–32 time-of-day forms, 33 date-time, 34–43 intervals, and 44–53
 * recurring intervals whose interval part is the row minus 10. Decoding reads integers from the
 * stream and rebuilds the text piece by piece in a shared StringBuffer. Encoding cuts the string
 * at fixed character positions or separators, writes each integer, and sums the lengths the coder
 * calls return. When the type's PERTime gives main row 0, the row itself is written into the
 * stream (the "mixed" and "Type" methods); otherwise rows come from metadata and are not written.
 * The PerCoder also carries interval state between calls: encoders set the end-point marker to 1
 * before a start point, encodeTimeDifference stores the start's UTC offset and moves the marker to
 * 2 so an end point may omit its offset, and callers reset it to 0.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.ISO8601Duration;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.PERTime;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;


/**
 * One instance is enough because there are no instance fields. Every method gets its coder, stream
 * and value as arguments, and the only state that changes while coding lives on the PerCoder.
 */
public class PerISO8601String extends PerCoderPrimitive
{
  /**
   * Shared instance handed out by getInstance. It is public and not final, so assigning it changes
   * what getInstance returns from then on.
   */
  public static PerCoderPrimitive c_primitive = new PerISO8601String();
  /**
   * Sentinel that the code compares against the get() results of duration and time components: a
   * component equal to it is treated as absent. Because it is Integer.MIN_VALUE, it is also below
   * every lower bound checked here.
   */
  public static final int UNDEFINED = java.lang.Integer.MIN_VALUE;

  public static PerCoderPrimitive getInstance()
  {
    return c_primitive;
  }


  /**
   * Appends only the magnitude, left-padded with zeros to at least digits characters; callers that
   * need a sign append it first. Longer numbers are never cut: appendNumber(sb, -7, 2) adds "07",
   * and appendNumber(sb, 12345, 4) adds "12345".
   */
  public void appendNumber(StringBuffer time, int num, int digits)
  {
    int abs = num;

    if (num < 0) {
      abs = -num;
    }

    String str = Integer.toString(abs);
    for (int i = str.length(); i < digits; ++i) {
      time.append('0');
    }

    time.append(str);
  }


  /**
   * Rebuilds the ISO 8601 text from the bits, stores it in the value, and then, if constraints are
   * on, validates the stored text.
   */
  @Override
  public AbstractData decode(PerCoder coder, InputBitStream ibs, AbstractData data,
    TypeInfo info) throws DecoderException
  {
    ISO8601String isoStr = (ISO8601String)data;

    try {
      // setValue must come before validateTime, because validateTime reads the string back through
      // stringValue().
      isoStr.setValue(decodeTime(coder, ibs, data, info));
      if (coder.constraintsEnabled()) validateTime(isoStr);
    }
    catch (BadTimeValueException e) {
      // Range errors found by validation become a _bad_time DecoderException that carries the
      // original message and is chained to the cause.
      DecoderException ex =
        new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
      DecoderException.wrapException(ex, e);
      throw ex;
    }
    return isoStr;
  }


  /**
   * An unconstrained signed century that is always written with an explicit sign, so zero becomes
   * "+00C". A value of -5 becomes "-05C", and 123 becomes "+123C".
   */
  public void decodeAnyCentury(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    int num = 0;
    try {
      // Unconstrained here, unlike decodeCentury's 0..99 range, because the "any" forms allow
      // centuries of any size and sign.
      num = (int)coder.decodeUnconstrainedWholeNumber(ibs);
      if (num < 0) time.append('-');
      else time.append('+');
      appendNumber(time, num, 2);
      time.append("C");
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Stream order is the signed year, then the month (1..12), then the day (1..31), giving text
   * such as "+2024-03-15".
   */
  public void decodeAnyDate(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeAnyYearMonth(coder, time, ibs);
      time.append('-');
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 31);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Always writes a sign and at least four digits: 2024 gives "+2024", -500 gives "-0500", and
   * 12345 gives "+12345".
   */
  public void decodeAnyYear(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      int num = (int)coder.decodeUnconstrainedWholeNumber(ibs);
      if (num < 0) time.append('-');
      else time.append('+');
      appendNumber(time, num, 4);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The ordinal day is padded to three digits, so day 45 of year 2024 gives "+2024-045".
   */
  public void decodeAnyYearDay(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeAnyYear(coder, time, ibs);
      time.append('-');
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 366);
      appendNumber(time, num, 3);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The signed year is read outside the try block; decodeAnyYear already wraps its own failures.
   */
  public void decodeAnyYearMonth(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeAnyYear(coder, time, ibs);
    time.append('-');
    try {
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 12);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The week number is written after "-W" and padded to two digits, for example "+2024-W05".
   */
  public void decodeAnyYearWeek(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeAnyYear(coder, time, ibs);
      time.append("-W");
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 53);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The day of the week (1..7) is appended as a single unpadded digit, for example "+2024-W05-3".
   */
  public void decodeAnyYearWeekDay(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeAnyYearWeek(coder, time, ibs);
      time.append('-');
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 7);
      time.append(num);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The non-any century carries no sign and is constrained to 0..99, so 19 gives "19C".
   */
  public void decodeCentury(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 0, 99);
      appendNumber(time, num, 2);
      time.append("C");
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Uses the range-coded year of decodeYear, not the signed unconstrained year used by
   * decodeAnyDate.
   */
  public void decodeDate(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeYearMonth(coder, time, ibs);
      time.append('-');
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 31);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Dispatches the 14 date rows. Odd rows are the basic forms, and each even row right after is
   * the same layout with a signed, unconstrained year or century. Any row outside 1..14 throws
   * _bad_time. encodeDate1_14 uses the same numbering, so the two switches must stay in step.
   */
  public void decodeDate1_14(PerCoder coder, StringBuffer time, InputBitStream ibs, int row)
    throws DecoderException
  {
    switch (row) {
    case 1:
      decodeCentury(coder, time, ibs);
      break;

    case 2:
      decodeAnyCentury(coder, time, ibs);
      break;

    case 3:
      decodeYear(coder, time, ibs);
      break;

    case 4:
      decodeAnyYear(coder, time, ibs);
      break;

    case 5:
      decodeYearMonth(coder, time, ibs);
      break;

    case 6:
      decodeAnyYearMonth(coder, time, ibs);
      break;

    case 7:
      decodeDate(coder, time, ibs);
      break;

    case 8:
      decodeAnyDate(coder, time, ibs);
      break;

    case 9:
      decodeYearDay(coder, time, ibs);
      break;

    case 10:
      decodeAnyYearDay(coder, time, ibs);
      break;

    case 11:
      decodeYearWeek(coder, time, ibs);
      break;

    case 12:
      decodeAnyYearWeek(coder, time, ibs);
      break;

    case 13:
      decodeYearWeekDay(coder, time, ibs);
      break;

    case 14:
      decodeAnyYearWeekDay(coder, time, ibs);
      break;

    default:
      throw new DecoderException(ExceptionDescriptor._bad_time, null);
    }
  }


  /**
   * Date and time rows both come from metadata, so nothing in the stream says which layout is
   * used; a 'T' always separates the two halves.
   */
  public void decodeDateTime(PerCoder coder, StringBuffer time, InputBitStream ibs, int timeDigits,
    int dateRow, int timeRow) throws DecoderException
  {
    decodeDate1_14(coder, time, ibs, dateRow);
    time.append('T');
    decodeTime15_32(coder, time, ibs, timeDigits, timeRow);
  }


  /**
   * Unlike decodeDateTime, each half reads its own row from the stream through decodeDateType and
   * decodeTimeType, matching encodeDateTimeType.
   */
  public void decodeDateTimeType(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeDateType(coder, time, ibs);
    time.append('T');
    decodeTimeType(coder, time, ibs);
  }


  public void decodeDateType(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      // The row is constrained to 1..14 because only date rows can appear here; the encoder writes
      // it with the embedded range in encodeDateType.
      int row = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 14);
      decodeDate1_14(coder, time, ibs, row);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Reads eight presence bits first. Bits 0..6 stand for duration parts stored at component
   * indices 1, 2, 3, 4, 7, 8 and 9 (through partNum), and bit 7 flags a fraction. It then reads a
   * value for each present part up to the last present one, each through decodeIntNumber, so it is
   * either constrained by maxValue or marked unconstrained. The filled ISO8601Duration is turned
   * into text by ISO8601TimeFormat. The bit layout and ranges mirror encodeDurationInterval.
   */
  public void decodeDurationInterval(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    // Constrained upper bounds, one per part in bit order; each lower bound is 0. They must match
    // the encoder's maxValue table, or the constrained field widths will differ.
    final int[] maxValue = {
      31, 15, 63, 31, 31, 63, 63
    };

    // Maps bit position j to the duration component index passed to isoDur.set.
    final int[] partNum = {
      1, 2, 3, 4, 7, 8, 9
    };

    int i, j;
    boolean[] definedPart = { false, false, false, false, false, false, false, false };

    try {
      for (i = 0; i < 8; i++) {
        // All eight flags come before any value, so the reader knows which values follow.
        definedPart[i] = ibs.readBit();
      }

      ISO8601Duration isoDur = new ISO8601Duration();

      // Index of the last present part
      for (i = 6; i >= 0; i--) {
        if (definedPart[i]) break;
      }
      // If none of the seven part bits is set, i ends at -1 and is forced to 0, so part 0 is still
      // stored, as zero. The text then always has at least one component.
      if (i < 0) i = 0;

      for (j = 0; j <= i; j++) {
        int num = 0;
        // Only parts whose bit is set consume stream data; the loop stops at the last present
        // part, so parts after it are never set.
        if (definedPart[j]) {
          num = decodeIntNumber(coder, ibs, 0, maxValue[j]);
        }
        else if (j == 2) num = UNDEFINED;

        // An absent part before the last present one is stored as 0, except slot 2, which is
        // stored as UNDEFINED. For bits 0,1,0,1: slot 0 is set to 0, slot 1 is decoded, slot 2 is
        // UNDEFINED, and slot 3 is decoded.
        isoDur.set(partNum[j], num);
      }
      // The fraction is two numbers: its digit count (1..3 constrained) at component 10, then its
      // value (1..999 constrained) at component 11, in the order encodeDurationInterval writes
      // them.
      if (definedPart[7]) {
        isoDur.set(10, decodeIntNumber(coder, ibs, 1, 3));
        isoDur.set(11, decodeIntNumber(coder, ibs, 1, 999));
      }

      String durStr = ISO8601TimeFormat.formatISO8601Duration(isoDur, false);
      time.append(durStr);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Writes '.' and then the value padded to digits characters. With digits 3 and value 5 it writes
   * ".005"; a value above 999 comes through the unconstrained branch of decodeIntNumber.
   */
  public void decodeFraction(PerCoder coder, StringBuffer time, InputBitStream ibs, int digits)
    throws DecoderException
  {
    time.append('.');
    decodeNumber(coder, time, ibs, digits, 0, 999);
  }


  /**
   * The range goes up to 24 so that the end-of-day hour can be represented.
   */
  public void decodeHours(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 0, 24);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Order on the wire is hours and then offset; no minutes field is read.
   */
  public void decodeHoursAndDiff(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeHours(coder, time, ibs);
    decodeTimeDifference(coder, time, ibs);
  }


  /**
   * Order is hours, fraction, then offset, the same order encodeHoursAndDiffAndFraction writes
   * them.
   */
  public void decodeHoursAndDiffAndFraction(PerCoder coder, StringBuffer time, InputBitStream ibs,
    int digits) throws DecoderException
  {
    decodeHoursAndFraction(coder, time, ibs, digits);
    decodeTimeDifference(coder, time, ibs);
  }


  public void decodeHoursAndFraction(PerCoder coder, StringBuffer time, InputBitStream ibs,
    int digits) throws DecoderException
  {
    decodeHours(coder, time, ibs);
    decodeFraction(coder, time, ibs, digits);
  }


  /**
   * Reads the one-bit flag written by encodeNumber: 1 means an unconstrained number follows, and 0
   * means a number constrained to [min, max]. The long is cast to int without a range check.
   */
  public int decodeIntNumber(PerCoder coder, InputBitStream ibs, int min, int max)
    throws DecoderException
  {
    long num = 0;
    try {
      if (ibs.readBit()) {
        num = coder.decodeUnconstrainedWholeNumber(ibs);
      }
      else {
        num = coder.decodeConstrainedWholeNumber(ibs, min, max);
      }
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
    return (int)num;
  }

  /**
   * Handles non-recurring interval rows 34..43 when rows come from metadata. dateRow and timeRow
   * apply to both ends, so a start and an end always share one layout. Any other row throws
   * _bad_time; callers subtract 10 from recurring rows before calling.
   */
  public void decodeInterval(
    PerCoder coder,
    StringBuffer time,
    InputBitStream ibs,
    int timeDigits,
    int mainRow,
    int dateRow,
    int timeRow) throws DecoderException
  {
    switch (mainRow) {
    case 34:
      decodeDate1_14(coder, time, ibs, dateRow);   // Start
      time.append('/');     // Solidus
      decodeDate1_14(coder, time, ibs, dateRow);   // End
      break;

    case 35:
      decodeTime15_32(coder, time, ibs, timeDigits, timeRow); // Start
      time.append('/');     // Solidus
      decodeTime15_32(coder, time, ibs, timeDigits, timeRow); // End
      break;

    case 36:
      decodeDateTime(coder, time, ibs, timeDigits, dateRow, timeRow); // Start
      time.append('/');     // Solidus
      decodeDateTime(coder, time, ibs, timeDigits, dateRow, timeRow); // End
      break;

    case 37:
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 38:
      decodeDate1_14(coder, time, ibs, dateRow);   // Start
      time.append('/');     // Solidus
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 39:
      decodeTime15_32(coder, time, ibs, timeDigits, timeRow); // Start
      time.append('/');     // Solidus
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 40:
      decodeDateTime(coder, time, ibs, timeDigits, dateRow, timeRow); // Start
      time.append('/');     // Solidus
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 41:
      decodeDurationInterval(coder, time, ibs); // Duration
      time.append('/');     // Solidus
      decodeDate1_14(coder, time, ibs, dateRow);   // End
      break;

    case 42:
      decodeDurationInterval(coder, time, ibs); // Duration
      time.append('/');     // Solidus
      decodeTime15_32(coder, time, ibs, timeDigits, timeRow); // End
      break;

    case 43:
      decodeDurationInterval(coder, time, ibs); // Duration
      time.append('/');     // Solidus
      decodeDateTime(coder, time, ibs, timeDigits, dateRow, timeRow); // End
      break;

    default:
      throw new DecoderException(ExceptionDescriptor._bad_time, null);
    }
  }


  /**
   * Builds "hh:mm". The hours come first in the stream, and the minutes are constrained to 0..59.
   */
  public void decodeMinutes(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeHours(coder, time, ibs);
    time.append(':');
    try {
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 0, 59);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Reads the minutes and then the UTC offset, giving "hh:mm±hh[:mm]".
   */
  public void decodeMinutesAndDiff(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeMinutes(coder, time, ibs);
    decodeTimeDifference(coder, time, ibs);
  }


  /**
   * Order is hours, minutes, fraction, then offset, the same as the encoder.
   */
  public void decodeMinutesAndDiffAndFraction(PerCoder coder, StringBuffer time,
    InputBitStream ibs, int digits) throws DecoderException
  {
    decodeMinutesAndFraction(coder, time, ibs, digits);
    decodeTimeDifference(coder, time, ibs);
  }


  /**
   * Gives "hh:mm.fff", where the fraction width comes from digits.
   */
  public void decodeMinutesAndFraction(PerCoder coder, StringBuffer time, InputBitStream ibs,
    int digits) throws DecoderException
  {
    decodeMinutes(coder, time, ibs);
    decodeFraction(coder, time, ibs, digits);
  }


  /**
   * Self-describing form used when metadata gives no row: it reads a row in 1..53 first and then
   * whatever that row needs. Time rows 24..32 read a fraction digit count before the time, in the
   * order encodeTimeType writes it for a stand-alone time. Rows 15..23 read no count.
   */
  public void decodeMixed(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      int row = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 53);

      if (row <= 14) {
        decodeDate1_14(coder, time, ibs, row);      //         Date
      }
      else if (row <= 32) {
        int timeDigits = 0;

        if (row >= 24) {
          // Semi-constrained with lower bound 1, matching
          // encodeSemiconstrainedWholeNumber(timeDigits, 1) on the encoding side.
          timeDigits = (int)coder.decodeSemiConstrainedWholeNumber(ibs, 1);      //     Time Digits
        }
        decodeTime15_32(coder, time, ibs, timeDigits, row);
      }
      else if (row == 33) {
        decodeDateTimeType(coder, time, ibs);     //           DateTime
      }
      else if (row <= 43) {
        decodeMixedInterval(coder, time, ibs, row);
      }
      else if (row <= 53) {       // Recurrent interval
        decodeRecurrence(coder, time, ibs);      // Number of recurrences
        decodeMixedInterval(coder, time, ibs, row - 10);
      }
      else {
        throw new DecoderException(ExceptionDescriptor._bad_time, null, row);
      }
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }

  /**
   * Like decodeInterval, but each endpoint reads its own row through the Type methods, so start
   * and end may differ in layout. A row outside 34..43 appends nothing.
   */
  public void decodeMixedInterval(PerCoder coder, StringBuffer time, InputBitStream ibs, int row)
    throws DecoderException
  {
    switch (row) {
    case 34:
      decodeDateType(coder, time, ibs);   // Start
      time.append('/');     // Solidus
      decodeDateType(coder, time, ibs);   // End
      break;

    case 35:
      decodeTimeType(coder, time, ibs); // Start
      time.append('/');     // Solidus
      decodeTimeType(coder, time, ibs); // End
      break;

    case 36:
      decodeDateTimeType(coder, time, ibs);     // Start
      time.append('/');     // Solidus
      decodeDateTimeType(coder, time, ibs);     // End
      break;

    case 37:
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 38:
      decodeDateType(coder, time, ibs);   // Start
      time.append('/');     // Solidus
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 39:
      decodeTimeType(coder, time, ibs); // Start
      time.append('/');     // Solidus
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 40:
      decodeDateTimeType(coder, time, ibs);     // Start
      time.append('/');     // Solidus
      decodeDurationInterval(coder, time, ibs); // Duration
      break;

    case 41:
      decodeDurationInterval(coder, time, ibs); // Duration
      time.append('/');     // Solidus
      decodeDateType(coder, time, ibs);   // End
      break;

    case 42:
      decodeDurationInterval(coder, time, ibs); // Duration
      time.append('/');     // Solidus
      decodeTimeType(coder, time, ibs); // End
      break;

    case 43:
      decodeDurationInterval(coder, time, ibs); // Duration
      time.append('/');     // Solidus
      decodeDateTimeType(coder, time, ibs);     // End
      break;
    }
  }


  /**
   * Reads one flagged number through decodeIntNumber and appends it padded to digits characters.
   */
  public void decodeNumber(PerCoder coder, StringBuffer time, InputBitStream ibs, int digits,
    int min, int max) throws DecoderException
  {
    int num;

    num = decodeIntNumber(coder, ibs, min, max);
    appendNumber(time, num, digits);
  }


  /**
   * Writes 'R', then the count only when the presence bit is set, then '/'. Bit 1 with count 5
   * gives "R5/", and bit 0 gives "R/". The count is unconstrained and cast to int.
   */
  public void decodeRecurrence(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    time.append('R');
    try {
      if (ibs.readBit()) {      // Count of recurrences
        long num = coder.decodeUnconstrainedWholeNumber(ibs);
        time.append((int)num);
      }
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
    time.append('/');   // Solidus
  }


  /**
   * Decoding entry point. It takes the fraction width and rows from the TimeInfo metadata,
   * dispatches on the main row, and returns the full text. The row ranges match encodeTime, so a
   * value must be decoded with the same metadata it was encoded with.
   */
  public String decodeTime(PerCoder coder, InputBitStream ibs, AbstractData data, TypeInfo info)
    throws DecoderException
  {
    StringBuffer time = new StringBuffer();
    TimeInfo iti = (TimeInfo)info;
    TimeSettings itt = iti.getTimeSettings();
    int timeDigits = 0;

    // A nonzero digit count from TimeSettings wins; otherwise the count from PERTime is used, and
    // the width stays 0 when neither gives one.
    if (itt != null) {
      timeDigits = itt.getTimeDigits();
    }

    PERTime perTime = iti.getPERTime();
    int mainRow = 0;
    int dateRow = 0;
    int timeRow = 0;
    if (perTime != null) {
      mainRow = perTime.getMainRow();
      dateRow = perTime.getDateRow();
      timeRow = perTime.getTimeRow();
      if (timeDigits == 0) {
        timeDigits = perTime.getFractionalDigits();
      }
    }

    // Main row 0 means the metadata fixes no form, so the row is read from the stream.
    if (mainRow == 0) {
      decodeMixed(coder, time, ibs);
    }
    else if (mainRow <= 14) {
      decodeDate1_14(coder, time, ibs, mainRow);          //         Date
    }
    else if (mainRow <= 32) {
      decodeTime15_32(coder, time, ibs, timeDigits, mainRow);
    }
    else if (mainRow == 33) {
      decodeDateTime(coder, time, ibs, timeDigits, dateRow, timeRow);   //           DateTime
    }
    else {              // Interval
      // Recurring rows 44..53 read the recurrence prefix and then reuse the interval cases by
      // subtracting 10, so 47 becomes 37.
      if (mainRow > 43) {       // Recurrent interval
        if (mainRow > 53) {
          throw new DecoderException(ExceptionDescriptor._bad_time, null, "Unexpected main determining row");
        }
        decodeRecurrence(coder, time, ibs);      // Number of recurrences
        mainRow -= 10;
      }
      decodeInterval(coder, time, ibs, timeDigits, mainRow, dateRow, timeRow);
    }
    return time.toString();
  }

  /**
   * Nine time layouts in three groups. 15..17 are hours, 18..20 minutes, and 21..23 seconds, each
   * as local, 'Z' or with an offset; 24..32 repeat the same pattern with a fraction of timeDigits
   * width. 'Z' is never in the stream: the row alone implies it, so it is appended after the
   * numbers.
   */
  public void decodeTime15_32(PerCoder coder, StringBuffer time, InputBitStream ibs, int timeDigits,
    int row) throws DecoderException
  {
    switch (row) {
    case 24:
      decodeHoursAndFraction(coder, time, ibs, timeDigits);     // hh.fff
      break;

    case 25:
      decodeHoursAndFraction(coder, time, ibs, timeDigits);     // hh.fffZ
      time.append('Z');
      break;

    case 26:
      decodeHoursAndDiffAndFraction(coder, time, ibs, timeDigits);
      break;

    case 27:
      decodeMinutesAndFraction(coder, time, ibs, timeDigits);
      break;

    case 28:
      decodeMinutesAndFraction(coder, time, ibs, timeDigits);   // hh:mm.fffZ
      time.append('Z');
      break;

    case 29:
      decodeMinutesAndDiffAndFraction(coder, time, ibs, timeDigits);
      break;

    case 30:
      decodeTimeOfDayAndFraction(coder, time, ibs, timeDigits);
      break;

    case 31:
      decodeTimeOfDayAndFraction(coder, time, ibs, timeDigits);
      time.append('Z');
      break;

    case 32:
      decodeTimeOfDayAndDiffAndFraction(coder, time, ibs, timeDigits);
      break;

    case 15:
      decodeHours(coder, time, ibs);    // hh
      break;

    case 16:
      decodeHours(coder, time, ibs);    // hhZ
      time.append('Z');
      break;

    case 17:
      decodeHoursAndDiff(coder, time, ibs);     // hh+-hh:mm
      break;

    case 18:
      decodeMinutes(coder, time, ibs);  // hh:mm
      break;

    case 19:
      decodeMinutes(coder, time, ibs);  // hh:mmZ
      time.append('Z');
      break;

    case 20:
      decodeMinutesAndDiff(coder, time, ibs);   // hh:mmDiff
      break;

    case 21:
      decodeTimeOfDay(coder, time, ibs);        // hh:mm:ss
      break;

    case 22:
      decodeTimeOfDay(coder, time, ibs);        // hh:mm:ssZ
      time.append('Z');
      break;

    case 23:
      decodeTimeOfDayAndDiff(coder, time, ibs); // hh:mm:ssDiff
      break;

    default:
      throw new DecoderException(ExceptionDescriptor._bad_time, null);
    }
  }

  /**
   * Stream order is a flag for whether minutes follow, the sign (0 gives '+', 1 gives '-'), the
   * hours (0..15), and then the minutes (1..59) only when the flag is set. Bits 1, 1, 5, 30 give
   * "-05:30", and 0, 0, 2 give "+02".
   */
  public void decodeTimeDifference(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      boolean min = ibs.readBit();
      if (coder.decodeConstrainedWholeNumber(ibs, 0, 1) == 0) {
        time.append('+');
      }
      else {
        time.append('-');
      }
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 0, 15);
      appendNumber(time, num, 2);

      if (min) {
        time.append(':');
        num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 59);
        appendNumber(time, num, 2);
      }
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Builds "hh:mm:ss". The seconds are constrained to 0..60 so that a leap second fits.
   */
  public void decodeTimeOfDay(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeMinutes(coder, time, ibs);
    time.append(':');
    try {
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 0, 60);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Gives "hh:mm:ss" followed by the offset.
   */
  public void decodeTimeOfDayAndDiff(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeTimeOfDay(coder, time, ibs);
    decodeTimeDifference(coder, time, ibs);
  }


  /**
   * Order is time of day, fraction, then offset.
   */
  public void decodeTimeOfDayAndDiffAndFraction(PerCoder coder, StringBuffer time,
    InputBitStream ibs, int digits) throws DecoderException
  {
    decodeTimeOfDayAndFraction(coder, time, ibs, digits);
    decodeTimeDifference(coder, time, ibs);
  }


  /**
   * Gives "hh:mm:ss.fff" with a fraction of digits width.
   */
  public void decodeTimeOfDayAndFraction(PerCoder coder, StringBuffer time, InputBitStream ibs,
    int digits) throws DecoderException
  {
    decodeTimeOfDay(coder, time, ibs);
    decodeFraction(coder, time, ibs, digits);
  }


  /**
   * Embedded time used inside mixed date-times and intervals. An optional fraction digit count
   * comes first, behind a presence bit, and then a row in 1..18 that maps to 15..32 by adding 14.
   */
  public void decodeTimeType(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      int timeDigits = 0;
      if (ibs.readBit()) {
        timeDigits = (int)coder.decodeSemiConstrainedWholeNumber(ibs, 1); // Number of digits for fraction
      }
      int row = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 18);
      decodeTime15_32(coder, time, ibs, timeDigits, row + 14);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * A two-bit selector picks the year's range: 0 means 2005..2020, 1 means 2021..2276, 2 means
   * 1749..2004, and 3 means any year, unconstrained. The year is appended with at least four
   * digits and no sign. encodeYear picks the selector the same way.
   */
  public void decodeYear(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      int year = 0;
      int range = (int)coder.decodeConstrainedWholeNumber(ibs, 0, 3);

      switch (range) {
      case 0:
        year = (int)coder.decodeConstrainedWholeNumber(ibs, 2005, 2020);
        break;

      case 1:
        year = (int)coder.decodeConstrainedWholeNumber(ibs, 2021, 2276);
        break;

      case 2:
        year = (int)coder.decodeConstrainedWholeNumber(ibs, 1749, 2004);
        break;

      case 3:               // Any year
        year = (int)coder.decodeUnconstrainedWholeNumber(ibs);
        break;
      }

      appendNumber(time, year, 4);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Range-coded year, '-', and the day of the year padded to three digits, for example "2024-045".
   */
  public void decodeYearDay(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeYear(coder, time, ibs);
      time.append('-');     // Hyphen
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 366);
      appendNumber(time, num, 3);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The range-coded year is read outside the try block because decodeYear wraps its own failures.
   */
  public void decodeYearMonth(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    decodeYear(coder, time, ibs);
    time.append('-');     // Hyphen
    try {
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 12);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Gives "yyyy-Www" with the week in 1..53.
   */
  public void decodeYearWeek(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeYear(coder, time, ibs);
      time.append("-W");    // Hyphen W
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 53);
      appendNumber(time, num, 2);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * The day of the week is appended unpadded after the week, for example "2024-W05-3".
   */
  public void decodeYearWeekDay(PerCoder coder, StringBuffer time, InputBitStream ibs)
    throws DecoderException
  {
    try {
      decodeYearWeek(coder, time, ibs);
      time.append('-');     // Hyphen
      int num = (int)coder.decodeConstrainedWholeNumber(ibs, 1, 7);
      time.append(num);
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }


  /**
   * Encoding entry point. It validates the string first when constraints are on, so a bad value
   * fails before any bits are written, and then encodes by metadata rows. BadTimeValueException
   * becomes _bad_time, and any other exception is wrapped.
   */
  @Override
  public int encode(PerCoder coder, AbstractData data, TypeInfo info, OutputBitStream obs)
    throws EncoderException
  {
    ISO8601String isoStr = (ISO8601String)data;
    try {
      if (coder.constraintsEnabled()) validateTime(isoStr);
      return encodeTime(coder, isoStr.stringValue(), (TimeInfo)info, obs);
    }
    catch (BadTimeValueException e) {
      EncoderException ex =
        new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
      EncoderException.wrapException(ex, e);
      throw ex;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
  }


  /**
   * Parses the digits between an optional leading '+' and 'C'; a leading '-' is kept, so the
   * number is negative. "-05C" gives -5, and "+19C" gives 19.
   */
  public int encodeAnyCentury(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    long num;

    num = Long.parseLong(time.substring((time.charAt(0) == '+') ? 1 : 0, time.indexOf(
      'C')));
    try {
      le = coder.encodeUnconstrainedWholeNumber(num, obs);
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }


  /**
   * The last '-' splits off the day, and the rest goes to encodeAnyYearMonth. "+2024-03-15" gives
   * day 15 and "+2024-03".
   */
  public int encodeAnyDate(PerCoder coder, String time, OutputBitStream obs) throws EncoderException
  {
    int len;
    int lenY;
    int lenD;
    int day;
    int dash;

    dash = time.lastIndexOf('-');
    day = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeAnyYearMonth(coder, time.substring(0, dash), obs); // Year and month
      lenD = coder.encodeConstrainedWholeNumber(day, 1, 31, obs); // Day
      len = lenY + lenD;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * The whole string is the year. Only '+' is stripped, so "-0500" parses as -500.
   */
  public int encodeAnyYear(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    long year;

    year = Long.parseLong(time.substring((time.charAt(0) == '+') ? 1 : 0));
    try {
      le = coder.encodeUnconstrainedWholeNumber(year, obs);
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }


  /**
   * The search for '-' starts at index 1 so that a leading minus sign is not taken as the
   * separator. "-0500-045" gives the year "-0500" and day 45.
   */
  public int encodeAnyYearDay(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenD;
    int day;
    int dash;

    dash = time.indexOf('-', 1);
    day = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeAnyYear(coder, time.substring(0, dash), obs);
      lenD = coder.encodeConstrainedWholeNumber(day, 1, 366, obs);
      len = lenY + lenD;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * Same split as encodeAnyYearDay; for "+2024-03", the dash at index 5 gives month 3.
   */
  public int encodeAnyYearMonth(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenM;
    int month;
    int dash;

    dash = time.indexOf('-', 1);
    month = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeAnyYear(coder, time.substring(0, dash), obs);
      lenM = coder.encodeConstrainedWholeNumber(month, 1, 12, obs);
      len = lenY + lenM;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * dash + 2 skips "-W", so "+2024-W05" gives week 5 and the year "+2024".
   */
  public int encodeAnyYearWeek(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenW;
    int week;
    int dash;

    dash = time.indexOf('-', 1);
    week = Integer.parseInt(time.substring(dash + 2));
    try {
      lenY = encodeAnyYear(coder, time.substring(0, dash), obs);
      lenW = coder.encodeConstrainedWholeNumber(week, 1, 53, obs);
      len = lenY + lenW;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * lastIndexOf finds the dash before the weekday, so "+2024-W05-3" encodes "+2024-W05" and then
   * 3.
   */
  public int encodeAnyYearWeekDay(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenD;
    int day;
    int dash;

    dash = time.lastIndexOf('-');
    day = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeAnyYearWeek(coder, time.substring(0, dash), obs); // Year and week
      lenD = coder.encodeConstrainedWholeNumber(day, 1, 7, obs); // Day
      len = lenY + lenD;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * Only the first two characters are read, so "19C" gives 19, constrained to 0..99.
   */
  public int encodeCentury(PerCoder coder, String time, OutputBitStream obs) throws EncoderException
  {
    int le;
    long cent;
    cent = Integer.parseInt(time.substring(0, 2));
    try {
      le = coder.encodeConstrainedWholeNumber(cent, 0, 99, obs);
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }


  /**
   * The last dash splits off the day. The rest, for example "2024-03", goes through
   * encodeYearMonth and its range-coded year.
   */
  public int encodeDate(PerCoder coder, String time, OutputBitStream obs) throws EncoderException
  {
    int len;
    int lenY;
    int lenD;
    int day;
    int dash;

    dash = time.lastIndexOf('-');
    day = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeYearMonth(coder, time.substring(0, dash), obs); // Year and month
      lenD = coder.encodeConstrainedWholeNumber(day, 1, 31, obs); // Day
      len = lenY + lenD;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * Same row numbering as decodeDate1_14; any row outside 1..14 throws _bad_time before anything
   * is written.
   */
  public int encodeDate1_14(PerCoder coder, String time, OutputBitStream obs, int row)
    throws EncoderException
  {
    int len = 0;

    switch (row) {
    case 1:
      len = encodeCentury(coder, time, obs);
      break;

    case 2:
      len = encodeAnyCentury(coder, time, obs);
      break;

    case 3:
      len = encodeYear(coder, time, obs);
      break;

    case 4:
      len = encodeAnyYear(coder, time, obs);
      break;

    case 5:
      len = encodeYearMonth(coder, time, obs);
      break;

    case 6:
      len = encodeAnyYearMonth(coder, time, obs);
      break;

    case 7:
      len = encodeDate(coder, time, obs);
      break;

    case 8:
      len = encodeAnyDate(coder, time, obs);
      break;

    case 9:
      len = encodeYearDay(coder, time, obs);
      break;

    case 10:
      len = encodeAnyYearDay(coder, time, obs);
      break;

    case 11:
      len = encodeYearWeek(coder, time, obs);
      break;

    case 12:
      len = encodeAnyYearWeek(coder, time, obs);
      break;

    case 13:
      len = encodeYearWeekDay(coder, time, obs);
      break;

    case 14:
      len = encodeAnyYearWeekDay(coder, time, obs);
      break;

    default:
      throw new EncoderException(ExceptionDescriptor._bad_time, null);
    }
    return len;
  }


  /**
   * Splits at the first 'T' and encodes both halves with rows fixed by metadata, so no row is
   * written. A string without 'T' makes indexOf return -1, and substring then throws.
   */
  public int encodeDateTime(
    PerCoder coder,
    String time,
    OutputBitStream obs,
    int timeDigits,
    int dateRow,
    int timeRow) throws EncoderException
  {
    int len;
    int lenD;
    int lenT;
    int T;

    T = time.indexOf('T');
    lenD =
      encodeDate1_14(coder, time.substring(0, T), obs, dateRow);   // The date
    // part of the date time value
    lenT =
      encodeTime15_32(coder, time.substring(T + 1), obs, timeDigits, timeRow); // The time
    // part of the date time value
    len = lenD + lenT;              // Date time value
    return len;
  }


  /**
   * Each half chooses and writes its own row: the date with the embedded 1..14 range, and the time
   * in its embedded form with a digit-count prefix. decodeDateTimeType reads it back.
   */
  public int encodeDateTimeType(PerCoder coder, String time, OutputBitStream obs, int timeDigits)
    throws EncoderException
  {
    int len;
    int lenD;
    int lenT;
    int T;

    T = time.indexOf('T');
    lenD =
      encodeDateType(coder, time.substring(0, T), obs, true);   // Date part
    // of the date time value
    lenT =
      encodeTimeType(coder, time.substring(T + 1), obs, timeDigits,
        true); // Time part of the date time value
    len = lenD + lenT;              // Date time value
    return len;
  }


  /**
   * Works out the date row from the text, writes it, and then encodes the date. The row range is
   * 1..14 when embedded in a date-time or interval and 1..53 when stand-alone, where the date rows
   * share their numbers with the main rows. Example: "2024-W05-3" has 4 leading digits, then '-'
   * and 'W', and 5 characters remain from 'W', so it is row 13.
   */
  public int encodeDateType(PerCoder coder, String time, OutputBitStream obs, boolean embedded)
    throws EncoderException
  {
    int i;
    int len = 0;
    int rowNum = (embedded) ? 14 : 53;
    int timeRow;
    int digits = 0;
    boolean anyFormat = false;

    // A leading sign marks the "any" forms and is skipped before the digits are counted.
    if (time.charAt(0) == '-' || time.charAt(0) == '+') {
      anyFormat = true;
      i = 1;
    }
    else i = 0;
    int l = time.length();

    for (; i < l && Character.isDigit(time.charAt(i)); i++, digits++) {
    }

    // A year of more than four digits also needs the "any" form, because the non-any year layouts
    // assume four digits.
    if (digits > 4) anyFormat = true;

    // Nothing follows the digits, so the value is a year alone: row 3, or 4 in the "any" form.
    if (i == l) {       //  Year
      if (anyFormat) timeRow = 4;
      else timeRow = 3;
    }
    else if (time.charAt(i) == 'C') {   //  Century
      if (anyFormat) timeRow = 2;
      else timeRow = 1;
    }
    else if (time.charAt(i) == '-') {
      i++;
      if (l == i) throw new EncoderException(ExceptionDescriptor._bad_time,
        null, "Unexpected end of value");

      // After "-W", 3 remaining characters ("W05") mean year and week, and 5 ("W05-3") mean year,
      // week and day. A second '-' later in the string means a full date. Otherwise 2 trailing
      // characters mean a month and 3 mean a day of the year, so "+12345-06" is row 6.
      if (time.charAt(i) == 'W') {
        l -= i;
        if (l == 3) {           //  Year and week
          if (anyFormat) timeRow = 12;
          else timeRow = 11;
        }
        else if (l == 5) {      //  Year, week and day
          if (anyFormat) timeRow = 14;
          else timeRow = 13;
        }
        else throw new EncoderException(ExceptionDescriptor._bad_time, null);
      }
      else if (time.indexOf('-', i) > 0) {      //  Date
        if (anyFormat) timeRow = 8;
        else timeRow = 7;
      }
      else {
        l -= i;
        if (l == 2) {           //  Year and month
          if (anyFormat) timeRow = 6;
          else timeRow = 5;
        }
        else if (l == 3) {      //  Year and day
          if (anyFormat) timeRow = 10;
          else timeRow = 9;
        }
        else throw new EncoderException(ExceptionDescriptor._bad_time, null);
      }
    }
    else {
      // Any other character right after the digits falls back to row 1.
      timeRow = 1;
    }

    try {
      len = coder.encodeConstrainedWholeNumber(timeRow, 1, rowNum, obs); // Row
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    len += encodeDate1_14(coder, time, obs, timeRow);
    return len;
  }


  /**
   * Parses the duration into components, then writes eight presence bits, the present part values
   * through encodeNumber (flag plus value), and an optional fraction. Bit order, part ranges and
   * the zero rules mirror decodeDurationInterval. len starts at 8 to count the presence bits.
   */
  public int encodeDurationInterval(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int i;
    int lastPart;
    int len = 8;

    final int[] maxValue = {
      31, 15, 63, 31, 31, 63, 63
    };

    // Eight slots: seven parts in bit order plus the fraction in slot 7. -1 marks a slot that is
    // not present.
    final int[] partValue = {
      -1, -1, -1, -1, -1, -1, -1, -1
    };

    ISO8601Duration isoDur = null;
    try {
      isoDur = new ISO8601Duration();
      isoDur.setValue(time);
    }
    catch (BadTimeFormatException e) {
      EncoderException ex =
        new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
      EncoderException.wrapException(ex, e);
      throw ex;
    }

    // lastPart is the index of the last present part
    i = isoDur.get(3);
    // When component 3 is present it is the only part recorded, in slot 2. Otherwise components 1,
    // 2, 4, 7, 8, 9 fill slots 0, 1, 3, 4, 5, 6 in a chain, and each is taken only if the one
    // before it was defined. lastPart ends at the deepest slot reached.
    if (i != UNDEFINED) {
      partValue[2] = i;
      lastPart = 0;
    }
    else {
      // Component 1 is copied even when it is UNDEFINED. If nothing else is defined, slot 0 is
      // then lastPart and is written as a present zero, which matches the decoder's empty-duration
      // case.
      partValue[0] = isoDur.get(1);
      lastPart = 0;
      i = isoDur.get(2);
      if (i != UNDEFINED) {
        partValue[1] = i;
        lastPart = 1;
        i = isoDur.get(4);
        if (i != UNDEFINED) {
          partValue[3] = i;
          lastPart = 3;
          i = isoDur.get(7);
          if (i != UNDEFINED) {
            partValue[4] = i;
            lastPart = 4;
            i = isoDur.get(8);
            if (i != UNDEFINED) {
              partValue[5] = i;
              lastPart = 5;
              i = isoDur.get(9);
              if (i != UNDEFINED) {
                partValue[6] = i;
                lastPart = 6;
              }
            }
          }
        }
      }
    }
    // Only the fraction value decides whether bit 7 is set; its digit count, component 10, is
    // written later, next to it.
    i = isoDur.get(11);
    if (i != UNDEFINED) partValue[7] = i;

    try {
      // Fixed flag pattern 0,0,1,0,0,0,0 followed by the fraction flag, then the slot 2 value
      // constrained to 0..63. This is the same range the decoder uses for part index 2.
      if (partValue[2] >= 0) {     // Only the weeks part is present
        obs.writeBit(false);
        obs.writeBit(false);
        obs.writeBit(true);         // Weeks
        obs.writeBit(false);
        obs.writeBit(false);
        obs.writeBit(false);
        obs.writeBit(false);
        if (partValue[7] >= 0) {
          obs.writeBit(true);       // Fraction
        }
        else obs.writeBit(false);   // No fraction
        len += encodeNumber(coder, partValue[2], 0, 63, obs);
      }
      else {
        for (i = 0; i < 8; i++) {
          // A bit is 0 for an absent slot, or for a zero or negative slot that is neither lastPart
          // nor the fraction. With slot 0 = 0, slot 1 = 2 and lastPart 1, the bits start 0,1,
          // matching the decoder, which stores skipped earlier parts as 0.
          if (partValue[i] == -1 || (partValue[i] <= 0 && i != lastPart && i != 7)) {
            obs.writeBit(false);
          }
          else obs.writeBit(true);
        }

        // Writes positive values. A zero at lastPart is still written, so the decoder finds a
        // value for its last flagged bit, and the loop stops there.
        for (i = 0; i < 7; i++) {
          if (partValue[i] > 0) len += encodeNumber(coder, partValue[i], 0, maxValue[i], obs);
          else if (i == lastPart) {
            len += encodeNumber(coder, 0, 0, maxValue[i], obs);
            break;
          }
        }
      }
      // The fraction is written as its digit count in 1..3 and then its value in 1..999, each
      // through encodeNumber.
      if (partValue[7] >= 0) {
        len += encodeNumber(coder, isoDur.get(10), 1, 3, obs);
        len += encodeNumber(coder, isoDur.get(11), 1, 999, obs);
      }
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * The substring is parsed as a whole number, so leading zeros are lost ("050" becomes 50); the
   * decoder pads back to the width given by the digit count. An empty substring makes parseInt
   * throw.
   */
  public int encodeFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    long num = Integer.parseInt(time);
    le = encodeNumber(coder, (int)num, 0, 999, obs);
    return le;
  }


  /**
   * Reads only the first two characters, so every time layout here must start with a two-digit
   * hour.
   */
  public int encodeHours(PerCoder coder, String time, OutputBitStream obs) throws EncoderException
  {
    int le;
    long hour;
    hour = Integer.parseInt(time.substring(0, 2));
    try {
      le = coder.encodeConstrainedWholeNumber(hour, 0, 24, obs);
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }


  /**
   * The text after "hh" is the offset, so "10+05:30" passes "+05:30".
   */
  public int encodeHoursAndDiff(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;

    le = encodeHours(coder, time, obs);             // Part of time of day
    // value with time value of hours
    le += encodeTimeDifference(coder, time.substring(2), obs); // Part of time of
    // day value with
    // time difference
    return le;
  }


  /**
   * The fraction takes exactly timeDigits characters after "hh.", and the offset starts at 3 +
   * timeDigits. With 2 digits, "10.50-03" gives the fraction "50" and the offset "-03".
   */
  public int encodeHoursAndDiffAndFraction(PerCoder coder, String time, OutputBitStream obs,
    int timeDigits) throws EncoderException
  {
    int pos = 3 + timeDigits;
    int le;

    le = encodeHours(coder, time, obs);
    le += encodeFraction(coder, time.substring(3, pos), obs); // Part of time of day
    // value with the time value
    // of hours and
    // fraction
    le += encodeTimeDifference(coder, time.substring(pos), obs); // Part of time of day
    // value with time difference
    return le;
  }


  /**
   * Everything after "hh." is the fraction.
   */
  public int encodeHoursAndFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;

    le = encodeHours(coder, time, obs);               // Part of the time of day
    // value with the time value for hours
    le += encodeFraction(coder, time.substring(3), obs); // Part of time of day
    // value with time value of fraction
    return le;
  }


  /**
   * The fraction stops before 'Z'. 'Z' itself is not written; the row implies it.
   */
  public int encodeHoursUTCAndFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;

    le = encodeHours(coder, time, obs);               // Part of the time of day
    // value with the time value for hours
    le +=
      encodeFraction(coder, time.substring(3, time.indexOf('Z')), obs); // Part of time of day
    // value with time value of fraction
    return le;
  }


  /**
   * Encodes interval rows whose endpoint layouts come from metadata, splitting at the first '/'.
   */
  public int encodeInterval(
    PerCoder coder,
    String time,
    OutputBitStream obs,
    int timeDigits,
    int mainRow,
    int dateRow,
    int timeRow) throws EncoderException
  {
    int val1;
    int val2;
    int len = 0;
    int l;

    // Row 37 is a lone duration with no '/', so it is handled before the split.
    if (mainRow == 37) {
      return encodeDurationInterval(coder, time, obs);   // Part
    }
    // of time interval value with duration
    l = time.indexOf('/');

    switch (mainRow) {
    case 34:         // Part of a time interval value with start and end as dates
      val1 = encodeDate1_14(coder, time.substring(0, l), obs, dateRow); // Start
      val2 = encodeDate1_14(coder, time.substring(l + 1), obs, dateRow); // End
      len = val1 + val2;
      break;

    case 35:         // Part of time interval value with start and end as times
      // Marker 1 tells encodeTimeDifference to remember the start's offset, so the end may omit
      // it. The marker is reset to 0 once both points are written.
      coder.setIntervalEndPoint(1);
      val1 = encodeTime15_32(coder, time.substring(0, l), obs, timeDigits, timeRow); // Start
      val2 =
        encodeTime15_32(coder, time.substring(l + 1), obs, timeDigits, timeRow); // End
      len = val1 + val2;
      coder.setIntervalEndPoint(0);
      break;

    case 36:          // Part of time interval value with start and end as dateTimes
      coder.setIntervalEndPoint(1);
      val1 =
        encodeDateTime(coder, time.substring(0, l), obs, timeDigits, dateRow, timeRow); // Start
      val2 =
        encodeDateTime(coder, time.substring(l + 1), obs, timeDigits, dateRow, timeRow); // End
      len = val1 + val2;
      coder.setIntervalEndPoint(0);
      break;

    case 38:            // Part of time interval value with start date and duration
      val1 = encodeDate1_14(coder, time.substring(0, l), obs, dateRow); // Date
      val2 = encodeDurationInterval(coder, time.substring(l + 1), obs); // Duration
      len = val1 + val2;
      break;

    case 39:            // Part of time interval value with start time and duration
      val1 =
        encodeTime15_32(coder, time.substring(0, l), obs, timeDigits, timeRow); // Time
      val2 = encodeDurationInterval(coder, time.substring(l + 1), obs); // Duration
      len = val1 + val2;
      break;

    case 40:                // Part of time interval value with start dateTime and duration
      val1 =
        encodeDateTime(coder, time.substring(0, l), obs, timeDigits, dateRow, timeRow); // DateTime
      val2 = encodeDurationInterval(coder, time.substring(l + 1), obs); // Duration
      len = val1 + val2;
      break;

    case 41:             // Part of time interval value with duration and end date
      val1 = encodeDurationInterval(coder, time.substring(0, l), obs); // Duration
      val2 =
        encodeDate1_14(coder, time.substring(l + 1), obs, dateRow); // Date
      len = val1 + val2;
      break;

    case 42:             // Part of time interval value with duration and end time
      val1 = encodeDurationInterval(coder, time.substring(0, l), obs); // Duration
      val2 = encodeTime15_32(coder, time.substring(l + 1), obs, timeDigits, timeRow); // Time
      len = val1 + val2;
      break;

    case 43:            // Part of time interval value with duration and end dateTime
      val1 = encodeDurationInterval(coder, time.substring(0, l), obs); // Duration
      val2 =
        encodeDateTime(coder, time.substring(l + 1), obs, timeDigits, dateRow, timeRow); // DateTime
      len = val1 + val2;
      break;

    default:
      throw new EncoderException(ExceptionDescriptor._bad_time, null);
    }
    return len;
  }


  /**
   * Minutes are read from characters 3..4 of "hh:mm" and constrained to 0..59, after the hours.
   */
  public int encodeMinutes(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    long min;
    min = Integer.parseInt(time.substring(3, 5));
    le = encodeHours(coder, time, obs); // Hours
    try {
      le += coder.encodeConstrainedWholeNumber(min, 0, 59, obs); // Minutes
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }


  /**
   * The offset starts at index 5, after "hh:mm".
   */
  public int encodeMinutesAndDiff(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    le = encodeMinutes(coder, time, obs); // Part of the time of day value
    // for minutes
    le += encodeTimeDifference(coder, time.substring(5), obs); // Part of time of
    // day value for
    // time difference
    return le;
  }


  /**
   * The fraction takes timeDigits characters after "hh:mm.", and the offset starts at 6 +
   * timeDigits.
   */
  public int encodeMinutesAndDiffAndFraction(PerCoder coder, String time, OutputBitStream obs,
    int timeDigits) throws EncoderException
  {
    int pos = 6 + timeDigits;
    int le;

    le = encodeMinutes(coder, time, obs);
    le += encodeFraction(coder, time.substring(6, pos), obs); // Part of time of
    // day value for
    // fraction
    le += encodeTimeDifference(coder, time.substring(pos), obs); // Part of time of
    // day value for
    // time
    // difference
    return le;
  }


  /**
   * Everything after "hh:mm." is the fraction.
   */
  public int encodeMinutesAndFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;

    le = encodeMinutes(coder, time, obs); // Part of time of day value
    // for minutes
    le += encodeFraction(coder, time.substring(6), obs); // Part of time of
    // day value for
    // fraction
    return le;
  }


  /**
   * The fraction ends before 'Z', which is implied by the row.
   */
  public int encodeMinutesUTCAndFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;

    le = encodeMinutes(coder, time, obs); // Part of time of day value
    // for minutes
    le +=
      encodeFraction(coder, time.substring(6, time.indexOf('Z')), obs); // Part
    // of time of day value for fraction
    return le;
  }


  /**
   * Used when metadata gives no row: it picks the form from the text and writes the row into the
   * stream. The tests run in order. 'R' means a recurring interval. A '/' or a leading 'P' means
   * an interval, checked before 'T' because a duration may contain 'T'. 'T' means a date-time, row
   * 33. Anything left is a date or a time.
   */
  public int encodeMixed(PerCoder coder, String time, OutputBitStream obs, int timeDigits)
    throws EncoderException
  {
    int len;

    if (time.charAt(0) == 'R') {          // Recurrent interval
      return encodeMixedInterval(coder, time, obs, timeDigits, true);
    }
    if (time.indexOf('/') > 0 || time.charAt(0) == 'P') {      // Interval
      return encodeMixedInterval(coder, time, obs, timeDigits, false);
    }

    if (time.indexOf('T') > 0) {          // DateTime
      try {
        len = coder.encodeConstrainedWholeNumber(33, 1, 53, obs);
      }
      catch (Exception e) {
        throw EncoderException.wrapException(e);
      }
      len += encodeDateTimeType(coder, time, obs, timeDigits);
      return len;
    }

    int l;

    // A leading sign can only begin a date, so l is set to 4 to force the date branch.
    if (time.charAt(0) == '-' || time.charAt(0) == '+') {
      l = 4;
    }
    else {
      for (l = 0; l < time.length() && Character.isDigit(time.charAt(l)); l++) {
      }
    }
    // Fewer than four leading digits and no 'C' means a time: "12:30" has 2 digits and is a time,
    // while "2024-03" and "19C" are dates.
    if (l < 4 && time.indexOf('C') < 0) {          // Time
      len = encodeTimeType(coder, time, obs, timeDigits, false);
      return len;
    }

    len = encodeDateType(coder, time, obs, false);
    return len;
  }

  /**
   * Picks an interval row from the shape of the text, adding 10 for recurring intervals. It then
   * writes the row and any recurrence count through encodeMixedIntervalHead, and then each part in
   * its self-describing embedded form.
   */
  public int encodeMixedInterval(PerCoder coder, String time, OutputBitStream obs, int timeDigits,
    boolean recurr) throws EncoderException
  {
    int len = 0;
    int rowDelta = 0;
    int slash = 0;
    int row = 0;
    long num = -1;

    if (recurr) {
      // num is the count between 'R' and the first '/', or 0 for "R/". slash then moves past that
      // '/' so the interval text starts there; num stays -1 when the interval does not recur.
      rowDelta = 10;
      slash = time.indexOf('/');
      if (slash > 1) num = Long.parseLong(time.substring(1, slash));
      else num = 0;
      ++slash;
    }

    int b = time.indexOf('/', slash);
    if (b > 0) {
      String str1 = time.substring(slash, b); // Interval start
      String str2 = time.substring(b + 1);    // Interval end
      // Duration first: the end decides the row. A 'T' in the end means row 43 (date-time);
      // otherwise row 42 if isTimeType, else 41.
      if (time.charAt(slash) == 'P') {
        if (str2.indexOf('T') > 0) {
          row = 43 + rowDelta;
          len += encodeMixedIntervalHead(coder, obs, row, num);
          len += encodeDurationInterval(coder, str1, obs);
          len += encodeDateTimeType(coder, str2, obs, timeDigits);
        }
        else {
          if (isTimeType(str2)) {
            row = 42 + rowDelta;
            len += encodeMixedIntervalHead(coder, obs, row, num);
            len += encodeDurationInterval(coder, str1, obs);
            len += encodeTimeType(coder, str2, obs, timeDigits, true);
          }
          else {
            row = 41 + rowDelta;
            len += encodeMixedIntervalHead(coder, obs, row, num);
            len += encodeDurationInterval(coder, str1, obs);
            len += encodeDateType(coder, str2, obs, true);
          }
        }
      }
      else {
        // A 'P' further along means start plus duration: row 40, 39 or 38, chosen by the start's
        // shape in the same way.
        if (time.indexOf('P') > 0) {
          if (str1.indexOf('T') > 0) {
            row = 40 + rowDelta;
            len += encodeMixedIntervalHead(coder, obs, row, num); // parts of time interval value with dateTime and duration
            len += encodeDateTimeType(coder, str1, obs, timeDigits);
            len += encodeDurationInterval(coder, str2, obs);
          }
          else {
            if (isTimeType(str1)) {
              row = 39 + rowDelta;
              len += encodeMixedIntervalHead(coder, obs, row, num);
              len += encodeTimeType(coder, str1, obs, timeDigits, true);
              len += encodeDurationInterval(coder, str2, obs);
            }
            else {
              row = 38 + rowDelta;
              len += encodeMixedIntervalHead(coder, obs, row, num);
              len += encodeDateType(coder, str1, obs, true);
              len += encodeDurationInterval(coder, str2, obs);
            }
          }
        }
        else {      // Start and end
          // Start and end points: 36 for date-times and 35 for times, with the end-point marker
          // set so the end may omit its offset; 34 for dates.
          if (str1.indexOf('T') > 0) {
            row = 36 + rowDelta;
            coder.setIntervalEndPoint(1);
            len += encodeMixedIntervalHead(coder, obs, row, num);
            len += encodeDateTimeType(coder, str1, obs, timeDigits);
            len += encodeDateTimeType(coder, str2, obs, timeDigits);
            coder.setIntervalEndPoint(0);
          }
          else {
            if (isTimeType(str1)) {
              row = 35 + rowDelta;
              coder.setIntervalEndPoint(1);
              len += encodeMixedIntervalHead(coder, obs, row, num);
              len += encodeTimeType(coder, str1, obs, timeDigits, true);
              len += encodeTimeType(coder, str2, obs, timeDigits, true);
              coder.setIntervalEndPoint(0);
            }
            else {
              row = 34 + rowDelta;
              len += encodeMixedIntervalHead(coder, obs, row, num);
              len += encodeDateType(coder, str1, obs, true);
              len += encodeDateType(coder, str2, obs, true);
            }
          }
        }
      }
    }
    else {
      // With no second '/', only a lone duration is accepted (row 37, or 47 when recurring). Here
      // the row is written directly, and encodeRecInterval writes the recurrence count itself.
      if (time.charAt(slash) == 'P') {
        row = 37 + rowDelta;
        try {
          len = coder.encodeConstrainedWholeNumber(row, 1, 53, obs);
        }
        catch (Exception e) {
          throw EncoderException.wrapException(e);
        }
        len +=
          recurr ? encodeRecInterval(coder, time, obs, timeDigits, row, 0, 0) : encodeInterval(coder, time,
            obs, timeDigits, row, 0, 0);
      }
      else {
        throw new EncoderException(ExceptionDescriptor._bad_time, null);
      }
    }

    return len;
  }


  /**
   * Writes the row in 1..53. For recurring intervals (num not negative) it then writes a presence
   * bit and, if num is positive, the unconstrained count. A count of 0 is written the same way as
   * an absent count; validateTime rejects "R0" when constraints are on.
   */
  public int encodeMixedIntervalHead(PerCoder coder, OutputBitStream obs, int row, long num)
    throws EncoderException
  {
    int len;
    try {
      len = coder.encodeConstrainedWholeNumber(row, 1, 53, obs);
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    if (num >= 0) {
      try {
        ++len;
        if (num == 0) {
          obs.writeBit(false);             // No number of recurrences
        }
        else {
          obs.writeBit(true);              // Number of recurrences
          len += coder.encodeUnconstrainedWholeNumber(num, obs);          // Number of recurrences
        }
      }
      catch (Exception e) {
        throw EncoderException.wrapException(e);
      }
    }
    return len;
  }



  /**
   * Writes a one-bit flag: 0 followed by a value constrained to [min, max] when the value is in
   * range, otherwise 1 followed by an unconstrained value. The added 1 counts that flag. For
   * example, 70 with range 0..63 takes the flagged path. decodeIntNumber reads it back.
   */
  public int encodeNumber(PerCoder coder, int time, int min, int max, OutputBitStream obs)
    throws EncoderException
  {
    int len = 0;
    try {
      if (min <= time && time <= max) {
        obs.writeBit(false);
        len += coder.encodeConstrainedWholeNumber(time, min, max, obs);
      }
      else {
        obs.writeBit(true);
        len += coder.encodeUnconstrainedWholeNumber(time, obs);
      }
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    len += 1;
    return len;
  }



  /**
   * "R/" (the '/' at index 1) writes just a 0 bit. Otherwise it writes a 1 bit and the count
   * parsed between 'R' and '/', then encodes the rest as row minus 10. "R3/P1D" with row 47 gives
   * the bits 1 and 3, then row 37 on "P1D".
   */
  public int encodeRecInterval(
    PerCoder coder,
    String time,
    OutputBitStream obs,
    int timeDigits,
    int mainRow,
    int dateRow,
    int timeRow) throws EncoderException
  {
    int len = 0;
    int b = time.indexOf('/');
    try {
      if (b == 1) {
        obs.writeBit(false);     // No number of recurrences
        ++len;
      }
      else {
        obs.writeBit(true);     // Number of recurrences present
        long num = Long.parseLong(time.substring(1, b)); // Number of recurrences
        len +=
          coder.encodeUnconstrainedWholeNumber(num, obs); // Number of recurrences
        ++len;
      }
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    time = time.substring(b + 1);
    len += encodeInterval(coder, time, obs, timeDigits, mainRow - 10, dateRow, timeRow);
    return len;
  }


  /**
   * Mirrors decodeTime: the same choice of fraction width and the same row dispatch, so both sides
   * read the same layout from the same metadata.
   */
  public int encodeTime(PerCoder coder, String time, TimeInfo info, OutputBitStream obs)
    throws EncoderException
  {
    int len = 0;
    TimeSettings itt = info.getTimeSettings();
    int timeDigits = 0;

    if (itt != null) {
      timeDigits = itt.getTimeDigits();
    }

    PERTime perTime = info.getPERTime();
    int mainRow = 0;
    int dateRow = 0;
    int timeRow = 0;

    if (perTime != null) {
      mainRow = perTime.getMainRow();
      dateRow = perTime.getDateRow();
      timeRow = perTime.getTimeRow();
      // A nonzero digit count from TimeSettings wins over the one from PERTime.
      if (timeDigits == 0) timeDigits = perTime.getFractionalDigits();
    }

    if (mainRow == 0) {
      len = encodeMixed(coder, time, obs, timeDigits);
    }
    else if (mainRow <= 14) {
      len = encodeDate1_14(coder, time, obs, mainRow);
    }
    else if (mainRow <= 32) {
      len = encodeTime15_32(coder, time, obs, timeDigits, mainRow);
    }
    else if (mainRow == 33) {
      len = encodeDateTime(coder, time, obs, timeDigits, dateRow, timeRow);
    }
    else {
      if (mainRow <= 43) {
        len = encodeInterval(coder, time, obs, timeDigits, mainRow, dateRow, timeRow);
      }
      else {
        // Rows above 43 are recurring; encodeRecInterval subtracts 10 before calling
        // encodeInterval.
        len = encodeRecInterval(coder, time, obs, timeDigits, mainRow, dateRow, timeRow);
      }
    }
    return len;
  }

  /**
   * The rows without 'Z' and with 'Z' share encoders, because 'Z' is implied by the row and never
   * written. For fraction rows the UTC variants only stop reading the fraction at 'Z'. timeDigits
   * matters only for the offset variants, which find where the offset starts from it.
   */
  public int encodeTime15_32(PerCoder coder, String time, OutputBitStream obs, int timeDigits,
    int row) throws EncoderException
  {
    int le = 0;

    switch (row) {
    case 24:
      le = encodeHoursAndFraction(coder, time, obs);
      break;

    case 25:
      le = encodeHoursUTCAndFraction(coder, time, obs);
      break;

    case 26:
      le = encodeHoursAndDiffAndFraction(coder, time, obs, timeDigits);
      break;

    case 27:
      le = encodeMinutesAndFraction(coder, time, obs);
      break;

    case 28:
      le = encodeMinutesUTCAndFraction(coder, time, obs);
      break;

    case 29:
      le = encodeMinutesAndDiffAndFraction(coder, time, obs, timeDigits);
      break;

    case 30:
      le = encodeTimeOfDayAndFraction(coder, time, obs);
      break;

    case 31:
      le = encodeTimeOfDayUTCAndFraction(coder, time, obs);
      break;

    case 32:
      le = encodeTimeOfDayAndDiffAndFraction(coder, time, obs, timeDigits);
      break;

    case 15:          // Time of day hour value without fraction
    case 16:          // Time of day hour value UTC
      le = encodeHours(coder, time, obs);
      break;

    case 17:
      le = encodeHoursAndDiff(coder, time, obs);
      break;

    case 18:
    case 19:
      le = encodeMinutes(coder, time, obs);
      break;

    case 20:          // Minutes with time difference
      le = encodeMinutesAndDiff(coder, time, obs);
      break;

    case 21:
    case 22:
      le = encodeTimeOfDay(coder, time, obs);
      break;

    case 23:
      le = encodeTimeOfDayAndDiff(coder, time, obs);
      break;

    default:
      throw new EncoderException(ExceptionDescriptor._bad_time, null);
    }
    return le;
  }


  /**
   * Writes the minutes flag (counted by the initial 1), the sign (0 for '+', 1 otherwise), the
   * hours in 0..15, and the minutes in 1..59 only when they are nonzero. "-05:30" writes 1, 1, 5,
   * 30; "+02" and "+02:00" both write 0, 0, 2.
   */
  public int encodeTimeDifference(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int typUTC;
    int hours;
    int minutes;

    int len = 1;
    int b;

    int typPart = coder.getIntervalEndPoint();
    // An empty offset is accepted only for an interval end point (marker 2), which reuses the
    // sign, hours and minutes stored by the start point; anywhere else it throws.
    if (time.length() == 0) {           // Difference absent
      if (typPart == 2) {               // End point of an interval:
        // reuse the difference of the start point
        typUTC = coder.getSign();
        hours = coder.getHours();
        minutes = coder.getMinutes();
      }
      else {
        throw new EncoderException(ExceptionDescriptor._bad_time, null, "TimeDifference is absent");
      }
    }
    else {
      if (time.charAt(0) == '+') {
        typUTC = 0;
      }
      else {
        typUTC = 1;
      }
      b = time.indexOf(':');
      if (b < 0) {          // No minutes
        hours = Integer.parseInt(time.substring(1));
        minutes = 0;
      }
      else {
        hours = Integer.parseInt(time.substring(1, b));
        minutes = Integer.parseInt(time.substring(b + 1));
      }

      // At an interval start the offset is stored on the coder and the marker moves to 2, so
      // encodeTimeType and this method treat the end point as able to reuse it.
      if (typPart == 1) {                      // Start point of an interval
        coder.setSign(typUTC);
        coder.setHours(hours);
        coder.setMinutes(minutes);
        coder.setIntervalEndPoint(2);
      }
    }

    try {
      if (minutes > 0) {
        obs.writeBit(true);    // Minutes are in the value
      }
      else {
        obs.writeBit(false);   // No minute digits in the value
      }
      len += coder.encodeConstrainedWholeNumber(typUTC, 0, 1, obs);
      len += coder.encodeConstrainedWholeNumber(hours, 0, 15, obs);

      if (minutes > 0) {
        len += coder.encodeConstrainedWholeNumber(minutes, 1, 59, obs);
      }
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * Seconds come from characters 6..7 of "hh:mm:ss" and are constrained to 0..60, after the hours
   * and minutes.
   */
  public int encodeTimeOfDay(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    long sec;
    le = encodeMinutes(coder, time, obs); // Part of time of day value
    // for minutes
    sec = Integer.parseInt(time.substring(6, 8));
    try {
      le += coder.encodeConstrainedWholeNumber(sec, 0, 60, obs); // Seconds
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }


  /**
   * The offset starts at index 8, right after the seconds.
   */
  public int encodeTimeOfDayAndDiff(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    le = encodeTimeOfDay(coder, time, obs); // Time of day value
    le += encodeTimeDifference(coder, time.substring(8), obs);
    return le;
  }


  /**
   * The fraction takes timeDigits characters after "hh:mm:ss.", and the offset starts at 9 +
   * timeDigits.
   */
  public int encodeTimeOfDayAndDiffAndFraction(PerCoder coder, String time, OutputBitStream obs,
    int timeDigits) throws EncoderException
  {
    int le;
    int pos = 9 + timeDigits;
    le = encodeTimeOfDay(coder, time, obs); // Part of time of day value
    // for seconds
    le += encodeFraction(coder, time.substring(9, pos), obs); // Part of
    // time of
    // day value
    // for
    // fraction
    le += encodeTimeDifference(coder, time.substring(pos), obs); // Part of
    // time of
    // day value
    // for time
    // difference
    return le;
  }


  /**
   * Everything after "hh:mm:ss." is the fraction.
   */
  public int encodeTimeOfDayAndFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    le = encodeTimeOfDay(coder, time, obs); // Part of time of day value
    // for seconds
    le += encodeFraction(coder, time.substring(9), obs); // Part of time
    // of day
    // value for
    // fraction
    return le;
  }


  /**
   * The fraction runs from index 9 up to 'Z', and 'Z' itself is not written.
   */
  public int encodeTimeOfDayUTCAndFraction(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int le;
    le = encodeTimeOfDay(coder, time, obs); // Part of time of day value
    // for seconds
    le += encodeFraction(coder, time.substring(9, time.indexOf('Z')), obs);
    return le;
  }


  /**
   * Works out the time row (15..32) from the characters at positions 2, 5 and 8 and how the value
   * ends. It writes the row and, when timeDigits is positive, the fraction digit count, then
   * encodes the time. Example: "10:30:15.250Z" has '.' at index 8, no sign and ends in 'Z', so the
   * digit count is 13 - 8 - 2 = 3 and the row is 31.
   */
  public int encodeTimeType(
    PerCoder coder,
    String time,
    OutputBitStream obs,
    int timeDigits,
    boolean mixed) throws EncoderException
  {
    int len;
    int i;
    int timeRow = 15;
    // 'D' - time difference, 'Z' - UTC, 'F' - local time, 'N' - no fraction
    char timeEnd;
    int l;

    l = time.length();
    i = time.indexOf('.');
    if (i <= 0) i = time.indexOf(',');
    // With no digit count given, it is derived from the text: the span between the fraction
    // separator and the offset sign, or up to 'Z', or up to the end.
    if (i > 0) {
      int sign = time.indexOf('+');
      if (sign <= 0) sign = time.indexOf('-');
      if (sign > 0) {
        timeEnd = 'D';

        if (timeDigits == 0) timeDigits = sign - i - 1;
      }
      else if (time.charAt(l - 1) == 'Z') {
        timeEnd = 'Z';
        if (timeDigits == 0) timeDigits = l - i - 2;
      }
      else {
        // A fraction with no offset at an interval end point is classed as the offset form, so
        // encodeTimeDifference gets an empty suffix and reuses the start's offset.
        if (coder.getIntervalEndPoint() == 2) timeEnd = 'D';
        else timeEnd = 'F';
        if (timeDigits == 0) timeDigits = l - i - 1;
      }
    }
    else {
      timeEnd = 'N';
    }

    if (l > 2) {
      switch (time.charAt(2)) {
      case ':':                           // hh:mm[:ss]
        if (l > 5) {
          switch (time.charAt(5)) {
          case ':':                       // hh:mm:ss
            if (l > 8) {
              switch (time.charAt(8)) {
              case 'Z':                   // hh:mm:ssZ
                timeRow = 22;
                break;

              case '+':
              case '-':                   // hh:mm:ss+-
                timeRow = 23;
                break;

              case '.':
              case ',':                   // hh:mm:ss.
                switch (timeEnd) {
                case 'D':
                  timeRow = 32;
                  break;

                case 'Z':
                  timeRow = 31;
                  break;

                case 'F':
                  timeRow = 30;
                  break;

                default:
                  break;
                }
                break;

              default:
                timeRow = 15;
                break;
              }
            }
            else if (coder.getIntervalEndPoint() == 2) {            // Interval end point
              timeRow = 23;
            }
            else timeRow = 21;
            break;

          case 'Z':                   // hh:mmZ
            timeRow = 19;
            break;

          case '+':
          case '-':                   // hh:mm+-
            timeRow = 20;
            break;

          case '.':
          case ',':                   // hh:mm.
            switch (timeEnd) {
            case 'D':
              timeRow = 29;
              break;

            case 'Z':
              timeRow = 28;
              break;

            case 'F':
              timeRow = 27;
              break;

            default:
              break;
            }
            break;

          default:
            timeRow = 15;
            break;
          }
        }
        else if (coder.getIntervalEndPoint() == 2) {            // Interval end point
          timeRow = 20;
        }
        else timeRow = 18;
        break;

      case 'Z':                             // hhZ
        timeRow = 16;
        break;

      case '+':
      case '-':                             // hh+-
        timeRow = 17;
        break;

      case '.':
      case ',':                             // hh.
        switch (timeEnd) {
        case 'D':
          timeRow = 26;
          break;

        case 'Z':
          timeRow = 25;
          break;

        case 'F':
          timeRow = 24;
          break;

        default:
          break;
        }
        break;

      default:
        timeRow = 15;
        break;
      }
    }
    else {
      if (coder.getIntervalEndPoint() == 2) {
        timeRow = 17;
      }
      else timeRow = 15;
    }

    try {
      // Embedded form: a presence bit, the digit count semi-constrained from 1, and then the row
      // minus 14 in 1..18. This is the layout decodeTimeType reads.
      if (mixed) {      // Within DateTime or Interval
        if (timeDigits > 0) {
          obs.writeBit(true);
          len = 1 + coder.encodeSemiconstrainedWholeNumber(timeDigits, 1, obs);
        }
        else {
          obs.writeBit(false);
          len = 1;
        }

        len += coder.encodeConstrainedWholeNumber(timeRow - 14, 1, 18, obs);
      }
      else {            // Stand-alone time value
        len = coder.encodeConstrainedWholeNumber(timeRow, 1, 53, obs);

        if (timeDigits > 0) {
          len += coder.encodeSemiconstrainedWholeNumber(timeDigits, 1, obs);
        }
      }
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    len += encodeTime15_32(coder, time, obs, timeDigits, timeRow);
    return len;
  }


  /**
   * Picks the smallest range that holds the year and writes its selector first. 2024 gives
   * selector 1 with range 2021..2276, 1990 gives selector 2, and 1700 gives selector 3 with an
   * unconstrained value.
   */
  public int encodeYear(PerCoder coder, String time, OutputBitStream obs) throws EncoderException
  {
    int le;
    int year;
    year = Integer.parseInt(time);

    try {
      if (year > 2004 && year < 2021) {
        le = coder.encodeConstrainedWholeNumber(0, 0, 3, obs);
        le += coder.encodeConstrainedWholeNumber(year, 2005, 2020, obs);
      }

      else if (year > 2020 && year <= 2276) {
        le = coder.encodeConstrainedWholeNumber(1, 0, 3, obs);
        le += coder.encodeConstrainedWholeNumber(year, 2021, 2276, obs);
      }

      else if (year > 1748 && year < 2005) {
        le = coder.encodeConstrainedWholeNumber(2, 0, 3, obs);
        le += coder.encodeConstrainedWholeNumber(year, 1749, 2004, obs);
      }

      else {            // Any year
        le = coder.encodeConstrainedWholeNumber(3, 0, 3, obs);
        le += coder.encodeUnconstrainedWholeNumber(year, obs);
      }
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return le;
  }



  public int encodeYearDay(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenD;
    int day;
    int dash;

    // The first dash splits the text, so the year part must carry no sign; signed years go through
    // encodeAnyYearDay.
    dash = time.indexOf('-');
    day = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeYear(coder, time.substring(0, dash), obs);
      lenD = coder.encodeConstrainedWholeNumber(day, 1, 366, obs);
      len = lenY + lenD;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  public int encodeYearMonth(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenM;
    int month;
    int dash;

    // For "2024-03", the dash at index 4 gives month 3 and the year "2024".
    dash = time.indexOf('-');
    month = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeYear(coder, time.substring(0, dash), obs);
      lenM = coder.encodeConstrainedWholeNumber(month, 1, 12, obs);
      len = lenY + lenM;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  public int encodeYearWeek(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenW;
    int week;
    int dash;

    dash = time.indexOf('-');
    // dash + 2 skips "-W", so "2024-W05" gives week 5.
    week = Integer.parseInt(time.substring(dash + 2));
    try {
      lenY = encodeYear(coder, time.substring(0, dash), obs); // Year
      lenW = coder.encodeConstrainedWholeNumber(week, 1, 53, obs); // Week
      len = lenY + lenW;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  public int encodeYearWeekDay(PerCoder coder, String time, OutputBitStream obs)
    throws EncoderException
  {
    int len;
    int lenY;
    int lenD;
    int day;
    int dash;

    // The last dash separates the weekday from "yyyy-Www".
    dash = time.lastIndexOf('-');
    day = Integer.parseInt(time.substring(dash + 1));
    try {
      lenY = encodeYearWeek(coder, time.substring(0, dash), obs); // Year and week
      lenD = coder.encodeConstrainedWholeNumber(day, 1, 7, obs); // Day
      len = lenY + lenD;
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
    return len;
  }


  /**
   * Same rule as the date/time test in encodeMixed: a leading sign, four or more leading digits,
   * or any 'C' means a date; anything else is a time. "23:59" is a time, while "2024-03" and "20C"
   * are not.
   */
  public boolean isTimeType(String time)
  {
    boolean timeType;
    int i = 0;
    int l = time.length();

    if (time.charAt(0) == '-' || time.charAt(0) == '+') {
      i = 4;
    }
    else {
      for (i = 0; i < l && Character.isDigit(time.charAt(i)); i++) {
      }
    }
    if (i < 4 && time.indexOf('C') == -1) timeType = true;
    else timeType = false;
    return timeType;
  }


  /**
   * Checks each date component that is present: month 1..12, week 1..53, day of year 1..366, day
   * of week 1..7, and day of month against a per-month table. February allows 29 in every year.
   */
  public boolean validateDate(ISO8601TimeInterface intf) throws BadTimeValueException
  {
    int i;

    final int[] days = {
      31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };
    // The month is read first because the day-of-month limit depends on it: with month 4, day 31
    // is rejected because the table gives 30.
    int mo = intf.get(2);

    if (mo != UNDEFINED && (mo < 1 || mo > 12)) { // Range of month
      throw new BadTimeValueException(
        "The month component shall be between 1 and 12");
    }
    i = intf.get(3);
    if (i != UNDEFINED && (i < 1 || i > 53)) { // Range of week
      throw new BadTimeValueException(
        "The week component shall be between 1 and 53");
    }
    i = intf.get(5);
    if (i != UNDEFINED && (i < 1 || i > 366)) { // Range of day of year
      throw new BadTimeValueException(
        "The day of year component shall be between 1 and 366");
    }
    i = intf.get(6);
    if (i != UNDEFINED && (i < 1 || i > 7)) { // Range of day of week
      throw new BadTimeValueException(
        "The day of week component shall be between 1 and 7");
    }
    i = intf.get(4);
    if (i != UNDEFINED && (i < 1 || i > days[mo - 1])) { // Range of day of month
      throw new BadTimeValueException(
        "the day of the month " + mo + " shall be between 1 and " + days[mo - 1]);
    }
    return true;
  }


  /**
   * A date-time needs a date down to the day (year-week-day, year-month-day or year-day),
   * otherwise it throws. A date alone gets only the date checks, and a time alone only the time
   * checks. Any other setting skips both.
   */
  public boolean validateDateTime(ISO8601TimeInterface intf, TimeSettings itt)
    throws BadTimeValueException
  {
    boolean timeOfDay = true;

    if (itt.isBasicDateTime()) {
      if (itt.isDateYearWeekDay() || itt.isDateYearMonthDay() || itt.isDateYearDay()) validateDate(intf);
      else throw new BadTimeValueException(
        "A time of day component shall be absent because a day is not specified in the date component in the time value");
    }
    else if (itt.isBasicDate()) {
      timeOfDay = false;
      validateDate(intf);
    }
    else if (!itt.isBasicTime()) {
      timeOfDay = false;
    }

    if (timeOfDay) validateTimeValue(intf);
    return true;
  }

  /**
   * Validates the value's text. "R0…" is rejected before parsing. For intervals, the endpoints are
   * checked according to the interval type: start/end requires both points to have the same
   * instant settings and checks both; start/duration checks the start; duration/end checks the
   * end; other interval types are not checked.
   */
  public boolean validateTime(ISO8601String isoStr) throws BadTimeValueException
  {
    String str = isoStr.stringValue();


    if (str.charAt(0) == 'R' && str.length() > 1 && str.charAt(1) == '0') {
      throw new BadTimeValueException(
        "The number identifying the recurrence digits after 'R' must be 1, 2, 3, etc or empty in the time value " +
        str);
    }

    GenericISO8601Value value;
    try {
      value = new GenericISO8601Value(str);
    }
    catch (BadTimeFormatException e) {
      // A parse failure is reported as a value error built from the exception's text.
      throw new BadTimeValueException(e.toString());
    }

    TimeSettings itt = value.getTimeSettings();
    ISO8601TimeInterface intf = null;
    if (itt.isBasicInterval() || itt.isBasicRecurrentInterval()) {
      ISO8601TimeInterface inft = value.getTime1();
      intf = value.getTime2();
      if (itt.isIntervalTypeStartEnd()) {
        TimeSettings itt1 = inft.getTimeSettings();
        TimeSettings itt2 = intf.getTimeSettings();
        if (!itt1.compareInstantSetting(itt2)) {
          throw new BadTimeValueException(
            "the start and end points of the interval value shall have the same time properties");
        }
        validateDateTime(inft, inft.getTimeSettings());
      }
      else if (itt.isIntervalTypeStartDuration()) {
        validateDateTime(inft, inft.getTimeSettings());
        return true;
      }
      else if (!itt.isIntervalTypeDurationEnd()) return true;

      // Start/end and duration/end intervals fall through to here, so the end point is validated
      // with its own settings.
      itt = intf.getTimeSettings();
    }
    else {
      intf = value.getTime1();
    }
    validateDateTime(intf, itt);

    return true;
  }

  /**
   * Checks the time-of-day components: hours 0..24, minutes 0..59, seconds 0..60. With hour 24,
   * any nonzero minute, second or fraction is rejected, so "24:00:00" passes and "24:00:01" fails.
   */
  public boolean validateTimeValue(ISO8601TimeInterface intf) throws BadTimeValueException
  {
    int i = intf.get(7);

    if (i != UNDEFINED && (i < 0 || i > 24)) { // Range of hours
      throw new BadTimeValueException(
        "The hour component of the time value shall be between 00 and 24");
    }

    int hr = i;

    i = intf.get(8);
    if (i != UNDEFINED) {
      if (i < 0 || i > 59) { // Range of minutes
        throw new BadTimeValueException(
          "The minute component of the time value  shall be between 00 and 59");
      }
      if (hr == 24 && i > 0) { // Minutes
        throw new BadTimeValueException(
          "The minutes in the value representing the end of a calendar day shall contain only zeros");
      }
    }

    i = intf.get(9);
    if (i != UNDEFINED) {
      if (i < 0 || i > 60) { // Range of seconds
        throw new BadTimeValueException(
          "The second component of the time value  shall be between 00 and 60");
      }
      if (hr == 24 && i > 0) { // Seconds
        throw new BadTimeValueException(
          "The seconds in the value representing the end of a calendar day shall contain only zeros");
      }
    }

    // An undefined fraction is Integer.MIN_VALUE, so the greater-than-zero test skips it without a
    // separate check.
    int fraction = intf.get(11);
    if (hr == 24 && fraction > 0) { // Fraction of the value
      throw new BadTimeValueException(
        "The decimal fraction in the value representing the end of a calendar day shall contain only zeros");
    }

    // The ±900 bound against the message's ±15 hours means the offset is counted in minutes. The
    // upper test needs no UNDEFINED guard because the sentinel is negative.
    int range = intf.get(12);
    if ((range != UNDEFINED && range < -900) || range > 900) { // Time difference range
      throw new BadTimeValueException(
        "Time differences from UTC in the range -15 to +15 hours are only supported");
    }
    return true;
  }
}
