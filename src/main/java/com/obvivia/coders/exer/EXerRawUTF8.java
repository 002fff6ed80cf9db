package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.UTF8Writer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

// This class decodes ASN.1 character string types defined by classes which
// extend <tt>AbstractString16</tt> and whose contents are kept as raw UTF-8
// octets: a Java string whose characters represent bytes (i.e., the value
// of each character ranges between 0x0 to 0xff).

public final class EXerRawUTF8 extends EXerString {
  public static EXerPrimitive c_primitive = new EXerRawUTF8();

  public static EXerPrimitive getInstance( ) {
    return c_primitive;
  }

  public boolean isUnicode() {return true;}
  public boolean isUCS() {return false;}

/** Decodes the contents of a raw character string of an ASN.1 value from a token
stream.

@param coder the XER coder to use
  @param data
    The AbstractString16 object receiving the value
  @param tinfo
    Type information (which specifies tags and other constraints)
    for the type.
  @param stream
    The input stream

@return A AbstractData object containing the result.
 */

  public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerReader stream)
            throws DecoderException, IOException
  {
    AbstractString16 type = (AbstractString16)data;
    String value;

    XTags tags = coder.getXERInstructions(tinfo);

    // With the any-element instruction, the whole element, start tag included, is kept as the
    // string value.
    if (tags != null && tags.isAnyElement())
      return decodeAnyElement(coder, data, tinfo, stream);

    try {
      if (tags != null && tags.isBase64()) {
        int tag = coder.nextToken(stream, coder.isInList() ? 144 : 16);

        if (tag == 6 || tag == 7) {
          byte[] binary = coder.getStringToken().getBytes();

          binary = Base64Tools.decode(binary);
          // ISO-8859-1 maps each byte to one character from 0 to 255, so the decoded octets are
          // stored unchanged.
          value = new String(binary, "ISO-8859-1");
        }
        else {
          coder.pushbackToken();
          value = "";
        }
      }
      else {
        // checkpnr is off while an attribute is being decoded.
        boolean checkpnr = !coder.decodingAttribute();
        boolean namespaceAnyWouldPushback = tags != null && tags.isNamespaceAll();
        // whitespace handling: preserve by default
        int whitespace = 25;

        if (tags != null) {

          if (tags.isWhitespaceReplace())
            whitespace = 57;
          else if (tags.isWhitespaceCollapse())
            whitespace = 89;
        }

        value = coder.decodeString(stream, checkpnr, whitespace, namespaceAnyWouldPushback);
        // Decoded characters are stored as UTF-8 octets, one character per octet. For example,
        // U+00E9 becomes the two characters 0xC3 and 0xA9.
        value = toUTF8(value);
      }

      type.setValue(value);

      if (coder.tracingEnabled()) {
        int limit = coder.traceLimit();

        coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), limit)));
      }

      return type;
    }
    catch (Exception e) {
      throw DecoderException.wrapException(e);
    }
  }

  public AbstractData decodeAnyElement(EXerCoder coder, AbstractData data, TypeInfo info, EXerReader stream)
            throws DecoderException, IOException {
    AbstractString16 type = (AbstractString16)data;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    OpenTypeDecoderStream istream;

    if (stream instanceof OpenTypeDecoderStream)
      istream = (OpenTypeDecoderStream)stream;
    else {
      istream = new OpenTypeDecoderStream(stream);
      coder.decodeStartTag(istream);
    }

    istream.reset();

    // The start tag was already consumed, so it is re-encoded first. Without it, the value would
    // lack its opening tag.
    coder.reencodeStartTag(bos);
    coder.skipContents(istream);
    bos.write(istream.getSavedBytes());

    byte[] buf = bos.toByteArray();
    String value = new String(buf, "ISO-8859-1");

    if (coder.tracingEnabled()) {
      int limit = coder.traceLimit();

      coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), limit)));
    }

    type.setValue(value);
    return data;
  }

  public String toUTF8(String s) throws Exception {
    // An empty string is returned as is.
    if (s.length() == 0)
      return s;

    ByteArrayOutputStream bs = new ByteArrayOutputStream();

    for (int i=0; i < s.length(); i++) {
	    UTF8Writer.writeChar(s.charAt(i), bs);
    }

    byte[] buf = bs.toByteArray();
    return new String(buf, "ISO-8859-1");
  }
}
