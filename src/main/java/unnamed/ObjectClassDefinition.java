/*
 * Parses one parenthesized LDAP schema element definition into final fields and compares such
 * definitions by value. The constructor trims the text and reads the OID after the opening
 * parenthesis. It then consumes space-separated keywords (NAME, DESC, OBSOLETE, OC, MUST, MAY and
 * X- extensions) until a closing parenthesis, throwing a DECODING_ERROR on a repeated keyword, an
 * unknown token or text after the close. OC and at least one MUST value are required. The token
 * helpers inherited from SchemaElementParser each return the next index to scan.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * object class schema definition
 */
public final class ObjectClassDefinition extends SchemaElementParser {
    public final boolean obsolete;
    /**
     * Extension keys keep the case written in the definition; the map is wrapped as unmodifiable
     * at the end of the constructor.
     */
    public final Map<String, String[]> extensions;
    public final String definition;
    public final String description;
    public final String oid;
    public final String superClass;
    public final String[] names;
    public final String[] optionalAttributes;
    public final String[] requiredAttributes;

    public ObjectClassDefinition(final String definition) throws CertificateException2 {
        Validator.checkNotNull(definition);
        // Trimming means the stored and printed text has no surrounding whitespace, and the close
        // check below can rely on the last character.
        this.definition = definition.trim();

        final int length = this.definition.length();
        if(length == 0) {
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_EMPTY.get());
        }

