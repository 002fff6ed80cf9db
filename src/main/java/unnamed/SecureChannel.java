/*
 * Runs the client side of a record protocol. buildClientHello sends a random value and a profile
 * digest. processServerHello then either stores a new server profile, or derives six session keys
 * and checks the handshake MAC. The record methods then encrypt, MAC and sequence application
 * data. All state lives in instance fields shared by these methods: the hello must be built before
 * the server hello is processed, since handshakeLog and baseKey come from it, and records need the
 * keys and sessionId from a successful handshake. The static flags pick the minor version, the
 * padding scheme and 2- or 4-byte lengths for every instance at once.
 */
package unnamed;

public class SecureChannel {

    public SecureChannel() {

    }

    /**
     * Builds a 5-byte record header plus a body of 48 bytes and any profile block. Without
     * profileData the digest is 20 zero bytes and no block is sent. With profileData, a fresh
     * 48-byte baseKey is drawn and passed through derivePeerProfile to form the block.
     */
    public byte[] buildClientHello() throws ProtocolException {

        // record header: content type, major version, minor version, 2-byte length
        // body: message type, minor version, random length, 20-byte random,
        // profile type, protocol version, profile digest, profile block length, profile block

        int sz = 0;
        byte[] in = null;

        SecureRandomSource rand = new SecureRandomSource();

        // With no stored profile, the digest array is reused or allocated and then zeroed, and
        // baseKey is left as it was.
        if (profileData == null) {
            // empty profile
            if (profileDigest == null) {
                profileDigest = new byte[20];
            }
            for (int i = 0; i < 20; i++) {
                profileDigest[i] = 0;
            }
        } else {
            profileDigest = digest(profileData);
            baseKey = rand.nextBytes(48);
            in = derivePeerProfile();
        }

        // sz counts the body only: message type, minor version, random length, 20 random bytes, 4
        // bytes of profile type and version, the 20-byte digest and the block length byte make 48,
        // plus the block; ch adds 5 header bytes, so with no block ch is 53 bytes.
        if (in != null) {
            sz += 48 + in.length;
        } else {
            sz += 48;
        }

        byte[] ch = new byte[sz + 5];

        // handshake header

        ch[5] = 2;              // message type is 2 (clienthello)

        // The body's minor version byte mirrors ch[2] in the record header: 1 with extendedHeader,
        // 4 otherwise.
        if (extendedHeader) {
            ch[6] = 1;
        } else {
            ch[6] = 4;
        }
        // random length
        ch[7] = 20;

        System.arraycopy(rand.nextBytes(20), 0, ch, 8, 20);
        ch[28] = 1;         //pi type high byte
        ch[29] = 1;         //pi type low byte
        ch[30] = 0x21;      // prot version high byte
        ch[31] = 0x00;      //prot version low byte


        System.arraycopy(profileDigest, 0, ch, 32, 20);

        if (in != null) {
            // The block length is stored in a single byte, so only its low 8 bits are sent.
            ch[52] = (byte) in.length;
            System.arraycopy(in, 0, ch, 53, in.length);
        } else {
            //zero out the length
            ch[52] = 0x00;
        }

        // handshakeLog keeps the body without the record header; processServerHello appends the
        // server's handshake bytes to it before hashing, so it must be set before that call.
        handshakeLog = new byte[sz];
        System.arraycopy(ch, 5, handshakeLog, 0, sz);
        // the next handshake encryption and MAC keys derive from base key

        ch[0] = (byte) 0x01;  // content type

        ch[1] = (byte) 0x02;  // version major
        if (extendedHeader) {
            ch[2] = (byte) 0x01;  // version minor
        } else {
            ch[2] = (byte) 0x04;  // version minor
        }

        // The length field is big-endian and counts the body only: with no block sz is 48, giving
        // ch[3] = 0 and ch[4] = 0x30.
        ch[3] = (byte) (sz >>> 8 & 0xff);
        ch[4] = (byte) (sz & 0xff);

        return ch;
    }

