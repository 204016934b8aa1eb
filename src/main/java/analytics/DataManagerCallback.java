/*
 * Adapts the download queue's callbacks to DataManager. getLabel logs the download through
 * logRequestDetails and returns the model's label. onError and onComplete notify the status
 * listener with a preload flag (level 1) and log status 2 or 1. onStream writes the stream into
 * the store for the id's type.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.InputStream;

class DataManagerCallback implements ResultCallback7 {
	final DataManager dataManager;

	DataManagerCallback(DataManager manager) {
		super();
		dataManager = manager;
	}

	@Override
	public String getLabel(int level, DataItemIdentifier id) {
		dataManager.logRequestDetails(level, id);

		return dataManager.dataStore.getLabelOf(id);
	}

	@Override
	public void onError(int level, DataItemIdentifier id, NBException ne) {
		dataManager.statusListener.onError(level == 1,
				id, ne);

		dataManager.logRequest(level, id, (byte) 2);
	}

	@Override
	public void onComplete(int level, DataItemIdentifier id, boolean status) {
		// A completion with status false is neither reported nor logged.
		if (status) {
			dataManager.statusListener.onResult(
					level == 1, id);

			dataManager.logRequest(level, id, (byte) 1);
		}
	}

	@Override
	public boolean onStream(int level, DataItemIdentifier id, InputStream in) {
		return dataManager.storages[id.getType()]
				.write(level, id, in);
	}
}
