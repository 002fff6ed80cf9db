/*
 * Opens a socket on a daemon thread so that a caller can limit how long the connect may take. run
 * records its thread and raises the started flag. It then stores either the created socket and the
 * connected flag, or the thrown error, and clears its thread reference on exit. awaitSocket must
 * follow start(): it spins until started, joins for the given time and returns the socket only if
 * connected. Otherwise it interrupts the worker, closes any socket already stored and throws a
 * CONNECT_ERROR that describes a timeout or the stored error.
 */
package unnamed;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;

public final class BackgroundConnectThread extends Thread {
    public final AtomicBoolean connected;
    public final AtomicReference<Throwable> error;
    public final String host;
    public final int port;
    public final SocketFactory socketFactory;
    public final AtomicBoolean started;
    public final AtomicReference<Socket> socket;
    public final AtomicReference<Thread> thread;

    /**
     * The thread is made a daemon, so a connect that never returns does not keep the JVM alive.
     */
    public BackgroundConnectThread(final SocketFactory socketFactory, final String host, final int port) {
        super("Background connect thread for " + host + ":" + port);
        this.setDaemon(true);

        this.socketFactory = socketFactory;
        this.host = host;
        this.port = port;

        this.connected = new AtomicBoolean(false);
        this.started = new AtomicBoolean(false);
        this.socket = new AtomicReference<Socket>();
        this.thread = new AtomicReference<Thread>();
        this.error = new AtomicReference<Throwable>();
    }

    public Socket awaitSocket(long duration) throws CertificateException2 {
        // Spins until run has begun, so the thread reference read below is not taken before run
        // stores it; if start() is never called, this loop never ends.
        while(!this.started.get()) {
            Thread.yield();
        }

        // Because run stores the thread before raising started, null here means run has already
        // finished, so there is nothing to join or interrupt.
        Thread thread = this.thread.get();
        if(thread != null) {
            try {
                // Per Thread.join, a duration of zero waits with no limit.
                thread.join(duration);
            }
            catch(Exception e) {
                ErrorLogger.logException(e);
            }
        }

        if(this.connected.get()) {
            Socket socket = this.socket.get();
            return socket;
        }

        if(thread != null) {
            try {
                thread.interrupt();
            }
            catch(Exception e) {
                ErrorLogger.logException(e);
            }
        }

        try {
            Socket socket = this.socket.get();
            if(socket != null) {
                socket.close();
            }
        }
        catch(Exception e) {
            ErrorLogger.logException(e);
        }

        Throwable throwable = this.error.get();
        if(throwable == null) {
            throw new CertificateException2(LdapResultCode.CONNECT_ERROR, ErrorMessage.ERR_CONNECT_THREAD_TIMEOUT.get(this.host, this.port, duration));
        }
        else {
            throw new CertificateException2(LdapResultCode.CONNECT_ERROR, ErrorMessage.ERR_CONNECT_THREAD_EXCEPTION.get(this.host, this.port, BytesFormatter.getExceptionMessage(throwable)), throwable);
        }
    }

    @Override
    public void run() {
        this.thread.set(Thread.currentThread());
        this.started.set(true);

        try {
            this.socket.set(this.socketFactory.createSocket(this.host, this.port));
            this.connected.set(true);
        }
        catch(Throwable t) {
            ErrorLogger.logException(t);
            this.error.set(t);
        }
        finally {
            this.thread.set(null);
        }
    }
}
