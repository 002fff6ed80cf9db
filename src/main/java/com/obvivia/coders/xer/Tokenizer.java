/*
 * Turns XER text, read one character at a time from an XerReader, into tokens: start-tags,
 * end-tags, empty-element tags, single characters and an end-of-character-data marker. nextToken
 * is a state machine over mState. The first call skips an optional XML declaration and requires a
 * start or empty tag; later calls either parse another tag or return one CHAR token per character
 * until an end-tag ends the content. With escapes enabled, '&' references and empty tags named
 * after control characters also give CHAR tokens. The last token's ID, name and character stay in
 * fields read by the getters, and pushBack makes the next call return that token again.
 */
package com.obvivia.coders.xer;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
* Parses XML document splitting it to element tags and character sequences. It automates XER stream input
* handling white spaces etc.
*/
public class Tokenizer {

    //xer/xml declaration
    public static final String cXML_DECLARATION
            = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    /**
     * mState takes INITIAL_STATE, TAG_WAS_READ, CHAR_DATA and CHAR_DATA_END (0 to 3), while
     * mTokenID takes START_TAG, END_TAG and EMPTY_ELEMENT_TAG from this group, or CHAR and
     * DATA_END. END_TAG and CHAR_DATA share the value 2, so which one is meant depends on the
     * field that holds it.
     */
    public static final int
        INITIAL_STATE       = 0,
        START_TAG           = 1,
        END_TAG             = 2,
        CHAR_DATA           = 2,
        CHAR_DATA_END       = 3,
        EMPTY_ELEMENT_TAG   = 4;

    /**
     * State value meaning the last token was a tag; it has the same value as START_TAG.
     */
    public static final int TAG_WAS_READ = START_TAG;

    /**
     * These values lie outside 0 to 4, so in mTokenID they never equal a tag ID.
     */
    public static final int
        CHAR      = 8,
        DATA_END  = 16;

    /**
     * The array index is the character code: specialCharValue returns the index of the matching
     * name, so an empty tag "bel" gives 7. Tab, LF and CR have null slots, so they have no
     * empty-tag form.
     */
    public static final String[] ctlEscapes = {
              "nul" //0x00
            , "soh" //0x01
            , "stx" //0x02
            , "etx" //0x03
            , "eot" //0x04
            , "enq" //0x05
            , "ack" //0x06
            , "bel" //0x07
            , "bs"  //0x08
            , null  //0x09
            , null  //0x0A
            , "vt"  //0x0B
            , "ff"  //0x0C
            , null  //0x0D
            , "so"  //0x0E
            , "si"  //0x0F
            , "dle" //0x10
            , "dc1" //0x11
            , "dc2" //0x12
            , "dc3" //0x13
            , "dc4" //0x14
            , "nak" //0x15
            , "syn" //0x16
            , "etb" //0x17
            , "can" //0x18
            , "em"  //0x19
            , "sub" //0x1A
            , "esc" //0x1B
            , "is4" //0x1C
            , "is3" //0x1D
            , "is2" //0x1E
            , "is1" //0x1F
    };

    /**
     * When true, space, tab, CR and LF before a tag or between content characters are dropped
     * instead of being returned as CHAR tokens.
     */
    public boolean mIgnoreWhiteSpace = true;

    /**
     * When true, '&' references and control-character empty tags are decoded, and a tag that
     * follows a tag is reported as DATA_END first.
     */
    public boolean mEscapesEnabled = false;

    public int mState = INITIAL_STATE;

    /**
     * Holds -1 until the first token is produced.
     */
    public int mTokenID = -1;

    /**
     * Code of the last CHAR token; token(int, String) sets it back to -1.
     */
    public int mCharValue = -1;

    public String mName = null;

    /**
     * Set when whitespace follows the tag name, as in "<bel />"; such a tag is never read as a
     * control character.
     */
    public boolean mWhiteSpaceInTag = false;

    /**
     * Reused for every tag name; parseTag clears it first.
     */
    public StringBuffer mAccumulator = new StringBuffer();

    public boolean mUngetToken = false;

    public Tokenizer() {
    }

