/*
 * Opens a TCP socket to a host and port resolved by name and wraps its streams as data streams for
 * raw read, write, fully-read and close calls. Each setup step prints the stack trace of an
 * IOException and turns it into a SecureConnectException, so callers see one exception type for
 * resolve, connect and stream failures. close shuts the streams before the socket.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SocketConnection {
    public Socket socket = null;
    public DataOutputStream outputStream = null;
    public DataInputStream inputStream = null;

    public boolean connected = false;

    /**
     * Resolves the name, connects, then opens the output and input streams; it sets no read
     * timeout and leaves the connected flag false, so reads can block without limit.
     */
    public SocketConnection(String addr, int port) throws SecureConnectException {
        try {
            InetAddress ia = InetAddress.getByName(addr);
            socket = new Socket(ia, port);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new SecureConnectException("Socket Create Error");
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureConnectException("UnknownHost Error");
        }

        try {
            outputStream = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureConnectException("onBound Create Error");
        }

        try {
            inputStream = new DataInputStream(socket.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureConnectException("inBound Create Error");
        }
    }

    public SocketConnection(String addr, int port, String proxyAddr, int proxyPort) throws SecureConnectException {
        try {
            InetAddress ia = InetAddress.getByName(addr);
            socket = new Socket(ia, port);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new SecureConnectException("Create Socket Error");
        }  catch (IOException e) {
            e.printStackTrace();
            throw new SecureConnectException("UnknownHost Error");
        }

        try {
            outputStream = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureConnectException("Create onBound Error");
        }

        try {
            inputStream = new DataInputStream(socket.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureConnectException("Create inBound Error");
        }

        connected = true;
        if (connected == false) {
            try {
                InetAddress ia = InetAddress.getByName(addr);
                socket = new Socket(ia, port);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                throw new SecureConnectException("Create Socket Error");
            }  catch (IOException e) {
                e.printStackTrace();
                throw new SecureConnectException("UnknownHost Error");
            }

            try {
                outputStream = new DataOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureConnectException("Create onBound Error");
            }

            try {
                inputStream = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureConnectException("Create inBound Error");
            }
        }

        // setSoTimeout takes milliseconds, so 300000 gives a five-minute limit; a read that waits
        // longer throws SocketTimeoutException.
        try {
            socket.setSoTimeout(300000);
        } catch (SocketException e) {
            e.printStackTrace();
            throw new SecureConnectException("Set Timeout error");
        }
    }

    /**
     * Closes input, then output, then the socket, and nulls each field after it closes, so a
     * second call skips what is already closed; if one close throws, the fields after it stay open
     * and set.
     */
    public void close() throws SecureConnectException {
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureConnectException("inBound Close Error" + e.getMessage());
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureConnectException("outBound Close Error" + e.getMessage());
            }
        }

        if(socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureConnectException("socket Close Error" + e.getMessage());
            }
        }
    }

    /**
     * Performs a single read that may fill only part of the array; the byte count and
     * end-of-stream result are not returned, so use readFully when an exact length is needed.
     */
    public void read(byte dataSource[]) throws IOException {
        this.inputStream.read(dataSource);
    }

    public void write(byte packet[]) throws IOException {
        this.outputStream.write(packet);
    }

    /**
     * Reads until the buffer is full or the stream ends. For a 100-byte buffer that arrives as 60
     * and then 40 bytes, offset goes 0, 60, 100 and the remaining count goes 100, 40, 0. If the
     * stream ends early, the method returns normally and leaves the rest of the buffer unchanged.
     */
    public void readFully(byte buff[]) throws IOException {
        int readSize;
        int totalSize = buff.length;
        int offset = 0;

        while (totalSize > 0) {
            readSize = this.inputStream.read(buff, offset, totalSize);
            if (readSize == -1)
                break;
            totalSize -= readSize; // 남은 사이즈
            offset += readSize;

        }
    }
}
