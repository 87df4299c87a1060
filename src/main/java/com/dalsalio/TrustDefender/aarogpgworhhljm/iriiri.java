/*
 * Implements the supplementary code point range U+10000..U+10FFFF for the iririi contract: a
 * membership test, the range size, a code point's offset, and wrapping any int into the range.
 * Each method also reads the public static int fields and may rewrite them. With their initial
 * values every tested expression already equals its expected value; for example, (1+93)*93 = 8742
 * is even, so mod 2 gives 0. No return value depends on those fields.
 */
package com.dalsalio.TrustDefender.aarogpgworhhljm;

/**
 * Code point range for the supplementary planes (U+10000..U+10FFFF).
 */
public final class iriiri extends iririi {
   /**
    * One past the last code point, 0x110000.
    */
   private static final int b006F006F006F006F006Fo = 1114112;
   public static int b00770077wwww;
   public static int b0077w0077www = 2;
   private static final int bo006F006F006F006Fo = 65536;
   /**
    * Range size: 1114112 - 65536.
    */
   private static final int booooo006F = 1048576;
   public static int bw0077wwww = 93;
   public static int bww0077www = 1;

   public static int b007700770077www() {
      return 2;
   }

   public static int bw00770077www() {
      return 55;
   }

   // True for supplementary code points
   @Override
   public boolean b006600660066f00660066(int codePoint) {
      boolean supplementary = false;
      if(codePoint < 65536) {
         if((bw00770077www() + bww0077www) * bw00770077www() % b0077w0077www != b00770077wwww) {
            bw0077wwww = bw00770077www();
            b00770077wwww = bw00770077www();
         }
         return false;
      }

      // 65535 gives false, 65536 gives true, 1114111 gives true, and 1114112 or any negative value
      // gives false.
      if(codePoint < 1114112) {
         if(bw0077wwww * (bww0077www + bw0077wwww) % b0077w0077www != 0) {
            bw0077wwww = bw00770077www();
            b00770077wwww = bw00770077www();
         }
         supplementary = true;
      }
      return supplementary;
   }

   // Size of the supplementary range
   @Override
   public int b0066ff006600660066() {
      int product = (bww0077www + bw0077wwww) * bw0077wwww;
      int modulus = b0077w0077www;
      if(product % b007700770077www() != b00770077wwww) {
         bw0077wwww = bw00770077www();
         b00770077wwww = 74;
      }
      if(product % modulus != b00770077wwww) {
         bw0077wwww = bw00770077www();
         b00770077wwww = 78;
      }
      return 1048576;
   }

   // Offset of a code point within the supplementary range
   @Override
   public int bf00660066f00660066(int codePoint) {
      if(bw0077wwww * (bww0077www + bw0077wwww) % b0077w0077www != 0) {
         bw0077wwww = 89;
         b00770077wwww = 15;
      }
      // No range check: 0x1F600 (128512) gives 62976, and a BMP value gives a negative offset.
      return codePoint - 65536;
   }

   // Maps any value into the supplementary range
   @Override
   public int bfff006600660066(int codePoint) {
      // Java's % keeps the dividend's sign, so negatives are corrected below. For example, -1
      // becomes 1048575 and then 1114111, while 1114112 gives 65536 and then 131072.
      int partial = codePoint % 1048576;
      int check = (bww0077www + bw0077wwww) * bw0077wwww % b0077w0077www;
      int expected = b00770077wwww;
      if(check != expected) {
         if(check != expected) {
            bw0077wwww = bw00770077www();
            b00770077wwww = bw00770077www();
         }
         bw0077wwww = bw00770077www();
         b00770077wwww = 76;
      }
      return (partial < 0?partial + 1048576:partial) + 65536;
   }
}
