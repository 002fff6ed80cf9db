package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractReal;
import com.obvivia.asn1.DecimalReal;

/*
* Contains XML parsing and generation routines relating to the decimal type.
*/

public final class EXerDecimalReal extends EXerReal
{
   public static EXerPrimitive c_primitive = new EXerDecimalReal();
   
   /*
   * Return singular instance of EXerDecimalReal class.
   */
   public static EXerPrimitive getInstance()
   {
      return c_primitive;
   }

   /*
   * Detect special values (NaN, minus zero and infinities) from the decimal string.
   */
   public int detectSpecialValue(AbstractReal value)
   {
      // Matched against the decimal strings of the NaN and infinity constants and the literal
      // "-0.0". Any other string returns 5.
      String stringvalue = value.decimalValue();
      int result = 5;

      if (stringvalue.equals(DecimalReal.NOT_A_NUMBER.decimalValue()))
      {
         result = 2;
      }
      else if (stringvalue.equals("-0.0"))
      {
         result = 3;
      }
      else if (stringvalue.equals(DecimalReal.PLUS_INFINITY.decimalValue()))
      {
         result = 0;
      }
      else if (stringvalue.equals(DecimalReal.MINUS_INFINITY.decimalValue()))
      {
         result = 1;
      }

      return result;
   }
}
