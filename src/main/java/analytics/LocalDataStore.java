package analytics;

import com.jalnetec.core.NBException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements caching according to light-weight dataset structure:
 * all large data items in single file, all file metadata in NIM Hashtable.
 * On dataset change the current file is closed and a new one opened.
 */
public class LocalDataStore extends FileDataCache {
    /**
     * File holding all data items for current dataset
     */
    private AbstractEngine concatFile;

    /**
     * Creates a data cache given the requested parameters.
     *
     * @param dt         Type of item. This class does not support zipped dataset type
     * @param path       Expected path to access the required data
     * @param handler    Callback to notify when the data is received
     * @param onDemand   Must be <code>false</code>; on-demand data is not supported
     * @param formatter  {@link CryptoCodec} class to handle
     *                   secure/user-specific data
     */
    public LocalDataStore(byte dt, String path, ResponseHandler3 handler,
                          int prefetch, int pcv, boolean onDemand, CryptoCodec formatter) {
        // Java requires super() first, so unsupported arguments are rejected only after the
        // superclass has been built.
        super(dt, path, handler, prefetch, pcv, onDemand, formatter);
        if (isZipped()) {
            throw new IllegalArgumentException("Don't support provided data type (i.e. Zip compressed):" + dt);
        }
        if (onDemand) {
            throw new IllegalArgumentException("Don't support on-demand data");
        }
    }

    /**
     * Opens persistent storage for specified dataset persistent data
     *
     * @param datasetId dataset identifier whose Record store should be opened
     * @param flush     flag passed on when opening the store
     * @return opened NIM Hash Table to get/save file metadata
     * @throws WrappedException on Record Store errors
     */
    private PersistentStore openStore(String datasetId, boolean flush) {
        // Callers pass false when reading metadata and true when write() stores it.
        return PersistentStore.open2(datasetId, flush);
    }

    /**
     * Close opened File
     *
     * @param f FileConnection to close
     */
    private void closeFile(AbstractEngine f) {
        // Accepts null and logs instead of throwing, so callers can always drop their reference
        // afterwards.
        if (f != null) {
            String filePath = f.getName();
            try {
                f.start();
            } catch (StorageException e) {
                DebugLog.logFlag274877906944Level1("Can't close file: " + filePath);
                DebugLog.logFlag274877906944Level1(e);
            }
        }
    }

    /**
     * Opens or creates file by expected data item dataset path
     *
     * @param vv - data item whose file opens
     * @return opened Connection or <code>null</code> on failure
     */
    private AbstractEngine tempPathFor(DataItemIdentifier vv) {
        AbstractEngine result = null;
        String filePath = itemPath(vv);
        try {
            result = fileSystem.openFile(filePath);
            if (!result.isPaused()) {
                result.isRunning();
                result.stop();
            }
            // The dataset id is kept as the file's tag so write() can tell whether the open file
            // still matches an incoming item's dataset.
            result.setTag(vv.getDatasetId());
        } catch (StorageException fe) {
            DebugLog.logFlag274877906944Level1("Can't create file or directory: " + filePath);
            DebugLog.logFlag274877906944Level1(fe);
            // result may still be null here if openFile threw, which closeFile accepts. Callers
            // test for a null return rather than catching.
            closeFile(result);
            result = null;
        }
        return result;
    }

    /**
     * Retrieves and creates {@link FileMetadata} for given Data Item Identifier
     * as is stored in NIM Table of corresponded dataset
     *
     * @param vv - Data item identifier whose File metadata returns
     * @return {@link FileMetadata} either for requested data item either <code>null</code>
     *         on incompatible data item or no data item record store or other record store
     *         inconsistency
     */
    private FileMetadata getFileMetadata(DataItemIdentifier vv) {
        FileMetadata rc = null;
        // Dataset identifiers have no per-item record, so they and null always yield null.
        if (vv != null && !vv.isDataset()) {
            try {
                PersistentStore hashStore = openStore(vv.getDatasetId(), false);
                // Records are keyed by data item id within the dataset's own store.
                try {
                    rc = FileMetadata.deserialize(hashStore.getBytes(vv.getDataitemId()));
                } finally {
                    hashStore.close();
                }
            } catch (WrappedException e) {
                DebugLog.logFlag274877906944Level1("Cant' get File Metadata from Record store for " + vv);
                DebugLog.logFlag274877906944Level1(e);
                rc = null;
            }
            DebugLog.logFlag274877906944Level8("Got FileMetadata for " + vv.getDataitemId() + ": " + rc);
        }
        return rc;
    }

