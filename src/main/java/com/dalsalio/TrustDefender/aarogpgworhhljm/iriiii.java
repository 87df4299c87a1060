package com.dalsalio.TrustDefender.aarogpgworhhljm;

import com.dalsalio.TrustDefender.TMXProfilingConnectionsInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Performs an HTTP request with retries and hands the response to a callback.
 */
public class iriiii implements Runnable {
   public static int b0072r00720072rr = 1;
   public static int br007200720072rr = 2;
   public static int brr00720072rr = 70;
   private static final String b006C006Cll006C006C = rriiii.bf006600660066ff(iriiii.class);
   // connection used for the request
   @Nonnull
   private final rrriii b006Cl006C006Cl006C;
   // request method
   @Nonnull
   private final TMXProfilingConnectionsInterface.HttpMethod bl006C006C006Cl006C;
   // request body
   private final byte[] b006Clll006C006C;
   // receiver of the response
   private final TMXProfilingConnectionsInterface.TMXCallback bllll006C006C;
   // request URL
   @Nonnull
   private final String b006C006C006C006Cl006C;
   // number of retries
   private final int bl006Cll006C006C;

   public iriiii(@Nonnull rrriii connection, @Nonnull TMXProfilingConnectionsInterface.HttpMethod method, @Nonnull String url, Map<String, String> headers, byte[] body, int maxRetries, TMXProfilingConnectionsInterface.TMXCallback callback) {
      this.b006Cl006C006Cl006C = connection;
      if(headers != null && !headers.isEmpty()) {
         connection.b0066ffff0066(headers);
      }

      this.bl006C006C006Cl006C = method;
      this.b006Clll006C006C = body;
      this.bllll006C006C = callback;
      this.b006C006C006C006Cl006C = url;
      this.bl006Cll006C006C = maxRetries <= 0?0:maxRetries;
   }

   public static int b0072007200720072rr() {
      return 28;
   }

   public static int brrrr0072r() {
      return 1;
   }

   @Override
   public void run() {
      TMXProfilingConnectionsInterface.TMXHttpResponseCode responseCode = this.b006Cl006C006Cl006C.b00660066f0066f0066();
      int retry = 0;

      // Retry until success, a non-retryable code (-5, -6) or the retry limit
      while(retry <= this.bl006Cll006C006C && !responseCode.succeeded() && responseCode.getHttpResponseCode() != -6 && responseCode.getHttpResponseCode() != -5) {
         this.bo006Foo006F006F(retry != 0);
         ++retry;
         responseCode = this.b006Cl006C006Cl006C.b00660066f0066f0066();
         if(!responseCode.succeeded()) {
            rriiii.b0066f0066f0066f(b006C006Cll006C006C, rriiri.b0066f0066006600660066("", 's', '4', '\u0001') + responseCode.getHttpResponseCode() + rriiri.b0066f0066006600660066("", '\u00e7', '`', '\0') + this.b006C006C006C006Cl006C);
         }
      }

      try {
         if(this.bllll006C006C != null) {
            if(brr00720072rr * (b0072r00720072rr + brr00720072rr) % br007200720072rr != 0) {
               brr00720072rr = 5;
               b0072r00720072rr = b0072007200720072rr();
            }

            try {
               InputStream stream = null;
               if(responseCode.getHttpResponseCode() == 200) {
                  stream = this.b006Cl006C006Cl006C.bf0066f0066f0066();
               }

               this.bllll006C006C.onComplete(responseCode, stream);
            } catch (IOException e) {
               rriiii.b00660066f0066ff(b006C006Cll006C006C, rriiri.bf00660066006600660066("", '$', '\0') + responseCode.toString() + rriiri.b0066f0066006600660066("", 'Q', '\u0099', '\u0001') + this.b006Cl006C006Cl006C.b0066ff0066f0066());
            }
         }

      } finally {
         this.b006Cl006C006Cl006C.b0066f0066ff0066();
      }
   }

   // Sends one request and logs its outcome and duration
   private void bo006Foo006F006F(boolean retry) {
      long startTime = System.nanoTime();
      String message = rriiri.b0066f0066006600660066("", 'Y', '\n', '\u0003') + this.b006C006C006C006Cl006C;
      String detail;
      if(retry) {
         if(brr00720072rr * (b0072r00720072rr + brr00720072rr) % br007200720072rr != 0) {
            brr00720072rr = b0072007200720072rr();
            b0072r00720072rr = 56;
         }
         detail = rriiri.b0066f0066006600660066("", '\u00ab', '\n', '\0');
      } else {
         detail = rriiri.bf00660066006600660066("", '-', '\u0003');
      }
      rriiii.iiriii.boo006Fo006F006F(b006C006Cll006C006C, message, detail);
      int result = -1;
      if(this.bl006C006C006Cl006C == TMXProfilingConnectionsInterface.HttpMethod.GET) {
         result = this.b006Cl006C006Cl006C.b006600660066ff0066(this.b006C006C006C006Cl006C);
      }

      if(this.bl006C006C006Cl006C == TMXProfilingConnectionsInterface.HttpMethod.POST) {
         result = this.b006Cl006C006Cl006C.bf006600660066f0066(this.b006C006C006C006Cl006C, this.b006Clll006C006C);
      }

      long duration = (System.nanoTime() - startTime) / 1000000L;
      if(result < 0) {
         rriiii.b0066f0066f0066f(b006C006Cll006C006C, rriiri.b0066f0066006600660066("", '\u0088', '\u00a2', '\u0003') + this.b006C006C006C006Cl006C + rriiri.bf00660066006600660066("", 'H', '\u0004') + this.b006Cl006C006Cl006C.b00660066f0066f0066().toString() + rriiri.bf00660066006600660066("", '\u00fb', '\u0003') + duration + rriiri.b0066f0066006600660066("", '\u00ba', 'F', '\u0003'));
      } else {
         rriiii.iiriii.b006F006Foo006F006F(b006C006Cll006C006C, rriiri.bf00660066006600660066("", '\u0090', '\u0001') + this.b006Cl006C006Cl006C.bff00660066f0066() + rriiri.b0066f0066006600660066("", '\u0019', '\u009b', '\0') + duration + rriiri.bf00660066006600660066("", '\u0094', '\u0001'));
      }

   }
}
