/*
 * Shrinks a FileDataCache's tracked size back to a target by deleting its oldest files on a
 * background thread. run lists the plain files directly under rootPath, sorts them by modification
 * time and deletes from the oldest. Each deleted size is subtracted from the owner's shared total
 * through addToSize. On exit it clears the owner's reference so a later write can start a new
 * prune.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;

import java.util.Enumeration;
import java.util.Vector;

class PruneThread extends ExceptionReportingThread {    
    final FileDataCache owner;
    
    public PruneThread(FileDataCache parent, long maxStorageSize) {
        super("Prune Thread");
        this.owner = parent;

        targetSize = maxStorageSize;
    }

    private long targetSize;
    
    @Override
    public void run() {                 
        DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "PruneThread: entering for " + owner.rootPath +
                ", target usage is " + targetSize + " bytes");
        
        String[] names = owner.fileSystem.listNames(owner.rootPath);
        int length = (names != null) ? names.length : 0;
        Vector files = new Vector();
        
        // Subdirectories are skipped, and a file whose size or time cannot be read is logged and
        // left out.
        for (int i = 0; i < length; i++) {       
            try {
                String path = owner.rootPath + names[i];
                if (!owner.fileSystem.isDirectory(path)) {
                    PruneEntry pe = new PruneEntry(this, names[i], owner.fileSystem.sizeOf(path),
                                                   owner.fileSystem.lastModified(path));
                    files.addElement(pe);
                }
            }
            catch (Exception e) {
                DebugLog.logError(e);
            }
        }
        
        // sort entries by ascending last modification time
        HeapSorter.sortVector(files, new UsageComparator(this));
    
        // start deleting files until we reach target size
        Enumeration fileList = files.elements();
        // Holds the owner's total after the last successful delete. It stays 0 if nothing is
        // deleted, and that is the value the exit log then shows.
        long currentSize = 0;
        
        while (fileList.hasMoreElements()) {
            PruneEntry oldFile = (PruneEntry) fileList.nextElement();
            String path = owner.rootPath + oldFile.path;
            
            if (owner.fileSystem.delete(path)) {
                DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "PruneThread: deleted " + path);
                currentSize = owner.addToSize(-oldFile.size);               
                // Stops as soon as the total is at or under the target, e.g. with a total of 1100
                // and a target of 1000, deleting a 60-byte file gives 1040, then a 50-byte file
                // gives 990 and ends the loop.
                if (currentSize <= targetSize)      
                    break;
            }
            else
                DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "PruneThread: failed deleting " + path);             
        }

        DebugLog.logFlagSdkProtocol(FileDataCache.LOG_PREFIX + "PruneThread: exiting for " + owner.rootPath +
                ", updated usage is " + currentSize + " bytes");

        // Runs last, so startPruneThread can launch a new prune only after this one has finished
        // its deletions.
        owner.clearPruneThread();               
    }                   
}