    /**
     * Returns -100 when the server sends a new profile (content type 10), and 1 after keys are
     * derived and the handshake MAC matches; malformed or mismatched input throws
     * ProtocolException.
     */
    public int processServerHello(byte[] in) throws ProtocolException {
        int len, i;

        checkAvailable(in, 0, 5);

        if (in[1] != 2) {
            throw new ProtocolException("Invalid version");
        }
        len = ((in[3] & 0xff) << 8) | (in[4] & 0xff);
        // The declared body must fit in the buffer, but extra trailing bytes are allowed here.
        if (5 + len > in.length) {
            throw new ProtocolException("Invalid input length");
        }

        // Layout after the header is a guid length byte, the guid, profile type 1, a 2-byte length
        // and the profile bytes. Storing profileData makes the next buildClientHello take its
        // profile branch.
        if (in[0] == 10) {
            i = 5;
            checkAvailable(in, i, 1);
            i += in[i] & 0xff;     // guid
            i++;

            checkAvailable(in, i, 3);
            if (in[i++] != 1) {
                throw new ProtocolException("Invalid new profile type");
            }

            len = ((in[i++] & 0xff) << 8) | (in[i++] & 0xff);
            checkAvailable(in, i, len);
            profileData = new byte[len];
            System.arraycopy(in, i, profileData, 0, len);
            profileDigest = digest(profileData);

            new ProfileDecoder(profileData);

            // -100 means no keys were derived, so the key fields are left untouched.
            return -100;
        } else if (in[0] != 2) {
            throw new ProtocolException("Invalid content type (" + in[0] + ")");
        }

        checkAvailable(in, 5, 3);

        if (in[5] != 2) {
            throw new ProtocolException("Invalid version : " + in[5]);
        }

        // skip the server random
        len = (in[7] & 0xff) + 1;
        // len counts the random length byte plus the random, so i lands on the session id length
        // byte; with a 20-byte random, len is 21 and i is 28.
        i = 7 + len;

        checkAvailable(in, i, 1);
        // Ensures that the session id, 3 profile bytes, the 20 bytes copied into x and the 20-byte
        // authenticator all lie inside in, so the later copies stay in bounds.
        checkAvailable(in, i + 1, (in[i] & 0xff) + 3 + 20 + 20);

        sessionId = new byte[in[i] & 0xff];
        System.arraycopy(in, i + 1, sessionId, 0, in[i] & 0xff);
        // From here len spans in[7] through the end of the session id: random length byte, random,
        // session id length byte and session id.
        len += (sessionId.length + 1); // length byte
        i += (sessionId.length + 1);

        // we now read the profile
        if (in[i] != 1 || in[i + 1] != 0x21 || in[i + 2] != 0) {
            throw new ProtocolException("Invalid profile");
        }

        i += 3;

        // x seeds key derivation with in[7 .. 7+len) followed by the 20 bytes after the profile.
        // Take a 20-byte random and a 16-byte session id: len becomes 38, the profile bytes sit at
        // 45..47, x is 58 bytes from in[7..44] and in[48..67], and the authenticator is
        // in[68..87].
        byte[] x = new byte[len + 20];

        // place the server random and session id at the start of buffer
        System.arraycopy(in, 7, x, 0, len);
        // place the 20 bytes following the profile at end
        System.arraycopy(in, i, x, len, 20);
        i += 20;
        // y is the transcript: the client hello body from handshakeLog followed by the server
        // bytes from index 5 up to the authenticator.
        byte[] y = new byte[handshakeLog.length + i - 5];
        System.arraycopy(handshakeLog, 0, y, 0, handshakeLog.length);
        System.arraycopy(in, 5, y, handshakeLog.length, i - 5);

        byte[] handshakeMac = digest(y);

        byte[] auth = new byte[20];
        System.arraycopy(in, i, auth, 0, 20);

        // obtain the base key
        byte[] prk = hmac(baseKey, x);

        // prk is keyed by baseKey from buildClientHello. The 104 bytes requested are rounded to
        // 120 by pseudoRandomExpand, and the first 104 split into two 20-byte MAC keys, two
        // 16-byte cipher keys and two 16-byte IVs at offsets 0, 20, 40, 56, 72 and 88.
        byte[] keyMaterial = pseudoRandomExpand(104, prk, x);

        sendMacKey = new byte[20];
        recvMacKey = new byte[20];
        sendCipherKey = new byte[16];
        recvCipherKey = new byte[16];
        sendIv = new byte[16];
        recvIv = new byte[16];

        System.arraycopy(keyMaterial, 0, sendMacKey, 0, 20);
        System.arraycopy(keyMaterial, 20, recvMacKey, 0, 20);
        System.arraycopy(keyMaterial, 40, sendCipherKey, 0, 16);
        System.arraycopy(keyMaterial, 56, recvCipherKey, 0, 16);
        System.arraycopy(keyMaterial, 72, sendIv, 0, 16);
        System.arraycopy(keyMaterial, 88, recvIv, 0, 16);

        // Both counters restart at zero on each handshake; encryptRecord sends 1 first, and the
        // decrypt methods accept only numbers above recvSequence.
        sendSequence = 0;
        recvSequence = 0;

        // The authenticator must equal a MAC of the transcript digest under recvMacKey. The loop
        // throws at the first differing byte, by which point the new keys are already stored in
        // the fields.
        byte[] toCompare = hmac(recvMacKey, handshakeMac);
        for (int count = 0; count < auth.length; count++) {
            if (auth[count] != toCompare[count]) {
                throw new ProtocolException("Invalid handshake MAC");
            }
        }

        return 1;
    }

