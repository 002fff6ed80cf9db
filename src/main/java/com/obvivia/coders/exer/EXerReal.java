package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.NRxReal;

import java.io.IOException;

/**
 * The EXerReal class provides the encoding/decoding functionality
 * for an ASN.1 REAL data value.
 * 
 **/
 
public abstract class EXerReal extends EXerPrimitive
{

	/**
	 * Special values of the 'real'
	 */
	public static final int cPLUS_INF  = 0;
	/**
	 * The codes 0 to 4 index both cSpecialValues and cSpecialModifiedValues, so their order must
	 * match both arrays. cNOT_SPECIAL equals the array length and marks a value that is none of
	 * them.
	 */
	public static final int cMINUS_INF = 1;
	public static final int cNAN = 2;
	public static final int cNEGATIVE_ZERO = 3;
	public static final int cZERO = 4;
	public static final int cNOT_SPECIAL = 5;
	
	/**
	 * Strings for special values. 
	 */
	public static String[] cSpecialValues =  {"PLUS-INFINITY", "MINUS-INFINITY", "NOT-A-NUMBER","-0", "0"};
	/**
	 * Same order as cSpecialValues; under the modified encodings every special value is written as
	 * text in this form.
	 */
	public static String[] cSpecialModifiedValues =  {"INF", "-INF", "NaN","-0", "0"};

/**
 * This method checks the textual form of a REAL value.
 * 
 * @param str The text to check.
 * @param isDecimal Whether the exponent part is forbidden.
 * @param isModified Whether the modified encodings are in effect.
 *
 * @throws NumberFormatException if the text is not a valid REAL.
 * @throws DecoderException
 *
 */
  
  public void checkReal(String str, boolean isDecimal, boolean isModified) throws NumberFormatException, DecoderException{
      // Null or empty text is rejected before charAt(0) is read.
      if( str == null || str.equals("")){
          throw new NumberFormatException("REAL does not have any value with an \"empty\" encoding");
      }
      int i=0, j, len=str.length();
      char ch = str.charAt(0);
      // A leading '-' is always accepted; '+' only under the modified encodings. j keeps the index
      // where the digits start.
      if((isModified&&(ch=='+'))||(ch=='-')) {
          i=1;
      }
      j=i;
      if(j==len) {
          throw new NumberFormatException("Invalid  REAL: no digits");
      }
      for(;i<len;i++){
          ch = str.charAt(i);
          if(ch<'0'||ch>'9'){
              if(ch=='.'||ch=='e'||ch=='E') {
                  // A '.' or exponent ends the integer part. Without the modified encodings at
                  // least one digit must come first, so "0.5" passes and ".5" fails; with them
                  // ".5" passes.
                  if (isModified || j!=i) {
                      break;
                  }
              }
              throw new NumberFormatException("Unexpected character in a REAL: "+ch);
          }
      }
      if(i<len){
          if(ch=='.'){
              i++;
              for(;i<len;i++){
                  ch = str.charAt(i);
                  if(ch<'0'||ch>'9'){
                      if(ch=='e'||ch=='E') {
                          break;
                      }
                      throw new NumberFormatException("Unexpected character in a the decimal part of a REAL: "+ch);
                  }
              }
          }
          // Under [DECIMAL] anything left after the fraction can only be an exponent.
          if(isDecimal&&(i<len)) {
              throw new NumberFormatException("Exponent part is not allowed for [DECIMAL] REAL");
          }
          if(i<len){
              j=i+1;
              ch = (j<len)?str.charAt(j):' ';
              if(ch=='+'||ch=='-') {
                  j++;
              }
              // Without the modified encodings an exponent beginning with '0', as in "1E0" or
              // "1E05", raises a DecoderException rather than a format error.
              if(ch=='0'&&!isModified) {
                  throw new DecoderException(ExceptionDescriptor._xml_txt_real_forbidden,null,str);
              }
              i = j;
              // A sign with nothing after it, as in "1E-", leaves no exponent digits.
              if(i>=len) {
                  throw new NumberFormatException("Invalid  REAL: no digits in exponent");
              }
              for(j=i;j<len;j++){
                  ch = str.charAt(j);
                  if(ch<'0'||ch>'9') {
                      throw new NumberFormatException("Unexpected character in the exponent part of a REAL: "+ch);
                  }
              }
          }
      }
  }
  
