package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;

// This class performs encoding and decoding of ASN.1 OCTET STRING types for
// the XER encoding rules. The data for the OCTET STRING type is represented
// internally as a byte array.


final public class EXerOctetString extends EXerPrimitive {
  public static EXerPrimitive c_primitive = new EXerOctetString();

  public static EXerPrimitive getInstance( ) {
    return c_primitive;
  }


/** Decodes the value of the OCTET STRING represented by a token stream and returns
  the result.  The value of the specified OctetString object is set, the instance
  is then returned.

  @param coder the Encoding Rules coder to use
  @param data The specified OctetString object
  @param tinfo Type information for the OCTET STRING type
  @param stream The input token stream

  @return the <tt>OctetString</tt> object
*/

  public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo tinfo, EXerReader stream) throws DecoderException {
    OctetString os = (OctetString)data;
    byte[] buf = null;

    XTags tags = coder.getXERInstructions(tinfo);

    // Empty element content gives a zero-length value at once. An attribute value still goes
    // through the token path below, where no digits also yield an empty value.
    if (coder.isEmptyContent() && !coder.decodingAttribute()) {
      os.setValue(buf = new byte[0]);

      if (coder.tracingEnabled()) {
        coder.trace(new EXerTraceContents("empty"));
      }

      return data;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    boolean useBase64;

    useBase64 = (tags != null && tags.isBase64());

    boolean modifiedEncodings = (tags != null && tags.isModifiedEncodings());
    boolean isLst = coder.isInList();

    try {
      if (!useBase64) {
        // total counts all hex digits read, cnt the digits of the current octet
        int total = 0;
        int cnt = 0, hex = 0;

        for (;;) {
          // The token that ended the value is returned to the stream, except whitespace that ends
          // a list item, which is consumed.
          boolean pushback = true;
          int tokType = coder.nextToken(stream, ETokenizer.cREPORT_WHITESPACE);

          if (tokType == ETokenizer.CHAR) {
            int ch = coder.getCharToken();

            if (!EXerChars.isWhitespace(ch)) {
              total++;
              cnt++;

              int cht = Character.digit((char)ch, 16);

              if (cht == -1)
                throw new DecoderException(ExceptionDescriptor._xml_invalid_hex_digit, null, String.valueOf((char)ch));

              // Two hex digits build one octet: '4' then 'f' give hex = 4, then (4 << 4) + 15 = 79
              // (0x4F).
              hex = (hex << 4) + cht;

              if ((cnt == 2)) {
                bos.write(hex);
                cnt = 0;
                hex = 0;
              }

              continue;
            }

            // whitespace after digits ends a list item or a value with modified encodings
            if (isLst) {
              // In a list, leading whitespace is skipped, and whitespace after at least one digit
              // ends this item.
              if (total <= 0)
                continue;

              pushback = false;
            }
            else {
              // Without modified encodings, whitespace anywhere is skipped. With them, only
              // leading whitespace is skipped. Trailing whitespace is an error unless it
              // terminates a union value, in which case it is pushed back.
              if (!modifiedEncodings || total == 0)
                continue;

              if (!coder.isUnionValueTerminatedByWhitespace())
                throw new DecoderException(ExceptionDescriptor._xml_invalid_hex_digit, null, null);
            }
          }

          if (pushback)
            coder.pushbackToken();

          break;
        }

        // An odd digit count such as "ABC" leaves half an octet and is rejected.
        if (cnt == 1)
          throw new DecoderException(ExceptionDescriptor._inval_enc, null, null);

        buf = bos.toByteArray();
      }
      else {
        // Base64 text comes as one string token. Any other token means there is no content, so it
        // is pushed back and the value is empty.
        int tag = coder.nextToken(stream, isLst ? 144 : 16);

        if (tag == 6 || tag == 7) {
          buf = coder.getStringToken().getBytes();
          buf = Base64Tools.decode(buf);
        }
        else {
          coder.pushbackToken();
          buf = new byte[0];
        }
      }

      os.setValue(buf);

      if (coder.tracingEnabled()) {
        int limit = coder.traceLimit();
        int len = buf.length;

        coder.trace(new EXerTraceContents(Debug.debugOctets(buf, 0, len, limit)));
      }

      return data;
    }
    catch (Exception e) {
      // Every failure, including I/O and Base64 errors, surfaces as a DecoderException.
      throw DecoderException.wrapException(e);
    }
  }

/** Encodes the OCTET STRING value associated with the specified OctetString object.

  @param ecoder the Encoding Rules coder to use
  @param data the OctetString object
  @param tinfo Type information for the OCTET STRING type
  @param stream The output stream

  @return void
*/
  public void encode(EXerCoder ecoder, AbstractData data, TypeInfo tinfo, EXerWriter stream) throws EncoderException {
    try {
      OctetString os = (OctetString)data;
      int length = os.getSize();
      byte[] buf = os.byteArrayValue();

      if (ecoder.tracingEnabled()) {
        int limit = ecoder.traceLimit();

        ecoder.trace(new EXerTraceContents(Debug.debugOctets(buf, 0, length, limit)));
      }

      XTags tags = ecoder.getXERInstructions(tinfo);

      // Base64 is used only when the XER instructions ask for it. Otherwise the value is written
      // as hexadecimal.
      if (tags != null && tags.isBase64())
        ecoder.writeBase64(stream, buf, 0, length);
      else
        ecoder.writeHstring(stream, buf, 0, length);
    }
    catch (Exception e) {
      throw EncoderException.wrapException(e);
    }
  }
}