    /**
     * Builds the text used in decoder error messages. IDs not listed here, such as the initial -1,
     * give null.
     */
    public String formatToken() {
        String result = null;
        StringBuffer tmp = null;
        switch (mTokenID) {
        case START_TAG:
            tmp = new StringBuffer();
            tmp.append("start-tag <");
            tmp.append(mName);
            tmp.append(">");
            result = tmp.toString();
            break;
        case END_TAG:
            tmp = new StringBuffer();
            tmp.append("end-tag </");
            tmp.append(mName);
            tmp.append(">");
            result = tmp.toString();
            break;
        case EMPTY_ELEMENT_TAG:
            tmp = new StringBuffer();
            tmp.append("empty-element-tag <");
            tmp.append(mName);
            tmp.append("/>");
            result = tmp.toString();
            break;
        case CHAR:
            tmp = new StringBuffer();
            tmp.append("character-data '");
            tmp.append(String.valueOf((char)mCharValue));
            tmp.append("'");
            result = tmp.toString();
            break;
        case DATA_END:
            result = "character-data-end";
            break;
        }
        return result;
    }

    public int getCharValue() {
        return mCharValue;
    }

    public String getName() {
        // For a CHAR token the name is the character itself, so a value of 65 gives "A".
        if (mName == null && mCharValue != -1) {
            return String.valueOf((char)mCharValue);
        }
        return mName;
    }

    public int getTokenID() {
        return mTokenID;
    }

    public boolean isEscapeEnabled() {
        return mEscapesEnabled;
    }

    /**
     * Only these four characters count as XML whitespace here.
     */
    public boolean isSpace(int ch) {
        switch (ch) {
        case ' ':
        case '\n':
        case '\r':
        case '\t':
            return true;
        default:
            return false;
        }
    }

    public boolean isWhiteSpaceIgnored() {
        return mIgnoreWhiteSpace;
    }

