package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * List of routes along with a time stamp.
 */
public class VersionedVector extends Vector
{
   /**
    * Time stamp stored with the data.
    */
   public final long timestamp;

   /**
    * The Constructor.
    */
   public VersionedVector(long timestamp)
   {
      this.timestamp = timestamp;
   }

   /**
    * The Constructor.
    *
    * @param data serialized data as written by {@link #toBytes()}
    * @throws IOException if the data cannot be read
    */
   public VersionedVector(byte[] data, String encoding) throws IOException
   {
      // Reads the layout toBytes writes: an 8-byte timestamp, a 4-byte count, then that many
      // routes decoded with encoding.
      DataInputStream s = new DataInputStream(new ByteArrayInputStream(data));
      timestamp = s.readLong();
      int size = s.readInt();
      for (int i=0; i<size; ++i)
      {
         addElement(new ZeroOffsetRoute(s, encoding));
      }
   }

   /**
    * converts the whole list to bytes, for persistence 
    *
    * @return the serialized data
    */
   public byte[] toBytes() throws IOException
   {
      // Every element must be a ZeroOffsetRoute, or the cast below throws.
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      DataOutputStream s = new DataOutputStream(b);
      s.writeLong(timestamp);
      s.writeInt(size());
      for (int i=0, max=size(); i<max; ++i)
      {
         ((ZeroOffsetRoute)elementAt(i)).writeTo(s);
      }
      return b.toByteArray();
   }
}
