/*
 * Collects audio periods in arrival order with a running byte total. This lets the controller test
 * size cheaply, drop periods from before speech start, and drain everything into one array per
 * upload.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class AudioBuffer
{

   private Vector periods = new Vector(15);
   /**
    * Kept equal to the sum of the data lengths of the stored periods.
    */
   private int byteCount;

   public AudioBuffer()
   {
   }

   public synchronized int getByteCount()
   {
      return byteCount;
   }

   /**
    * Removes from the front while the period number is below chunkNumber, so it relies on
    * ascending order; for example, periods 3, 4, 5 with chunkNumber 5 leave only 5.
    */
   public synchronized void removeBefore(int chunkNumber)
   {
      // Ignore periods recorded before the speech start
      for (int i = 0, max = periods.size(); i < max; i++)
      {
         ByteBlock block = (ByteBlock)periods.elementAt(0);
         if (block.getKind() >= chunkNumber)
         {
            break;
         }
         else
         {
            periods.removeElementAt(0);
            byteCount -= block.getData().length;
         }
      }
   }

   public synchronized void add(ByteBlock block)
   {
      if (block != null)
      {
         periods.addElement(block);
         byteCount += block.getData().length;
      }
   }

   /**
    * Concatenates the periods in order and empties the buffer. It returns null when empty, so
    * callers check the byte count first.
    */
   public synchronized byte[] toByteArray()
   {
      byte[] array = null;
      if (periods.size() == 0)
      {
         // Buffer is empty
      }
      else
      {
         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

         for (Enumeration keys = periods.elements(); keys.hasMoreElements();)
         {
            ByteBlock block = (ByteBlock)keys.nextElement();
            try
            {
               byteArrayOutputStream.write(block.getData());
            }
            catch (IOException ex)
            {
            }
         }
         periods.removeAllElements();
         byteCount = 0;
         array = byteArrayOutputStream.toByteArray();
      }
      return array;
   }

   public synchronized void clear()
   {
      periods.removeAllElements();
      byteCount = 0;
   }
}
