/*
 * Wraps another SocketFactory so that every createSocket call runs while holding the delegate's
 * monitor. Calls through any wrappers sharing one delegate therefore never create sockets at the
 * same time. The host-and-port variants return a connected socket, so a slow connection blocks
 * other callers until it completes or fails. Any IOException from the delegate passes straight
 * through after the lock is released.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public final class SynchronizedSocketFactory extends SocketFactory {
   /**
    * Also serves as the lock object, so code that synchronizes on this same delegate elsewhere
    * waits for socket creation as well.
    */
   public final SocketFactory delegate;

   public SynchronizedSocketFactory(SocketFactory delegate) {
      this.delegate = delegate;
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(host, port);
      }
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localhost, int localPort) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(host, port, localhost, localPort);
      }
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(host, port);
      }
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(address, port, localHost, localPort);
      }
   }
}
