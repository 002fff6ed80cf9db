/*
 * Decodes a DER-encoded X.509 certificate from a byte array into public fields, with all the work
 * done in the constructor. parse walks the outer SEQUENCE, hands the TBSCertificate to
 * parseTbsCertificate, then skips the outer signature algorithm and keeps the signature value.
 * Each parseX method takes the array and a start offset, fills its fields and returns the number
 * of bytes it consumed, which the caller adds to its own offset, so the calls must run in the
 * certificate's field order. Validity times are stored as two-digit-year strings shifted forward
 * nine hours, and decoding failures surface as CipherException.
 */
package unnamed;

public class CertificateParser {
    public int version;
    public byte[] serialNumber;
    public int serialNumberTag;
    /**
     * Stays "empty" until parseSignatureAlgorithm runs; "Unknown" marks an algorithm outside the
     * three recognised RdnTags encodings.
     */
    public String signatureAlgorithm = "empty";
    public DistinguishedNameParser issuer;
    public byte[] issuerBytes;
    public byte[] notBefore;
    public byte[] notAfter;
    public DistinguishedNameParser subject;
    public byte[] subjectBytes;
    public byte[] publicKeyAlgorithm;
    public byte[] publicKey;
    public byte[] issuerUniqueId;
    public byte[] subjectUniqueId;
    public TlvParser extensions;
    /**
     * Raw DER of the whole TBSCertificate, header included, copied at the end of
     * parseTbsCertificate.
     */
    public byte[] tbsCertificate;
    public byte[] signatureValue;

    public CertificateParser(byte[] rawCertificate) throws CipherException {
        parse(rawCertificate);
    }

    /**
     * Parse TBSCertificate Sequence
     */
    public int parseTbsCertificate(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;

        // Read TBSCertificate's Header
        ParsedLength tbsHeader = DerUtil.readHeader(rawCertificate, offset);

        // Move to TBSCertificate's Data
        offset += tbsHeader.headerLength;
        int dataLength = tbsHeader.length;

        // Parse Tlv.Data
        int versionStartOffset = offset;

        // A leading 0xa0 byte is the explicit [0] version tag; when it is absent, the certificate
        // is treated as version 1.
        if((rawCertificate[offset] & 0xff) == 0xa0) {
            offset += parseVersion(rawCertificate, versionStartOffset);
        }
        else {
            version = 1;
        }

        // serialNumber
        offset += parseSerialNumber(rawCertificate, offset);

        // signatureAlgorithm
        offset += parseSignatureAlgorithm(rawCertificate, offset);

        // issuer
        offset += parseIssuer(rawCertificate, offset);

        // notBefore, notAfter
        offset += parseValidity(rawCertificate, offset);

        // subject
        offset += parseSubject(rawCertificate, offset);

        // publicKey
        offset += parsePublicKeyInfo(rawCertificate, offset);

        // issuerUniqueId [IMPLICIT] OPTIONAL
        if(offset - startOffset < dataLength) {
            // Each optional block is dispatched on its own context tag in parseOptionalFields, so
            // any of [1], [2] or [3] is accepted at each of these three steps. Each step runs only
            // while offset - startOffset is still below dataLength.
            offset += parseOptionalFields(rawCertificate, offset);
        }

        // subjectUniqueId [IMPLICIT] OPTIONAL
        if(offset - startOffset < dataLength) {
            offset += parseOptionalFields(rawCertificate, offset);
        }

        // extensions EXPLICIT OPTIONAL
        if(offset - startOffset < dataLength) {
            offset += parseOptionalFields(rawCertificate, offset);
        }

        // The copy length comes from the header, not from how far the field parsers advanced, and
        // it replaces the partial copy that parseSerialNumber left in tbsCertificate.
        int tbsLength = tbsHeader.headerLength + dataLength;
        tbsCertificate = new byte[tbsLength];
        System.arraycopy(rawCertificate, startOffset, tbsCertificate, 0, tbsLength);

        return offset - startOffset;
    }

