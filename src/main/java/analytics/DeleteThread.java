/*
 * Runs FileDataCache deletions on a background thread instead of the caller's. The three
 * constructors chain, each adding one input: directories, then dataset ids, then single files. run
 * asks the owner to remove the directories and then the files, and reports onFilesRemoved only
 * when dataset ids were given.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;

import java.util.Vector;

class DeleteThread extends ExceptionReportingThread {
    final FileDataCache owner;
    
    public DeleteThread(FileDataCache parent, Vector directoriesToDelete) {
        super("Delete Thread"); 
        this.owner = parent;

        // Either path list may be null, since deleteDirectories and deleteFiles skip a null
        // Vector.
        directories = directoriesToDelete;              
    }
    
    public DeleteThread(FileDataCache parent, Vector directoriesToDelete, String[] datasetIds) {
        this(parent, directoriesToDelete);    
        keys = datasetIds;            
    }
    
    public DeleteThread(FileDataCache parent, Vector directoriesToDelete, String[] datasetIds, Vector filesToDelete) {
        this(parent, directoriesToDelete, datasetIds);
        files = filesToDelete;
    }
    
    private String[] keys = null; 
    private Vector directories;
    private Vector files;
    
    @Override
    public void run() { 
        DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "DeleteThread: entering");

        owner.deleteDirectories(directories);                
        owner.deleteFiles(files);
        
        // Callers that pass only files, as scheduleDeletion does for single items, get no removal
        // callback.
        if ((keys != null) && (keys.length > 0))
            owner.resultHandler.onFilesRemoved(keys, owner.dataType);
        
        // Drops the path lists once the work is done; the key array is kept.
        directories = null;
        files = null;
                           
        DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "DeleteThread: exiting");    
    }                  
}
