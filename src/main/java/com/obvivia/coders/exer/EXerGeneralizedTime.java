/*
 * Supplies the GeneralizedTime hooks of the shared time primitive: formatting and parsing go
 * through ASN1TimeFormat, and validation adds a millisecond range check before the inherited
 * checks.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/*
* Class used for parsing and encoding Generalized Time.
*/

public final class EXerGeneralizedTime extends EXerTime
{
   /**
    * Shared instance returned by getInstance; the class has no instance fields.
    */
   public static EXerPrimitive c_primitive = new EXerGeneralizedTime();
   
   /*
   * Return the singular instance of the EXerGeneralizedTime class.
   */
   public static EXerPrimitive getInstance()
   {
      return c_primitive;
   }

   /*
   * Get formatted time.
   */
   public final String formatTime(AbstractTime time)
      throws BadTimeValueException
   {
      return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime)time);
   }

   /*
   * Parse formatted time string.
   */
   public final AbstractTime parseTime(String data, AbstractTime time)
      throws BadTimeFormatException
   {
      GeneralizedTime gtime = (GeneralizedTime)time;

      // Parsing fills the supplied GeneralizedTime in place, and that same object is returned.
      ASN1TimeFormat.parseGeneralizedTime(data, gtime);

      return gtime;
   }

   /*
   * Validate time.
   */
   public final boolean validateTime(AbstractTime time)
      throws BadTimeValueException
   {
      GeneralizedTime gtime = (GeneralizedTime)time;
      int millisecond = gtime.getMillisecond();
      
      // Milliseconds must lie in 0..999; for example, 1000 or -1 throws before the inherited
      // validation runs.
      if (millisecond < 0 || millisecond > 999)
      {
         throw new BadTimeValueException("Millisecond = " + millisecond);
      }
      
      return super.validateTime(time);
   }
}