    /**
     * Parse Certificate Sequence
     */
    public void parse(byte[] rawCertificate) throws CipherException {
        int offset = 0;

        // Read Certificate's Header
        ParsedLength certHeader = DerUtil.readHeader(rawCertificate, 0);

        // Move to Cerificate's Data
        offset += certHeader.headerLength;

        // Parse Tlv.Data
        // Parse TBSCertificate Sequence
        offset += parseTbsCertificate(rawCertificate, offset);
        // Only the sha1RSA encoding is recognised here; any other algorithm is skipped by its
        // header and content length without setting a field.
        offset += skipSignatureAlgorithm(rawCertificate, offset);
        offset += parseSignatureValue(rawCertificate, offset);
    }

    /**
     * Reads YYMMDDhhmmss from the first twelve characters, takes the year as 20YY, adds nine
     * hours, carries the overflow into day, month and year, and rebuilds the string with two
     * digits per field plus Z. Example: 231231200000Z gives hour 20+9=29, which becomes 5 with a
     * day carry; day 32 exceeds 31 and becomes 1 in month 13, which rolls over to January 2024, so
     * the result is 240101050000Z.
     */
    public final byte[] convertUtcTime(byte[] utcTime) {
        String source = new String(utcTime);

        int year = Integer.parseInt("20" + source.substring(0, 2));
        int month = Integer.parseInt(source.substring(2, 4));
        int day = Integer.parseInt(source.substring(4, 6));
        int hour = Integer.parseInt(source.substring(6, 8));
        int minute = Integer.parseInt(source.substring(8, 10));
        int second = Integer.parseInt(source.substring(10, 12));
        int dayCarry;

        // shift the time by nine hours
        if(hour + 9 >= 24) {
            hour = (hour + 9) - 24;
            dayCarry = 1;
        }
        else {
            hour += 9;
            dayCarry = 0;
        }

        int dayOfMonth;

        if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            dayOfMonth = 31;
        }
        else if(month == 2) {
            // Leap-year test: divisible by 400, or by 4 but not by 100, so 2000 and 2024 get 29
            // days and 2100 gets 28.
            if((year % 4 == 0 && year % 100 == 0 && year % 400 == 0) || (year % 4 == 0 && year % 100 != 0)) {
                dayOfMonth = 29;
            }
            else {
                dayOfMonth = 28;
            }
        }
        else {
            dayOfMonth = 30;
        }

        day += dayCarry;

        // At most one day is carried, so a single subtraction brings day back into the month.
        if(day - dayOfMonth > 0) {
            day = day - dayOfMonth;
            month = month + 1;
        }

        if(month - 12 > 0) {
            month = 1;
            year = year + 1;
        }

        // year % 100 drops the century added above, and the padding restores the leading zero,
        // e.g. 2005 gives 5 and then 05.
        String resultYear = Integer.toString(year % 100);

        if(resultYear.length() == 1) {
            resultYear = '0' + resultYear;
        }

        String resultMonth = Integer.toString(month);

        if(resultMonth.length() == 1) {
            resultMonth = '0' + resultMonth;
        }

        String resultDay = Integer.toString(day);

        if(resultDay.length() == 1) {
            resultDay = '0' + resultDay;
        }

        String resultHour = Integer.toString(hour);

        if(resultHour.length() == 1) {
            resultHour = '0' + resultHour;
        }

        String resultMinute = Integer.toString(minute);

        if(resultMinute.length() == 1) {
            resultMinute = '0' + resultMinute;
        }

        String resultSecond = Integer.toString(second);

        if(resultSecond.length() == 1) {
            resultSecond = '0' + resultSecond;
        }

        String result = resultYear + resultMonth + resultDay + resultHour + resultMinute + resultSecond + 'Z';

