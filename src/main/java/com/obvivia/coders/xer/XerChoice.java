package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

public class XerChoice extends XerPrimitive
{
  public static XerChoice c_primitive = new XerChoice ();

  /**
   * Returns true because encode writes its own newlines around the chosen value, so callers should
   * not add more.
   */
  public boolean doesNewline()
  {
    return true;
  }

  /**
   * Decodes a choice value.
   *
   * @param prod the XER coder;
   * @param data the data object that will receive the decoded value;
   * @param t the CHOICE information object;
   * @param sin the source of marked text;
   * @return the processed decoded data.
   */
  
  public AbstractData decode (XerCoder prod, AbstractData data,
    TypeInfo t, XerReader sin)
    throws DecoderException, java.io.IOException
  {
    try
    {
      Choice choicebuf = (Choice) data;
      ChoiceInfo cinfo = (ChoiceInfo) t;
      Fields fields = cinfo.getFields();
      int nitems = fields.count();
      String tag;

      // A choice needs a child element that names the alternative, so an empty element is
      // rejected.
      if (prod.isEmptyElement())
        throw new DecoderException (ExceptionDescriptor._xml_start_tag_expected, null,
          "got " + prod.formatToken());

      // The scope opened here is closed only after the alternative has been decoded.
      if (t.isScope())
        prod.openScope (t);

      // wrap the reader for decoding the field selector
      OpenTypeDecoderStream od = (sin instanceof OpenTypeDecoderStream)
        ? (OpenTypeDecoderStream) sin
        : new OpenTypeDecoderStream (sin);

      // The tag name selects the alternative by field name.
      tag = prod.decodeTag (od);

      int fieldIndex = getFieldIndex (fields, tag);

      // For an unknown name, an extensible type skips the content and marks the choice with flag
      // count()+1. A type that is not extensible throws instead.
      if (fieldIndex < 0)
      {
        if (cinfo.isExtensible())
        {
          skipContents (prod, sin, od, choicebuf);

          // an unknown extension is flagged as the field after the known ones
          nitems += 1;
          choicebuf.setChosenFlag (nitems);
        }
        else
          throw new DecoderException (ExceptionDescriptor._xml_unknown_field,
            null, tag);
      }
      else
      {
        FieldInfo fi = fields.getFieldInfo (fieldIndex);
        // Chosen flags are 1-based, so field index 0 is flag 1.
        int flag = fieldIndex + 1;

        // A removed field is rejected even when its name matches.
        if (fi.isRemoved())
          throw new DecoderException
            (ExceptionDescriptor._ber_field_removed, "field '" +
             fi.getFieldName() + "'");
             
        AbstractData val = choicebuf.createInstance (flag);

        if (prod.tracingEnabled())
          prod.trace (new XerTraceField (fi.getFieldName()));

            choicebuf.setChosenValue (prod.decodeValue (val, fi.getTypeInfo(),
              sin, fi, flag, tag, true));

        choicebuf.setChosenFlag (flag);
      }

      if (t.isScope())
        prod.closeScope (t);

      return data;
    }

    catch (MetadataException e)
    {
      throw DecoderException.wrapException (e);
    }
  }

  /**
   * Hook for subclasses. This version skips the whole element content.
   */
  public void skipContents (XerCoder prod, XerReader sin,
    OpenTypeDecoderStream xdec, Choice choicebuf)
    throws DecoderException, java.io.IOException
  {
    prod.skipContents (sin, true);
  }

  /**
   * Obtains a FieldInfo index by finding the field info with the given
   * tag in a Fields sequence descriptor. 
   *
   * @param fields the Fields object to search.
   * @param tag the name of the desired field.
   * @return the index of the field with that name, or -1 if there is none.
   */
  public int getFieldIndex (Fields fields, String tag) 
    throws com.obvivia.metadata.MetadataException
  {
    // Linear search by exact, case-sensitive name. The first match wins.
    int nitems = fields.count();

    for (int i = 0; i < nitems; i++)
      if (tag.equals (fields.getFieldInfo(i).getFieldName()))
        return i;

    // didn't find anything
    return -1;
  }

  public void encode (XerCoder prod, AbstractData data, TypeInfo t,
    XerWriter sout) throws EncoderException, java.io.IOException
  {
    try 
    {
      Choice choicebuf = (Choice) data;
      ChoiceInfo cinfo = (ChoiceInfo) t;
      Fields fields = cinfo.getFields();
      int nitems = fields.count();

      int flag = choicebuf.getChosenFlag();      

      // A flag below 1 means no alternative has been chosen.
      if (flag < 1)
        throw new EncoderException (ExceptionDescriptor._bad_choice, null, flag);

      // A flag past the known fields marks an unknown extension. It always throws: a relay error
      // on an extensible type, and a bad-choice error otherwise.
      boolean extensibility = 
        flag > nitems ? cinfo.isExtensible() : false;

      if (flag > nitems)
        throw extensibility 
          ? new EncoderException (ExceptionDescriptor._relay_error, null, 
                "relay-safe encoding has not been enabled")
          : new EncoderException (ExceptionDescriptor._bad_choice, null, flag);

      // flag - 1 maps the 1-based flag back to the field index.
      FieldInfo fi = fields.getFieldInfo (flag - 1);

      if (fi.isRemoved())
        throw new EncoderException (ExceptionDescriptor._bad_choice, null, flag);

      if (prod.tracingEnabled())
        prod.trace (new XerTraceField (fi.getFieldName()));

      // The value goes on its own indented line, followed by a newline back at the outer level.
      prod.indent();
      prod.newline(sout);
      prod.encodeValue (choicebuf.getTrueChosenValue(), fi.getTypeInfo(), 
        sout, fi, flag, fi.getFieldName());
      prod.undent();
      prod.newline(sout);
    } 

    catch (MetadataException e) 
    {
      throw EncoderException.wrapException (e);
    }
  }

  public boolean isXMLValueList ()
  {
    // return true so the container doesn't try to make
    // a <choice> element for each component
    return true;
  }

}
