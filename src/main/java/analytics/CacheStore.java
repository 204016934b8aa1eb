/*
 * Declares what a cache backend must supply: storing a typed stream under a DataItemIdentifier,
 * reading it back as bytes or a DataSource2, checking presence, size and file path, and deleting
 * by identifier or by name. It also declares store-wide clear, flush, compact, availability and
 * used-space queries.
 */
package analytics;

import java.io.InputStream;

public abstract class CacheStore
{
  public abstract long getEntrySize(DataItemIdentifier id);
  
  public abstract void clear();
  
  public abstract void delete(String name);
  
  public abstract void deleteAll(String[] names);
  
  public abstract void deleteEntries(DataItemIdentifier[] ids);
  
  public abstract boolean write(int type, DataItemIdentifier id, InputStream stream);
  
  public abstract long getSize(String name);
  
  public abstract void flush();
  
  public abstract byte[] readBytes(DataItemIdentifier id);
  
  public abstract DataSource2 openStream(DataItemIdentifier id);
  
  public abstract void compact();
  
  public abstract boolean contains(DataItemIdentifier id);
  
  public abstract String getFilePath(DataItemIdentifier id);
  
  public abstract boolean isAvailable();
  
  public abstract long getUsedSpace();
}
