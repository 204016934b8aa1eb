/*
 * Stores downloaded data items as files under rootPath and, when pruning on demand is enabled,
 * keeps a running byte total that is held to a size limit. write streams into a TMP_ file, then
 * either renames it into place or, for zipped types, unzips it, encrypting each extracted file
 * when a codec is set. Paths come from datasetPath, itemDirectory and itemPath, which depend on
 * whether the type is hierarchical (0, 2, 3) or zipped (2, 3). Dataset and item deletions run on
 * DeleteThread. A PruneThread starts when a non-zipped write pushes currentSize past maxSize, and
 * reads and existence checks touch files so their modification times track use.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.InputStream;
import java.util.Vector;

/**
 * Data item storage implemented through the phone's file system.
 * 文件缓存类管理数据在手机文件系统中的存储。
 */
public class FileDataCache extends CacheStore {

    /**
     * Shared with DeleteThread and PruneThread so every cache log line carries the same prefix.
     */
    public static final String LOG_PREFIX = "[DSH] ";

    /**
     * Allows at most one prune at a time: startPruneThread sets it and the thread clears it
     * through clearPruneThread, and both methods are synchronized.
     */
    private PruneThread pruneThread;
    /**
     * Marks that a shortage has already been reported. isAvailable sets it after reporting and
     * clears it on the next available check, so back-to-back failing checks log a single error
     * event.
     */
    private boolean spaceAvailable = false;
    /**
     * Fetched from the runtime config when the cache is built; DeleteThread and PruneThread reach
     * it through their owner reference.
     */
    protected final CacheStorage fileSystem = SdkRuntime.getInstance().getConfig().getFileSystem();
    protected final byte dataType;
    protected final String rootPath;
    protected final ResponseHandler3 resultHandler;
    protected final boolean pruneOnDemand;
    protected final int maxSize;
    private final long defaultMaxSize;
    /**
     * Running byte total used only for on-demand pruning. The constructor seeds it with a full
     * scan, and write and PruneThread adjust it through addToSize. It stays 0 when pruning is off
     * or maxSize is 0.
     */
    private long currentSize;
    protected CryptoCodec transformer;

    public FileDataCache(byte dataType, String rootPath, 
                         ResponseHandler3 resultHandler,
                         int maxSize, int defaultMaxSize, boolean pruneOnDemand) {
        this.dataType = dataType;
        // Makes rootPath end in '/', because every path here is built by plain concatenation, e.g.
        // "cache" becomes "cache/" and items land at "cache/<key>".
        if (!rootPath.endsWith("/"))
            this.rootPath = rootPath + "/";
        else
            this.rootPath = rootPath;
        this.resultHandler = resultHandler;
        this.pruneOnDemand = pruneOnDemand;

        if (this.pruneOnDemand) {
            // A maxSize of 0 turns size tracking off: no scan runs, currentSize stays 0, and write
            // never adds to it or starts pruning.
            if (maxSize == 0) {
                DebugLog.logFlagSdkProtocol(LOG_PREFIX + "on demand cache pruning for data type " +
                                        dataType + " DISABLED");
            } else {
                currentSize = computeStorageSize(this.rootPath);
                DebugLog.logFlagSdkProtocol(LOG_PREFIX + rootPath + " cache sizes: curr " +
                                        currentSize + " bytes, max " + maxSize + " bytes");
            }                       
        }
        this.maxSize = maxSize;
        this.defaultMaxSize = defaultMaxSize;
    }

    /**
     * When a codec is given, write encrypts non-zipped types while streaming. For zipped types it
     * encrypts each file after unzipping.
     */
    public  FileDataCache(byte dataType, String rootPath, 
                          ResponseHandler3 resultHandler,
                          int maxSize, int defaultMaxSize, 
                          boolean pruneOnDemand, CryptoCodec transformer) {
        this(dataType, rootPath, resultHandler, maxSize, defaultMaxSize, pruneOnDemand);
        this.transformer = transformer;
    }
    