  @Override
  public AbstractData decode(
    EXerCoder coder,
    AbstractData data,
   	TypeInfo typeInfo,
    EXerReader reader)
    throws DecoderException 
  {
        AbstractReal realValue = (AbstractReal)data;
              
	XTags xt=coder.getXERInstructions(typeInfo);
        boolean isModifiedEncodings=false;
        if((xt!=null)&&xt.isModifiedEncodings()) {
            isModifiedEncodings=true;
        }
        
        String s="0";
        
        try {
            int i=cPLUS_INF;
            boolean isDecimal=false;
            // Token and mask codes are the raw ETokenizer values.
            if((xt!=null)&&(isModifiedEncodings ||(xt.isText()))){
                isDecimal = xt.isDecimal();
                int tag = coder.nextToken(reader,coder.isInList()?209:81);
                if(tag == 7) {
                    s = coder.getStringToken();
                    // The loop leaves i at cNOT_SPECIAL when nothing matches. [DECIMAL] skips the
                    // match, so "INF", "-INF" and "NaN" reach checkReal and are rejected.
                    if(!isDecimal){
                        for(i=0;i<cNOT_SPECIAL;i++){
                            if(s.equals(cSpecialModifiedValues[i])) {
                                break;
                            }
                        }
                    } else {
                        i=cNOT_SPECIAL;
                    }
                    if(i==cNOT_SPECIAL){
                        // Only the exact text "-0" matched above gives cNEGATIVE_ZERO. Other
                        // negative zero spellings such as "-0.00" are stored as "0", and so is
                        // "-0" under [DECIMAL].
                        s = parseZero(s)?"0":s;
                        checkReal(s,isDecimal,isModifiedEncodings);
                    }
                } else {
                    throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                }
            } else {
                ETokenizer.Tag tag = null;
                int tagToken = coder.nextToken(reader,coder.isInList()?217:89);
                if((tagToken == 9)||
                    (tagToken == 4)){
                    tag = coder.getTagToken();
                    if (tag.numberOfAttributes()>0) {
                        coder.checkAttributes(typeInfo,xt);
                    }
                    // A special value element must have no namespace.
                    if(tag.getNamespace()!=null)
                        throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                    s =tag.getLocalName();
                        // this token needs a matching end tag
                        if(tagToken == 4) {
                            coder.decodeEndTag(reader,s);
                    }
                    // Only the first three names are element forms; "-0" and "0" come as text, so
                    // i past cNAN is a mismatch.
                    for(i=cPLUS_INF;i<=cNAN;i++){
                        if(s.equals(cSpecialValues[i])) {
                            break;
                        }
                    }
                    if(i>cNAN) {
                        throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                    }
                } else if ((tagToken == 7)||(tagToken == 6)){
                    s = coder.getStringToken();
                    // Only "-0" and "0" are special as text; i reaches cNOT_SPECIAL for any other
                    // value.
                    for(i=cNEGATIVE_ZERO;i<=cZERO;i++){
                        if(s.equals(cSpecialValues[i])) {
                            break;
                        }
                    }
                    if(i==cNOT_SPECIAL){
                        checkReal(s,false,isModifiedEncodings);
                        s = s.equals("-0.0")?"0":s;
                    }
                } else {
                    throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                }
            }
            // cZERO and cNOT_SPECIAL both store the text s.
            switch(i) {
                case cMINUS_INF: realValue.setValue(Double.NEGATIVE_INFINITY); break;
                case cPLUS_INF: realValue.setValue(Double.POSITIVE_INFINITY); break; 
                case cNAN: realValue.setValue(Double.NaN); break;
                case cNEGATIVE_ZERO: realValue.setValue("-0.0"); break;
                default: realValue.setValue(s); break;
            }
            return realValue;
        } catch(IOException ex){
            throw DecoderException.wrapException(ex);
        } catch(NumberFormatException ex){
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
        }
  }
  