    /**
     * Reads XML stream and produces next token.
     * @param input an object to read characters from
     * @return ID of the produced token
     */
    public int nextToken(XerReader input)
        throws DecoderException, IOException
    {
        // Returns the pushed-back token without reading input. In CHAR_DATA_END the last returned
        // token was DATA_END while mTokenID already holds the end-tag, so DATA_END is returned
        // again.
        if (mUngetToken) {
            mUngetToken = false;
            return mState == CHAR_DATA_END ? DATA_END : mTokenID;
        }
        int ch;
        switch (mState) {
        case INITIAL_STATE:
            ch = input.getChar();
            boolean ignoreWS = isWhiteSpaceIgnored();
            if (ignoreWS) {
                while (isSpace(ch)) {
                    ch = input.getChar();
                }
            }
            if (ch != '<') {
                throw new DecoderException(ExceptionDescriptor._xml_start_tag_expected, null);
            }
            ch = input.getChar();
            // "<?" begins the XML declaration; skipProlog checks the rest of it, and a tag must
            // still follow.
            if (ch == '?') {
                skipProlog(input);
                ch = input.getChar();
                if (ignoreWS) {
                    while (isSpace(ch)) {
                        ch = input.getChar();
                    }
                }
                if (ch != '<') {
                    throw new DecoderException(ExceptionDescriptor._xml_start_tag_expected, null);
                }
                ch = input.getChar();
            }
            parseTag(input, ch);
            // ch is reused to hold the token ID that the method returns.
            ch = mTokenID;
            // A document has to open with a start-tag or an empty-element tag.
            if (ch == END_TAG) {
                throw new DecoderException(ExceptionDescriptor._xml_start_tag_or_empty_tag_expected,
                    null, new StringBuffer().append("got ").append(formatToken()).toString());
            }
            mState = TAG_WAS_READ;
            break;
        case TAG_WAS_READ://we are looking for next tag or character data
            ch = input.getChar();
            ignoreWS = isWhiteSpaceIgnored();
            boolean escapes = isEscapeEnabled();
            if (ignoreWS) {
                while (isSpace(ch)) {
                    ch = input.getChar();
                }
            }
            // A character other than '<' means the element has content. The state becomes
            // CHAR_DATA and that character is the first CHAR token; without escapes an '&' is
            // returned as is.
            if (ch != '<') {
                mState = CHAR_DATA;
                if (escapes && ch == '&') {
                    ch = parseEscapedChar(input);
                    ch = token(CHAR, ch);
                } else {
                    ch = token(CHAR, ch);
                }
                break;
            }
            //reached tag
            parseTag(input);
            // With escapes enabled, a plain empty tag naming a control character, such as
            // "<bel/>", starts the content with that character. Any other tag ends an empty
            // content: DATA_END is returned now and the tag on the next call through
            // CHAR_DATA_END. Without escapes the tag ID is returned at once and the state stays
            // TAG_WAS_READ.
            if (escapes) {
                if (mTokenID == EMPTY_ELEMENT_TAG && !mWhiteSpaceInTag) {
                    ch = specialCharValue(mName);
                    if (ch != -1) {
                        mState = CHAR_DATA;
                        ch = token(CHAR, ch);
                        break;
                    }
                }
                mState = CHAR_DATA_END;
                ch = DATA_END;
                break;
            }

            ch = mTokenID;
            break;
        case CHAR_DATA://we are looking for next char or next end-tag
            ch = input.getChar();
            ignoreWS = isWhiteSpaceIgnored();
            escapes = isEscapeEnabled();
            if (ignoreWS) {
                while (isSpace(ch)) {
                    ch = input.getChar();
                }
            }
            if (escapes) {
                if (ch == '&') {
                    ch = parseEscapedChar(input);
                    ch = token(CHAR, ch);
                    break;
                }
                if (ch != '<') {
                    ch = token(CHAR, ch);
                    break;
                }
                parseTag(input);
                if (mTokenID == EMPTY_ELEMENT_TAG && !mWhiteSpaceInTag) {
                    ch = specialCharValue(mName);
                    if (ch != -1) {
                        ch = token(CHAR, ch);
                        break;
                    }
                }
            } else {
                if (ch != '<') {
                    ch = token(CHAR, ch);
                    break;
                }
                parseTag(input);
            }
            // Inside character content only an end-tag may follow. A start-tag, or an empty tag
            // that is not a control character, throws.
            if (mTokenID != END_TAG) {
                throw new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null,
                new StringBuffer().append("got ").append(formatToken()).toString());
            }
            // DATA_END is returned first; the end-tag parsed here is returned by the next call.
            mState = CHAR_DATA_END;
            ch = DATA_END;
            break;
        case CHAR_DATA_END://return the tag that ended the character data
            mState = TAG_WAS_READ;
            ch = mTokenID;
            break;
        default:
            ch = 0;
        }
        return ch;
    }

    /**
     * Parses a numeric character reference or one of the entities
     * "lt", "gt" and "amp" following '&amp;'.
     */
    public int parseEscapedChar(XerReader input) throws DecoderException, IOException {
        // Called after '&'. Accepts "&#x41;" and "&#65;" (both give 65), plus "&lt;", "&gt;" and
        // "&amp;".
        int ch = input.getChar();
        // Holds -1 for an unrecognised sequence; the check at the end turns that into an error.
        int value = 0;
        switch (ch) {
        case '#'://designates number of some character
            ch = input.getChar();
            value = 0;
            if (ch == 'x') {
                for (;;) {
                    ch = input.getChar();
                    if (ch >= '0' && ch <= '9') {
                        // Each hex digit shifts the value left 4 bits: for "&#x41;", 4 then 0x41 =
                        // 65.
                        value = (value << 4) + ch - '0';
                    } else if (ch >= 'A' && ch <= 'F') {
                        value = (value << 4) + ch + 10 - 'A';
                    } else if (ch >= 'a' && ch <= 'f') {
                        value = (value << 4) + ch + 10 - 'a';
                    } else {
                        break;
                    }
                    // Detects a value that has wrapped negative, as with "&#x80000000;".
                    if (value < 0) {
                        throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq,
                        null, "numeric overflow");
                    }
                }
            } else if (ch >= '0' && ch <= '9') {
                value = ch - '0';
                for (;;) {
                    ch = input.getChar();
                    if (ch >= '0' && ch <= '9') {
                        value = value * 10 + ch - '0';
                    } else {
                        break;
                    }
                    if (value < 0) {
                        throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq,
                        null, "numeric overflow");
                    }
                }
            } else {
                // "&#" followed by neither 'x' nor a digit.
                value = -1;
            }
            break;
        case 'g':
            if (input.getChar() == 't') {
                value = '>';
                // After a named entity the next character is read so the shared check can require
                // ';'.
                ch = input.getChar();
            } else {
                value = -1;
            }
            break;
        case 'l':
            if (input.getChar() == 't') {
                value = '<';
                ch = input.getChar();
            } else {
                value = -1;
            }
            break;
        case 'a':
            if (input.getChar() == 'm' && input.getChar() == 'p') {
                value = '&';
                ch = input.getChar();
            } else {
                value = -1;
            }
            break;
        default:
            value = -1;
        }
        // The number loops stop on the first non-digit, which is left in ch, so a single ';' check
        // covers every branch.
        if (value == -1 || ch != ';') {
            throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq, null);
        }
        return value;
    }

    /**
     * Reads the next character and parses the tag starting with it.
     */
    public void parseTag(XerReader input)
        throws DecoderException, IOException
    {
        int ch = input.getChar();
        parseTag(input, ch);
    }

    /*
     * Dispatches parsing of empty, start and end tags.
     */
    public void parseTag(XerReader input, int ch)
        throws DecoderException, IOException
    {
        mAccumulator.setLength(0);
        int tokenID;
        // ch is the character right after '<'.
        switch (ch) {
        case '/':
            tokenID = END_TAG;
            break;
        case '>':
            // "<>" has no name and is rejected.
            throw new DecoderException(ExceptionDescriptor._xml_bad_tag, null);
        default:
            tokenID = START_TAG;
            mAccumulator.append((char)ch);
        }

        for (;;) {
            ch = input.getChar();
            // The name ends at '/', '>' or whitespace, so "<a/>" gives "a" and "</a>" gives "a"
            // once the leading '/' is dropped.
            if (ch == '/' || ch == '>' || isSpace(ch)) {
                break;
            }
            mAccumulator.append((char)ch);
        }
        mName = mAccumulator.toString();

        if (isSpace(ch)) {
            mWhiteSpaceInTag = true;
            do {
                ch = input.getChar();
            } while (isSpace(ch));
        } else {
            mWhiteSpaceInTag = false;
        }

        // A '/' after the name turns a start-tag into an empty-element tag, while "</a/>" is
        // rejected.
        if (ch == '/') {
            switch (tokenID) {
            case END_TAG:
                throw new DecoderException(ExceptionDescriptor._xml_bad_tag, null);
            case START_TAG:
                tokenID = EMPTY_ELEMENT_TAG;
                break;
            }
            ch = input.getChar();
        }
        // Anything else before '>', such as an attribute in "<a b>", is rejected.
        if (ch != '>') {
            throw new DecoderException(ExceptionDescriptor._xml_bad_tag, null);
        }
        // mCharValue is left as it was; getName still returns mName because parseTag has just set
        // it.
        mTokenID = tokenID;
    }

    public void pushBack() {
        // Only one token can be pushed back; a second call before nextToken changes nothing.
        mUngetToken = true;
    }

    public void setEscapeEnabled(boolean flag) {
        mEscapesEnabled = flag;
    }

    public void setWhiteSpaceIgnored(boolean flag) {
        mIgnoreWhiteSpace = flag;
    }

    /**
     * Verifies XML/XER prolog when it is present in the source and skips it.
     */
    public void skipProlog(XerReader input) throws DecoderException, IOException {
        // Starts at index 2 because nextToken has already consumed "<?". Any difference, even
        // single quotes or extra spaces, is an error.
        for (int i = 2; i < cXML_DECLARATION.length(); ++i) {
            int j = input.getChar();
            if (j != cXML_DECLARATION.charAt(i)) {
                //exact match is required
                throw new DecoderException(ExceptionDescriptor._xml_start_tag_expected, null,
                "got invalid XER preamble");
            }
        }
    }

    /**
     * Returns the control character that corresponds to the specified name,
     * or -1 if there is none.
     * @param name ASCII abbreviation of the control character
     */
    public int specialCharValue(String name) {
        int ch = -1;
        // Null slots are skipped, and the first name that matches gives its index.
        for (int i = 0; i < ctlEscapes.length; ++i) {
            if (ctlEscapes[i] != null && name.equals(ctlEscapes[i])) {
                ch = i;
                break;
            }
        }
        return ch;
    }

    public int token(int id, int value) {
        mTokenID = id;
        mCharValue = value;
        // Clearing the name makes getName fall back to the character value.
        mName = null;
        return mTokenID;
    }

    public int token(int id, String name) {
        mTokenID = id;
        // Clearing the character value keeps getName from returning a stale character.
        mCharValue = -1;
        mName = name;
        return mTokenID;
    }

}