    /**
     * Logs and reports an error for the given item.
     */
    private void notifyError(int reqId, DataItemIdentifier id, int errorCode, 
                             String errorMsg, String path) {
        // Each reported error carries the affected path as custom data, so the handler can tell
        // which file failed.
        DebugLog.logError(LOG_PREFIX + errorMsg);
        NBException ee = new NBException(errorCode, errorMsg);
        ee.setCustomData(path);
        resultHandler.onError(reqId, id, ee);
    }
    
    void deleteDirectories(Vector dirEntries) {
        if (dirEntries != null) {
            for (int i = 0; i < dirEntries.size(); i++) {
                String path = (String) dirEntries.elementAt(i); 
                // A failing path is logged and skipped so the rest of the list is still removed.
                try {           
                    fileSystem.deleteDirectory(path, (TransferCallback) null);                  
                    DebugLog.logFlagSdkProtocol(LOG_PREFIX + "Deleting directory: " + path); 
                }
                catch (Exception e) {
                    DebugLog.logError(e);
                }
            }
        }
    }
    
    void deleteFiles(Vector fileEntries) {
        if (fileEntries != null) {
            for (int i = 0; i < fileEntries.size(); i++) {
                String path = (String) fileEntries.elementAt(i);            
                try {                       
                    fileSystem.delete(path);
                    DebugLog.logFlagSdkProtocol(LOG_PREFIX + "Deleting file: " + path); 
                }
                catch (Exception e) {
                    DebugLog.logError(e);                 
                }
            }
        }
    }
    
    /**
     * Sums file sizes recursively, and a plain file returns its own size. Child names are appended
     * to path as they are, so directory paths passed in should end in '/' as rootPath and
     * datasetPath do.
     */
    private long computeStorageSize(String path) {
        long size = 0;
        
        if (fileSystem.isDirectory(path)) {
            String[] children = fileSystem.listNames(path);
            // A null listing counts as an empty directory.
            int numChildren = (children != null) ? children.length : 0;
            
            for (int i = 0; i < numChildren; i++) {
                String qualPath = path + children[i];
                
                if (fileSystem.isDirectory(qualPath)) 
                    size += computeStorageSize(qualPath);
                else
                    size += fileSystem.sizeOf(qualPath);
            }
        }
        else
            size = fileSystem.sizeOf(path);
        
        return size;
    }
    
    /**
     * The download target sits beside the final item with a TMP_ prefix, e.g. key "k1" under
     * "cache/" gives "cache/TMP_k1".
     */
    private String tempPathFor(DataItemIdentifier id) {
        return new StringBuffer(itemDirectory(id)).
               append("TMP_").
               append(resultHandler.getKey(id)).
               toString();
    }
    
    /**
     * Types 0, 2 and 3 keep one subdirectory per dataset; every other type stores its items
     * directly in rootPath.
     */
    private boolean isHierarchical() {
        return dataType == 0 || 
               dataType == 2 || 
               dataType == 3;          
    }
    
    /**
     * 修剪线程结束后清除其引用。
     */
    final synchronized void clearPruneThread() {
        pruneThread = null;
    }

    /**
     * 报告数据空间不足的错误
     */
    private void reportInsufficientSpace() {
        if (!spaceAvailable) {
            NBException ne = new NBException(6502, 
                "Not enough space for environment");
            AppErrorEvent event = new AppErrorEvent(ne);
            event.setFilename(rootPath);
            Navigation2.logErrorEvent(event);
        }
    }

    /**
     * Synchronized because write and PruneThread update the total from different threads. It
     * returns the new total so a caller can compare it to the limit in one step.
     */
    protected synchronized long addToSize(long deltaSize) {
        currentSize += deltaSize;    
        return currentSize;    
    }
    
    /**
     * 获取制定数据项的大小
     */
    @Override
    public long getEntrySize(DataItemIdentifier id) {       
        long length = 0;
        
        // A dataset's size covers its whole directory tree. A single item is measured only if
        // contains finds it, and that check may also touch the file.
        if (id.isDataset())        
            length = getSize(id.getDatasetId());
        else if (contains(id)){
            length = fileSystem.sizeOf(itemPath(id));
            DebugLog.logFlagSdkProtocol(LOG_PREFIX + "getDataItemStorage(" + id.toString() + "): "
                    + length + " bytes");            
        }
        
        return length;              
    }
    
