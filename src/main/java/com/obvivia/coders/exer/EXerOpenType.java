/*
 * Decodes and encodes ASN.1 open type values in XML for the XER coders. When automatic
 * encoding/decoding is on and the type resolves, decoding builds a typed value; otherwise the raw
 * XML bytes of the contents are captured and stored as the encoded value. Encoding takes the
 * reverse route: a decoded value is used only when there are no encoded bytes, and stored bytes
 * are otherwise copied out as they are.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;


public class EXerOpenType extends EXerPrimitive {
  public static EXerOpenType c_primitive = new EXerOpenType();

  public EXerOpenType( ) {
  }

  public boolean isOpenType() {return true;}

  public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerReader stream) throws DecoderException, IOException {
    // with automatic decoding, the contents are decoded when the type can be resolved

    OpenType ot = (OpenType)data;

    // Both the automatic option and an OpenTypeInfo are required; if the resolver returns null,
    // control falls through to raw capture below.
    if (coder.getOption(EXerCoder.cAUTOMATIC_ENCDEC) && tinfo instanceof OpenTypeInfo) {
      try {
        TypeInfo oinfo = coder.getResolver().resolve(ot, (OpenTypeInfo)tinfo);

        if (oinfo != null) {
          ETokenizer.Tag tag = coder.decodeStartTag(stream);
          AbstractData decval = oinfo.createInstance();

          if (coder.tracingEnabled()) {
            coder.trace(new EXerTraceField(""));
          }

          ot.setDecodedValue(coder.decodeValue(decval, oinfo, stream, null, -1, tag, true));
          // Clearing the encoded bytes leaves the decoded value as the only form held, so a later
          // encode takes the decoded-value branch.
          ot.setEncodedValue(null);
          return data;
        }
      }
      catch (Exception e) {
        throw DecoderException.wrapException(e);
      }
    }

    OpenTypeDecoderStream istream;

    // A stream that is already an OpenTypeDecoderStream is reused without reading a start tag; any
    // other stream is wrapped, and its start tag is read through the wrapper.
    if (stream instanceof OpenTypeDecoderStream)
      istream = (OpenTypeDecoderStream)stream;
    else {
      istream = new OpenTypeDecoderStream(stream);
      coder.decodeStartTag(istream);
    }

    // Skip the contents; the bytes read are kept by the stream and
    // become the encoded value.
    coder.skipContents(istream);

    byte[] buf = istream.getSavedBytes();

    if (coder.tracingEnabled()) {
      int limit = coder.traceLimit();

      coder.trace(new EXerTraceOpenType(buf));
      coder.trace(new EXerTraceContents(Debug.debugOctets(buf, 0, buf.length, limit)));
    }

    ot.setEncodedValue(buf);
    return data;
  }

  /**
   * Subclasses can return true so a decoded value is encoded even when the automatic option is
   * off.
   */
  public boolean ignoreAutoEncDecOption() { return false; }

  public void encode(EXerCoder ecoder, AbstractData data, TypeInfo tinfo, EXerWriter stream) throws EncoderException {
    try {
      OpenType ot = (OpenType)data;
      byte[] buf = ot.getEncodedValue();
      AbstractData ov = ot.getDecodedValue();
      int length = 0;
      XTags tags = ecoder.getXERInstructions(tinfo);

      // Stored bytes take precedence: if both bytes and a decoded value are set, the bytes are
      // written.
      if ((buf == null) && (ov != null)) {
        // Without the automatic option, a value that exists only in decoded form cannot be
        // written, so it is reported as a zero-length open type.
        if (!ecoder.getOption(EXerCoder.cAUTOMATIC_ENCDEC) && !ignoreAutoEncDecOption())
          throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);

        TypeInfo viInfo;

        try {
          viInfo = ov.getTypeInfo();
        }
        catch (Exception ee) {
          throw EncoderException.wrapException(ee);
        }

        if (ecoder.tracingEnabled()) {
          ecoder.trace(new EXerTraceField(""));
        }

        // There's no tag to provide indication of element vs. attribute so
        // we just wing it here and call it an element
        String name = ecoder.getElementName(viInfo, true, null);
        XNamespace namespace = ecoder.getElementNamespace(viInfo);

        stream.newline();
        ecoder.encodeValue(ov, viInfo, stream, null, -1, name, namespace);
      }
      else {
        if (buf != null)
          length = buf.length;

        // A missing array and an empty one both give length 0, so both are rejected; for example,
        // with no bytes and no decoded value, length stays 0 and this throws.
        if (length == 0)
          throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);

        if (ecoder.tracingEnabled() && (buf != null)) {
          int limit = ecoder.traceLimit();

          ecoder.trace(new EXerTraceContents(Debug.debugOctets(buf, 0, length, limit)));
        }

        if (tags != null && tags.isBase64()) {
          stream.characters(buf, 0, length, 4);
          return;
        }

        // The bytes are the value's own XML in UTF-8: written as they are, with no replacement
        // and no conversion, as the decoder reads them back as markup.
        stream.checkStartTag();
        int replacementFilter = stream.getReplacementFilter();
        stream.setReplacementFilter(0);
        stream.characters(buf, 0, length, 1 | EXerWriter.RAW);
        // Restoring the saved filter keeps the raw write from changing how later content is
        // escaped.
        stream.setReplacementFilter(replacementFilter);
      }

      stream.newline();
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
  }
}