    /**
     * Gets data item storage with data item Identifier. Supports both separate data item and whole dataset.
     *
     * @param id is data item identifier to track
     * @return data item or whole dataset storage value or <code>0</code> if absent or invalid
     */
    @Override
    public long getEntrySize(DataItemIdentifier id) {
        long rc = 0;
        // A dataset's size comes from the superclass. An item's size is read from its metadata
        // only when contains() also finds the file.
        if (id.isDataset()) {
            rc = getSize(id.getDatasetId());
        } else if (contains(id)) {
            FileMetadata fileMetadata = getFileMetadata(id);
            if (fileMetadata != null) {
                rc = fileMetadata.getSize();
            }
            DebugLog.logFlag274877906944Level8("[DSH] getDataItemStorage(" + id.toString() + "): " + rc + " bytes");
        }
        return rc;
    }

    /**
     * Removes all records from the underlying data caches
     */
    @Override
    public void clear() {
        // Dropping the reference makes the next write() open a fresh file.
        closeFile(concatFile);
        concatFile = null;
        super.clear();
    }

    /**
     * Deletes all items for provided list of datasets.
     * It also deletes Persistent NIM Stores for given dataset IDs
     *
     * @param datasetList list of dataset identifiers
     */
    @Override
    public void deleteAll(String[] datasetList) {
        for (int i = 0; i < datasetList.length; i++) {
            try {
                // A failed store deletion is logged and the loop goes on to the remaining
                // datasets.
                PersistentStore.remove(datasetList[i]);
            } catch (WrappedException e) {
                DebugLog.logFlag274877906944Level1("Can't delete NimHashStore for " + datasetList[i]);
                DebugLog.logFlag274877906944Level1(e);
            }
            // The open file is closed whatever dataset it belongs to. Later passes are harmless
            // since closeFile accepts null.
            closeFile(concatFile);
            concatFile = null;
        }
        super.deleteAll(datasetList);
    }