    /**
     * 清空缓存的内容
     */
    @Override
    public void clear() {
        DebugLog.logFlagSdkProtocol(LOG_PREFIX + "deleteAllStoredData(): synchronous delete of " + rootPath);        
        // Runs on the calling thread, unlike delete and deleteAll; the entries that listEntries
        // returns under rootPath go to deleteDirectories.
        deleteDirectories(fileSystem.listEntries(rootPath)); 
    }

    /**
     * 删除指定的数据集
     */
    @Override
    public void delete(String datasetId) {           
        // Flat types have no per-dataset directory, so for them nothing is deleted and no
        // callbacks fire.
        if (isHierarchical())
            scheduleDeletion(fileSystem.listEntries(datasetPath(datasetId)), 
                             new String[] { datasetId }, null);
    }
    
    /**
     * Without dataset ids, only filesToDelete is handed to a background thread and no
     * callbacks fire. With ids, onFiles is sent first. onFilesRemoved then comes from the thread,
     * or immediately when there is nothing to delete.
     */
    protected void scheduleDeletion(Vector directoriesToDelete, String[] datasetIds, Vector filesToDelete) {    
        
        if ((datasetIds == null) || (datasetIds.length <= 0)) {
            new DeleteThread(this, null, null, filesToDelete).start();
        }
        else {
            resultHandler.onFiles(datasetIds, dataType);
            
            if ((directoriesToDelete != null) && (directoriesToDelete.size() > 0))
                new DeleteThread(this, directoriesToDelete, datasetIds).start();
            else
                resultHandler.onFilesRemoved(datasetIds, dataType);
        }       
    }
    
    /**
     * 删除指定的数据集集合。
     */
    @Override
    public void deleteAll(String[] datasetIds) {
        if (isHierarchical()) {
            Vector directoriesToDelete = new Vector();
            
            // Merges the directory listings of every dataset into one list, so a single
            // DeleteThread removes them all and onFilesRemoved fires once for the whole id array.
            // A null listing adds nothing.
            for (int i = 0; i < datasetIds.length; i++) {           
                Vector directories = fileSystem.listEntries(datasetPath(datasetIds[i]));             
                if (directories != null) {              
                    for (int j = 0; j < directories.size(); j++)
                        directoriesToDelete.addElement(directories.elementAt(j));                  
                }              
            }
            scheduleDeletion(directoriesToDelete, datasetIds, null);
        }
    }

    /**
     * 删除指定的数据项集合
     */
    @Override
    public void deleteEntries(DataItemIdentifier[] ids) {                
        if (ids != null) {
            
            Vector filesToDelete = new Vector();
            
            for (int i = 0; i < ids.length; i++)
            {
                // Queues both the temporary download file and the stored file, so an interrupted
                // write leaves no TMP_ file behind. That makes two paths per id, e.g. 3 ids give 6
                // entries.
                filesToDelete.addElement(tempPathFor(ids[i]));
                filesToDelete.addElement(itemPath(ids[i]));
            }
            
            scheduleDeletion(null, null, filesToDelete);
        }
    }    
    
