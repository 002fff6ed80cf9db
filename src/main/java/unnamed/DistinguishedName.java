package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * A distinguished name (DN), made of an ordered set of relative distinguished names (RDNs) and
 * kept together with its string representation.
 */
public final class DistinguishedName
        implements Serializable, Comparable<DistinguishedName>, Comparator<DistinguishedName>
{
    // The RDN components for this DN.
    public final RelativeDistinguishedName2[] rdns;

    // The string representation for this DN.
    public final String dnString;

    // The string built from the RDN components, created on first use.
    public volatile String cachedString;

    // The schema to use for this DN.
    public final Schema schema;

    // An empty set of RDN components.
    public static final RelativeDistinguishedName2[] EMPTY_RDNS = new RelativeDistinguishedName2[0];

    /**
     * Built through the varargs constructor with no RDNs: empty dnString and no schema.
     */
    public static final DistinguishedName EMPTY_DN = new DistinguishedName();

    /**
     * Parses without a schema.
     */
    public DistinguishedName(final String dn) throws CallbackException {
        this(dn, null);
    }

    /**
     * Creates a new DN with the provided string representation.
     *
     * @param  dn  The string representation of the distinguished name.  It must not be
     *             {@code null}.
     * @param  schema  The schema to use when creating RDNs.  It may be {@code null} if no schema
     *                 is available.
     *
     * @throws CallbackException  If the provided string cannot be parsed as a valid distinguished name.
     */
    public DistinguishedName(final String dn, final Schema schema) throws CallbackException
    {
        Validator.checkNotNull(dn);
        dnString = dn;
        this.schema = schema;

        int pos;
        String attr;
        // Set after an RDN separator, so that another RDN has to follow.
        boolean endsWithSeparator;
        final ArrayList<RelativeDistinguishedName2> rdnList = new ArrayList<RelativeDistinguishedName2>(5);
        final int length = dn.length();
        // An empty string gives zero RDNs. A string of only spaces also does, via the break below,
        // but cachedString then stays null until first use.
        if (length == 0)
        {
            rdns = EMPTY_RDNS;
            cachedString = "";
            return;
        }

        pos = 0;
        endsWithSeparator = false;
        // Each pass parses one RDN, which is either a single pair or a '+'-joined set, plus its
        // trailing separator.
        while (pos < length)
        {
            // Skip over any leading spaces.
            while ((pos < length) && (dn.charAt(pos) == ' '))
            {
                pos++;
            }

            // Only spaces remain after the last separator.
            if (pos >= length)
            {
                // This means that we hit the end of the DN after a comma.
                if (rdnList.isEmpty())
                {
                    // This is the first RDN we tried to parse, so the string contained only
                    // spaces.  This is acceptable.
                    break;
                }
                else
                {
                    // This is bad because there must be RDNs separated by commas.
                    throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_ENDS_WITH_COMMA.get());
                }
            }

            // The RDN string starts at its first attribute name.
            final int rdnStartPos = pos;

            // Read until we find an '=' or space.  The attribute
            // name will be everything up to that point.
            findAttrEnd:
            while (pos < length)
            {
                final char c = dn.charAt(pos);
                // A space or '=' ends the name. A separator before it is an error. Running off the
                // end is caught by the '=' check below.
                switch (c)
                {
                    case ' ':
                    case '=':
                        break findAttrEnd;
                    case ',':
                    case ';':
                        throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_UNEXPECTED_COMMA.get(pos));
                    default:
                        pos++;
                }
            }

            // See if the value is empty.  If so, then that's not acceptable.
            attr = dn.substring(rdnStartPos, pos);
            // For example, "=x" fails here.
            if (attr.length() == 0)
            {
                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_NO_ATTR_IN_RDN.get());
            }

            // Skip over any spaces before the equal sign.
            while ((pos < length) && (dn.charAt(pos) == ' '))
            {
                pos++;
            }

            if ((pos >= length) || dn.charAt(pos) != '=')
            {
                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_NO_EQUAL_SIGN.get(attr));
            }

            // Skip past the equal sign, and then any spaces after it.
            pos++;

            // Skip over any leading spaces.
            while ((pos < length) && (dn.charAt(pos) == ' '))
            {
                pos++;
            }

            if (pos >= length)
            {
                // This means that there is no value.
                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_NO_VALUE_FOR_ATTR.get(attr));
            }

            // Read the value, hex-encoded after a '#' or else as a string.
            AttributeValue value;
            // Hex values advance pos by two characters per decoded byte, so four hex digits give 2
            // bytes and move pos by 4.
            if (dn.charAt(pos) == '#')
            {
                pos++;
                final byte[] valueBytes = RelativeDistinguishedName2.readHexString(dn, pos);
                value = new AttributeValue(valueBytes);
                pos += (valueBytes.length * 2);
            }
            else
            {
                final StringBuilder buffer = new StringBuilder();
                // readValueString returns the position just after the value.
                pos = RelativeDistinguishedName2.readValueString(dn, pos, buffer);
                value = new AttributeValue(buffer.toString());
            }

            // endPos marks the value's end before trailing spaces, so rdnString never includes
            // them.
            int endPos = pos;
            while ((pos < length) && (dn.charAt(pos) == ' '))
            {
                pos++;
            }

            if (pos >= length)
            {
                // This means we've hit the end of the string, so that's fine.
                String rdnString = substringTrimmed(dn, rdnStartPos, endPos);
                rdnList.add(new RelativeDistinguishedName2(attr, value, schema, rdnString));
                endsWithSeparator = false;
            }
            else
            {
                final char c = dn.charAt(pos);
                switch (c)
                {
                    // Both ',' and ';' separate RDNs.
                    case ',':
                    case ';':
                    {
                        // This marks the end of the rdn.
                        String rdnString = substringTrimmed(dn, rdnStartPos, endPos);
                        rdnList.add(new RelativeDistinguishedName2(attr, value, schema, rdnString));
                        // Set so that a trailing separator fails. Either the string ends and the
                        // check after the loop throws, or only spaces follow and the
                        // end-after-comma check throws.
                        endsWithSeparator = true;
                        pos++;
                        break;
                    }
                    case '+':
                    {
                        // This means that it should be a multi-value RDN.  Skip past the plus
                        // sign and any spaces after it and continue parsing more
                        // attribute-value pairs.
                        pos++;
                        if (pos >= length)
                        {
                            // This means that a DN can't end with a plus sign.
                            throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_ENDS_WITH_PLUS.get());
                        }

                        // The first pair seeds the lists, so the multi-valued RDN keeps the pairs
                        // in string order.
                        final ArrayList<String> mvAttrs = new ArrayList<String>(5);
                        final ArrayList<AttributeValue> mvValues = new ArrayList<AttributeValue>(5);
                        mvAttrs.add(attr);
                        mvValues.add(value);

                        while (true)
                        {
                            // Skip over any leading spaces.
                            while ((pos < length) && (dn.charAt(pos) == ' '))
                            {
                                pos++;
                            }

                            if (pos >= length)
                            {
                                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_ENDS_WITH_PLUS.get());
                            }

                            // Read until we find an '=' or space.  The attribute
                            // name will be everything up to that point.
                            final int attrStartPos2 = pos;
                            findMVAttrEnd:
                            while (pos < length)
                            {
                                final char c2 = dn.charAt(pos);
                                switch (c2)
                                {
                                    case ' ':
                                    case '=':
                                        break findMVAttrEnd;
                                    case ',':
                                    case ';':
                                        throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_UNEXPECTED_COMMA.get(pos));
                                    default:
                                        pos++;
                                }
                            }

                            // See if the value is empty.  If so, then that's not acceptable.
                            final String mvAttr = dn.substring(attrStartPos2, pos);
                            if (mvAttr.length() == 0)
                            {
                                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_NO_ATTR_IN_RDN.get());
                            }

                            // Skip over any spaces before the equal sign.
                            while ((pos < length) && (dn.charAt(pos) == ' '))
                            {
                                pos++;
                            }

                            if ((pos >= length) || (dn.charAt(pos) != '='))
                            {
                                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_NO_EQUAL_SIGN.get(mvAttr));
                            }

                            // Skip past the equal sign, and then any spaces after it.
                            pos++;
                            while ((pos < length) && (dn.charAt(pos) == ' '))
                            {
                                pos++;
                            }

                            if (pos >= length)
                            {
                                // This means that there is no value.
                                throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_NO_VALUE_FOR_ATTR.get(mvAttr));
                            }

                            // Read the value, hex-encoded after a '#' or else as a string.
                            AttributeValue mvValue;
                            if (dn.charAt(pos) == '#')
                            {
                                pos++;
                                final byte[] valueBytes = RelativeDistinguishedName2.readHexString(dn, pos);
                                mvValue = new AttributeValue(valueBytes);
                                pos += (valueBytes.length * 2);
                            }
                            else
                            {
                                final StringBuilder buffer = new StringBuilder();
                                pos = RelativeDistinguishedName2.readValueString(dn, pos, buffer);
                                mvValue = new AttributeValue(buffer.toString());
                            }

                            // Updated per pair, so rdnString runs from the first attribute to the
                            // last value. For example, "cn=a + sn=b  " gives "cn=a + sn=b".
                            endPos = pos;
                            while ((pos < length) && (dn.charAt(pos) == ' '))
                            {
                                pos++;
                            }

                            // Add the attribute and value to the lists that will be used for
                            // the multivalued RDN.  See if there's another plus to continue
                            // processing.
                            mvAttrs.add(mvAttr);
                            mvValues.add(mvValue);

                            if (pos >= length)
                            {
                                // This is the end of the string, so this MV RDN is finished.
                                // Create the RDN object and add it to the set of RDNs.
                                final String[] mvAttrArray = new String[mvAttrs.size()];
                                mvAttrs.toArray(mvAttrArray);

                                final AttributeValue[] mvValueArray = new AttributeValue[mvValues.size()];
                                mvValues.toArray(mvValueArray);

                                String rdnString = substringTrimmed(dn, rdnStartPos, endPos);
                                final RelativeDistinguishedName2 mvRDN = new RelativeDistinguishedName2(mvAttrArray, mvValueArray, schema, rdnString);
                                rdnList.add(mvRDN);
                                endsWithSeparator = false;
                                break;
                            }

                            final char c3 = dn.charAt(pos);
                            switch (c3)
                            {
                                case '+':
                                    // This means that there's another value, so keep processing.
                                    pos++;
                                    if (pos >= length)
                                    {
                                        throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_ENDS_WITH_PLUS.get());
                                    }
                                    // Reads the next pair of the same RDN.
                                    continue;
                                case ',':
                                case ';':
                                    // This means that it's the end of the RDN.  Create it and
                                    // add it to the set of RDNs.
                                    final String[] mvAttrArray = new String[mvAttrs.size()];
                                    mvAttrs.toArray(mvAttrArray);

                                    final AttributeValue[] mvValueArray = new AttributeValue[mvValues.size()];
                                    mvValues.toArray(mvValueArray);

                                    String rdnString;
                                    rdnString = substringTrimmed(dn, rdnStartPos, endPos);
                                    final RelativeDistinguishedName2 mvRDN = new RelativeDistinguishedName2(mvAttrArray, mvValueArray, schema, rdnString);
                                    rdnList.add(mvRDN);

                                    // Advance past the comma and keep parsing.
                                    endsWithSeparator = true;
                                    pos++;
                                    break;
                                default:
                                    throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX,
                                            ErrorMessage.ERR_DN_UNEXPECTED_CHAR.get(dn.charAt(pos), pos));
                            }
                            // Leaves the pair loop after a separator. The break below then leaves
                            // the outer switch.
                            break;
                        }
                        break;
                    }
                    // After a value, only a separator or '+' may follow.
                    default:
                        throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX,
                                ErrorMessage.ERR_DN_UNEXPECTED_CHAR.get(dn.charAt(pos), pos));
                }
            }
        }

        // Catches a separator that was the last character.
        if (endsWithSeparator)
        {
            throw new CallbackException(LdapResultCode.INVALID_DN_SYNTAX, ErrorMessage.ERR_DN_ENDS_WITH_COMMA.get());
        }

        // Create the DN from the list of RDNs.
        rdns = new RelativeDistinguishedName2[rdnList.size()];
        rdnList.toArray(rdns);
    }

    /**
     * Creates a new instance of this DN.
     *
     * @param  rdns  The set of RDNs for this DN.
     */
    public DistinguishedName(final RelativeDistinguishedName2... rdns)
    {
        // The array is stored as given, not copied. dnString is rebuilt with ',' separators, and
        // the schema is the first non-null one among the RDNs.
        Validator.checkNotNull(rdns);

        this.rdns = rdns;
        if (rdns.length == 0)
        {
            dnString = "";
            cachedString = "";
            schema = null;
        }
        else
        {
            final StringBuilder dnStringBuffer = new StringBuilder();
            Schema s = null;
            for (final RelativeDistinguishedName2 rdn : rdns)
            {
                if (dnStringBuffer.length() > 0)
                {
                    dnStringBuffer.append(',');
                }
                rdn.appendTo(dnStringBuffer, false);
                if (s == null)
                {
                    s = rdn.getSchema();
                }
            }
            dnString = dnStringBuffer.toString();
            schema = s;
        }
    }

    //Return the substring of s as per the start and end. Doesn't trim on the last character if it is space and it is escaped.
    public static  String substringTrimmed(String s,int start, int end) {
        String result = s.substring(start,end);
        if (!result.endsWith(" ")) {
            return result;
        }
        final StringBuilder rdnStringBuilder = new StringBuilder(result);
        while (rdnStringBuilder.charAt(rdnStringBuilder.length() - 1) == ' ')
        {
            if (rdnStringBuilder.charAt(rdnStringBuilder.length() - 2) == '\\')
            {
                break;
            }
            else
            {
                rdnStringBuilder.setLength(rdnStringBuilder.length() - 1);
            }
        }
        String rdnString = rdnStringBuilder.toString();
        return rdnString;
    }

    @Override
    public int compareTo(final DistinguishedName o)
    {
        return compare(this, o);
    }

    @Override
    public int compare(final DistinguishedName dn1, final DistinguishedName dn2)
    {
        // Both DNs must be non-null.
        Validator.checkNotNullPair(dn1, dn2);
        // Compares from the last RDN backwards. An empty DN sorts first. When one DN is a suffix
        // of the other, the longer one sorts after: "cn=a,dc=x" compared to "dc=x" gives 1.
        int rdn1Pos = dn1.rdns.length - 1;
        int rdn2Pos = dn2.rdns.length - 1;
        if (rdn1Pos < 0)
        {
            return (rdn2Pos < 0) ? 0 : -1;
        }
        else if (rdn2Pos < 0)
        {
            return 1;
        }
        for (; (rdn1Pos >= 0 && rdn2Pos >= 0); rdn1Pos--, rdn2Pos--)
        {
            final int compareVal = dn1.rdns[rdn1Pos].compareTo(dn2.rdns[rdn2Pos]);
            if (compareVal != 0)
            {
                return compareVal;
            }
        }
        if (rdn1Pos >= 0)
            return 1;
        if (rdn2Pos >= 0)
            return -1;
        return 0;
    }


    /**
     * Indicates whether this {@code DistinguishedName} object has no RDN components.
     *
     * @return  {@code true} if this DN has no RDN components, or {@code false} if not.
     */
    public boolean isEmpty()
    {
        return (rdns.length == 0);
    }

    /**
     * Built lazily. It is volatile so other threads see the finished string. Concurrent first
     * calls may each build it, with equal results.
     */
    public String getCachedString(){
        if (cachedString == null)
        {
            final StringBuilder builder = new StringBuilder();
            appendRdns(builder);
            cachedString = builder.toString();
        }
        return cachedString;
    }

    public void appendRdns(final StringBuilder builder){
        for (int i=0; i < rdns.length; i++)
        {
            if (i > 0)
            {
                builder.append(',');
            }
            builder.append(rdns[i].toCanonicalString());
        }
    }

    /**
     * Equality uses the canonical RDN strings, not dnString, so differently spelled DNs can be
     * equal.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (o == null)
            return false;
        if (this == o)
            return true;
        if (!(o instanceof DistinguishedName))
            return false;
        DistinguishedName other = (DistinguishedName) o;
        return getCachedString().equals(other.getCachedString());
    }

    /**
     * Consistent with equals because both use getCachedString.
     */
    @Override
    public int hashCode()
    {
        return getCachedString().hashCode();
    }

    /**
     * Returns the string exactly as given, or as rebuilt from the RDNs.
     */
    @Override
    public String toString()
    {
        return dnString;
    }
}