    /**
     * Plaintext is a 4-byte sequence number, a 2-byte length, the data and padding. Output is a
     * type-3 record carrying the session id, the ciphertext length, the ciphertext and a 20-byte
     * MAC. Data must be 1 to 65535 bytes.
     */
    public byte[] encryptRecord(byte[] header) throws ProtocolException {

        if (legacyMode) {
            return encryptLargeRecord(header);
        }

        if (header == null || header.length == 0) {
            throw new ProtocolException("Invalid input");
        }

        if (header.length >= 65536) {
            throw new ProtocolException("Input is too large (more than 64K)");
        }

        int len;

        // Without extendedHeader, len is 1..16, so at least one pad byte is always added: 10 data
        // bytes give 16 - (16 % 16) = 16 pad bytes, 32 in total. With it, len is 0..15 and len+1
        // bytes are written: 10 data bytes give (16 - 17 % 16) % 16 = 15, so 16 pad bytes and
        // again 32.
        if (extendedHeader) {
            // we want this + padding to be multiple of 16 bytes and at least one byte
            len = (16 - ((header.length + 2 + 4 + 1) % 16)) % 16;
        } else {
            // we want this + padding to be multiple of 16 bytes and at least one byte
            len = 16 - ((header.length + 2 + 4) % 16);
        }

        byte[] msg = new byte[header.length + 6 + len + (extendedHeader ? 1 : 0)];

        // Incremented before use, so the first record after a handshake carries 1.
        sendSequence++;

        msg[0] = (byte) (((sendSequence) >> 24) & 255);
        msg[1] = (byte) (((sendSequence) >> 16) & 255);
        msg[2] = (byte) (((sendSequence) >> 8) & 255);
        msg[3] = (byte) ((sendSequence) & 255);

        msg[4] = (byte) ((header.length >> 8) & 255);
        msg[5] = (byte) (header.length & 255);

        System.arraycopy(header, 0, msg, 6, header.length);

        int i;

        if (extendedHeader) {
            // TLS style padding, length byte included
            for (i = 0; i < len + 1; i++) {
                msg[i + header.length + 6] = (byte) len;
            }
        } else {
            // PKCS#7 style padding
            for (i = 0; i < len; i++) {
                msg[i + header.length + 6] = (byte) len;
            }
        }

        // encrypt the record
        byte[] encrypted = new AesCipher().encrypt(msg, sendIv, sendCipherKey);

        // we now have to generate header plus sendcipher block plus mac
        msg = new byte[8 + sessionId.length + encrypted.length + 20];

        // stort the session id
        msg[5] = (byte) (sessionId.length);
        // Record layout is the 5-byte header, the session id length byte at 5, the session id, a
        // 2-byte ciphertext length, the ciphertext and the 20-byte MAC, hence 8 + sessionId.length
        // + ciphertext + 20 bytes.
        System.arraycopy(sessionId, 0, msg, 6, sessionId.length);

        // copy length
        i = 6 + sessionId.length;
        msg[i++] = (byte) ((encrypted.length >> 8) & 255);
        msg[i++] = (byte) (encrypted.length & 255);

        // copy encrypted data
        System.arraycopy(encrypted, 0, msg, i, encrypted.length);
        i = i + encrypted.length;

        // do the mac
        byte[] toMac = new byte[3 + sessionId.length + encrypted.length];
        // The MAC covers the session id length byte through the ciphertext, 3 + sessionId.length +
        // ciphertext bytes; the 5-byte header is filled in afterwards and is not covered.
        System.arraycopy(msg, 5, toMac, 0, toMac.length);

        // calculate mac and put at the end
        System.arraycopy(hmac(sendMacKey, toMac), 0, msg, i, 20);
        i += 20;
        // now update the message header

        // ContentType (3)
        msg[0] = (byte) 0x03;
        // MajorVersion (2)
        msg[1] = (byte) 0x02;
        // MinorVersion
        if (extendedHeader) {
            msg[2] = (byte) 0x01;
        } else {
            msg[2] = (byte) 0x04;
        }
        // length
        i -= 5;
        // The length excludes the header's own 5 bytes: a 16-byte session id and 32 bytes of
        // ciphertext make a 76-byte record, so the field holds 71.
        msg[3] = (byte) ((i >> 8) & 0xff);
        msg[4] = (byte) (i & 0xff);

        return msg;
    }

