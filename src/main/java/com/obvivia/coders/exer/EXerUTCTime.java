/*
 * Converts UTCTime values to and from E-XER text through ASN1TimeFormat, shared as the single
 * instance c_primitive.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/*
* Class used for parsing and encoding UTC Time.
*/
public final class EXerUTCTime extends EXerTime
{
   public static EXerPrimitive c_primitive = new EXerUTCTime();

   public static EXerPrimitive getInstance()
   {
      return c_primitive;
   }

   public final String formatTime(AbstractTime time)
      throws BadTimeValueException
   {
      return ASN1TimeFormat.formatUTCTime((UTCTime)time);
   }

   public final AbstractTime parseTime(String data, AbstractTime time)
      throws BadTimeFormatException
   {
      // Both methods cast to UTCTime, so any other AbstractTime throws ClassCastException; parsing
      // fills the caller's object and returns that same object.
      UTCTime utime = (UTCTime)time;

      ASN1TimeFormat.parseUTCTime(data, utime);
      return utime;
   }
}
