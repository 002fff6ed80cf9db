/*
 * Speaks a framed packet protocol over a SocketConnection to fetch a certificate and key from a
 * relay. Each packet is one command byte, a big-endian two-byte length and the payload; sendPacket
 * writes that frame and readPacket reads it. ensureConnected opens the connection lazily and runs
 * the init handshake once, recording success in authenticated. After that, renewSession (or
 * requestToken in "normal" mode) gets the token and sends the ready packet, and fetchCertificate
 * reads the two certificate packets on the same connection and closes it. The int-returning
 * methods report failures as codes such as -207 for a read, -208 for a send, -209 for opening and
 * -210 for the handshake.
 */
package unnamed;

import java.io.IOException;

public class CertCopyChannel extends ProtocolBase {

    public int port;
    public String host;
    public String alias;
    public String mode = "normal";
    /**
     * Holds the last handshake or authentication result; ensureConnected and authenticate both
     * overwrite it.
     */
    public int resultCode;
    /**
     * Holds the serial number; renewSession returns -211 without any I/O when it is null or empty.
     */
    public String address = "";
    public boolean cancelled;
    public String token;

    /**
     * Null until ensureConnected opens it, and null again after closeConnection; while it is
     * non-null, the open step is skipped.
     */
    public SocketConnection connection = null;

    /**
     * Once true, ensureConnected skips receiveResult; closeConnection clears it, so a reopened
     * connection handshakes again.
     */
    public boolean authenticated;

    /**
     * Error paths check this before calling closeConnection and clear it first, so the close
     * happens once per path.
     */
    public boolean connected = false;

    public int flags;

    public CertCopyChannel(String host, int port, String alias, int flags, String serialNum) {
        super(serialNum);

        address = serialNum;
        this.host = host;
        this.port = port;
        this.alias = alias;
        this.flags = flags;

        // mode always ends as "sofo" here, so requestToken does no network work unless the public
        // field is set back to "normal".
        mode = "sofo";
    }

    // Reads one packet: a 3-byte header (command, 2-byte length) followed by the payload.
    private byte[] readPacket()
            throws CipherException {
        byte[] header = new byte[3];
        try {
            // readFully waits for all three bytes; an IOException becomes a CipherException tagged
            // -207.
            connection.readFully(header);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CipherException("-207[" + e.getMessage() + "]");
        }

        int encDataLen = 0;
        // Bytes 1 and 2 form a big-endian length. For example, header bytes 0x01 0x02 give 1 * 256
        // + 2 = 258, and any length above 8192 is rejected before the buffer is allocated.
        encDataLen = header[1] & 0xFF;
        encDataLen = encDataLen * 256;
        encDataLen += header[2] & 0xFF;
        if (encDataLen < 0 || encDataLen > 8192) {
            throw new CipherException("Invalid data length : " + encDataLen);
        }

        byte[] encData = new byte[encDataLen];

        try {
            connection.readFully(encData);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CipherException("-207[" + e.getMessage() + "]");
        }
        return encData;
    }

