package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Encodes collection values whose components are described by Fields, writing each field as a
 * named element on its own indented line. Fields are visited in order, and removed, absent
 * optional and absent extension fields are skipped. Defaults stand in for absent optional fields
 * unless the coder is basic. Extensible types are first checked so that no extension addition
 * follows a missing mandatory one. encodeUnknownExtensions writes stored extension bytes only when
 * the relay ID matches this coder.
 */
public abstract class XerCollection extends XerPrimitive
{
  public void encode
  (
    XerCoder prod,
    AbstractData data,
    TypeInfo t,
    XerWriter sout

  ) throws EncoderException, java.io.IOException
  {
    AbstractCollection col = (AbstractCollection) data;
    CollectionInfo ci = (CollectionInfo) t;
    Fields fields = ci.getFields();

    try
    {
      int nitems = fields.count();
      FieldInfo fi = null;

      boolean checkExtensibility = ci.isExtensible();
      if (checkExtensibility)
      {
        // Runs before indenting, so a rejected value leaves the indentation unchanged and writes
        // nothing.
        checkExtensions(col, fields);
      }

      int encoded = 0;
      prod.indent ();

      for (int i = 0; i < nitems; i++)
      {
        AbstractData member;
        fi = fields.getFieldInfo (i);
        int fieldID = fi.getFieldId ();

        if (fi.isRemoved())
          continue;

        // An absent optional field is omitted when it has no default or when the coder is basic;
        // otherwise its default value is written.
        if (fi.isOptional() && !col.componentIsPresent (fieldID))
        {
          if (!fi.hasDefault() || prod.isBasic())
            continue;
          member = fi.getDefaultValue();
        }
        else
          member = col.getComponent (fieldID);

        // Absent extension additions are skipped even when they have a default, because this test
        // follows the default lookup.
        if (fi.isExtension() && !col.componentIsPresent (fieldID))
          continue;

        if (prod.tracingEnabled())
          prod.trace (new XerTraceField (fi.getFieldName()));

        // Each field starts on a new line at the indentation set above.
        prod.newline (sout);
        prod.encodeValue
          (member, fi.getTypeInfo(), sout, fi, -1, fi.getFieldName());
        encoded++;
      }

      prod.undent ();

      // The closing newline is written only if some field was, so a value with every field omitted
      // produces no line break.
      if (encoded > 0)
        prod.newline (sout);
    }

    catch (MetadataException e)
    {
      throw EncoderException.wrapException (e);
    }
  }
  
  public void encodeUnknownExtensions(XerCoder coder, AbstractData data, XerWriter out) 
    throws com.obvivia.coders.EncoderException, java.io.IOException
  {
    com.obvivia.asn1.RelaySafe collectionbuf = (com.obvivia.asn1.RelaySafe) data;
    int numExts = collectionbuf.numberOfUnknownExtensions();
    // The coder's toString() serves as the relay ID compared against the ID recorded on the value.
    String thisRelay = coder.toString();
    for (int i = 0; i < numExts; i++)
    {
      byte[] unknown = collectionbuf.getUnknownExtension(i);
      if (coder.tracingEnabled())
        traceUnknownExtension(coder, unknown);
      String encodingRelay = collectionbuf.getRelayID();
      // The IDs are compared by value, so the bytes pass only when getRelayID()
      // returns a String equal to the one produced by this coder's toString().
      if (!thisRelay.equals(encodingRelay))
      {
        throw new EncoderException(ExceptionDescriptor._relay_error, null,
          "the extension was decoded by the " + encodingRelay +
          " but is relayed by the " + thisRelay);
      }
      
      coder.writeBytes(unknown, unknown.length, out);
    }
  }

  /**
   * This method is used to verify during encoding that no extension addition
   * is present after a missing mandatory extension addition. When unknown
   * extensions are present, a missing mandatory extension addition is an
   * error as well.
   */
  public void checkExtensions(AbstractCollection col, Fields fields) throws
    EncoderException, MetadataException
  {
    FieldInfo fi = null;
    // Holds the first absent mandatory extension: with A mandatory and absent followed by B
    // present, reaching B throws naming A, while A absent with nothing present after it passes.
    FieldInfo firstMissingField = null;
    int nitems = fields.count();

    for (int i = 0; i < nitems; i++)
    {
      fi = fields.getFieldInfo (i);
      int fieldID = fi.getFieldId ();
      if (fi.isRemoved())
        continue;
      if (!fi.isExtension ())
        continue;
      // if the collection has the component
      if (col.componentIsPresent (fieldID))
      {
        if (firstMissingField != null)
          throw new EncoderException (ExceptionDescriptor._mandatory_field, null,
              firstMissingField.getFieldName());
      }
      else
      {
        // Only the first is kept, so the error names the earliest missing field.
        if (!fi.isOptional () && firstMissingField == null)
          firstMissingField = fi;
      }
    }

    // checkUnknownExtensions returns false in this class, so this test takes effect only where
    // that method is overridden.
    if (checkUnknownExtensions (col) && firstMissingField != null)
      throw new EncoderException (ExceptionDescriptor._mandatory_field, null,
          firstMissingField.getFieldName());
  }

  public boolean checkUnknownExtensions (AbstractCollection col)
  {
    return false;
  }

  public void skipContents
  (
    XerCoder prod,
    XerReader sin,
    OpenTypeDecoderStream xdec,
    AbstractCollection collectionbuf

  ) throws DecoderException, java.io.IOException
  {
    prod.skipContents (sin, true);
  }

  public void traceUnknownExtension (XerCoder prod, byte[] buf)
  {
    prod.traceUnknownExtension (buf);
  }
}