    /**
     * Checks the header, exact length, session id, MAC, ciphertext length, padding byte and
     * sequence number, in that order. It then returns only the data bytes named by the inner
     * length, dropping the padding.
     */
    public byte[] decryptRecord(byte[] in) throws ProtocolException {

        if (legacyMode) {
            return decryptLargeRecord(in);
        }

        if (in == null || in.length == 0) {
            throw new ProtocolException("Invalid input");
        }

        int i;

        checkAvailable(in, 0, 6);

        if (in[0] != 3) {
            throw new ProtocolException("Invalid content type");
        }

        if (in[1] != 2) {
            throw new ProtocolException("Invalid version");
        }

        int len = ((in[3] & 0xff) << 8) | (in[4] & 0xff);

        // Unlike processServerHello, the buffer must be exactly 5 + len bytes long.
        if (5 + len != in.length) {
            throw new ProtocolException("Invalid message length");
        }

        if (sessionId.length != in[5]) {
            throw new ProtocolException("Invalid session id length");
        }

        checkAvailable(in, 6, sessionId.length + 2 + 20);

        for (i = 0; i < in[5]; i++) {
            if (in[6 + i] != sessionId[i]) {
                throw new ProtocolException("Invalid session id not matched");
            }
        }

        // After the loop, i equals the session id length, so adding 6 points at the 2-byte
        // ciphertext length.
        i += 6;

        // create a buffer for mac
        byte[] msg = new byte[len - 20];
        // The MAC is recomputed over in[5 .. 5+len-20), the span encryptRecord covers, and
        // compared with the final 20 bytes.
        System.arraycopy(in, 5, msg, 0, msg.length);

        byte[] mic = hmac(recvMacKey, msg);

        // OR-ing the XOR of all 20 byte pairs looks at every byte before deciding, rather than
        // stopping at the first mismatch.
        int diff = 0;
        for (int j = 0; j < 20; j++) {
            diff |= mic[j] ^ in[msg.length + 5 + j];
        }
        if (diff != 0) {
            throw new ProtocolException("Bad mac");
        }

        // len as encrypted record size
        len = ((in[i] & 0xff) << 8) | (in[i + 1] & 0xff);
        i += 2;
        // The ciphertext must fit between i and the trailing 20-byte MAC.
        if (len > in.length - 20 - i) {
            throw new ProtocolException("Invalid message length");
        }
        msg = new byte[len];

        System.arraycopy(in, i, msg, 0, msg.length);

        // decrypt the record
        msg = new AesCipher().decrypt(msg, recvIv, recvCipherKey);
        checkAvailable(msg, 0, 6);

        // verify padding length
        if (extendedHeader) {
            // Only the last byte is checked, against the scheme's maximum: 15 with extendedHeader,
            // 16 otherwise.
            if (msg[msg.length - 1] > 0xf) {
                throw new ProtocolException("Invalid padding. padLen = " + msg[msg.length - 1]);
            }
        } else {
            if (msg[msg.length - 1] > 0x10) {
                throw new ProtocolException("Invalid padding. padLen = " + msg[msg.length - 1]);
            }
        }

        // get sequence number first
        int seq = 0;
        for (i = 0; i < 4; i++) {
            seq = (seq << 8) | (msg[i] & 255);
        }
        // The sequence is checked only after the MAC and decryption. recvSequence only moves
        // forward, so repeated or older numbers throw while gaps are accepted.
        if (seq <= recvSequence) {
            throw new ProtocolException("Invalid sequence number");
        }
        recvSequence = seq;

        i = 4;

        len = ((msg[i] & 0xff) << 8) | (msg[i + 1] & 0xff);
        i += 2;
        // Keeps the inner data length inside the decrypted buffer.
        checkAvailable(msg, i, len);

        byte[] data = new byte[len];
        System.arraycopy(msg, i, data, 0, len);
        return data;
    }

