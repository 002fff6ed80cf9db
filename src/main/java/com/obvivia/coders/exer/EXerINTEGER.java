package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/*
 * Canonical EXER specific class for the ASN.1 built-in INTEGER data type.
 */

public class EXerINTEGER extends EXerPrimitive {

    /**
     * Shared instance returned by getInstance.
     */
    public static EXerPrimitive c_primitive = new EXerINTEGER ();

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Reads an INTEGER as a number or as a named value, either as element name or as text. The
     * value is stored into data, which is returned. A number that fails to parse and has no
     * matching name, or content of an unexpected kind, raises a DecoderException.
     */
    public AbstractData decode (
        EXerCoder           coder,
        AbstractData        data,
        TypeInfo            typeInfo,
        EXerReader          reader)
        throws DecoderException, IOException {

        IntegerInfo         integerInfo = (IntegerInfo) typeInfo;
        XTags               xmlInstructions = coder.getXERInstructions (typeInfo);
        String              text = "";
        Object              decodedValue = null;
        boolean             hasElement = false;
        int                 xtype;

        /*
         * Decode the contents if an attribute is being decoded or if the
         * element has content.
         */
        if (coder.decodingAttribute () || !coder.isEmptyContent ()) {

            /*
             * Select the set of tokens accepted for this INTEGER depending on
             * whether it is in a list and on its XER instructions.
             */
            int tokenMask = 17;
            if (coder.isInList()) {
                tokenMask = 145;
            }
            else {
                if (xmlInstructions == null) {
                    /*
                     * No XER instructions: a named value may be given as an element.
                     */
                    tokenMask = 89;
                    hasElement = true;
                }
                else {
                    if (xmlInstructions.isText ()) {
                        if (xmlInstructions.isWhitespaceCollapse ()) {
                            tokenMask = 81;
                        }
                        else if (xmlInstructions.isWhitespaceReplace ()) {
                            tokenMask = 49;
                        }
                        hasElement = false;
                    }
                    else if (xmlInstructions.isModifiedEncodings ()) {
                        tokenMask = 81;
                        hasElement = false;
                    }
                    else {
                        tokenMask = 89;
                        hasElement = true;
                    }
                }
            }

            // Only tokens in the mask chosen above are accepted as the next item.
            xtype = coder.nextToken (reader, tokenMask);

            // The bare element name is the value only when the element form is expected.
            if (hasElement && xtype == ETokenizer.EMPTY_ELEMENT) {
                if (coder.mTag.numberOfAttributes () > 0) {
                    coder.checkAttributes (typeInfo, xmlInstructions);
                }
                text = coder.getTagToken ().getName ();
            }
            else if (xtype == ETokenizer.START_ELEMENT) {
                if (coder.mTag.numberOfAttributes () > 0) {
                    coder.checkAttributes (typeInfo, xmlInstructions);
                }
                text = coder.getTagToken ().getName ();
                /*
                 * The element name carries the value; its end tag has to be
                 * decoded explicitly.
                 */
                coder.decodeEndTag (reader, text);
                // Marking the token as the element form lets the named-value check below accept it
                // only when hasElement is set.
                xtype = ETokenizer.EMPTY_ELEMENT;
            }
            else if (xtype == ETokenizer.CHARS) {
                /*
                 * Character data holding the value.
                 */
                text = coder.getStringToken ();
            }
            else if (xtype != ETokenizer.END_ELEMENT) {
                throw new DecoderException (ExceptionDescriptor._xml_item_mismatch, null, "INTEGER");
            }
        }
        else {
            xtype = -1;
        }

        // Numbers are tried first; a name is looked up only when parsing fails. Empty content
        // leaves text empty, which parseValue rejects, so it goes to the name lookup.
        try {
            decodedValue = parseValue (
                text,
                xmlInstructions != null ? xmlInstructions.isModifiedEncodings () : false);
        }
        catch (NumberFormatException e) {
            /*
             * The text is not a number, so it has to be a named value given in
             * the expected form (as an element name or as text).
             */
            if (hasElement != (xtype == ETokenizer.EMPTY_ELEMENT)) {
                throw new DecoderException (ExceptionDescriptor._xml_item_mismatch, null, "INTEGER");
            }
            MemberList members = null;
            // A name list from the XER instructions takes precedence over the type's own member
            // list.
            if (xmlInstructions != null && xmlInstructions.hasNamelist ()) {
                members = xmlInstructions.getProperties().getXMLNames();
            }
            else if (integerInfo.hasMemberList ()) {
                members = integerInfo.getMemberList ();
            }

            if (members != null) {
                decodedValue = members.getMemberValue (text);
            }
        }

        // Neither a number nor a known name, or no list to look names up in.
        if (decodedValue == null) {
            throw new DecoderException (ExceptionDescriptor._xml_invalid_num, null, text);
        }

        setValue (data, decodedValue);

        if (coder.tracingEnabled () == true)
            coder.trace (new EXerTraceContents (text));

        return data;
    }

