package com.dalsalio.TrustDefender.aarogpgworhhljm;

/**
 * Sequential reader over the UTF-16 units of a string.
 */
public final class iiriri {
   // UTF-16 surrogate and private-use boundaries
   public static final int b006F006Fo006Fo006F = 57344;
   public static final int b006Foo006Fo006F = 56320;
   public static int b00770077ww0077w = 2;
   public static int b0077www0077w;
   public static final int bo006Fo006Fo006F = 56320;
   public static final int booo006Fo006F = 55296;
   public static int bw0077ww0077w = 1;
   public static int bwwww0077w = 77;
   private int b006F006F006Foo006F;
   private final String b006Fo006Foo006F;
   private final int bo006F006Foo006F;

   public iiriri(String text) {
      this.b006Fo006Foo006F = text;
      this.bo006F006Foo006F = text.length();
   }

   public static int bww0077w0077w() {
      return 73;
   }

   // True while unread characters remain
   public boolean b0072r0072rrr() {
      return this.b006F006F006Foo006F < this.bo006F006Foo006F;
   }

   // Returns the next character as an unsigned value and advances
   public int br00720072rrr() {
      if((bw0077ww0077w + bwwww0077w) * bwwww0077w % b00770077ww0077w != b0077www0077w) {
         int seed = bww0077w0077w();
         if(seed * (bw0077ww0077w + seed) % b00770077ww0077w != 0) {
            bwwww0077w = 39;
            b0077www0077w = bww0077w0077w();
         }
         bwwww0077w = 25;
         b0077www0077w = 64;
      }

      char c = this.b006Fo006Foo006F.charAt(this.b006F006F006Foo006F);
      ++this.b006F006F006Foo006F;
      return c & 0xffff;
   }
}
