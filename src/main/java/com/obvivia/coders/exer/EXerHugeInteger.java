/*
 * Encodes and parses integers of unbounded size with BigInteger, reusing the rest of the integer
 * primitive. Encoding writes a named member when one exists and otherwise the decimal digits.
 * parseValue turns trimmed text into a BigInteger, which setValue then stores.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

/*
* Contains encoding and decoding routines relating to the huge_integer type.
*/

public final class EXerHugeInteger extends EXerINTEGER
{
   /**
    * Shared instance returned by getInstance; no per-call state is kept on it.
    */
   public static EXerPrimitive c_primitive = new EXerHugeInteger();
   
   /*
   * Return the singular instance of the EXerHugeInteger class.
   */
   public static EXerPrimitive getInstance()
   {
      return c_primitive;
   }
   
   /*
   * Encode contents of the data based on the primitive type associated
   * with this handler.
   */
   public void encode(EXerCoder coder, AbstractData data, TypeInfo info, EXerWriter writer)
      throws EncoderException
   {
      try
      {
         HugeInteger element = (HugeInteger)data;
         IntegerInfo integerinfo = (IntegerInfo)info;
         BigInteger value = element.bigIntegerValue();

         if (coder.tracingEnabled())
         {
            coder.trace(new EXerTraceContents(value.longValue()));
         }

         XTags xerinstructions = coder.getXERInstructions(info);

         String symbol = null;

         // Member names are keyed by long, so only values that fit in a long are looked up. For
         // example, 2^63 has bit length 64 and is always written as digits.
         if (integerinfo.hasMemberList() && value.bitLength() < 64)
         {
            MemberList list = integerinfo.getMemberList();
         
            if ((xerinstructions != null) && xerinstructions.hasNamelist())
            {
               list = xerinstructions.getProperties().getXMLNames();
            }
            
            symbol = list.getMemberName(value.longValue());
         }

         // A named value is written as text under text or modified encodings, and otherwise as an
         // empty element. Values without a name fall back to decimal digits.
         if (symbol != null)
         {
            if ((xerinstructions != null) && 
                (xerinstructions.isModifiedEncodings() ||
                 xerinstructions.isText()))
            {
               writer.characters(symbol);
            }
            else
            {
               writer.emptyElement(symbol, null);
            }
         }
         else
         {
            writer.characters(value.toString());
         }
      }
      catch (Exception e)
      {
         throw EncoderException.wrapException(e);
      }
   }

   /*
   * Parse huge integer value from formatted string intended to
   * represent an integer type.
   */
   public Object parseValue(String value, boolean doplus)
      throws java.lang.NumberFormatException
   {
      int start = 0;
      int i = 0;
      int len = value.length();

      // Leading and trailing whitespace, as EXerChars defines it, is skipped by moving start
      // forward and len back to the last non-whitespace index.
      for (i = start; 
           i < len && EXerChars.isWhitespace(value.charAt(i));
           i++);

      start = i;
      len--;
      for (i = len; 
           i >= 0 && EXerChars.isWhitespace(value.charAt(i));
           i--);
      len = i;
      // Empty or all-whitespace input leaves start past len and is rejected. For example, "" gives
      // start 0 and len -1.
      if (start > len)
         throw new java.lang.NumberFormatException();
      // A leading '+' is dropped only when doplus is set. For example, "  +42 " gives start 2 and
      // len 4, then start 3, and parses "42".
      start = 
         (doplus && (value.charAt(start) == '+')) ? start + 1 : start;
      return new BigInteger(value.substring(start, len + 1));
   }

   /*
   * Place value in instance of AbstractData.
   */
   public void setValue(AbstractData data, Object value)
   {
      ((HugeInteger)data).setValue((BigInteger)value);
   }
}