    /**
     * Same steps as encryptRecord, but with 4-byte length fields, a 7-byte header and an 8-byte
     * plaintext prefix, which changes the padding sums.
     */
    public byte[] encryptLargeRecord(byte[] in) throws ProtocolException {

        if (in == null || in.length == 0) {
            throw new ProtocolException("Invalid input");
        }

        int len;

        // Without extendedHeader, 10 data bytes give 16 - (18 % 16) = 14 pad bytes, 32 in total;
        // with it, (16 - 19 % 16) % 16 = 13 plus one more byte, again 32.
        if (extendedHeader) {
            // pad to a multiple of 16 bytes
            len = (16 - ((in.length + 4 + 4 + 1) % 16)) % 16;
        } else {
            // pad to a multiple of 16 bytes
            len = 16 - ((in.length + 4 + 4) % 16);
        }

        byte[] msg = new byte[in.length + 8 + len + (extendedHeader ? 1 : 0)];

        sendSequence++;
        msg[0] = (byte) (((sendSequence) >> 24) & 255);
        msg[1] = (byte) (((sendSequence) >> 16) & 255);
        msg[2] = (byte) (((sendSequence) >> 8) & 255);
        msg[3] = (byte) ((sendSequence) & 255);

        msg[4] = (byte) ((in.length >> 24) & 255);
        msg[5] = (byte) ((in.length >> 16) & 255);
        msg[6] = (byte) ((in.length >> 8) & 255);
        msg[7] = (byte) (in.length & 255);

        System.arraycopy(in, 0, msg, 8, in.length);

        int i;

        if (extendedHeader) {
            // TLS style padding, length byte included
            for (i = 0; i < len + 1; i++) {
                msg[i + in.length + 8] = (byte) len;
            }
        } else {
            // PKCS#7 style padding
            for (i = 0; i < len; i++) {
                msg[i + in.length + 8] = (byte) len;
            }
        }

        // encrypt the record
        byte[] encrypted = new AesCipher().encrypt(msg, sendIv, sendCipherKey);

        // we now have to generate header plus sendcipher block plus mac
        msg = new byte[12 + sessionId.length + encrypted.length + 20];

        // stort the session id
        msg[7] = (byte) (sessionId.length);

        // The session id length byte sits at 7 and the ciphertext length takes 4 bytes, so the
        // record is 12 + sessionId.length + ciphertext + 20 bytes.
        System.arraycopy(sessionId, 0, msg, 8, sessionId.length);

        // copy length
        i = 8 + sessionId.length;
        msg[i++] = (byte) ((encrypted.length >> 24) & 255);
        msg[i++] = (byte) ((encrypted.length >> 16) & 255);
        msg[i++] = (byte) ((encrypted.length >> 8) & 255);
        msg[i++] = (byte) (encrypted.length & 255);

        // copy encrypted data
        System.arraycopy(encrypted, 0, msg, i, encrypted.length);
        i = i + encrypted.length;

        // do the mac
        byte[] toMac = new byte[5 + sessionId.length + encrypted.length];
        // The MAC covers the session id length byte, the session id, the 4 length bytes and the
        // ciphertext, starting just after the 7-byte header.
        System.arraycopy(msg, 7, toMac, 0, toMac.length);

        // calculate mac and put at the end
        System.arraycopy(hmac(sendMacKey, toMac), 0, msg, i, 20);
        i += 20;
        // now update the message header

        // ContentType (3)
        msg[0] = (byte) 0x03;
        // MajorVersion (2)
        msg[1] = (byte) 0x02;
        // MinorVersion
        if (extendedHeader) {
            msg[2] = (byte) 0x01;
        } else {
            msg[2] = (byte) 0x04;
        }
        // length
        i -= 7;
        // The length field excludes the 7 header bytes.
        msg[3] = (byte) ((i >> 24) & 0xff);
        msg[4] = (byte) ((i >> 16) & 0xff);
        msg[5] = (byte) ((i >> 8) & 0xff);
        msg[6] = (byte) (i & 0xff);

        return msg;
    }