    /**
     * Appends the stream to the single file shared by the item's dataset and records the item's
     * offset and size under its id. Returns true without reading the stream when the item is
     * already stored.
     */
    @Override
    public boolean write(int requestType, DataItemIdentifier vv, InputStream stream) {
        boolean ret;
        long position = 0;
        FileMetadata metaData = getFileMetadata(vv);
        // Progress is reported with the stored size, and the stream is left unread.
        if (metaData != null) { // data item already stored
            resultHandler.onProgress(requestType, vv, metaData.getSize());
            ret = true;
        } else {
            try {
                if (concatFile != null) {
                    String datasetId = (String)concatFile.getTag();
                    // Only one file is open at a time; an item from another dataset closes it
                    // first.
                    if (!vv.getDatasetId().equals(datasetId)) {
                        DebugLog.logFlag274877906944Level8("Close concat file for old dataset: " + datasetId);
                        closeFile(concatFile);
                        concatFile = null;
                    }
                }
                int fileSize;
                SeekableOutputStream stateStream;
                if (concatFile == null) {
                    DebugLog.logFlag274877906944Level8("Open concat file for new dataset: " + vv.getDatasetId());
                    concatFile = tempPathFor(vv);
                    if (concatFile == null) { // something wrong on file direct access
                        // Returns false without calling onError; the failure was only logged in
                        // tempPathFor.
                        return false;
                    }
                    // A newly opened file starts at getId(); an open one continues from the
                    // stream's current position, so items follow one another.
                    position = concatFile.getId();
                    stateStream = concatFile.getState();
                    try {
                        stateStream.setPosition(position);
                    }
                    catch (IOException ex) {
                        throw new StorageException(
                            12,
                            "Can't set position for File Output stream",
                            ex);
                    }
                } else {
                    stateStream = concatFile.getState();
                    try {
                        position = stateStream.getPosition();
                    }
                    catch (IOException ex) {
                        throw new StorageException(
                            12,
                            "Can't get position from File Output stream",
                            ex);
                    }
                }
                DebugLog.logFlag274877906944Level8(">>>>>>> " + vv.getDataitemId() + ": offset=" + position);
                try {
                    resultHandler.onProgress(requestType, vv, 0L);
                    fileSize = (int)StreamCopier.copyStream(stream, stateStream);
                    resultHandler.onProgress(requestType, vv, fileSize);
                    // now add entry for this data item to NIM Table
                    PersistentStore hashStore = openStore(vv.getDatasetId(), true);
                    // Offset and byte count locate the item in the shared file. For example, a
                    // first item of 500 bytes gets (0, 500) and the next one starts at 500.
                    FileMetadata recordStoref = new FileMetadata(position, fileSize);
                    try {
                        hashStore.put(vv.getDataitemId(), recordStoref.serialize());
                    } finally {
                        hashStore.close();
                    }
                } catch (StorageException fe) {
                    // Set back to the offset where this item began, so a failed copy is not left
                    // after the last recorded item.
                    try {
                        concatFile.setId(position);
                    } catch (StorageException fs) {
                        DebugLog.logFlag274877906944Level1("Can't truncate file to existed size");
                        DebugLog.logFlag274877906944Level1(fs);
                    }
                    throw fe;
                }
                catch (WrappedException we) {
                    try {
                        // Same rollback when the metadata cannot be saved, since bytes with no
                        // record could never be read.
                        concatFile.setId(position);
                    } catch (StorageException fs) {
                        DebugLog.logFlag274877906944Level1("Can't truncate file to existed size");
                        DebugLog.logFlag274877906944Level1(fs);
                    }
                    throw new StorageException(
                        12,
                        "Can't persist file metadata information into Nim Store",
                        we);
                }
                DebugLog.logFlag274877906944Level8(
                    "[DSH] storeDataItem(" + vv.toString() + ") saved to " +
                    concatFile.getName() + "; fileSize=" + fileSize);
                ret = true;
            } catch (StorageException ex) {
                DebugLog.logFlag274877906944Level1("[DSH] storeDataItem(" + vv.toString() +
                                      ") error downloading to " +concatFile.getName());
                // Any storage error closes and forgets the file so the next write() reopens it.
                // The handler receives onError with the translated code.
                closeFile(concatFile);
                concatFile = null;
                resultHandler.onError(requestType, vv, new NBException(
                    NBException.translateFileOperationErrorCode(ex.getErrorCode()),
                    ex.getMessage(),
                    ex));
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void flush() {
        // Closing and dropping the file makes the next write() reopen it.
        closeFile(concatFile);
        concatFile = null;
    }

    @Override
    public byte[] readBytes(DataItemIdentifier vv) {
        // Returns null when nothing could be read. The whole item is held in memory.
        byte[] rc = null;
        DataSource2 dataSource = openStream(vv);
        if (dataSource != null) {
            InputStream dstream = null;
            ByteArrayOutputStream s = null;
            try {
                dstream = dataSource.getStream();
                s = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = dstream.read(buffer, 0, buffer.length)) != -1) {
                    s.write(buffer, 0, read);
                }
                s.flush();
                rc = s.toByteArray();
            } catch (IOException fe) {
                DebugLog.logFlag274877906944Level1(fe);
            } finally {
                    if (dstream != null) {
                        try {
                            dstream.close();
                        } catch (IOException se) {
                            // ignore
                        }
                    }
                    if (s != null) {
                        try {
                            s.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
            }
        }
        if (rc == null) {
            DebugLog.logFlag274877906944Level8("[DSH] getDataItem(" + vv.toString() +
                    "): no data on file");
        } else {
            DebugLog.logFlag274877906944Level8("[DSH] getDataItem(" + vv.toString() +
                    "): returning " + rc.length + " bytes");
        }
        return rc;
    }

    @Override
    public DataSource2 openStream(DataItemIdentifier vv) {
        DataSource2 rc;
        FileMetadata recordStoref = getFileMetadata(vv);
        if (recordStoref != null) {
            String filePath = itemPath(vv);
            // Reads only the item's slice of the shared file, from its offset for its recorded
            // size.
            rc = new FileBackedStream(fileSystem, filePath, vv.getDataitemId(),
                    recordStoref.getOffset(), recordStoref.getSize());
        } else {
            // Missing metadata yields an EmptyDataSource rather than null.
            rc = new EmptyDataSource(this, vv);
        }
        return rc;

    }

    @Override
    public boolean contains(DataItemIdentifier vv) {
        String filePath = itemPath(vv);
        boolean rc = false;
        FileMetadata recordStoref = getFileMetadata(vv);
        // A dataset needs only its file; an item needs both its metadata record and the file.
        if (vv.isDataset() || recordStoref != null) {
            rc = fileSystem.exists(filePath);
        }
        DebugLog.logFlag274877906944Level8("[DSH] isDataItemAvailable(" + vv.toString() + "): " + (rc ? "YES" : "NO"));
        return rc;
    }

    /**
     * Return the data item full path by data item Identifier.
     *
     * @param vv - request type identifier
     * @return full path of the data item
     */
    @Override
    protected String itemPath(DataItemIdentifier vv) {
        // The path uses the type and dataset id only, not the item id, so every item of a dataset
        // maps to the same file.
        return new StringBuffer(itemDirectory(vv)).append(resultHandler.getKey(
                DataItemIdentifier.create(vv.getType(), vv.getDatasetId())))
                .toString();
    }

}
