/*
 * Parses a DER-encoded X.509 Name starting at a given offset, filling one byte array per
 * recognised attribute and up to nine organizational units, then renders a short cn/ou/o/c string.
 * The constructor reads the outer header, and parseAllRdns walks the RDN sets by calling parseRdn
 * for each one. It then stores the bytes consumed as length and calls buildDistinguishedName.
 * DerUtil supplies header reading and byte comparison, and RdnTags supplies the attribute
 * identifier bytes matched in each RDN.
 */
package unnamed;

public class DistinguishedNameParser {
    public byte[] commonName;
    public byte[] organization;
    public byte[] country;
    public byte[] locality;
    public byte[] state;
    public byte[] title;
    public byte[] email;
    public byte[] serialNumber;
    public byte[] street;
    public byte[] postalCode;
    public int ouCount;
    public byte[] distinguishedName;
    /**
     * Total encoded size of the Name, header included, counted from the constructor's offset.
     */
    public int length;
    /**
     * Ten fixed slots indexed by ouCount. parseRdn rejects the input once ouCount reaches 10.
     */
    public byte[][] organizationalUnits = new byte[10][];

    public DistinguishedNameParser(byte[] data, int offset) throws ProtocolException {
        ParsedLength parsed = DerUtil.readHeader(data, offset);
        int total = parsed.valueLength;
        int start = parsed.headerLength + offset;
        // Example: offset 5, a 2-byte header and RDNs consuming 48 bytes give start 7 and length 7
        // + 48 - 5 = 50.
        setLength(start + parseAllRdns(data, start, total) - offset);
        // Must run after parsing, since it reads the fields that parseRdn filled.
        buildDistinguishedName();
    }

    public int getLength() {
        return length;
    }

