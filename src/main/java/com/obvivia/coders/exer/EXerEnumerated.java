/*
 * Converts enumerated values to and from XML, either as a decimal number, as the member name
 * written as text, or as an empty element named after the member. An optional XML name list
 * replaces the declared member names, and resolveName maps a decoded name back to a member index.
 * Decoding falls back to the type's unknown-enumerator value, or fails, when no member matches.
 * isXMLValueList returning true tells container encoding that enumerated items form a plain value
 * list.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

/*
* Contains XML parsing and generation routines relating to the enumerated type.
*/

public final class EXerEnumerated extends EXerPrimitive
{
   /**
    * Shared instance returned by getInstance; no instance fields are kept between calls.
    */
   public static EXerPrimitive c_primitive = new EXerEnumerated();

   /*
   * Return the singular instance of the EXerEnumerated class.
   */
   public static EXerPrimitive getInstance()
   {
      return c_primitive;
   }

   /*
   * Decode contents of token based on the primitive type associated with 
   * this handler.
   */
   public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo info, EXerReader reader)
      throws DecoderException, java.io.IOException
   {
      XTags xerinstructions = coder.getXERInstructions(info);
      Enumerated edata = (Enumerated)data;
      EnumeratedInfo einfo = (EnumeratedInfo)info;
      // Initial value passed to coder.getString. It is replaced below depending on the text and
      // whitespace instructions.
      int len = 81;
      String tokenstring;
      MemberList list;
      int value;
      
      // With use-number, the content is parsed as a decimal long and mapped to a member index.
      // Text that is not a number raises a not-enumerated error carrying the text.
      if ((xerinstructions != null) && xerinstructions.isUseNumber())
      {
         list = einfo.getEnumerationList();
         tokenstring = coder.getString(reader, len);

         try
         {
            value = list.getIndex(java.lang.Long.parseLong(tokenstring));
         }
         catch (NumberFormatException e)
         {
            throw new DecoderException(ExceptionDescriptor._not_enumerated, null, tokenstring);
         }
      }
      else
      {
         // An XML name list, when present, replaces the declared member names both for matching
         // and for the value lookup below.
         if ((xerinstructions != null) && xerinstructions.hasNamelist())
         {
            list = xerinstructions.getProperties().getXMLNames();
         }
         else
         {
            list = einfo.getEnumerationList();
         }
         
         if ((xerinstructions != null) && 
             (xerinstructions.isModifiedEncodings() ||
              xerinstructions.isText()))
         {
            // The value passed to getString is chosen from the text, modified-encoding and
            // whitespace instructions before the name is read as character content.
            if (!xerinstructions.isText())
            {
               if (!xerinstructions.isModifiedEncodings())
               {
                  len = 89;
               }
            }
            else if (!xerinstructions.isWhitespaceCollapse())
            {
               len = xerinstructions.isWhitespaceReplace() ? 49 : 17;
            }
            
            tokenstring = coder.getString(reader, len);
            value = resolveName(list, tokenstring);
         }
         else
         {
            //check attributes of the current tag.
            if (coder.mTag.numberOfAttributes() > 0)
            {
               coder.checkAttributes(info, xerinstructions);
            }
            // Without text encoding, the member name is the empty element's tag name; for example,
            // <red/> yields "red". A missing tag leaves no name and index -1.
            ETokenizer.Tag tag = coder.decodeEmptyElementTag(reader);

            if (tag == null)
            {
               tokenstring = null;
               value = -1;
            }
            else
            {
               if (tag.numberOfAttributes() > 0)
               {
                  coder.checkAttributes(info, xerinstructions);
               }
               tokenstring = tag.getName();
               value = resolveName(list, tokenstring);
            }
         }
      }

      Enumerated element;

      // Index -1 means no member matched. The type's unknown enumerator is used if it has one;
      // otherwise decoding fails with the token text.
      if (value == -1)
      {
         element = edata.getUnknownEnumerator();
         if (element == null)
         {
            throw new DecoderException(ExceptionDescriptor._not_enumerated, null, tokenstring);
         }
      }
      else
      {
         // The index is turned into the member's numeric value from the same list, and that value
         // selects the Enumerated instance.
         element = edata.lookupValue(list.getValue(value));
      }

      if (coder.tracingEnabled())
      {
         coder.trace(new EXerTraceContents(tokenstring));
      }

      return element;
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
         Enumerated edata = (Enumerated)data;
         EnumeratedInfo einfo = (EnumeratedInfo)info;
         
         // An unknown-enumerator value has no member name or number, so it cannot be encoded.
         if (edata.isUnknownEnumerator())
         {
            throw new EncoderException(ExceptionDescriptor._not_enumerated, null);
         }
            
         long value = edata.longValue();

         if (coder.tracingEnabled())
         {
            coder.trace(new EXerTraceContents(einfo.getEnumerationList().getMemberName(value)));
         }

         XTags xerinstructions = coder.getXERInstructions(info);

         if ((xerinstructions != null) && xerinstructions.isUseNumber())
         {
            writer.characters(java.lang.Long.toString(value));
         }
         else
         {
            MemberList list = einfo.getEnumerationList();

            if ((xerinstructions != null) && xerinstructions.hasNamelist())
            {
               list = xerinstructions.getProperties().getXMLNames();
            }

            // The name is looked up by numeric value in the chosen list, so a name list renames
            // members without changing their values.
            String name = list.getMemberName(value);

            // Text or modified encodings write the bare name as character content; otherwise the
            // name becomes an empty element such as <red/>.
            if ((xerinstructions != null) && 
                (xerinstructions.isModifiedEncodings() ||
                 xerinstructions.isText()))
            {
               writer.characters(name);
            }
            else
            {
               writer.emptyElement(name, null);
            }
         }
      }
      catch (Exception e)
      {
         throw EncoderException.wrapException(e);
      }
   }

   /*
   * Enumerated values are encoded as XML value lists.
   */
   public boolean isXMLValueList()
   {
      // Read by container encoding and decoding to decide whether enumerated items need their own
      // element tags.
      return true;
   }
   
   /*
   * Resolve name token to index of member in member list.
   */
   public int resolveName(MemberList list, String name)
   {
      // Linear, case-sensitive exact match on member names, returning the first match. For
      // example, in the list [red, green] the name "green" gives 1 and "Green" gives -1.
      int count = list.count();
      
      for (int i = 0; i < count; ++i)
      {
         if (name.equals(list.getMember(i).getName()))
         {
            return i;
         }
      }
      
      return -1;
   }
}