    /**
     * Runs one handshake round: sends the init packet with command 1 and returns what
     * parseInitResponse makes of the reply. Failures come back as a CipherException that keeps
     * only the original message.
     */
    public int receiveResult()
            throws CipherException {
        try {
            sendPacket(buildInitPacket(), 1);
        } catch (CipherException ce) {
            ce.printStackTrace();
            throw (new CipherException(ce.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            throw new CipherException(e.getMessage());
        }

        try {
            return parseInitResponse(readPacket());
        } catch (CipherException ce) {
            ce.printStackTrace();
            throw (new CipherException(ce.getMessage()));
        }
    }

    /**
     * Opens the connection if needed, then runs the handshake unless authenticated is already set.
     * Trace: a first result of 5 authenticates at once, and so does 0. A result of -100 triggers a
     * second round, which decides: -3 throws "[-210]-3", while 0 or 7 authenticates. Any other
     * negative first result throws.
     */
    public void ensureConnected() throws CipherException, AppException {

        if (connection == null) {
            try {
                connection = new SocketConnection(host, port, alias, flags);

            } catch (AppException ape) {
                ape.printStackTrace();
                throw new AppException("[-210][" + ape.getMessage() + "]");

            }

            // Set only after the constructor succeeded, so a failed open leaves nothing to close.
            setConnected(true);
        }

        if (authenticated) {
            return;
        }

        try {
            resultCode = receiveResult();
        } catch (CipherException ce) {
            ce.printStackTrace();
            throw new CipherException("[-210]" + ce.getMessage());
        }

        // -100 asks for one more round of the handshake
        if (resultCode == -100) {
            try {
                resultCode = receiveResult();
            } catch (CipherException ce) {
                ce.printStackTrace();
                throw new CipherException("[-210]" + ce.getMessage());
            }
        } else if (resultCode > 0) {
            authenticated = true;
            return;
        }

        if (resultCode < 0) {
            throw new CipherException("[-210]" + resultCode);
        }
        authenticated = true;
    }

    public void setCancelled(boolean val) {
        cancelled = val;
    }

    /**
     * Frames binData as the command byte plus a big-endian two-byte length. For example, 300 bytes
     * with command 0x65 give the header 0x65 0x01 0x2C, and header and payload go out in a single
     * write.
     */
    public final void sendPacket(byte[] binData, int command)
            throws CipherException {
        byte[] header = new byte[3];

        header[0] = (byte) command;

        // 2 byte data length
        int len = binData.length;
        header[1] = (byte) ((len >>> 8) & 0xFF);
        header[2] = (byte) (len & 0xFF);

        byte[] binTotalData = new byte[header.length + binData.length];
        System.arraycopy(header, 0, binTotalData, 0, header.length);

        System.arraycopy(binData, 0, binTotalData, header.length,
                binData.length);

        try {
            connection.write(binTotalData);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CipherException("-208[" + e.getMessage() + "]");
        }
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Clears connected and closes the connection. The finally block then nulls it and clears
     * authenticated, so the next ensureConnected reopens and repeats the handshake. An
     * AppException from close is only printed.
     */
    public void closeConnection() {
        try {


            connected = false;
            if (connection != null)
                connection.close();

        } catch (AppException ce) {
            ce.printStackTrace();

        } finally {
            if (connection != null)
                try {
                    connection.close();
                } catch (AppException e) {
                    e.printStackTrace();
                }
            connection = null;
            authenticated = false;
        }
    }

    /**
     * Connects and handshakes, then reads a challenge, answers it with command 0x69 and returns
     * parseAuthResponse's result. It returns -210 if the handshake fails and -209 if opening
     * fails.
     */
    public int authenticate() {
        try {
            ensureConnected();
        } catch (CipherException ce) {

            return -210;
        } catch (AppException ae) {
            return -209;
        }

        setCancelled(true);

        // result is preset before each stage, so the catch for a failed challenge returns -207 and
        // the catch for a failed send returns -208.
        int result = -207;
        byte[] challenge = null;

        try {
            challenge = readPacket();
            handleChallenge(challenge);
        } catch (CipherException ce) {
            return result;
        }

        byte[] rsp = null;
        byte[] tmp = null;
        try {
            result = -208;
            tmp = buildAuthPacket();
            sendPacket(tmp, 0x69);
        } catch (CipherException ce) {
            return result;
        }
        try {
            rsp = readPacket();
            resultCode = parseAuthResponse(rsp);

        } catch (CipherException ce) {
            return -207;
        } finally {

            // The connection is closed after the response step whether that step succeeded or
            // failed.
            if (connected) {
                connected = false;
                closeConnection();
            }
        }

        return resultCode;
    }

    /**
     * In "normal" mode this performs the token exchange, and on any failure closes the connection
     * and throws a CipherException with a user-facing Korean message plus the cause. In every
     * other mode it returns the stored token without I/O, which is null until a token has been
     * decoded.
     */
    public String requestToken() throws CipherException {

        if (mode.equals("normal")) {

            try {
                ensureConnected();
            } catch (CipherException ce) {
                ce.printStackTrace();

                if (connected) {
                    connected = false;
                    closeConnection();
                }
                throw new CipherException(
                        "인증번호 요청을 위한 서버와의 보안연결에 실패하였습니다."
                                + ce.getMessage());
            } catch (AppException ae) {
                ae.printStackTrace();

                if (connected) {
                    connected = false;
                    closeConnection();
                }
                throw new CipherException(
                        "인증번호 요청을 위한 서버와의 통신에 문제가 있습니다."
                                + ae.getMessage());
            }

            byte[] tmp, response;

            try {
                tmp = buildTokenRequest();
                sendPacket(tmp, 0x65);
            } catch (CipherException ce) {
                ce.printStackTrace();
                if (connected) {
                    connected = false;
                    closeConnection();
                }
                throw new CipherException("인증번호 요청에 실패하였습니다."
                        + ce.getMessage());
            }

            try {
                response = readPacket();
                // new String(byte[]) decodes with the platform default charset.
                token = new String(decodeToken(response));

            } catch (CipherException ce) {
                ce.printStackTrace();
                if (connected) {
                    connected = false;
                    closeConnection();
                }
                throw new CipherException("인증번호를 받아오는데 실패하였습니다."
                        + ce.getMessage());
            }

            // Set before the ready packet goes out, so a later ensureConnected on this still-open
            // connection skips the handshake.
            authenticated = true;

            try {
                tmp = buildCertReadyPacket();
                sendPacket(tmp, 0x67);
            } catch (CipherException ce) {
                ce.printStackTrace();

                if (connected) {
                    connected = false;
                    closeConnection();
                }
                throw new CipherException("인증서 전송준비에 실패 하였습니다."
                        + ce.getMessage());
            }
        } else if (mode.equals("sofo")) {
            // sofo mode does not try to directly send message to the server.
            return token;
        }

        return token;

    }

    /** After the token was handed over: reads the certificate and key packets into blockOne and blockTwo. */
    public int fetchCertificate() {
        // On a connection left open and authenticated by renewSession, ensureConnected returns at
        // once and the two reads follow the ready packet. The finally block always closes the
        // connection. A read or handshake failure gives -207 and an open failure gives -209.
        try {
            ensureConnected();
            readCertificateBlocks(readPacket(), readPacket());
            return 0;
        } catch (CipherException ce) {
            return -207;
        } catch (AppException ae) {
            return -209;
        } finally {
            if (connected) {
                connected = false;
                closeConnection();
            }
        }
    }

    public byte[] getBlockOne() {
        return blockOne;
    }

    public byte[] getBlockTwo() {
        return blockTwo;
    }

    /**
     * Clears the old token, then on a connected, handshaken channel sends a token request (0x65),
     * decodes the reply into token and sends the ready packet (0x67). Returns 0 on success, -208
     * if building or sending either request fails, and -207 if reading or decoding the reply
     * fails. Unlike authenticate, it leaves the connection open for fetchCertificate.
     */
    public int renewSession() {

        int result = -207;
        byte[] response = null;
        byte[] tmp = null;
        // Cleared first, so a failed call leaves token null rather than keeping the previous
        // value.
        token = null;

        if (address == null || address.equals("")) {
            return -211;
        }

        try {
            ensureConnected();
        } catch (CipherException ce) {

            return -210;
        } catch (AppException ae) {

            return -209;
        }

        try {
            result = -208;
            tmp = buildTokenRequest();
            sendPacket(tmp, 0x65);
        } catch (CipherException ce) {

            return result;
        }

        try {
            response = readPacket();
            token = new String(decodeToken(response));
        } catch (CipherException ce) {

            return -207;
        }

        authenticated = true;

        try {
            tmp = buildCertReadyPacket();
            sendPacket(tmp, 0x67);
            result = 0;

        } catch (CipherException ce) {

            return result;
        }

        return result;
    }
    
}
