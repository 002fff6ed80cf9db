/*
 * Scans schema element definition strings. Each static method reads one token or group starting at
 * a given index and stops before a given end index. It appends what it reads to a caller-supplied
 * builder or list and returns the index just after what it consumed, so callers chain calls by
 * feeding each result into the next. readQuotedString hands backslash escapes to parseHexEscape,
 * parseStringOrList builds on readQuotedString, and parseOidList builds on readOid, with
 * skipSpaces between list items. Malformed input raises CertificateException2 carrying an LDAP
 * result code and a schema message; the methods keep no state.
 */
package unnamed;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public abstract class SchemaElementParser
        implements Serializable {
    /**
     * Returns the index of the first non-space character at or after i; only the ASCII space is
     * skipped, so a tab stops the scan. Reaching n throws DECODING_ERROR, because both list
     * parsers in this class still expect a closing parenthesis or another item there, so a
     * returned index is always below n.
     */
    public static int skipSpaces(String string, int i, int n) throws CertificateException2 {
        while (i < n && string.charAt(i) == '\u0020') {
            ++i;
        }
        if (i >= n) {
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_SKIP_SPACES_NO_CLOSE_PAREN.get(string));
        }
        return i;
    }

    // Reads one or more consecutive hex-escaped bytes and appends them as text
    public static int parseHexEscape(String string, int n, int n2, StringBuilder stringBuilder) throws CertificateException2 {
        // n is the index just after a backslash and n2 is the end bound. Each byte takes at least
        // two characters, so a capacity of n2 - n bytes cannot overflow.
        int byte1Char = n2 - n;
        ByteBuffer byteBuffer = ByteBuffer.allocate(byte1Char);
        // i marks the start of the current hex pair; i2 runs one past the character most recently
        // read.
        int i = n;
        while (i < n2) {
            byte byte1Tmp = 0;
            int i2 = i + 1;
            char ch = string.charAt(i);
            // The first hex digit sets the high nibble as a signed byte. Digits 8 to f give
            // negative values, e.g. '8' gives -128, which is the bit pattern 0x80, and 'c' gives
            // -64, which is 0xC0.
            switch (ch) {
                case '0': {
                    byte1Tmp = 0x0;
                    break;
                }
                case '1': {
                    byte1Tmp = 0x10;
                    break;
                }
                case '2': {
                    byte1Tmp = 0x20;
                    break;
                }
                case '3': {
                    byte1Tmp = 0x30;
                    break;
                }
                case '4': {
                    byte1Tmp = 0x40;
                    break;
                }
                case '5': {
                    byte1Tmp = 0x50;
                    break;
                }
                case '6': {
                    byte1Tmp = 0x60;
                    break;
                }
                case '7': {
                    byte1Tmp = 0x70;
                    break;
                }
                case '8': {
                    byte1Tmp = -128;
                    break;
                }
                case '9': {
                    byte1Tmp = -112;
                    break;
                }
                case 'a':
                case 'A': {
                    byte1Tmp = -96;
                    break;
                }
                case 'b':
                case 'B': {
                    byte1Tmp = -80;
                    break;
                }
                case 'c':
                case 'C': {
                    byte1Tmp = -64;
                    break;
                }
                case 'd':
                case 'D': {
                    byte1Tmp = -48;
                    break;
                }
                case 'e':
                case 'E': {
                    byte1Tmp = -32;
                    break;
                }
                case 'f':
                case 'F': {
                    byte1Tmp = -16;
                    break;
                }
                default: {
                    // The reported position, i2 - 1, is the index of the offending character.
                    throw new CertificateException2(LdapResultCode.INVALID_SYNTAX, SchemaMessage.ERR_SCHEMA_ELEM_INVALID_HEX_CHAR.get(string, string.charAt(i2 - 1), i2 - 1));
                }
            }
            // A lone hex digit at the end bound cannot form a byte, so it is a syntax error.
            if (i2 >= n2) {
                throw new CertificateException2(LdapResultCode.INVALID_SYNTAX, SchemaMessage.ERR_SCHEMA_ELEM_MISSING_HEX_CHAR.get(string));
            }
            char ch2 = string.charAt(i2++);
            // The second digit ORs in the low nibble; for "c3" this gives -64 | 3 = -61, the byte
            // 0xC3. The cast back to byte is needed because | widens to int.
            switch (ch2) {
                case '0': {
                    break;
                }
                case '1': {
                    byte1Tmp = (byte) (byte1Tmp | 1);
                    break;
                }
                case '2': {
                    byte1Tmp = (byte) (byte1Tmp | 2);
                    break;
                }
                case '3': {
                    byte1Tmp = (byte) (byte1Tmp | 3);
                    break;
                }
                case '4': {
                    byte1Tmp = (byte) (byte1Tmp | 4);
                    break;
                }
                case '5': {
                    byte1Tmp = (byte) (byte1Tmp | 5);
                    break;
                }
                case '6': {
                    byte1Tmp = (byte) (byte1Tmp | 6);
                    break;
                }
                case '7': {
                    byte1Tmp = (byte) (byte1Tmp | 7);
                    break;
                }
                case '8': {
                    byte1Tmp = (byte) (byte1Tmp | 8);
                    break;
                }
                case '9': {
                    byte1Tmp = (byte) (byte1Tmp | 9);
                    break;
                }
                case 'a':
                case 'A': {
                    byte1Tmp = (byte) (byte1Tmp | 0xA);
                    break;
                }
                case 'b':
                case 'B': {
                    byte1Tmp = (byte) (byte1Tmp | 0xB);
                    break;
                }
                case 'c':
                case 'C': {
                    byte1Tmp = (byte) (byte1Tmp | 0xC);
                    break;
                }
                case 'd':
                case 'D': {
                    byte1Tmp = (byte) (byte1Tmp | 0xD);
                    break;
                }
                case 'e':
                case 'E': {
                    byte1Tmp = (byte) (byte1Tmp | 0xE);
                    break;
                }
                case 'f':
                case 'F': {
                    byte1Tmp = (byte) (byte1Tmp | 0xF);
                    break;
                }
                default: {
                    throw new CertificateException2(LdapResultCode.INVALID_SYNTAX, SchemaMessage.ERR_SCHEMA_ELEM_INVALID_HEX_CHAR.get(string, string.charAt(i2 - 1), i2 - 1));
                }
            }
            byteBuffer.put(byte1Tmp);
            // i now points two past the pair, where the next pair's first digit would be if a
            // backslash sits at i2; the check below tests both.
            i = i2 + 1;
            // Continue only when another backslash-hex escape follows directly
            if (i >= n2 || string.charAt(i2) != '\\' || !BytesFormatter.isHexDigit(string.charAt(i))) {
                // When no further escape follows, the method returns i2, the index right after the
                // last hex pair, and the caller resumes scanning there.
                i = i2;
                break;
            }
        }
        ((Buffer) byteBuffer).flip();
        byte[] byte2Arr = new byte[byteBuffer.limit()];
        byteBuffer.get(byte2Arr);
        // If BytesFormatter.bytesToString throws, the exception is logged and the bytes are turned
        // into text with the platform default charset instead, so the parse goes on.
        try {
            stringBuilder.append(BytesFormatter.bytesToString(byte2Arr));
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            stringBuilder.append(new String(byte2Arr));
        }
        return i;
    }

    /**
     * Reads either one OID or a parenthesized list of OIDs separated by '$' and adds each one to
     * arrayList. For example, "( cn $ sn ) " adds cn and then sn and returns the index after ')'.
     * The list must be non-empty, and at least one character must follow ')' before n2.
     */
    public static int parseOidList(String string, int n, int n2, ArrayList<String> arrayList) throws CertificateException2 {
        if (string.charAt(n) == '(') {
            int n4 = n + 1;
            while (true) {
                // skipSpaces throws once the bound is reached, so a list that lacks its ')' fails
                // here.
                n4 = SchemaElementParser.skipSpaces(string, n4, n2);
                char ch = string.charAt(n4);
                if (ch == ')') {
                    ++n4;
                    if (arrayList.isEmpty()) {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EMPTY_OID_LIST.get(string));
                    }
                    if (n4 < n2) return n4;
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_NO_SPACE_AFTER_OID_LIST.get(string));
                }
                // After the first OID, each further OID needs a '$' before it; a second name
                // without one is reported as an unexpected character at n4.
                if (ch == '$') {
                    n4 = SchemaElementParser.skipSpaces(string, n4 + 1, n2);
                } else if (!arrayList.isEmpty()) {
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_UNEXPECTED_CHAR_IN_OID_LIST.get(string, n4));
                }
                StringBuilder stringBuilder = new StringBuilder();
                n4 = SchemaElementParser.readOid(string, n4, n2, stringBuilder);
                arrayList.add(stringBuilder.toString());
            }
        }
        // Without an opening parenthesis a single OID is read, and the index of its terminator is
        // returned.
        StringBuilder stringBuilder = new StringBuilder();
        int n3 = SchemaElementParser.readOid(string, n, n2, stringBuilder);
        arrayList.add(stringBuilder.toString());
        return n3;
    }

    /**
     * The maps are equal when both are empty, or when they have the same size and, for each key,
     * BytesFormatter.arraysEqual matches its array against the array under the same key in map2. A
     * key absent from map2 is compared against null.
     */
    public static boolean mapsEqual(Map<String, String[]> map, Map<String, String[]> map2) {
        if (map.isEmpty()) {
            return map2.isEmpty();
        }
        if (map.size() != map2.size()) {
            return false;
        }
        for (Map.Entry<String, String[]> entry : map.entrySet()) {
            if (!BytesFormatter.arraysEqual(entry.getValue(), map2.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects an OID or name into stringBuilder and returns the index of its terminator (space,
     * '$' or ')'), which is left for the caller to consume. Allowed characters are ASCII letters,
     * digits, '-', '.', '_', '{' and '}'. Single quotes are dropped: one before any text is
     * skipped, and one after text marks the end, so any later name character throws. Thus 'cn'
     * reads as cn.
     */
    public static int readOid(String string, int i, int n, StringBuilder stringBuilder) throws CertificateException2 {
        // Set to 1 once a quote follows collected text.
        int closingQuote = 0;
        while (i < n) {
            char ch = string.charAt(i);
            if (ch == ' ' || ch == '$' || ch == ')') {
                // A terminator before any collected character means the OID is empty.
                if (stringBuilder.length() != 0) return i;
                throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EMPTY_OID.get(string));
            }
            if (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9' || ch == '-' || ch == '.' || ch == '_' || ch == '{' || ch == '}') {
                if (closingQuote != 0) {
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_UNEXPECTED_CHAR_IN_OID.get(string, i - 1));
                }
                stringBuilder.append(ch);
            } else {
                if (ch != '\'') throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_UNEXPECTED_CHAR_IN_OID.get(string, i));
                if (stringBuilder.length() != 0) {
                    closingQuote = 1;
                }
            }
            ++i;
        }
        // Reaching n without a terminator is an error, so an OID can never be the last thing in
        // the input.
        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_NO_SPACE_AFTER_OID.get(string));
    }

    /**
     * Accepts one quoted string or a parenthesized list of quoted strings separated only by
     * spaces; for example, "( 'a' 'b' ) " adds a and b. Returns the index after the closing quote
     * or ')'.
     */
    public static int parseStringOrList(String string, int i, int n, ArrayList<String> arrayList) throws CertificateException2 {
        int n3;
        char ch = string.charAt(i);
        if (ch == '\'') {
            StringBuilder stringBuilder = new StringBuilder();
            int n2 = SchemaElementParser.readQuotedString(string, i, n, stringBuilder);
            arrayList.add(stringBuilder.toString());
            return n2;
        }
        if (ch != '(') {
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EXPECTED_QUOTE_OR_PAREN.get(string, i));
        }
        int pos = i + 1;
        do {
            pos = SchemaElementParser.skipSpaces(string, pos, n);
            ch = string.charAt(pos);
            if (ch == ')') {
                n3 = pos + 1;
                // An empty list such as "( )" is rejected.
                if (arrayList.isEmpty()) {
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EMPTY_STRING_LIST.get(string));
                }
                // The list must be followed by a space or ')' inside the bound.
                if (n3 >= n || string.charAt(n3) != ' ' && string.charAt(n3) != ')')
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_NO_SPACE_AFTER_QUOTE.get(string));
                return n3;
            }
            // Only a quote may start a list item, because items here take no '$' separator.
            if (ch != '\'') {
                throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EXPECTED_QUOTE_OR_PAREN.get(string, i));
            }
            StringBuilder stringBuilder = new StringBuilder();
            // readQuotedString requires a space or ')' after each item, so two items with nothing
            // between them fail inside that call.
            pos = SchemaElementParser.readQuotedString(string, pos, n, stringBuilder);
            arrayList.add(stringBuilder.toString());
        } while (true);
    }

    /**
     * Reads a single-quoted string that starts at i, with backslash escapes decoded by
     * parseHexEscape. For example, 'a\41' appends a and then the text made from byte 0x41. Returns
     * the index after the closing quote.
     */
    public static int readQuotedString(String string, int i, int n, StringBuilder stringBuilder) throws CertificateException2 {
        if (string.charAt(i) != '\'') {
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EXPECTED_SINGLE_QUOTE.get(string, i));
        }
        int n3 = i + 1;
        // next is the index after ch. On a backslash, escape decoding starts at next and returns
        // the index where scanning resumes.
        while (n3 < n) {
            int next = n3 + 1;
            char ch = string.charAt(n3);
            if (ch == '\'') {
                n3 = next;
                break;
            }
            if (ch == '\\') {
                // A backslash as the last character before n has no hex digits to read.
                if (next >= n) {
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_ENDS_WITH_BACKSLASH.get(string));
                }
                n3 = SchemaElementParser.parseHexEscape(string, next, n, stringBuilder);
                continue;
            }
            stringBuilder.append(ch);
            n3 = next;
        }

        // If the loop ran out before a closing quote, n3 equals n and this check throws. Otherwise
        // the closing quote must be followed by a space or ')'.
        if (n3 >= n || string.charAt(n3) != ' ' && string.charAt(n3) != ')')
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_NO_CLOSING_PAREN.get(string));
        // Empty quotes '' are rejected.
        if (stringBuilder.length() != 0) return n3;
        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_SCHEMA_ELEM_EMPTY_QUOTES.get(string));
    }

}