    // Parses one RDN set and returns the number of bytes it occupies.
    public int parseRdn(byte[] data, int offset) throws ProtocolException {
        // Each RDN is a SET wrapping a SEQUENCE. tagStart skips both headers and lands on the
        // attribute identifier bytes, which are compared against each RdnTags constant in turn.
        ParsedLength parsed = DerUtil.readSetHeader(data, offset);
        int headerLen = parsed.headerLength;
        int valueStart = offset + headerLen;
        int end = headerLen + parsed.valueLength;
        int tagStart = valueStart + DerUtil.readHeader(data, valueStart).headerLength;
        byte[] countryTag = RdnTags.COUNTRY;
        int valuePos;
        int valueLen;
        int next;
        // Each matched branch advances past the identifier and then past the value: one tag byte,
        // one length byte and len bytes, hence the +2. For example, a 3-byte value read at
        // valuePos 20 puts next at 25.
        if (DerUtil.compare(countryTag, 0, data, tagStart, countryTag.length) == 0) {
            valuePos = tagStart + RdnTags.COUNTRY.length;
            this.country = readRdnValue(data, valuePos);
            valueLen = this.country.length;
            valueLen += 2;
            next = valuePos + valueLen;
        } else {
            byte[] organizationTag = RdnTags.ORGANIZATION;
            if (DerUtil.compare(organizationTag, 0, data, tagStart, organizationTag.length) == 0) {
                valuePos = tagStart + RdnTags.ORGANIZATION.length;
                this.organization = readRdnValue(data, valuePos);
                valueLen = this.organization.length;
                valueLen += 2;
                next = valuePos + valueLen;
            } else {
                byte[] ouTag = RdnTags.ORGANIZATIONAL_UNIT;
                if (DerUtil.compare(ouTag, 0, data, tagStart, ouTag.length) == 0) {
                    int ouPos = tagStart + RdnTags.ORGANIZATIONAL_UNIT.length;
                    // The value is stored before the bound check, so a tenth OU is written into
                    // slot 9 and then the whole parse fails. At most nine OUs survive a successful
                    // parse.
                    this.organizationalUnits[this.ouCount] = readRdnValue(data, ouPos);
                    byte[][] ouValues = this.organizationalUnits;
                    int count = this.ouCount;
                    next = ouPos + (ouValues[count].length + 2);
                    this.ouCount = count + 1;
                    if (this.ouCount >= 10) {
                        throw new ProtocolException("ou count is larger than 10");
                    }
                } else {
                    byte[] commonNameTag = RdnTags.COMMON_NAME;
                    if (DerUtil.compare(commonNameTag, 0, data, tagStart, commonNameTag.length) == 0) {
                        valuePos = tagStart + RdnTags.COMMON_NAME.length;
                        this.commonName = readRdnValue(data, valuePos);
                        valueLen = this.commonName.length;
                    } else {
                        byte[] localityTag = RdnTags.LOCALITY;
                        if (DerUtil.compare(localityTag, 0, data, tagStart, localityTag.length) == 0) {
                            valuePos = tagStart + RdnTags.LOCALITY.length;
                            this.locality = readRdnValue(data, valuePos);
                            valueLen = this.locality.length;
                        } else {
                            byte[] stateTag = RdnTags.STATE;
                            if (DerUtil.compare(stateTag, 0, data, tagStart, stateTag.length) == 0) {
                                valuePos = tagStart + RdnTags.STATE.length;
                                this.state = readRdnValue(data, valuePos);
                                valueLen = this.state.length;
                            } else {
                                byte[] titleTag = RdnTags.TITLE;
                                if (DerUtil.compare(titleTag, 0, data, tagStart, titleTag.length) == 0) {
                                    valuePos = tagStart + RdnTags.TITLE.length;
                                    this.title = readRdnValue(data, valuePos);
                                    valueLen = this.title.length;
                                } else {
                                    byte[] emailTag = RdnTags.EMAIL;
                                    if (DerUtil.compare(emailTag, 0, data, tagStart, emailTag.length) == 0) {
                                        valuePos = tagStart + RdnTags.EMAIL.length;
                                        this.email = readRdnValue(data, valuePos);
                                        valueLen = this.email.length;
                                    } else {
                                        byte[] serialNumberTag = RdnTags.SERIAL_NUMBER;
                                        if (DerUtil.compare(serialNumberTag, 0, data, tagStart, serialNumberTag.length) == 0) {
                                            valuePos = tagStart + RdnTags.SERIAL_NUMBER.length;
                                            this.serialNumber = readRdnValue(data, valuePos);
                                            valueLen = this.serialNumber.length;
                                        } else {
                                            byte[] streetTag = RdnTags.STREET;
                                            if (DerUtil.compare(streetTag, 0, data, tagStart, streetTag.length) == 0) {
                                                valuePos = tagStart + RdnTags.STREET.length;
                                                this.street = readRdnValue(data, valuePos);
                                                valueLen = this.street.length;
                                            } else {
                                                byte[] postalCodeTag = RdnTags.POSTAL_CODE;
                                                if (DerUtil.compare(postalCodeTag, 0, data, tagStart, postalCodeTag.length) != 0) {
                                                    // An unrecognised attribute is skipped whole. end is
                                                    // the SET's header length plus its content length,
                                                    // measured from offset.
                                                    return end;
                                                }
                                                valuePos = tagStart + RdnTags.POSTAL_CODE.length;
                                                this.postalCode = readRdnValue(data, valuePos);
                                                valueLen = this.postalCode.length;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    valueLen += 2;
                    next = valuePos + valueLen;
                }
            }
        }
        // Returned as a byte count relative to offset, ending just after the value that was read.
        return next - offset;
    }

    public int parseAllRdns(byte[] data, int offset, int limit) throws ProtocolException {
        int consumed = 0;
        // Runs at least once even when limit is 0, adding each RDN's size until the declared
        // content length is reached. The sum can exceed limit if the last RDN runs past it.
        do {
            consumed += parseRdn(data, offset + consumed);
        } while (consumed < limit && consumed >= 0);
        return consumed;
    }

    public void buildDistinguishedName() throws ProtocolException {
        StringBuffer buffer = new StringBuffer();
        // Only cn, each parsed ou in order, o and c are written; the other parsed attributes are
        // not included in the string.
        buffer.append("cn=");
        // A missing attribute is appended as the text null, because StringBuffer renders a null
        // String that way. For example, no common name yields cn=null, at the start.
        buffer.append(commonName == null ? null : new String(commonName));
        buffer.append(',');
        for (int index = 0; index < ouCount; index++) {
            buffer.append("ou=");
            buffer.append(organizationalUnits[index] == null ? null : new String(organizationalUnits[index]));
            buffer.append(',');
        }
        // new String and getBytes both use the platform default charset, so the stored bytes
        // depend on it.
        distinguishedName = buffer.append("o=").append(organization == null ? null : new String(organization)).append(',')
                .append("c=").append(country == null ? null : new String(country)).toString().getBytes();
    }

    public void setLength(int length) {
        this.length = length;
    }

    // Reads a string value (PrintableString, UTF8String, IA5String or T61String) with a one-byte length.
    public byte[] readRdnValue(byte[] data, int offset) throws ProtocolException {
        int pos = offset + 1;
        // offset must point inside data, with room for at least a length byte after the tag byte.
        if (offset < 0 || pos >= data.length) {
            throw new ProtocolException("Invalid RDN length");
        }
        byte tag = data[offset];
        if (tag != 19 && tag != 12 && tag != 22 && tag != 20) {
            throw new ProtocolException("Invalid RDN tag");
        }
        int lenPos = pos + 1;
        // The length byte is signed, so values 128 to 255 read as negative and are rejected. This
        // includes DER long-form length markers, so only short-form lengths up to 127 pass.
        byte len = data[pos];
        // The value must fit after the length byte. With data.length 20 and offset 10, lenPos is
        // 12 and len may be at most 8.
        if (len < 0 || len > data.length - lenPos) {
            throw new ProtocolException("Invalid RDN length");
        }
        byte[] value = new byte[len];
        System.arraycopy(data, lenPos, value, 0, len);
        return value;
    }
}
