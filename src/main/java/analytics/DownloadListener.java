/*
 * Receives events from the stores that DataManager builds: key lookup, throttled progress, save
 * errors, and notices that files were added or removed. The file notices keep
 * DataManager.requestTypes in step, and when the last type for a name is removed, that name's city
 * info is marked incomplete.
 */
package analytics;

import com.jalnetec.core.NBException;

class DownloadListener implements ResponseHandler3 {
	final DataManager dataManager;
    /**
     * One listener is shared by all seven stores, so the 500 ms throttle is shared too: progress
     * from one item can hold back another item's report.
     */
    private long lastProgressTime;
    
    DownloadListener(DataManager manager) {
    	super();
    	dataManager = manager;
        lastProgressTime = 0;
    }

	@Override
	public String getKey(DataItemIdentifier id) {
		return dataManager.dataStore.getPathOf(id);
	}
	
	@Override
	public void onProgress(int level, DataItemIdentifier id, long amount) {
        long now = System.currentTimeMillis();
        // report progress at most every 500 ms; level 1 is preload
        if((now - lastProgressTime) > 500) {
        	lastProgressTime = now;
        	dataManager.statusListener.onResultAt(level == 1, id, amount);
        }
	}

	@Override
	public void onError(int level, DataItemIdentifier id, NBException ne) {
		dataManager.handleSaveFailure(level, id, ne);
		
		AppErrorEvent e = new AppErrorEvent(ne);
        // Null custom data becomes an empty filename.
        e.setFilename(ne.getCustomData() == null ? "" : ne.getCustomData().toString());
		Navigation2.logErrorEvent(e);
	}

	@Override
	public void onFiles(String[] names, byte type) {
		for (int i = 0; i < names.length; i++) {
			// Only names the data model knows are tracked.
			if (dataManager.dataStore.findNamedItem(names[i]) != null) {
				dataManager.requestTypes.addType(names[i], type);
			}
		}
	}

	@Override
	public void onFilesRemoved(String[] names, byte type) {
		CityInfo info;

		for (int i = 0; i < names.length; i++) {
			info = dataManager.dataStore.findNamedItem(names[i]);

			// removeType runs even when info is null, so tracking is cleared for unknown names
			// too. setComplete(false) happens only once the last type for the name is gone.
			if (dataManager.requestTypes.removeType(names[i], type) && info != null) {
				info.setComplete(false);
			}
		}
	}

	@Override
	public boolean isSupported(DataItemIdentifier id) {
		boolean ret;
		
		// An id is supported when the model locks it. A dataset-type id is also supported when its
		// partner type, with the same dataset and item, is locked.
		if (dataManager.dataStore.isLocked(id)) {
			ret = true;
		} else if (id.isDatasetType()) {
			// check the paired type (2 <-> 3) for the same dataset
			byte childType = id.getType() == 2 ? (byte) 3 : (byte) 2;
			DataItemIdentifier child = DataItemIdentifier.createWithDataitem(childType, id.getDatasetId(), id.getDataitemId());
			
			ret = dataManager.dataStore.isLocked(child);
		} else {
			ret = false;
		}

		return ret;
	}
}