  /**
   * This method encodes an ASN.1 REAL value
   * according to the XML Encoding Rules (XER).  
   * 
   * @param coder The XER coder which controls the encoding of the value.
   * @param data The data object containing the value to encode.
   * @param typeInfo The type information needed to encode the value.
   * @param writer The writer that receives the encoded contents (bytes).
   *
   * @throws EncoderException
   *
   */
    
  @Override
  public void encode(
    EXerCoder coder,
    AbstractData data,
   	TypeInfo typeInfo,
    EXerWriter writer)
    throws EncoderException 
  {
      try {
        AbstractReal realValue = (AbstractReal)data;
        int sv = detectSpecialValue(realValue);
        boolean isDecimal = false;
        XTags xt=coder.getXERInstructions(typeInfo);
        if((xt!=null)&&(xt.isDecimal())){
            // Codes below cNEGATIVE_ZERO are infinities and NaN. After both checks only cZERO and
            // cNOT_SPECIAL remain for [DECIMAL].
            if(sv<cNEGATIVE_ZERO) {
                throw new EncoderException(ExceptionDescriptor._xml_inf_nan_decimal,null);
            }
            if(sv<cZERO) {
                throw new EncoderException(ExceptionDescriptor._xml_neg_zero_decimal,null);
            }
            isDecimal = true;
        }
        String s;
        if(sv!=cNOT_SPECIAL){
            boolean isModifiedEncodings=((xt!=null)&&(xt.isModifiedEncodings()));
            s = (isModifiedEncodings)?cSpecialModifiedValues[sv]:cSpecialValues[sv];
        } else {
            s = realValue.decimalValue();
        }
        // The trace records the text before makeDecimal changes it.
        if(coder.tracingEnabled())
               coder.trace(new EXerTraceContents(s));
        if(isDecimal){
            try {
                s = makeDecimal(s);
			}catch(NumberFormatException ex) {
				throw new EncoderException(ExceptionDescriptor._inval_dec_real,s);
			}
        }
        // Without the modified encodings, infinities and NaN become empty elements such as
        // <PLUS-INFINITY/>, as decode expects. Negative zero, zero and ordinary values are
        // character content.
        if((xt!=null&&(xt.isModifiedEncodings()))||(sv>=cNEGATIVE_ZERO)){
               writer.characters(s);
        } else {
               writer.emptyElement(s,null);
        }
      } catch(Exception ex){
          throw EncoderException.wrapException(ex);
      }
  }

  
  /**
   * This method converts the textual REAL value to its decimal form.
   *
   * @param majorMedium The textual REAL value.
   *
   * @return The decimal form of the value.
   *
   */
   
   public String makeDecimal(String majorMedium){
        // encode turns a NumberFormatException from this step into _inval_dec_real.
        NRxReal normalizedValue = new NRxReal(majorMedium);
	return normalizedValue.toString();
   }
   
   
  /**
   * This method detects the special value of the ASN.1 REAL. The return
   * value is one of the predefined special values (for instance cPLUS_INF) .
   *
   * @param value The data object that contains the value.
   *
   * @return One of the predefined special values.
   *
   */
   
  public abstract int detectSpecialValue(AbstractReal value);

  /**
   * Returns true when the text is a negative zero such as "-0" or "-0.00".
   */
  public boolean parseZero(String s) {
      // Worked cases: "-0" and "-0.00" give true; "0.0", "-0.10" and "-0." give false.
      if (s.length() == 0 || s.charAt(0) != '-') {
          return false;
      }

      int index = 1;
      while (index < s.length())
      {
          char ch = s.charAt(index);
          if (ch != '0')
              break;
          index++;
      }
      if (index == s.length()) {
          return index > 1;
      } else if (s.charAt(index)!= '.') {
          return false;
      }
      index++;
      // A '.' must be followed by at least one digit, so "-0." is false.
      if (index == s.length())
          return false;
      while (index < s.length()) {
          char ch = s.charAt(index);
          if (ch != '0')
              break;
          index++;
      }
      if (index == s.length()) {
          return true;
      }
      return false;
  }
}