        if(this.definition.charAt(0) == '(') {
            int index = 1;
            index = skipSpaces(this.definition, index, length);

            final StringBuilder builder = new StringBuilder();
            // The OID comes directly after the opening parenthesis; no keyword may come before it.
            index = readOid(this.definition, index, length, builder);

            this.oid = builder.toString();

            String superClass = null;
            String description = null;
            Boolean obsolete = null;
            final ArrayList<String> names = new ArrayList<String>(1);
            final ArrayList<String> requiredAttributes = new ArrayList<String>();
            final ArrayList<String> optionalAttributes = new ArrayList<String>();
            final Map<String, String[]> extensions = new LinkedHashMap<String, String[]>();

            while(true) {
                index = skipSpaces(this.definition, index, length);
                // A token runs to the next space or to the end, so keywords and the closing
                // parenthesis must be separated from neighbouring text by spaces.
                int tokenStart = index;

                while((index < length) && (this.definition.charAt(index) != ' ')) {
                    index++;
                }

                String token = this.definition.substring(tokenStart, index);
                // Keywords are matched on the lowercased token, so NAME, name and Name are
                // equivalent.
                final String tokenLower = BytesFormatter.toLowerCase(token);

                if(tokenLower.equals(")")) {
                    // Since the text was trimmed, anything after the ")" token is trailing
                    // content, e.g. "( 1.2 OC x MUST y ) z" is rejected here.
                    if(index < length) {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_CLOSE_NOT_AT_END.get(this.definition));
                    }

                    break;
                }
                else if(tokenLower.equals("name")) {
                    // A repeat is detected by the list already holding values; the same emptiness
                    // test guards MUST and MAY below.
                    if(names.isEmpty()) {
                        index = skipSpaces(this.definition, index, length);
                        index = parseStringOrList(this.definition, index, length, names);
                    }
                    else {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_MULTIPLE_ELEMENTS.get(this.definition, "NAME"));
                    }
                }
                else if(tokenLower.equals("desc")) {
                    if(description == null) {
                        index = skipSpaces(this.definition, index, length);
                        final StringBuilder valueBuffer = new StringBuilder();
                        index = readQuotedString(this.definition, index, length, valueBuffer);
                        description = valueBuffer.toString();
                    }
                    else {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_MULTIPLE_ELEMENTS.get(this.definition, "DESC"));
                    }
                }
                else if(tokenLower.equals("obsolete")) {
                    // A null Boolean means OBSOLETE has not been seen yet, which lets a second
                    // OBSOLETE be rejected even though the keyword takes no value.
                    if(obsolete == null) {
                        obsolete = true;
                    }
                    else {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_MULTIPLE_ELEMENTS.get(this.definition, "OBSOLETE"));
                    }
                }
                else if(tokenLower.equals("oc")) {
                    if(superClass == null) {
                        index = skipSpaces(this.definition, index, length);
                        final StringBuilder valueBuffer = new StringBuilder();
                        index = readOid(this.definition, index, length, valueBuffer);
                        superClass = valueBuffer.toString();
                    }
                    else {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_MULTIPLE_ELEMENTS.get(this.definition, "OC"));
                    }
                }
                else if(tokenLower.equals("must")) {
                    if(requiredAttributes.isEmpty()) {
                        index = skipSpaces(this.definition, index, length);
                        index = parseOidList(this.definition, index, length, requiredAttributes);
                    }
                    else {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_MULTIPLE_ELEMENTS.get(this.definition, "MUST"));
                    }
                }
                else if(tokenLower.equals("may")) {
                    if(optionalAttributes.isEmpty()) {
                        index = skipSpaces(this.definition, index, length);
                        index = parseOidList(this.definition, index, length, optionalAttributes);
                    }
                    else {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_MULTIPLE_ELEMENTS.get(this.definition, "MAY"));
                    }
                }
                else if(tokenLower.startsWith("x-")) {
                    index = skipSpaces(this.definition, index, length);

                    final ArrayList<String> extValues = new ArrayList<String>();
                    index = parseStringOrList(this.definition, index, length, extValues);

                    final String[] extArray = new String[extValues.size()];
                    extValues.toArray(extArray);

                    // The duplicate check compares the token as written, not lowercased, so a key
                    // must match exactly to be rejected.
                    if(extensions.containsKey(token)) {
                        throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_DUP_EXT.get(this.definition, token));
                    }
                    else {
                        extensions.put(token, extArray);
                    }
                }
                else {
                    throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_UNEXPECTED_TOKEN.get(this.definition, token));
                }
            }

            this.description = description;
            this.superClass = superClass;
            // OC is checked before MUST, so a definition lacking both reports the missing OC.
            if(this.superClass == null) {
                throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_NO_OC.get(this.definition));
            }

            this.names = new String[names.size()];
            names.toArray(this.names);

            this.requiredAttributes = new String[requiredAttributes.size()];
            requiredAttributes.toArray(this.requiredAttributes);

            if(requiredAttributes.isEmpty()) {
                throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_NO_MUST.get(this.definition));
            }

            this.optionalAttributes = new String[optionalAttributes.size()];
            optionalAttributes.toArray(this.optionalAttributes);
            // Any OBSOLETE token makes this true; otherwise it is false.
            this.obsolete = ((obsolete != null) ? (Boolean)true : false);
            this.extensions = Collections.unmodifiableMap(extensions);
        }
        else {
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, SchemaMessage.ERR_NF_DECODE_NO_OPENING_PAREN.get(this.definition));
        }
    }

    public String[] getNames() {
        return this.names;
    }

    public String getOid() {
        return this.oid;
    }

    public String getSuperClass() {
        return this.superClass;
    }

    /**
     * Compares oid exactly, superClass ignoring case, then the name and attribute arrays,
     * description, obsolete and extensions. The raw definition text is not compared, so
     * definitions whose parsed fields all match are equal even if their spacing differs.
     */
    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }

        if(object == this) {
            return true;
        }

        if(! (object instanceof ObjectClassDefinition)) {
            return false;
        }

        final ObjectClassDefinition d = (ObjectClassDefinition)object;
        if(! this.oid.equals(d.oid)) {
            return false;
        }

        if(! this.superClass.equalsIgnoreCase(d.superClass)) {
            return false;
        }

        if(! BytesFormatter.arraysEqual(this.names, d.names)) {
            return false;
        }

        if(! BytesFormatter.arraysEqual(this.requiredAttributes, d.requiredAttributes)) {
            return false;
        }

        if(! BytesFormatter.arraysEqual(this.optionalAttributes, d.optionalAttributes)) {
            return false;
        }

        if(! BytesFormatter.stringsEqual(this.description, d.description)) {
            return false;
        }

        if(obsolete != d.obsolete) {
            return false;
        }

        return mapsEqual(extensions, d.extensions);
    }

    /**
     * Hashes only the oid, which equals also requires to match exactly, so equal definitions
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return this.oid.hashCode();
    }

    /**
     * Returns the trimmed text as given, not a rebuilt form.
     */
    @Override
    public String toString() {
        return definition;
    }
}