    /**
     * Writes the value's name if the type has a member list and a name matches, otherwise its
     * decimal digits. Any failure is wrapped as an EncoderException.
     */
    public void encode (
        EXerCoder       coder,
        AbstractData    data,
        TypeInfo        typeInfo,
        EXerWriter      writer)
        throws EncoderException {
        try {
            INTEGER             value = (INTEGER) data;
            IntegerInfo         integerInfo = (IntegerInfo) typeInfo;
            long                longValue = value.longValue ();
            String              enumerationName = null;

            if (coder.tracingEnabled())
                coder.trace (new EXerTraceContents (longValue));

            XTags xmlInstructions =  coder.getXERInstructions (typeInfo);

            // Check to see if the value to encode is a namedValueList type.  If so go to named number
            if (integerInfo.hasMemberList ()) {
                // See if a name associated with the given value exists.
                MemberList  members = integerInfo.getMemberList ();

                // If a property with a different namedValuelist is attached/non-null, it needs to be used for encoding.
                if (xmlInstructions != null && xmlInstructions.hasNamelist ()) {
                    // The XER name list replaces the type's list only when the type has a member
                    // list at all.
                    members = xmlInstructions.getProperties ().getXMLNames ();
                }

                enumerationName = members.getMemberName (longValue);
            }

            if (enumerationName != null) {
                // Under modified encodings or TEXT the name is written as character data.
                // Otherwise it is written as an empty element named after the value.
                if (xmlInstructions != null && (xmlInstructions.isModifiedEncodings () || xmlInstructions.isText ())) {
                    writer.characters (enumerationName);
                }
                else {
                    writer.emptyElement (enumerationName, null);
                }
            }
            else {
                // Decimal form, for example -42 gives "-42".
                writer.characters (Long.toString (longValue));
            }
        }
        catch (Exception  e) {
            throw EncoderException.wrapException (e);
        }
    }

    /**
     * This method parses the XML string in <code>text</code> assuming
     * it is an ASN.1 INTEGER value (including modified encodings).
     *
     * @param text the string to be parsed
     * @param useModifiedEncodings specifies whether modifed encodings
     *              shall be processed
     *
     * @return parsed value as a <code>Long</code> object
     *
     * @exception NumberFormatException for syntactically invalid values
     */
    public Object parseValue (
        String              text,
        boolean             useModifiedEncodings)
        throws NumberFormatException {

        boolean             b;

        /*
         * Whitespace is skipped using the XML whitespace definition.
         */
        if (text == null)
            throw new NumberFormatException ();

        int len = text.length ();   // string length
        int i = 0;                  // scan index
        long l;                     // result value

        // Empty text or text made only of whitespace is rejected.
        while (i < len && EXerChars.isWhitespace (text.charAt (i)))
            i++;
        if (i == len)
            throw new NumberFormatException ();  // only whitespace found

        b = true;                   // default sign is positive
        char c = text.charAt (i);

        if (c == '-') {
            b = false;
            i++;
        }
        else if (useModifiedEncodings && (c == '+'))
            i++;

        if (i == len)
            throw new NumberFormatException ();  // only sign found

        /*
         * Validate the rest of the string as we create the numeric value.
         * Since we accumulate negative values, we use separate limits for
         * positive and negative values.
         */
        long limit = b ? -9223372036854775807L : Long.MIN_VALUE;
        long limitDiv10 = limit / 10L;
        long nVal = 0L;
        int  start = i;
        int  digit;

        while (i < len) {
            digit = text.charAt (i) - '0';

            if ((digit < 0) || (digit > 9))
                break;        // done

            // This check keeps nVal * 10 from overflowing. The next check keeps the subtraction of
            // the digit at or above the limit. For "42", nVal goes 0, -4, -42.
            if (nVal >= limitDiv10) {
                if (((nVal * 10L) >= (limit + digit))) {
                    nVal *= 10L;
                    nVal -= digit;
                }
                else
                    throw new NumberFormatException ();  // numeric value too large
            }
            else
                throw new NumberFormatException ();    // numeric value too large

            i++;
        }

        // A sign with no digits after it, or a non-digit right after the sign, ends here.
        if (i == start)
            throw new NumberFormatException ();  // no numeric value found

        while (i < len && EXerChars.isWhitespace (text.charAt (i)))
            i++;

        if (i != len)
            throw new NumberFormatException ();

        // The value was accumulated negated, so a positive sign flips it back.
        if (b)
            l = -nVal;
        else
            l = nVal;

        return new Long (l);
    }

    public void setValue (AbstractData data, Object value) {
        ((INTEGER)data).setValue (((Long)value).longValue ());
    }
}
