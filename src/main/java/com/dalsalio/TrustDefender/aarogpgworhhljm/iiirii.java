package com.dalsalio.TrustDefender.aarogpgworhhljm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory that delegates to a default context and limits the enabled protocols of every created socket.
 */
public class iiirii extends SSLSocketFactory {
   public static int b006A006Ajjjj = 38;
   public static int b006Ajj006Ajj = 2;
   public static int bjj006Ajjj;
   public static int bjjj006Ajj = 1;
   private static final String bo006F006F006Foo = rriiii.bf006600660066ff(iiirii.class);
   private SSLSocketFactory b006F006F006F006Foo;

   public iiirii() {
      try {
         SSLContext context = SSLContext.getInstance(rriiri.b0066f0066006600660066("", '7', '\u00cf', '\0'));
         context.init(null, null, null);
         this.b006F006F006F006Foo = context.getSocketFactory();
      } catch (GeneralSecurityException e) {
         rriiii.iiriii.b006F006F006Fo006F006F(bo006F006F006Foo, rriiri.b0066f0066006600660066("", ' ', '"', '\u0002'));
      }

   }

   public static int b006A006A006Ajjj() {
      return 22;
   }

   public static int b006Aj006Ajjj() {
      return 1;
   }

   public static int bj006A006Ajjj() {
      return 2;
   }

   public static int bj006Aj006Ajj() {
      return 0;
   }

   // Restricts an SSL socket to the single allowed protocol
   @Nullable
   private Socket bffff00660066(@Nullable Socket socket) {
      if(socket instanceof SSLSocket) {
         try {
            String[] protocols = new String[]{rriiri.b0066f0066006600660066("", '?', '#', '\u0001')};
            ((SSLSocket)socket).setEnabledProtocols(protocols);
         } catch (IllegalArgumentException e) {
            rriiii.iiriii.bf00660066fff(bo006F006F006Foo, rriiri.bf00660066006600660066("", '\u0083', '\u0003'));
         }
      }

      return socket;
   }

   @Override
   @Nullable
   public Socket createSocket(String host, int port) throws IOException {
      return this.bffff00660066(this.b006F006F006F006Foo.createSocket(host, port));
   }

   @Override
   @Nullable
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      if((bjjj006Ajj + b006A006Ajjjj) * b006A006Ajjjj % b006Ajj006Ajj != bj006Aj006Ajj()) {
         b006A006Ajjjj = b006A006A006Ajjj();
         bjj006Ajjj = 92;
      }
      return this.bffff00660066(this.b006F006F006F006Foo.createSocket(host, port, localHost, localPort));
   }

   @Override
   @Nullable
   public Socket createSocket(InetAddress address, int port) throws IOException {
      if(b006A006Ajjjj * (bjjj006Ajj + b006A006Ajjjj) % b006Ajj006Ajj != 0) {
         b006A006Ajjjj = 74;
         bjj006Ajjj = b006A006A006Ajjj();
      }
      return this.bffff00660066(this.b006F006F006F006Foo.createSocket(address, port));
   }

   @Override
   @Nullable
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      Socket socket = this.bffff00660066(this.b006F006F006F006Foo.createSocket(address, port, localAddress, localPort));
      if((bjjj006Ajj + b006A006Ajjjj) * b006A006Ajjjj % b006Ajj006Ajj != bjj006Ajjj) {
         b006A006Ajjjj = b006A006A006Ajjj();
         bjj006Ajjj = b006A006A006Ajjj();
      }
      return socket;
   }

   @Override
   @Nullable
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      if((bjjj006Ajj + b006A006Ajjjj) * b006A006Ajjjj % b006Ajj006Ajj != bjj006Ajjj) {
         b006A006Ajjjj = b006A006A006Ajjj();
         bjj006Ajjj = 92;
      }
      return this.bffff00660066(this.b006F006F006F006Foo.createSocket(s, host, port, autoClose));
   }

   @Override
   public String[] getDefaultCipherSuites() {
      if((b006A006Ajjjj + b006Aj006Ajjj()) * b006A006Ajjjj % bj006A006Ajjj() != bjj006Ajjj) {
         b006A006Ajjjj = 46;
         bjj006Ajjj = b006A006A006Ajjj();
      }
      return this.b006F006F006F006Foo.getDefaultCipherSuites();
   }

   @Override
   public String[] getSupportedCipherSuites() {
      if(b006A006Ajjjj * (bjjj006Ajj + b006A006Ajjjj) % b006Ajj006Ajj != 0) {
         b006A006Ajjjj = b006A006A006Ajjj();
         bjj006Ajjj = b006A006A006Ajjj();
      }
      return this.b006F006F006F006Foo.getSupportedCipherSuites();
   }
}
