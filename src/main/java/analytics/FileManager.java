/*
 * Implements CacheStorage on Android storage: size queries through StatFs, file and directory
 * operations through java.io.File, byte and line reads and writes, stream copying with progress
 * callbacks, zip extraction, and removal by rename-then-delete. Paths that begin with the prefix
 * given to setCustomPrefix are read from the app's AssetManager instead of the file system, once
 * toAssetPath strips the scheme. A shared pendingPaths list marks paths that writeBytes or
 * deleteFile are working on, so readBytes returns null and deleteFile returns false for them
 * meanwhile. One instance is kept in a static field and is built from the Context of the first
 * getInstance call.
 */
package analytics;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileManager implements CacheStorage
{
   private Context context;
   /**
    * Stays null until setCustomPrefix accepts a value starting with "assets:". While it is null,
    * isCustomPath is false and every path goes to the file system.
    */
   private String customPrefix;
   /**
    * Shared by getInstance; resetInstance and clearInstance set it back to null so the next
    * getInstance builds a new object.
    */
   private static FileManager instance = null;
   /**
    * Paths that writeBytes or deleteFile is in the middle of handling; isPending checks membership
    * by string equality.
    */
   private Vector pendingPaths = new Vector();

   /**
    * Taken from the context once in the constructor and used by readAssetBytes and
    * openAssetStream.
    */
   private AssetManager assets;


   FileManager( Context context )
   {
      if ( context != null )
      {
         this.context = context;
      }
      else
      {
         throw new IllegalArgumentException("invalid context : null");
      }

      // Runs only after the null check above, so assets always comes from a non-null context.
      assets = this.context.getAssets();
   }
   /**
    * The Context matters only on the first call; later calls return the existing object and ignore
    * their argument until the instance is reset.
    */
   public static FileManager getInstance( Context context )
   {
      if ( instance == null )
      {
         instance = new FileManager( context );
      }
      return instance;
   }

   public static void resetInstance()
   {
      instance = null;
   }

   public void clearInstance()
   {
      instance = null;
   }

   /**
    * Both external size methods depend on this; they return -1 whenever the external state is
    * anything other than mounted.
    */
   @Override
   public boolean isReady(){
      return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
   }

   @Override
   public long getExternalAvailableSize(){
      if (isReady())  {
         File path = Environment.getExternalStorageDirectory();
         StatFs stat = new StatFs(path.getPath());
         long blockSize = stat.getBlockSize();
         long availableBlocks = stat.getAvailableBlocks();

         // Free bytes are block size times free blocks, e.g. 4096 × 1000 blocks = 4,096,000 bytes.
         return blockSize * availableBlocks;
      }else{
         return -1;
      }
   }

   @Override
   public long getExternalUsedSize(){
      if (isReady())  {
         File path = Environment.getExternalStorageDirectory();
         StatFs stat = new StatFs(path.getPath());
         long blockSize = stat.getBlockSize();
         long availableBlocks = stat.getAvailableBlocks();
         long totalBlocks = stat.getBlockCount();

         // Used bytes are total blocks minus free blocks, times block size, e.g. (10000 − 1000) ×
         // 4096 = 36,864,000 bytes.
         return blockSize * (totalBlocks - availableBlocks);
      }else{
         return -1;
      }
   }


   @Override
   public long getInternalAvailableSize(){
      // Measures the volume under the data directory, so the result covers app-private storage and
      // ignores external storage.
      StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = stat.getBlockSize();
      long availableBlocks = stat.getAvailableBlocks();
      return blockSize * availableBlocks;
   }


   @Override
   public long getInternalUsedSize(){
      StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = stat.getBlockSize();
      long availableBlocks = stat.getAvailableBlocks();
      long totalBlocks = stat.getBlockCount();

      return blockSize * (totalBlocks - availableBlocks);
   }



   @Override
   public boolean exists2( String path ) { return ( new File( path ).exists() ); }
   @Override
   public boolean isDirectory2( String path ) { return ( new File( path ).isDirectory() ); }
   @Override
   public boolean makeDirs( String path ) { return ( new File( path ).mkdirs() ); }
   @Override
   public String[] list2( String path ) {
      // Stays null both when File.list fails (the path is not a directory) and when an exception
      // is caught and logged.
      String[] ret = null;
      try
      {
         ret = new File( path ).list();
      }
      catch ( Exception e )
      {
         Log2.logThrowable( e, 2251799813685248L, (byte) 1 );
      }
      return ret;
   }
   @Override
   public boolean deleteFile( String path ) {
      try
      {
         // A path that another operation has marked pending is left alone, and the call reports
         // false without touching the disk.
         if( !isPending( path ) )
         {
            File oldFile = new File( path );
            boolean ret = false;
            if ( oldFile.exists() )
            {
               // The path is marked pending only for the delete itself, so a readBytes of the same
               // path in that window gets null.
               pendingPaths.add( path );
               oldFile.delete();
               pendingPaths.remove( path );
               // True means the file existed before the delete call; the return value of
               // File.delete is not checked.
               ret = true;
            }
            return ret;
         }
         else
         {
            return false;
         }
      }
      catch ( Exception e )
      {
         // The pending mark is dropped before the exception is rethrown, so a failed delete does
         // not block later reads of the path.
         pendingPaths.remove( path );
         Log2.logThrowable( e, 2251799813685248L );
         throw new WrappedException(e.getMessage());
      }
   }
   @Override
   public boolean renameFile( String path, String newPath ) {
      try
      {
         return ( new File( path ).renameTo( new File( newPath ) ) );
      }
      catch ( Exception e )
      {
         Log2.logThrowable( e );
         return false;
      }
   }
   @Override
   public boolean touch( String path ) {
      try
      {
         return ( new File( path ).setLastModified( new Date().getTime() ) );
      }
      catch ( Exception e )
      {
         Log2.logThrowable( e );
         return false;
      }
   }
   @Override
   public long getLastModified( String path ) { return ( new File( path ).lastModified() ); }
   @Override
   public long getSize( String path ) {
      // For a directory the result is the sum of its files' lengths found by recursion; for a file
      // it is just its length.
      long ret = 0;
      File newFile = new File( path );
      if ( newFile.isDirectory() )
      {
         // A separator is added only when missing, so "a/b" and "a/b/" both produce child paths
         // like "a/b/c".
         path += (path.endsWith("/") ? "" : "/");
         String[] files = newFile.list();
         int len = files.length;

         for ( int i=0; i < len; ++i )
         {
            ret += getSize( path + files[i] );
         }
      }
      else
      {
         ret = newFile.length();
      }
      return ret;
   }
   @Override
   public boolean preallocateFile( String path, int size )
   {
      // A negative size is refused up front; zero is allowed and gives an empty file.
      if ( size < 0 )
      {
         return false;
      }
      File file = new File(path);
      if(file.isDirectory())
      {
         return false;
      }

      // Parent directories are created first so createNewFile does not fail just because the
      // folder is absent.
      File parent = file.getParentFile();
      if(parent !=null)
      {
         parent.mkdirs();
      }

      try
      {
         file.createNewFile();
      }
      catch ( IOException e )
      {
         Log2.logThrowable(e);
         return false;
      }
      catch ( SecurityException e )
      {
         Log2.logThrowable( e );
         return false;
      }
      RandomAccessFile raf = null;
      try
      {
         raf = new RandomAccessFile( file, "rw" );
         // setLength either grows the file to size bytes or cuts it down to that length when it
         // already existed and was larger.
         raf.setLength( size );
      }
      catch ( Exception e )
      {
         Log2.logThrowable( e );
         return false;
      }
      finally
      {
         // A failure to close also turns the result into false, even when setLength succeeded.
         if ( raf != null )
         {
            try
            {
               raf.close();
            }
            catch ( IOException e )
            {
               Log2.logThrowable( e );
               return false;
            }
         }
      }
      return true;
   }

   @Override
   public long getAvailableSpace(String path){
      long ret = 0;
      StatFs stats;
      // Null or empty paths give 0 free bytes rather than an exception.
      if ((path == null) || (path.length() == 0))
      {
         return ret;
      }
      // A path under the data directory or mounted external storage is measured at that volume's
      // root; other paths are measured directly.
      if (path.startsWith(Environment.getDataDirectory().getAbsolutePath()))
      {
         stats = new StatFs(Environment.getDataDirectory().getAbsolutePath());
         // Both factors are cast to long before multiplying so that large volumes don't overflow
         // int, e.g. 4096 × 1,000,000 = 4,096,000,000, which is more than int's maximum of
         // 2,147,483,647.
         ret = (long) stats.getAvailableBlocks() * (long) stats.getBlockSize();
      }
      else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()))
      {
         stats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
         ret = (long) stats.getAvailableBlocks() * (long) stats.getBlockSize();
      }
      else
      {
         try
         {
            // StatFs throws IllegalArgumentException for a path it cannot stat; that case is
            // ignored and the method returns 0.
            stats = new StatFs(path);
            ret = (long) stats.getAvailableBlocks() * (long) stats.getBlockSize();
         }
         catch (IllegalArgumentException e)
         {
         }
      }

      return ret;
   }

   @Override
   public String[] readLines(String path)
   {
      Vector lines = null;
      try
      {
         // Takes the same route as readBytes, so asset paths and pending paths are handled there;
         // a missing or empty file returns null here.
         byte[] bytes = readBytes(path);
         if (bytes == null || bytes.length == 0)
         {
            return null;
         }
         lines = new Vector();
         // Decodes with the platform default charset; readLine splits on \n, \r or \r\n and
         // removes the terminators.
         BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes)));
         String line = reader.readLine();
         while(line != null)
         {
            lines.addElement(line);
            line = reader.readLine();
         }
      }
      catch (IOException e)
      {
         Log2.logThrowable(e, 2251799813685248L, (byte) 1);
      }
      return (String[]) lines.toArray(new String[0]);
   }
   @Override
   public String getDatabasePath(String name)
   {
      // Null passes through as null; any other name is resolved under the app's database
      // directory.
      return name == null ? null : context.getDatabasePath(name).getAbsolutePath();
   }
   @Override
   public AbstractEngine openDatabase(String name)
   {
      return new LocalFile(name);
   }

   @Override
   public SeekableInputStream openResource(String url)
   {
      // An asset-prefixed URL is opened as an asset stream and wrapped; anything else is passed to
      // SeekableFileStream as a plain path.
      return isCustomPath(url) ? new SeekableFileStream(openAssetStream(url)) : new SeekableFileStream(url);
   }

   /**
    * Returns 0 on success or a StorageException error code: 13 for an empty or unreadable input, 2
    * for a timeout, 10 or 11 when the file can't be opened, 12 when writing fails, 1 for anything
    * else. onCompleted is called only on success; onError receives the failure.
    */
   @Override
   public int writeStream( String path, InputStream dataIn, TransferCallback callback ) {
      // used for buffered read
      byte[] buf = new byte[64*128];

      if ( callback != null ) {
         callback.onStarted();
      }

      BufferedOutputStream fos = null;
      FileOutputStream raf = null;
      long bytesRead = 0;

      try
      {
         int buflen = buf.length;

         int len = 0;

         // The loop ends only when read returns -1 after at least one byte has arrived; -1 on the
         // very first read raises code 13 instead.
         while( true )
         {
            try
            {
               len = dataIn.read( buf, 0, buflen );
               if ( len != -1 )
               {
                  bytesRead += len;
               }
               else if ( bytesRead == 0 && len == -1 )
               {
                  throw new StorageException( 13, "the size of input stream is 0. " + path );
               }
               else if ( bytesRead != 0 && len == -1 )
               {
                  break;
               }
            }
            catch ( SocketTimeoutException e )
            {
               // SocketTimeoutException is a subclass of IOException, so it has to be caught first
               // to get code 2 instead of 13.
               throw new StorageException(2, "network stream timed out for " + path, e);
            }
            catch (IOException e)
            {
               throw new StorageException(13, "error reading network stream for " + path, e);
            }

            // handle the buffered output file writer
            if ( null == fos )
            {
               try
               {
                  raf = new FileOutputStream( path );
                  fos = new BufferedOutputStream( raf, 64*128 );
               }
               catch ( FileNotFoundException e )
               {
                  throw new StorageException(10, "error opening " + path, e);
               }
               catch ( SecurityException e )
               {
                  throw new StorageException(11, "permission error opening " + path, e);
               }
            }

            try
            {
               fos.write( buf, 0, len );
            }
            catch (IOException e)
            {
               throw new StorageException(12, "error writing to " + path, e);
            }

            if ( callback != null )
            {
               // Reports the running byte total, e.g. after two full 8192-byte chunks and one of
               // 500 it reports 8192, 16384 and then 16884.
               callback.onProgress( bytesRead );
            }

         } // end while

         // write out the buffered data before the streams are closed
         if ( fos != null )
         {
            // Flushes the buffered stream so its last partial chunk reaches the file before the
            // finally block closes the streams.
            fos.flush();
         }
      }
      catch ( StorageException ex )
      {
         if ( callback != null )
         {
            callback.onError( ex );
         }
         return ex.getErrorCode();
      }
      catch ( InterruptedIOException e )
      {
         if ( callback != null )
         {
            callback.onError(new StorageException(2, e.getMessage(), e));
         }
         return 2;
      }
      catch ( Exception e )
      {
         if ( callback != null )
         {
            callback.onError(new StorageException(1, e.getMessage(), e));
         }
         return 1;
      }
      finally
      {
         if ( raf != null )
         {
            try
            {
               raf.close();
            }
            catch ( IOException e )
            {
               Log2.logThrowable( e );
            }
         }
         if ( fos != null )
         {
            try
            {
               fos.close();
            }
            catch ( IOException e )
            {
               Log2.logThrowable( e );
            }
         }
      }

      if ( callback != null )
      {
         callback.onCompleted();
      }
      return 0;
   }

   /** Recursively deletes a file or directory tree, reporting progress to the callback */
   private boolean deleteTree( String oldPath, TransferCallback callback, ProgressTracker progress ) {
      File dir = new File( oldPath );
      boolean ok = true;
      if ( dir.isDirectory() )
      {
         String[] children = dir.list();
         for ( int i = 0; i < children.length; i++ )
         {
            ok = deleteTree( oldPath + File.separator + children[i], callback, progress );
            if ( !ok )
            {
               return false;
            }
         }
      }
      if ( callback != null ) {
         progress.transferred += dir.length();
         float percent = ((float)progress.transferred * 100) / progress.total;
         if ( (long)percent != progress.lastPercent ) {
            progress.lastPercent = (long)percent;
            callback.onProgress( progress.lastPercent );
         }
      }
      ok = dir.delete();
      return ok;
   }

   /**
    * The tree is first renamed to a hidden ".N_" sibling by moveToTempNames, and then that path,
    * along with any earlier temp copies found, is deleted. Totals are summed only when a callback
    * exists, since progress is used only then. Any failure ends up as an onError call and is never
    * thrown to the caller.
    */
   @Override
   public void removeWithProgress( String oldPath, TransferCallback callback ) {
      ProgressTracker progress = new ProgressTracker();
      try {
         Vector paths = moveToTempNames( oldPath );
         if ( paths != null ) {
            if ( callback != null ) {
               callback.onStarted();
               for ( int i=0; i<paths.size(); i++ )
               {
                  progress.total += getTreeSize( (String)paths.elementAt(i) );
               }
            }
            for( int i=0; i<paths.size(); i++ )
            {
               if ( !deleteTree( (String)paths.elementAt(i), callback, progress ) )
               {
                  // deleteTree reports failure only as false, so it is turned into an exception
                  // here to reach the onError path.
                  throw new IOException( "error deleting " + paths.elementAt(i) );
               }
            }
         }
         if ( callback != null )
         {
            callback.onCompleted();
         }
      } catch ( Exception e )
      {
         if ( callback != null )
         {
            callback.onError(new StorageException(e));
         }
      }
   }

   /**
    * Like getSize, but it joins child paths with File.separator and does no trailing-slash
    * handling.
    */
   private long getTreeSize( String oldPath ) {
      File dir = new File( oldPath );
      long total = 0;
      if ( dir.isDirectory() )
      {
         String[] children = dir.list();
         for ( int i = 0; i < children.length; i++ )
         {
            total += getTreeSize( oldPath + File.separator + children[i] );
         }
      } else {
         total = dir.length();
      }
      return total;
   }

   @Override
   public long directorySize( String path ) { return getTreeSize( path ); }

   /** Renames the path to the first free ".N_name" sibling and returns all such temporary paths */
   @Override
   public Vector moveToTempNames( String path )
   {
      File file = new File( path );
      int index = 0;
      File tempFile = null;
      Vector paths = new Vector();
      while ( true )
      {
         if ( tempFile != null )
         {
            paths.add( tempFile.getAbsolutePath() );
         }
         String tempPath = file.getParent() + File.separator + "." + index + "_" + file.getName();
         index++;
         tempFile = new File( tempPath );
         if ( !tempFile.exists() )
         {
            if ( file.exists() )
            {
               // The result of renameTo is not checked; the temp path is added whether or not the
               // rename succeeded.
               file.renameTo( tempFile );
               paths.add( tempFile.getAbsolutePath() );
            }
            return paths;
         }
      }
   }

   /**
    * Extracts every entry of source under destFolder and returns 0 on success or an error code: 10
    * when the archive can't be opened, 11 or 12 for output errors, 14 for bad entries, read errors
    * or anything else. An entry whose name ends in ".zip" is extracted again into its own folder.
    */
   @Override
   public int unzip(String destFolder, String source)
   {
      int errorCode = 0;
      int bufSize = 64*1024;
      ZipFile zf = null;
      byte[] buf = new byte[bufSize];
      BufferedOutputStream fos = null;
      FileOutputStream raf = null;
      BufferedInputStream dataIn = null;
      try
      {
         try
         {
            File file = new File(source);
            zf = new ZipFile(file);
         }
         catch ( IOException e )
         {
            throw new StorageException( 10 );
         }

         File dest = new File(destFolder);
         if (!dest.exists())
         {
            dest.mkdir();
         }
         Enumeration list = zf.entries();
         while((errorCode == 0) && list.hasMoreElements())
         {
            ZipEntry ze = (ZipEntry)list.nextElement();
            String name = ze.getName();

            File destFile = new File(destFolder,name);
            // Entry names like "../x" canonicalize to a path outside destFolder; such an entry
            // stops the whole extraction with code 14 before anything is written for it.
            if ( !isInsideFolder( new File(destFolder, ""), destFile ) )
            {
               throw new StorageException( 14, "invalid zip entry " + name );
            }
            File fileFolder = destFile.getParentFile();
            if ( fileFolder != null )
            {
               fileFolder.mkdirs();
            }

            if ( !ze.isDirectory() )
            {
               dataIn = new BufferedInputStream(zf.getInputStream(ze));

               try
               {
                  raf = new FileOutputStream( destFile );
                  fos = new BufferedOutputStream( raf, bufSize );
               }
               catch ( FileNotFoundException e )
               {
                  throw new StorageException(10, "error opening " + destFile, e);
               }
               catch ( SecurityException e )
               {
                  throw new StorageException(11, "permission error opening " + destFile, e);
               }

               int len = 0;
               while( true )
               {
                  try
                  {
                     len = dataIn.read( buf, 0, bufSize );
                  }
                  catch (IOException e)
                  {
                     throw new StorageException(14, "error reading zip stream for " + destFile, e);
                  }
                  // On end of entry all four streams are closed here, because the next entry
                  // reuses the same fields.
                  if ( len == -1 )
                  {
                     fos.flush();
                     fos.close();
                     dataIn.close();
                     raf.close();
                     break;
                  }

                  try
                  {
                     fos.write( buf, 0, len );
                  }
                  catch (IOException e)
                  {
                     throw new StorageException(12, "error writing to " + destFile, e);
                  }

               } // end while

            }

            if(ze.getName().endsWith(".zip"))
            {
               // A non-zero code from the nested archive ends the loop through the while condition
               // and becomes this call's result.
               errorCode = unzip(destFile.getParent(), destFile.getAbsolutePath());
            }
         }
         // The archive is closed here on the normal path and again in finally; the second close is
         // caught and only logged.
         if ( zf != null )
         {
            zf.close();
         }
         return errorCode;
      }
      catch ( StorageException ex )
      {
         Log2.logThrowable( ex );
         return ex.getErrorCode();
      }
      catch ( Exception e )
      {
         Log2.logThrowable( e );
         return 14;
      }
      finally
      {
         closeQuietly( fos );
         closeQuietly( raf );
         closeQuietly( dataIn );
         if ( zf != null )
         {
            try
            {
               zf.close();
            }
            catch ( IOException e )
            {
               Log2.logThrowable( e );
            }
         }
      }

   }

   @Override
   public byte[] readBytes( String path )
   {
      byte buf[] = null;

      InputStream in = null;
      if ( isCustomPath( path ) )
      {
         buf = readAssetBytes( path );
      }
      else
      {
         try
         {
            // Double slashes are collapsed, e.g. "/a//b" becomes "/a/b", before the pending check
            // and the file lookup.
            path = path.replaceAll("//","/");
            if (!isPending(path))
            {
               File file = new File(path);
               if (file.exists())
               {
                  // The buffer is sized from the file length cast to int, and a single read call
                  // then fills it.
                  buf = new byte[(int) file.length()];
                  in = new FileInputStream(file);
                  in.read(buf);
               }
            }
         }
         catch (IOException e)
         {
            Log2.logThrowable(e, 2251799813685248L, (byte) 1);
            buf = null;
         }
         finally
         {
            closeQuietly(in);
         }

      }

      return buf;

   }

   @Override
   public boolean writeBytes( String path, byte data[], int off, int len ) {

      File dataFile = null;
      boolean ok = true;
      FileOutputStream fos = null;
      try
      {
         dataFile = new File( path );
         pendingPaths.add( path );

         if ( dataFile.exists() )
         {
            dataFile.delete();
            File file = new File(dataFile.getAbsolutePath());
            file.delete();

         }
         else if (!new File( dataFile.getPath() ).exists() )
         {
            String basicPath = dataFile.getParent();
            new File(basicPath).mkdirs();
         }

         dataFile.createNewFile();

         fos = new FileOutputStream( dataFile );
         fos.write( data, off, len );

         pendingPaths.remove( path );
         // Sets the modified time explicitly after the write; the stream is closed later in
         // finally.
         dataFile.setLastModified( System.currentTimeMillis() );
      }
      catch ( Exception e )
      {
         pendingPaths.remove( path );
         Log2.logThrowable( e, 2251799813685248L );
         ok = false;
      }
      finally
      {
         closeQuietly(fos);
      }
      return ( ok );
   }


   /**
    * The separator is appended to the base before the prefix test so that a sibling like
    * "/data/xy" doesn't pass as being inside "/data/x".
    */
   private boolean isInsideFolder( File folder, File file ) throws IOException
   {
      String base = folder.getCanonicalPath();
      String target = file.getCanonicalPath();
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return target.equals(base) || target.startsWith(prefix);
   }

   private boolean isPending( String path )
   {
      return pendingPaths.contains( path );
   }

   private boolean isCustomPath( String path )
   {
      // Matching is case-sensitive against the prefix exactly as stored, and null or empty paths
      // never match.
      return ( customPrefix != null && !customPrefix.equals("") && path != null && !path.equals("") && path.startsWith(customPrefix) );
   }

   @Override
   public void setCustomPrefix(String customPrefix)
   {
      // The prefix must start with "assets:" in any letter case. An invalid value clears any
      // earlier prefix before throwing, so asset routing is off after a failed call.
      if ( customPrefix == null || customPrefix.equals("") || customPrefix.toLowerCase().indexOf("assets:") != 0)
      {
         this.customPrefix = null;
         throw new IllegalArgumentException("invalid customURI : " + customPrefix );
      }
      this.customPrefix = customPrefix;
   }

   /**
    * The buffer is sized from available() and filled by one read; on IOException the method logs
    * and returns null.
    */
   private byte[] readAssetBytes( String path )
   {
      InputStream in = null;
      byte buf[] = null;
      try
      {
         in = assets.open( toAssetPath( path ) );

         // construct the appropriately sized buffer
         buf = new byte[ in.available() ];

         // read the bytes
         in.read( buf );

         in.close();
         // Setting the stream to null after closing it keeps closeQuietly in finally from closing
         // it a second time.
         in=null;

      }
      catch ( IOException e )
      {
         Log2.logThrowable( e, 2251799813685248L, (byte) 1 );
      }
      finally
      {
         closeQuietly(in);
      }

      return buf;
   }

   private InputStream openAssetStream( String path )
   {
      InputStream astream = null;
      try
      {
         astream = assets.open( toAssetPath( path ) );
      }
      catch ( IOException e )
      {
         Log2.logThrowable( e, 2251799813685248L, (byte) 1 );
      }
      // Returns null when the asset can't be opened; the error is only logged.
      return astream;
   }

   private String toAssetPath( String path )
   {
      // strip the scheme and one following slash, returning the rest as loc
      String loc;
      if ( path == null )
      {
         throw new IllegalArgumentException("invalid path : " + path );
      }
      else
      {
         // Strips through the first colon and one slash right after it, e.g. "assets:/img/a.png"
         // gives "img/a.png" and "assets:img" gives "img".
         int colon = path.indexOf(":");
         if ( path.indexOf("/", colon+1) == colon+1 )
         {
            ++colon;
         }
         loc = path.substring( colon+1 );
      }
      return loc;
   }

   private void closeQuietly( InputStream c )
   {
      if ( c != null )
      {
         try
         {
            c.close();
         }
         catch ( IOException e )
         {
            Log2.logThrowable( e, 2251799813685248L, (byte) 1 );
         }
      }
   }

   private void closeQuietly( OutputStream c )
   {
      if ( c != null )
      {
         try
         {
            // Flushes before closing so buffered bytes are written; an IOException from either
            // call is only logged.
            c.flush();
            c.close();
         }
         catch ( IOException e )
         {
            Log2.logThrowable( e, 2251799813685248L, (byte) 1 );
         }
      }
   }


   /**
    * Like getDatabasePath but returns getPath instead of getAbsolutePath, and it has no null check
    * for name.
    */
   public String resolve( String name ) {
      return context.getDatabasePath( name ).getPath();
   }
}
