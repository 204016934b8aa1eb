/*
 * Packs pairs of booleans into two-bit codes, four to a byte with the first pair in the top bits,
 * and writes each full byte to the inherited buffer. flush writes any partial byte padded with
 * zero codes and closes the packer.
 */
package analytics;

class TwoBitPacker extends ByteStreamWriter
{
   private int bitCount;
   private byte[] buffer2 = new byte[4];

   private void flushBits(boolean lastFlush)
   {
      if (bitCount > 0)
      {
         // For example, codes 2, 1, 3, 0 give 128 + 16 + 12 + 0 = 156.
         buffer.write(buffer2[0] << 6 | buffer2[1] << 4 | buffer2[2] << 2 | buffer2[3]);
         clearBytes(buffer2);
      }
      if (lastFlush)
      {
         bitCount = -1;
      }
      else
      {
         bitCount = 0;
      }
   }

   private static void clearBytes(byte[] bytes)
   {
      for (int i = 0; i < bytes.length; i++)
      {
         bytes[i] = 0;
      }
   }

   /**
    * The first flag is the high bit, so (true, false) gives 2 and (false, true) gives 1.
    */
   private byte toBits(boolean i1, boolean i2)
   {
      if (i1 && i2)
      {
         return 3;
      }
      if (i1)
      {
         return 2;
      }
      if (i2)
      {
         return 1;
      }
      return 0;
   }

   private void flushIfFull()
   {
      if (bitCount == 4)
      {
         flushBits(false);
      }
   }

   @Override
   protected void flush()
   {
      flushBits(true);
   }

   public void encode(boolean i1, boolean i2)
   {
      // After the final flush, bitCount is -1 and further encoding throws.
      if (bitCount == -1)
      {
         throw new IllegalStateException();
      }

      buffer2[bitCount++] = toBits(i1, i2);
      flushIfFull();
   }

}
