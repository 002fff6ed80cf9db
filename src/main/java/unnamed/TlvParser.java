/*
 * Walks a tag-length-value container and copies out the fields whose leading bytes match the
 * RdnTags constants. The constructor calls parseLength at a start offset. parseLength reads the
 * outer header and calls parseField repeatedly, adding each field's reported span to its offset
 * until the content is consumed. parseField checks the bytes after each field header against the
 * tag constants in a fixed order and stores the first match. Fields with no matching tag are
 * skipped. Fields stay null when their tag never appears.
 */
package unnamed;

public class TlvParser {
    public ParsedSequence innerSequence;
    public byte[] issuerName;
    public byte[] extensions;
    /**
     * Total bytes consumed from the start offset, counting the outer header.
     */
    public int length;
    public byte[] serialNumber;
    public byte[] publicKeyInfo;
    public byte[] validity;
    public byte[] version;
    public byte[] signatureAlgorithm;

    /**
     * size is used as the starting offset in buffer, not as a length.
     */
    public TlvParser(byte[] buffer, int size) throws CipherException {
        this.length = parseLength(buffer, size);
    }

    public int parseLength(byte[] buffer, int size) throws CipherException {
        ParsedLength parsedLength = DerUtil.readHeader(buffer, size);
        int end = parsedLength.contentLength;
        // First field starts right after the outer header.
        int offset = parsedLength.length + size;
        int length = 0;

        do {
            offset += parseField(buffer, offset);
            // A negative offset makes the parse fail rather than index the buffer before its
            // start.
            if (offset < 0) {
                throw new CipherException("Invalid parse");
            }
            length = offset - size;
        } while (length < parsedLength.length + end);
        return length;
    }

    public int parseField(byte[] buffer, int offset) throws CipherException {
        ParsedLength parsedLength = DerUtil.readHeader(buffer, offset);
        // offset2 points at the field's content, where the tag bytes are compared.
        int offset2 = parsedLength.length + offset;
        int end;

        // Tags are tried in this order and the first match wins; a repeated tag overwrites the
        // earlier value.
        if (DerUtil.compare(RdnTags.serialNumberTag, 0, buffer, offset2, RdnTags.serialNumberTag.length) == 0) {
            int newOffset = offset2 + RdnTags.serialNumberTag.length;
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, newOffset);
            end = newOffset + parsedLength2.length;
            byte[] value = parsedLength2.value;
            // The value is copied into a new array sized to it.
            this.serialNumber = new byte[value.length];
            System.arraycopy(value, 0, this.serialNumber, 0, value.length);
        } else if (DerUtil.compare(RdnTags.signatureAlgorithmTag, 0, buffer, offset2, RdnTags.signatureAlgorithmTag.length) == 0) {
            int newOffset = offset2 + RdnTags.signatureAlgorithmTag.length;
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, newOffset);
            end = newOffset + parsedLength2.length;
            byte[] value = parsedLength2.value;
            this.signatureAlgorithm = new byte[value.length];
            System.arraycopy(value, 0, this.signatureAlgorithm, 0, value.length);
        } else if (DerUtil.compare(RdnTags.publicKeyInfoTag, 0, buffer, offset2, RdnTags.publicKeyInfoTag.length) == 0) {
            int newOffset = offset2 + RdnTags.publicKeyInfoTag.length;
            // skip an optional boolean flag before the value
            if (buffer[newOffset] == 1) {
                ParsedLength parsedLength3 = DerUtil.readBoolean(buffer, newOffset);
                newOffset += parsedLength3.length;
            }
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, newOffset);
            end = newOffset + parsedLength2.length;
            byte[] value = parsedLength2.value;
            this.publicKeyInfo = new byte[value.length];
            System.arraycopy(value, 0, this.publicKeyInfo, 0, value.length);
        } else if (DerUtil.compare(RdnTags.innerSequenceTag, 0, buffer, offset2, RdnTags.innerSequenceTag.length) == 0) {
            int newOffset = offset2 + RdnTags.innerSequenceTag.length;
            // Same optional boolean skip as the branch above.
            if (buffer[newOffset] == 1) {
                ParsedLength parsedLength3 = DerUtil.readBoolean(buffer, newOffset);
                newOffset += parsedLength3.length;
            }
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, newOffset);
            end = newOffset + parsedLength2.length;
            // Stored as a ParsedSequence built from the value, not as a byte copy.
            this.innerSequence = new ParsedSequence(parsedLength2.value);
        } else if (DerUtil.compare(RdnTags.versionTag, 0, buffer, offset2, RdnTags.versionTag.length) == 0) {
            // In this and the next three branches, the boolean check happens after the tag length
            // is added.
            int offset3 = offset2 + RdnTags.versionTag.length;
            if (buffer[offset3] == 1) {
                offset3 += DerUtil.readBoolean(buffer, offset3).length;
            }
            // offset2 moves past any skipped boolean so that end, and the span returned, include
            // it.
            offset2 = offset3;
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, offset2);
            end = offset2 + parsedLength2.length;
            byte[] value = parsedLength2.value;
            this.version = new byte[value.length];
            System.arraycopy(value, 0, this.version, 0, value.length);
        } else if (DerUtil.compare(RdnTags.issuerNameTag, 0, buffer, offset2, RdnTags.issuerNameTag.length) == 0) {
            int offset3 = offset2 + RdnTags.issuerNameTag.length;
            if (buffer[offset3] == 1) {
                offset3 += DerUtil.readBoolean(buffer, offset3).length;
            }
            offset2 = offset3;
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, offset2);
            end = offset2 + parsedLength2.length;
            byte[] value = parsedLength2.value;
            this.issuerName = new byte[value.length];
            System.arraycopy(value, 0, this.issuerName, 0, value.length);
        } else if (DerUtil.compare(RdnTags.validityTag, 0, buffer, offset2, RdnTags.validityTag.length) == 0) {
            int offset3 = offset2 + RdnTags.validityTag.length;
            if (buffer[offset3] == 1) {
                offset3 += DerUtil.readBoolean(buffer, offset3).length;
            }
            offset2 = offset3;
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, offset2);
            end = offset2 + parsedLength2.length;
            byte[] value = parsedLength2.value;
            this.validity = new byte[value.length];
            System.arraycopy(value, 0, this.validity, 0, value.length);
        } else if (DerUtil.compare(RdnTags.extensionsTag, 0, buffer, offset2, RdnTags.extensionsTag.length) == 0) {
            int offset3 = offset2 + RdnTags.extensionsTag.length;
            if (buffer[offset3] == 1) {
                offset3 += DerUtil.readBoolean(buffer, offset3).length;
            }
            offset2 = offset3;
            ParsedLength parsedLength2 = DerUtil.readElement(buffer, offset2);
            end = offset2 + parsedLength2.length;
            byte[] value = parsedLength2.value;
            this.extensions = new byte[value.length];
            System.arraycopy(value, 0, this.extensions, 0, value.length);
        } else {
            // unknown field: skip its content
            end = offset2 + parsedLength.contentLength;
        }

        // Returns the field's span from its header start; for the example above, 17 - 10 = 7.
        return end - offset;
    }
}