    /**
     * Mirrors decryptRecord for the layout with 4-byte lengths and the session id length byte at
     * 7.
     */
    public byte[] decryptLargeRecord(byte[] in) throws ProtocolException {
        if (in == null || in.length == 0) {
            throw new ProtocolException("Invalid input");
        }

        int i;

        checkAvailable(in, 0, 8);

        if (in[0] != 3) {
            throw new ProtocolException("Invalid content type");
        }

        if (in[1] != 2) {
            throw new ProtocolException("Invalid version");
        }

        // Assembles the 32-bit big-endian length from in[3..6].
        int len = (((((in[3] & 0xff) << 8) | (in[4] & 0xff)) << 8) | (in[5] & 0xff)) << 8 | (in[6] & 0xff);

        if (7 + len != in.length) {
            throw new ProtocolException("Invalid message length");
        }

        if (sessionId.length != in[7]) {
            throw new ProtocolException("Invalid session id length");
        }

        checkAvailable(in, 8, sessionId.length + 4 + 20);

        for (i = 0; i < in[7]; i++) {
            if (in[8 + i] != sessionId[i]) {
                throw new ProtocolException("Invalid session id not matched");
            }
        }

        i += 8;

        // create a buffer for mac
        byte[] msg = new byte[len - 20];
        System.arraycopy(in, 7, msg, 0, msg.length);

        byte[] mic = hmac(recvMacKey, msg);

        int diff = 0;
        for (int j = 0; j < 20; j++) {
            diff |= mic[j] ^ in[msg.length + 7 + j];
        }
        if (diff != 0) {
            throw new ProtocolException("Bad mac");
        }

        // len as encrypted record size
        len = ((in[i] & 0xff) << 8) | (in[i + 1] & 0xff);
        len = ((len << 8) | (in[i + 2] & 0xff)) << 8 | (in[i + 3] & 0xff);
        i += 4;
        // len < 0 catches a 32-bit field with its top bit set, which a 2-byte field cannot
        // produce.
        if (len < 0 || len > in.length - 20 - i) {
            throw new ProtocolException("Invalid message length");
        }
        msg = new byte[len];

        System.arraycopy(in, i, msg, 0, msg.length);

        // decrypt the record
        msg = new AesCipher().decrypt(msg, recvIv, recvCipherKey);
        checkAvailable(msg, 0, 8);

        // verify padding length
        if (extendedHeader) {
            if (msg[msg.length - 1] > 0xf) {
                throw new ProtocolException("Invalid padding. padLen = " + msg[msg.length - 1]);
            }
        } else {
            if (msg[msg.length - 1] > 0x10) {
                throw new ProtocolException("Invalid padding. padLen = " + msg[msg.length - 1]);
            }
        }

        // get sequence number first
        int seq = 0;
        for (i = 0; i < 4; i++) {
            seq = (seq << 8) | (msg[i] & 255);
        }
        if (seq <= recvSequence) {
            throw new ProtocolException("Invalid sequence number");
        }
        recvSequence = seq;

        i = 4;

        len = (((((msg[i] & 0xff) << 8) | (msg[i + 1] & 0xff)) << 8 | (msg[i + 2] & 0xff)) << 8 | (msg[i + 3] & 0xff));
        i += 4;
        checkAvailable(msg, i, len);

        byte[] data = new byte[len];
        System.arraycopy(msg, i, data, 0, len);
        return data;
    }

