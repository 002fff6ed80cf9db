/*
 * Decodes and encodes ASN.1 BOOLEAN values in XER, either as a bare name token or as an empty
 * element whose local name is the value. Decoding and encoding use the same test (list item, or
 * modified encodings, text or attribute instructions) to choose between these two forms. Both
 * directions get the names from nameForValue, which prefers the XML name list over the defaults
 * "true" and "false". Decoding also accepts "1" and "0".
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public final class EXerBOOLEAN extends EXerPrimitive {

    /**
     * Shared instance returned by getInstance.
     */
    public static EXerPrimitive c_primitive = new EXerBOOLEAN();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    public AbstractData decode(EXerCoder coder, AbstractData data,
            TypeInfo info, EXerReader reader)
            throws DecoderException, IOException {
        String value;
        BOOLEAN bool = (BOOLEAN) data;
        XTags xt = coder.getXERInstructions(info);

        // This test matches the one in encode, so the decoder reads the same form the encoder
        // writes.
        if (coder.isInList()
                || ((xt != null) && (xt.isModifiedEncodings()
                                     || xt.isText()
                                     || xt.isAttribute()))) {
            // tokenizer mode: list item, or text with whitespace handling
            value = coder.getString(reader, coder.isInList()? 128
				    : ((xt.isText() && !xt.isWhitespaceCollapse())? 
						     (xt.isWhitespaceReplace()? 33 : 1)
				       : 65));
			    } else {
    			    // In the element form the value is the local name of an empty element such as
    			    // <true/>. Any attributes on it are checked against the type's instructions.
    			    ETokenizer.Tag tag = coder.decodeEmptyElementTag(reader);
    			    if (tag.numberOfAttributes() > 0) {
        				coder.checkAttributes(info, xt);
    			    }
                value = tag.getLocalName();
			    }

        boolean bval = false;
        // Configured names are tried first. If a name list maps true to "yes", then "yes" and "1"
        // decode to true, while "true" matches none of the branches and raises the boolean-value
        // error.
        if (value.equals(nameForValue(true, xt))) {
            bval = true;
        } else if (value.equals(nameForValue(false, xt))) {
            bval = false;
        } else if (value.equals("1")) {
            bval = true;
        } else if (value.equals("0")) {
            bval = false;
        } else {
            throw new DecoderException(ExceptionDescriptor._xml_boolean_value,
                    null, value);
        }

        // The passed-in object is set in place and is also the returned value.
        bool.setValue(bval);

        if (coder.tracingEnabled()) {
            coder.trace(new EXerTraceContents(bool.booleanValue() ? "TRUE"
                    : "FALSE"));
        }

        return bool;
    }

    public void encode(EXerCoder coder, AbstractData data, TypeInfo info,
            EXerWriter writer) throws EncoderException {
        try {
            BOOLEAN bool = (BOOLEAN) data;
            if (coder.tracingEnabled()) {
                coder.trace(new EXerTraceContents(bool.booleanValue() ? "TRUE"
                        : "FALSE"));
            }

            XTags xt = coder.getXERInstructions(info);

            // List items, attributes, text and modified encodings write the bare name, otherwise
            // the name becomes an empty element such as <true/>.
            if (coder.isInList() || (xt != null && (xt.isModifiedEncodings() || xt.isText()
                    || xt.isAttribute()))) {
                writer.characters(nameForValue(bool.booleanValue(), xt));
            } else {
                writer.emptyElement(nameForValue(bool.booleanValue(), xt),
                        null);
            }
        } catch (Exception e) {
            // Any failure, including one from the writer, reaches the caller as an
            // EncoderException.
            throw EncoderException.wrapException(e);
        }
    }

    public boolean isXMLValueList() {
        return true;
    }

    public String nameForValue(boolean value, XTags xt) {
        String result;

        // The name list is indexed by member value: 1 for true, 0 for false.
        if ((xt != null) && xt.hasNamelist()) {
            MemberList nl = xt.getProperties().getXMLNames();
            result = nl.getMemberName(value ? 1L : 0L);
            // A null lookup falls through to the default. A name list that names only one of the
            // two values still yields "true" or "false" for the other.
            if (result != null) {
    			return result;
		    }
        }

        return value ? "true" : "false";
    }

}
