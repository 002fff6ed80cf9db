package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Hashtable;

/**
 * Client of the "simple import" relay: first asks the relay for a one-time number that the user
 * types on the PC, then fetches the certificate and key the PC sent under that number. Each answer
 * is a table with CODE (SC200 number issued, SC201 certificate delivered, anything else a failure),
 * MESSAGE, and RANDOMNUMBER or CERT and KEY.
 */
public class CertClient {
    public final String host;
    public final int port;
    public int timeoutMillis = 10000;
    public String randomNumber;

    public CertClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public Hashtable fetchRandomNumber() {
        Hashtable result = new Hashtable();
        Socket socket = null;
        try {
            socket = open();
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out.writeUTF("RANDOMNUMBER");
            out.flush();
            readStatus(in, result);
            if ("SC200".equals(result.get("CODE"))) {
                randomNumber = in.readUTF();
                result.put("RANDOMNUMBER", randomNumber);
            }
        } catch (IOException e) {
            fail(result, e);
        } finally {
            close(socket);
        }
        return result;
    }

    public Hashtable importCertificate() {
        Hashtable result = new Hashtable();
        Socket socket = null;
        try {
            socket = open();
            // The relay holds the import open until the PC has sent the certificate; that wait is
            // polled so that an interrupt of this thread ends it.
            socket.setSoTimeout(timeoutMillis);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            BufferedInputStream buffered = new BufferedInputStream(socket.getInputStream());
            DataInputStream in = new DataInputStream(buffered);
            out.writeUTF("IMPORT");
            out.writeUTF(randomNumber == null ? "" : randomNumber);
            out.flush();
            awaitAnswer(buffered);
            readStatus(in, result);
            if ("SC201".equals(result.get("CODE"))) {
                result.put("CERT", readBlock(in));
                result.put("KEY", readBlock(in));
            }
        } catch (IOException e) {
            fail(result, e);
        } finally {
            close(socket);
        }
        return result;
    }

    private Socket open() throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeoutMillis);
        socket.setSoTimeout(timeoutMillis);
        return socket;
    }

    private static void awaitAnswer(BufferedInputStream in) throws IOException {
        while (true) {
            try {
                in.mark(1);
                if (in.read() >= 0) {
                    in.reset();
                }
                return;
            } catch (SocketTimeoutException e) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("import cancelled");
                }
            }
        }
    }

    private static void readStatus(DataInputStream in, Hashtable result) throws IOException {
        result.put("CODE", in.readUTF());
        result.put("MESSAGE", in.readUTF());
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > 1 << 20) {
            throw new IOException("bad block length " + length);
        }
        byte[] block = new byte[length];
        in.readFully(block);
        return block;
    }

    private static void fail(Hashtable result, IOException e) {
        result.put("CODE", "EC500");
        result.put("MESSAGE", String.valueOf(e.getMessage()));
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}