        return result.getBytes();
    }

    /**
     * Accepts tag 0x17 (UTCTime) or 0x18 (GeneralizedTime) with a single length byte and returns
     * the raw content; a length byte of 0x80 or more reads as negative and is rejected. For
     * GeneralizedTime the first two year digits are skipped, so the result always starts with a
     * two-digit year, e.g. 20231231... becomes 231231...
     */
    public byte[] readUtcTime(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;

        if(offset < 0 || offset + 2 > rawCertificate.length) {
            throw new CipherException("Invalid UTCTime offset");
        }

        int tag = rawCertificate[offset++] & 0xff;
        if(tag != 0x17 && tag != 0x18) {
            throw new CipherException("Tag is not UTCTime");
        }

        int length = rawCertificate[offset++];
        if(length < 0 || length > rawCertificate.length - offset) {
            throw new CipherException("Invalid UTCTime length");
        }
        if(tag == 0x18) {
            // GeneralizedTime: drop the century digits to keep the two-digit year layout
            offset += 2;
            length -= 2;
        }
        byte[] time = new byte[length];
        System.arraycopy(rawCertificate, offset, time, 0, length);

        return time;
    }

    /**
     * Reads one context-tagged header and dispatches on its tag number: 1 and 2 fill the unique-id
     * arrays, 3 hands the rest to TlvParser for the extensions, and any other tag throws. Returns
     * the header length plus what the branch consumed.
     */
    public int parseOptionalFields(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;
        int tagOffset = offset;
        ParsedLength residual = DerUtil.readTagHeader(rawCertificate, offset);
        offset += residual.headerLength;

        int resultLength = 0;
        int tag = residual.tagForm;
        switch(tag) {
            case 0x01: {
                // issuerUniqueId [1] IMPLICIT
                resultLength = parseIssuerUniqueId(rawCertificate, offset);
                break;
            }

            case 0x02: {
                // subjectUniqueId [2] IMPLICIT
                resultLength = parseSubjectUniqueId(rawCertificate, offset);
                break;
            }

            case 0x03: {
                // extensions [3] EXPLICIT
                extensions = new TlvParser(rawCertificate, offset);
                resultLength = extensions.length;
                break;
            }

            default: {
                throw new CipherException("Invalid Tag");
            }
        }

        offset += resultLength;

        return offset - tagOffset;
    }

    /**
     * v1(0), v2(1), v3(2)
     */
    public int parseVersion(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;
        ParsedLength residual = DerUtil.readTagHeader(rawCertificate, offset);
        
        if(residual.tagForm != 0x00) {
            throw new CipherException("Tag is not constructed type");
        }

        offset += residual.headerLength;
        residual = DerUtil.readInteger(rawCertificate, offset);
        version = residual.tagValue + 1;
        offset += residual.headerLength;

        return offset - startOffset;
    }

    /**
     * Keeps the integer's value bytes and tagValue, and puts a copy of the consumed bytes in
     * tbsCertificate, which parseTbsCertificate later overwrites with the full TBS copy.
     */
    public int parseSerialNumber(byte[] rawCertificate, int startOffset) throws CipherException {
        ParsedLength residual = DerUtil.readInteger(rawCertificate, startOffset);
        serialNumber = residual.value;
        serialNumberTag = residual.tagValue;

        int offset = startOffset;
        offset += residual.headerLength;

        int length = offset - startOffset;
        tbsCertificate = new byte[length];
        System.arraycopy(rawCertificate, startOffset, tbsCertificate, 0, length);

        return length;
    }

    /**
     * Compares the raw bytes at the offset with the byte sequences in RdnTags and, on a match,
     * advances by that sequence's length; otherwise it records "Unknown" and skips the element by
     * header length plus content length.
     */
    public int parseSignatureAlgorithm(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;

        // sha1RSA
        if(DerUtil.compareBytes(RdnTags.sha1RsaOid, 0, rawCertificate, offset, RdnTags.sha1RsaOid.length) == 0) {
            signatureAlgorithm = "sha1RSA";
            offset += RdnTags.sha1RsaOid.length;
        }
        // sha256RSA
        else if(DerUtil.compareBytes(RdnTags.sha256RsaOid, 0, rawCertificate, offset, RdnTags.sha256RsaOid.length) == 0) {
            signatureAlgorithm = "sha256RSA";
            offset += RdnTags.sha256RsaOid.length;
        }
        // md5RSA
        else if(DerUtil.compareBytes(RdnTags.md5RsaOid, 0, rawCertificate, offset, RdnTags.md5RsaOid.length) == 0) {
            signatureAlgorithm = "md5RSA";
            offset += RdnTags.md5RsaOid.length;
        }
        else {
            signatureAlgorithm = "Unknown";

            ParsedLength residual = DerUtil.readHeader(rawCertificate, offset);

            offset += residual.headerLength;
            offset += residual.length;
        }

        return offset - startOffset;
    }

    /**
     * DistinguishedNameParser decodes the Name; its reported length is both the number of bytes
     * consumed and the size of the raw copy kept in issuerBytes.
     */
    public int parseIssuer(byte[] rawCertificate, int startOffset) throws CipherException {
       issuer = new DistinguishedNameParser(rawCertificate, startOffset);

       issuerBytes = new byte[issuer.getLength()];
       System.arraycopy(rawCertificate, startOffset, issuerBytes, 0, issuer.getLength());

       return issuer.getLength();
    }

    public int parseValidity(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;
        ParsedLength residual = DerUtil.readHeader(rawCertificate, offset);

        offset += residual.headerLength;
        notBefore = readUtcTime(rawCertificate, offset);
        notBefore = convertUtcTime(notBefore);
        // Skips the time element by its own length byte plus two header bytes, so a
        // GeneralizedTime is passed over whole even though readUtcTime dropped two of its digits.
        offset += rawCertificate[offset + 1] + 2;

        notAfter = readUtcTime(rawCertificate, offset);
        notAfter = convertUtcTime(notAfter);
        offset += rawCertificate[offset + 1] + 2;

        return offset - startOffset;
    }

    public int parseSubject(byte[] rawCertificate, int startOffset) throws CipherException {
        subject = new DistinguishedNameParser(rawCertificate, startOffset);

        subjectBytes = new byte[subject.getLength()];
        System.arraycopy(rawCertificate, startOffset, subjectBytes, 0, subject.getLength());

        return subject.getLength();
    }

    /**
     * Enters the subjectPublicKeyInfo SEQUENCE, then its AlgorithmIdentifier. The first value
     * inside the algorithm becomes publicKeyAlgorithm, and the public key is read from dataOffset,
     * the end of the algorithm element, so any algorithm parameters are skipped.
     */
    public int parsePublicKeyInfo(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;

        // subjectPublicKeyInfo
        ParsedLength residual = DerUtil.readHeader(rawCertificate, offset);
        offset += residual.headerLength;

        //    algorithm
        residual = DerUtil.readHeader(rawCertificate, offset);
        offset += residual.headerLength;

        int dataOffset = offset + residual.length;

        residual = DerUtil.readBytesValue(rawCertificate, offset);
        publicKeyAlgorithm = new byte[residual.length];
        System.arraycopy(residual.value, 0, publicKeyAlgorithm, 0, residual.length);
        offset += residual.headerLength;

        //    subjectPublicKey
        offset = dataOffset;
        residual = DerUtil.readValue(rawCertificate, offset);
        publicKey = new byte[residual.length];
        System.arraycopy(residual.value, 0, publicKey, 0 , residual.length);
        offset += residual.headerLength;

        return offset - startOffset;
    }

    /**
     * Copies the value of the element at the offset, which lies just after the [1] header that
     * parseOptionalFields consumed; parseSubjectUniqueId differs only in the field it fills.
     */
    public int parseIssuerUniqueId(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;
        ParsedLength residual = DerUtil.readValue(rawCertificate, offset);
        issuerUniqueId = new byte[residual.length];
        System.arraycopy(residual.value, 0, issuerUniqueId, 0, residual.length);
        offset += residual.headerLength;

        return offset - startOffset;
    }

    public int parseSubjectUniqueId(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;
        ParsedLength residual = DerUtil.readValue(rawCertificate, offset);
        subjectUniqueId = new byte[residual.length];
        System.arraycopy(residual.value, 0, subjectUniqueId, 0, residual.length);
        offset += residual.headerLength;

        return offset - startOffset;
    }

    public int skipSignatureAlgorithm(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;

        // sha1RSA
        if(DerUtil.compareBytes(RdnTags.sha1RsaOid, 0, rawCertificate, offset, RdnTags.sha1RsaOid.length) == 0) {
            offset += RdnTags.sha1RsaOid.length;
        }
        else {
            ParsedLength residual = DerUtil.readHeader(rawCertificate, offset);

            offset += residual.headerLength;
            offset += residual.length;
        }

        return offset - startOffset;
    }

    /**
     * Copies the content of the outer signature element into signatureValue; the consumed count is
     * the header length that readValue reports.
     */
    public int parseSignatureValue(byte[] rawCertificate, int startOffset) throws CipherException {
        int offset = startOffset;
        ParsedLength residual = DerUtil.readValue(rawCertificate, offset);
        signatureValue = new byte[residual.length];
        System.arraycopy(residual.value, 0, signatureValue, 0, residual.length);
        offset += residual.headerLength;

        return offset - startOffset;
    }
}
