/*
 * Stores byte blobs as one file per id under an app directory named after the store. Reads, writes
 * and lookups first check the open flag. put and get rethrow failures as a WrappedException that
 * carries only the message, and setLimit and setCapacity always throw
 * UnsupportedOperationException.
 */
package analytics;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore
   extends FileStore2
   implements BlobStore
{
   FileStore(Context context, String name, boolean isTemp) throws IOException
   {
      // Adds a trailing slash to the directory path before passing it to the superclass with the
      // name and temp flag.
      super(context.getDir(name, Context.MODE_APPEND).getAbsolutePath().concat("/"), name, isTemp);
   }

   @Override
   public void put(String id, byte[] data)
   {
      if (!open)
      {
         throw new WrappedException("Store is closed");
      }
      try
      {
         File file = new File(basePath, id);
         if (file.exists())
         {
            file.delete();
         }
         file.createNewFile();
         DataOutputStream ds = new DataOutputStream(new FileOutputStream(file));
         try
         {
            ds.write(data);
            ds.flush();
         }
         finally
         {
            ds.close();
         }
      }
      catch (Exception e)
      {
         throw new WrappedException(e.getMessage());
      }
   }

   @Override
   public byte[] get(String id)
   {
      if (!open)
      {
         throw new WrappedException("Store Closed");
      }
      try
      {
         File file = new File(basePath, id);
         DataInputStream di = new DataInputStream(new FileInputStream(file));
         byte[] rc = new byte[(int)file.length()];
         try
         {
            di.readFully(rc);
         }
         finally
         {
            di.close();
         }
         return rc;
      }
      catch (IOException e)
      {
         throw new WrappedException(e.getMessage());
      }
   }

   @Override
   public void setLimit(int limit)
   {
      throw new UnsupportedOperationException("Method not implemented");
   }

   @Override
   public boolean contains(String id)
   {
      if (!open)
      {
         throw new WrappedException("Store Closed");
      }
      boolean rc = false;
      try
      {
         File file = new File(basePath, id);
         rc = file.exists();
      }
      catch (Exception err)
      {
      }
      return rc;
   }

   @Override
   public void setCapacity(int bytes)
   {
      throw new UnsupportedOperationException("Method not implemented");
   }
}