    /*
     * 将流数据写入缓存；压缩数据在需要时解压并解密后存入指定位置。
     */
    @Override
    public boolean write(int reqId, DataItemIdentifier id, InputStream dataReadStream) {
        String tempPath = tempPathFor(id);
        // Creates the item directory first so the temp file can be stored even for a new dataset,
        // then removes any temp file left from an earlier attempt.
        fileSystem.mkdirs(itemDirectory(id));
        fileSystem.delete(tempPath);
        
        // The listener turns storage progress and errors into resultHandler calls for this
        // request.
        StoreListener listener = new StoreListener(this, reqId, id, tempPath);
        // Zipped types are stored exactly as received and encrypted per file after unzipping.
        // Other types are encrypted while streaming when a codec is set.
        int err = (transformer != null && !isZipped()) ?
                fileSystem.store(tempPath, new DigestingInputStream(dataReadStream, transformer), listener) :
                fileSystem.store(tempPath, dataReadStream, listener);
        
        boolean success = false;
        
        // Only err 0 counts as a finished download. Any other code removes the partial temp file
        // and returns false.
        if (err == 0) {
            success = true;
            DebugLog.logFlagSdkProtocol(LOG_PREFIX + "storeDataItem(" + id.toString() + ") saved to " + tempPath);

            String itemPath = itemPath(id);
            // Subtracts the size of the item being replaced before it is deleted, so the later add
            // counts only the new file. E.g. a total of 900 with an old 100-byte copy drops to
            // 800, then a new 150-byte file brings it to 950.
            if (pruneOnDemand && (maxSize > 0) && !isZipped() && fileSystem.exists(itemPath))
                addToSize(-fileSystem.sizeOf(itemPath));
            fileSystem.delete(itemPath);

            if (isZipped()) {
                if (transformer != null) {
                    // Archives are unpacked into rootPath itself, because zipped types use
                    // rootPath as their item directory.
                    err = fileSystem.unzip(rootPath, tempPath);
                    if (err == 0) {
                        if (!fileSystem.delete(tempPath))
                            notifyError(reqId, id, 6506, 
                                    "error removing " + itemPath, itemPath);

                        DebugLog.logFlagSdkProtocol(LOG_PREFIX + "unzipped " + tempPath);
                        
                        //new names
                        String newTempPath = tempPath.substring(0, tempPath.length() - 4); //strip the four-character extension
                        // Dropping the last four characters turns the archive names into directory
                        // names, e.g. "cache/TMP_pack.zip" and "cache/pack.zip" become
                        // "cache/TMP_pack" and "cache/pack".
                        String newItemPath = itemPath.substring(0, itemPath.length() - 4); //strip the four-character extension
                        
                        fileSystem.rename(newItemPath, newTempPath);
                        
                        // Both names become directory paths, so file names can be appended to them
                        // and the cleanup below treats tempPath as a directory.
                        newTempPath += '/';
                        newItemPath += '/';
                        tempPath = newTempPath;
                        itemPath = newItemPath;
                        
                        // The target directory is emptied before encrypted files are written into
                        // it, so no stale files survive.
                        if (fileSystem.exists(newItemPath)) {
                            if (fileSystem.isDirectory(newItemPath))
                                fileSystem.deleteDirectory(newItemPath, listener);
                            else if (!fileSystem.delete(newItemPath))
                                notifyError(reqId, id, 6506, 
                                        "error removing " + newItemPath, newItemPath);
                        }
                        
                        fileSystem.mkdirs(newItemPath);
                        
                        // Reads each extracted file from the temporary directory and writes its
                        // encrypted copy, under the same name, in the item directory.
                        String[] files = fileSystem.listNames(newTempPath);
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                // Each unzipped file is encrypted whole in memory. A null result
                                // skips that file without reporting an error.
                                byte[] encryptedData = transformer.encrypt(fileSystem.readBytes(newTempPath + files[i]));
                                if (encryptedData != null)
                                    fileSystem.writeBytes(newItemPath + files[i], encryptedData, 0, encryptedData.length);
                            }
                        }
                    }
                    else {
                        notifyError(reqId, id, NBException.translateFileOperationErrorCode(err), 
                                "error unzipping " + itemPath, itemPath);
                        // An unzip failure makes write return false even though the download
                        // itself succeeded.
                        success = false;
                    }
                    
                    // After a successful unzip, tempPath names the temporary directory, which is
                    // removed along with its unencrypted files; after a failure it is still the
                    // archive file.
                    if (fileSystem.isDirectory(tempPath))
                        fileSystem.deleteDirectory(tempPath, listener);
                    else if (!fileSystem.delete(tempPath))
                        notifyError(reqId, id, 6506, 
                                "error removing " + itemPath, itemPath);
                       
                }
                else          
                {
                    fileSystem.delete(itemPath);
                    
                    // Without a codec the archive is moved to its item path, unpacked into
                    // rootPath and then deleted, so only the extracted contents remain on disk.
                    success = fileSystem.rename(tempPath, itemPath);
                    if (!success)
                        notifyError(reqId, id, 6507, 
                                "error renaming " + tempPath + " to " + itemPath, itemPath);
                    else
                    {
                        err = fileSystem.unzip(rootPath, itemPath);
                        if (err != 0)
                        {
                            success = false;
                            notifyError(reqId, id, NBException.translateFileOperationErrorCode(err), 
                                    "error unzipping " + itemPath, itemPath);
                        }
                        if (!fileSystem.delete(itemPath))
                            notifyError(reqId, id, 6506, 
                                    "error removing " + itemPath, itemPath);
                    }                    
                }
                        
                
            }
            else { 
                // Non-zipped items are simply renamed into place, and the result of the rename
                // becomes the result of write.
                success = fileSystem.rename(tempPath, itemPath);
          
                DebugLog.logFlagSdkProtocol(LOG_PREFIX + tempPath + " renamed to " + itemPath);
                
                // Once the new file is counted, a total above maxSize starts pruning, e.g. with
                // maxSize 1000 a total of 1100 starts a PruneThread; startPruneThread keeps it to
                // one at a time.
                if (pruneOnDemand && (maxSize > 0)) {
                    if (addToSize(fileSystem.sizeOf(itemPath)) > maxSize) 
                        startPruneThread();
                }
            }
        }
        else
        {
            DebugLog.logError(LOG_PREFIX + "storeDataItem(" + id.toString() + ") error downloading to " + tempPath);
            fileSystem.delete(tempPath);
        }
        
        return success;         
    }

    /**
     * Gets the size of a specified dataset
     */
    @Override
    public long getSize(String datasetId) {    
        // Measured from disk on every call rather than taken from currentSize. For flat types it
        // measures all of rootPath, because datasetPath ignores the id.
        long length = computeStorageSize(datasetPath(datasetId));
         
        DebugLog.logFlagSdkProtocol(LOG_PREFIX + "getDatasetStorage(" + datasetId + "): " +
                                length + " bytes");
        return length;
    }

    /**
     * This method does nothing.
     */
    @Override
    public void flush() {
    }

    /**
     * 将本地缓存中的数据，以字节数组的形式返回
     */
    @Override
    public byte[] readBytes(DataItemIdentifier itemId) {        
        // Returns null when the file cannot be read, and in that case nothing is touched.
        String path = itemPath(itemId);
        byte[] data = fileSystem.readBytes(path);
        
        if (data == null)
        {
            DebugLog.logFlagSdkProtocol(LOG_PREFIX + "getDataItem(" + itemId.toString() + "): no data on file");            
        }
        else
        {               
            boolean success = true;
            
            DebugLog.logFlagSdkProtocol(LOG_PREFIX + "getDataItem(" + itemId.toString() + "): returning " + data.length + " bytes");
            
            // With pruning on, a successful read touches the file so recently used items sort
            // later in PruneThread's oldest-first deletion order. A failed touch is only logged.
            if (pruneOnDemand) {            
                success = fileSystem.touch(path);
                DebugLog.logFlagSdkProtocol(LOG_PREFIX + "touchFile(" + path + "): " + (success ? "SUCCESS" : "FAILURE"));
            }
        }
        
        return data;
    }
    
    protected String datasetPath(String datasetId) {
        StringBuffer sb = new StringBuffer();
        sb.append(rootPath);
        
        // Flat types share rootPath for every dataset, e.g. id "d1" gives "cache/d1/" for type 0
        // and "cache/" for a flat type.
        if (isHierarchical()) {
            sb.append(datasetId).append('/');
        }
        return sb.toString();
    }
    
    /**
     * 根据指定的dataitem打开流
     */
    @Override
    public DataSource2 openStream(DataItemIdentifier itemId) {
        
        String path = itemPath(itemId);
        // The file is opened only when FileDataSource is asked for a stream; a missing file yields
        // an empty stream there.
        return new FileDataSource(fileSystem, path);
    }
        
    /**
     * 删除不一致的数据。
     */
    @Override
    public void compact() {
        DebugLog.logFlagSdkProtocol(LOG_PREFIX + "deleteInconsistentStoredData(): checking consistency of stored items in " + rootPath);
        
        // Checks only the top-level subdirectories. Each name is turned back into an item id, and
        // the directory is removed when the handler does not support that id; files at this level
        // are left alone.
        String[] subPaths = fileSystem.listNames(rootPath);
        
        if (subPaths != null) {
            for (int i = 0; i < subPaths.length; i++) {
                String path = rootPath + subPaths[i];
                
                if (fileSystem.isDirectory(path)) {
                    // strip the trailing slash from the directory name
                    if (subPaths[i].endsWith("/"))
                        subPaths[i] = subPaths[i].substring(0, subPaths[i].length() - 1);
                    
                    DataItemIdentifier id = DataItemIdentifier.create(dataType, subPaths[i]);
                    if (!resultHandler.isSupported(id)) {
                        DebugLog.logFlagSdkProtocol(LOG_PREFIX + "deleting inconsistent subdirectory " + subPaths[i]);
                        fileSystem.deleteDirectory(path, (TransferCallback) null);
                    }
                }
            }               
        }
    }

    protected boolean isZipped()
    {
        // Types 2 and 3 are both zipped and hierarchical.
        return dataType == 2 || dataType == 3;
    }

    @Override
    public boolean contains(DataItemIdentifier id) {
        String path = null;
        // For zipped types, presence is judged by the dataset directory, whatever the item. For
        // other types, a dataset is judged by its item directory and a single item by its own
        // file.
        if (isZipped())
            path = datasetPath(id.getDatasetId());
        else if (id.isDataset())
            path = itemDirectory(id);
        else
            path = itemPath(id);
        
        boolean contains = fileSystem.exists(path);
        // Only non-zipped entries are touched, matching write, which never counts zipped data
        // toward the pruning total.
        if (pruneOnDemand && contains && !isZipped()) {
            boolean success = fileSystem.touch(path);
            DebugLog.logFlagSdkProtocol(LOG_PREFIX + "touchFile(" + path + "): " + (success ? "SUCCESS" : "FAILURE"));
        }
        
        DebugLog.logFlagSdkProtocol(LOG_PREFIX + "isDataItemAvailable(" + id.toString() + "): " + (contains ? "YES" : "NO"));
        return contains;
    }
    
    protected String itemPath(DataItemIdentifier id) {
        // Item files sit directly in their item directory under the handler's key, e.g.
        // "cache/d1/" plus key "k1" gives "cache/d1/k1".
        return new StringBuffer(itemDirectory(id)).append(resultHandler.getKey(id)).toString();
    }
    
    protected synchronized void startPruneThread() {

        if (pruneThread == null) {
            pruneThread = new PruneThread(this, maxSize);
            pruneThread.start();
        }
    }

    /*
     * 获取数据缓存的文件路径。
     */
    @Override
    public String getFilePath(DataItemIdentifier itemId) {
        return itemPath(itemId);
    }

    /**
     * 检查缓存是否可用。
     */
    @Override
    public boolean isAvailable() {
        boolean available = false;

        // Uses maxSize as the limit when it is positive, otherwise defaultMaxSize. Both are
        // compared against directorySize of rootPath, not against currentSize.
        if (maxSize > 0) {          
            if (fileSystem.directorySize(rootPath) < maxSize)
                available = true;
        } else if (fileSystem.directorySize(rootPath) < defaultMaxSize)
            available = true;

        if (available) {
            spaceAvailable = false;
        } else {
            reportInsufficientSpace();
            spaceAvailable = true;
        }

        return available;
    }

    /**
     * Returns the number of bytes used by the cache.
     */
    @Override
    public long getUsedSpace() {
        return computeStorageSize(rootPath);        
    }

    protected String itemDirectory(DataItemIdentifier id) {      
        StringBuffer result = new StringBuffer(); 
        
        // Zipped types use rootPath as their item directory, so archives and temp files sit at the
        // top level; other hierarchical types use the dataset directory.
        if (isHierarchical() && !isZipped())
            result.append(datasetPath(id.getDatasetId()));
        else
            result.append(rootPath);

        return result.toString();
    }
}
