/*
 * SSLSocketFactory wrapper where every method locks on the delegate, then forwards to it with
 * unchanged arguments. Calls through this wrapper therefore never run on the delegate at the same
 * time. Any other code that synchronizes on the same delegate object shares that lock. Only the
 * factory call itself is guarded, so sockets run outside the lock once returned.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public final class SynchronizedSslSocketFactory extends SSLSocketFactory {
   /**
    * The shared monitor for every method, as well as the target of each call.
    */
   public final SSLSocketFactory delegate;

   public SynchronizedSslSocketFactory(SSLSocketFactory delegate) {
      this.delegate = delegate;
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(host, port);
      }
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(host, port, localHost, localPort);
      }
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(host, port);
      }
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      synchronized(this.delegate) {
         return this.delegate.createSocket(address, port, localAddress, localPort);
      }
   }

   @Override
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      // Layers a socket over the existing connection s. Whether closing it closes s is governed by
      // autoClose.
      synchronized(this.delegate) {
         return this.delegate.createSocket(s, host, port, autoClose);
      }
   }

   @Override
   public String[] getDefaultCipherSuites() {
      synchronized(this.delegate) {
         return this.delegate.getDefaultCipherSuites();
      }
   }

   @Override
   public String[] getSupportedCipherSuites() {
      synchronized(this.delegate) {
         return this.delegate.getSupportedCipherSuites();
      }
   }
}