    /**
     * Profile bytes from a content-type-10 server message; when non-null, buildClientHello sends a
     * profile block and a real digest.
     */
    public byte[] profileData;
    public byte[] profileDigest;

    /**
     * 48 random bytes made in buildClientHello only when a profile exists; they key the HMAC that
     * starts key derivation.
     */
    public byte[] baseKey;
    public byte[] sendMacKey;
    public byte[] recvMacKey;
    public byte[] sendCipherKey;
    public byte[] recvCipherKey;
    public byte[] sendIv;
    public byte[] recvIv;
    public int sendSequence;
    public int recvSequence;
    /**
     * Copied from the server hello, then written into and checked against every record.
     */
    public byte[] sessionId;
    public byte[] handshakeLog;
    public String label = null;

    // selects minor version 1 and padding with an extra length byte
    public static boolean extendedHeader = false;

    // selects records with 32-bit length fields
    public static boolean legacyMode = false;

    /**
     * Produces the client hello's profile block from profileData and the current baseKey, so
     * baseKey must be set first, as buildClientHello does.
     */
    public final byte[] derivePeerProfile() throws ProtocolException {
        // decode the stored profile and process the base key with it
        ProfileDecoder d = new ProfileDecoder(profileData);
        DecodedProfile dp = d.decode();

        ProfileUnwrapper unwrapper = new ProfileUnwrapper();
        byte[] in = unwrapper.unwrap(dp, baseKey);
        return in;
    }

    /**
     * Returns a new 20-byte digest of the whole array, used for the profile digest and for the
     * handshake transcript.
     */
    public final byte[] digest(byte[] tbdData) {

        Sha1Digest digest = new Sha1Digest();
        byte[] output = new byte[20];

        digest.update(tbdData, 0, tbdData.length);
        digest.doFinal(output, 0);
        return output;
    }

    /**
     * Computes a MAC of t keyed with prk; callers use its first 20 bytes.
     */
    public byte[] hmac(byte[] prk, byte[] t) {
        HmacSha1 mac = new HmacSha1(prk);
        mac.update(t);
        return mac.doFinal();
    }

    /**
     * Written as off > buf.length - n rather than off + n > buf.length, so a large off or n cannot
     * overflow int and pass the check.
     */
    private static void checkAvailable(byte[] buf, int off, int n) throws ProtocolException {
        if (off < 0 || n < 0 || off > buf.length - n) {
            throw new ProtocolException("Invalid input length");
        }
    }

    /**
     * ci starts as the HMAC of t. Each round writes the HMAC of ci followed by t, then replaces ci
     * with the HMAC of ci. outlen is rounded up to a multiple of 20, so 104 becomes 120 and takes
     * six rounds.
     */
    public final byte[] pseudoRandomExpand(int outlen, byte[] prk, byte[] t) {
        //To Generate Key Expansion Data from Hash

        int i;

        byte[] ci = hmac(prk, t);

        if (outlen % 20 != 0) {
            outlen += (20 - (outlen % 20));
        }

        byte[] out = new byte[outlen];

        byte[] ti = new byte[20 + t.length];

        for (i = 0;;) {
            // ti is reused every round, with ci in its first 20 bytes and t after it.
            System.arraycopy(ci, 0, ti, 0, 20);
            System.arraycopy(t, 0, ti, 20, t.length);

            System.arraycopy(hmac(prk, ti), 0, out, i, 20);

            i += 20;

            if (outlen <= i) {
                break;
            }

            ci = hmac(prk, ci);

        }

        return out;

    }
}
