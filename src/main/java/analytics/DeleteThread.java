package analytics;

import com.jalnetec.core.ExceptionReportingThread;

import java.util.Vector;

/**
 * Background deleter used by scheduleDeletion. onFilesRemoved fires after the deletions, and only
 * when dataset keys were given.
 */
class DeleteThread extends ExceptionReportingThread {
    final FileDataCache owner;
    
    public DeleteThread(FileDataCache parent, Vector filesToDelete) {
        super("Delete Thread"); 
        this.owner = parent;

        files = filesToDelete;              
    }
    
    public DeleteThread(FileDataCache parent, Vector filesToDelete, String[] datasetIds) {
        this(parent, filesToDelete);    
        keys = datasetIds;            
    }
    
    /**
     * Constructors chain, so fields that are not passed stay null. The delete helpers treat null
     * as nothing to do.
     */
    public DeleteThread(FileDataCache parent, Vector filesToDelete, String[] datasetIds, Vector directoriesToDelete) {
        this(parent, filesToDelete, datasetIds);
        directories = directoriesToDelete;
    }
    
    private String[] keys = null; 
    private Vector files;
    private Vector directories;
    
    @Override
    public void run() { 
        DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "DeleteThread: entering");

        owner.deleteDirectories(files);                
        owner.deleteFiles(directories);
        
        if ((keys != null) && (keys.length > 0))
            owner.resultHandler.onFilesRemoved(keys, owner.dataType);
        
        // Drops the path lists once the thread has finished with them.
        files = null;
        directories = null;
                           
        DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "DeleteThread: exiting");    
    }                  
}
