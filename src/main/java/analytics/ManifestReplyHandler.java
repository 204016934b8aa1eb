/*
 * Handles manifest and metadata replies for an EnhancedDataManager. A partial manifest reply
 * queues the metadata's child items and reports the named city's progress. A complete one marks
 * the manager pending, drops the sync manager and, unless city status is 2, sets the status to 1
 * and schedules the next dataset. A metadata reply resumes the download queue, pushes city
 * updates, gives the client listener copies of all cities, queues the updated and the selected
 * items, then clears pending.
 */
package analytics;

class ManifestReplyHandler implements ManifestReplyListener {
	final EnhancedDataManager controller;

	ManifestReplyHandler(EnhancedDataManager controller) {
		this.controller = controller;
	}

	@Override
	public void onManifestReply(boolean allManifestsDownloaded, String cityId) {
		controller.logInfo("manifest reply received, city download status: " + controller.getCityDownloadStatus() + ",allManifestsDownloaded: " + allManifestsDownloaded);
		if (!allManifestsDownloaded) {
			DataItemIdentifier[] items = controller.metadata.getChildItems();
			if (items != null && items.length != 0) {
				controller.downloadQueue.storeRequests(items);
			}

			if (cityId != null) {
				CityInfo city = controller.metadata.findNamedItem(cityId);
				if (city != null && controller.downloadListener != null) {
					// The listener receives a new CityInfo built from the stored one.
					controller.downloadListener.onCityProgress(city.getProgress(), new CityInfo(city));
				}
			}
		} else {
			controller.pending = true;
			// Status 2 is kept as it is, and no dataset is scheduled while it holds;
			// ProcessAllDownloadsTask logs this state as paused.
			if (controller.getCityDownloadStatus() != 2) {
				controller.setCityDownloadStatus(1);
				controller.scheduleNextDataset();
			}

			controller.syncManager = null;
		}
	}

	@Override
	public void onMetadataReceived(DataItemIdentifier[] items) {
		controller.logInfo("metadata reply received");
		controller.downloadQueue.resumeDownload2();
		controller.pushCityUpdates();
		if (controller.clientListener != null) {
			CityInfo[] cities = controller.metadata.getAllItems();
			controller.logInfo("Cities received:");
			controller.logCities(cities);
			controller.clientListener.onCouponsReceived(controller.copyCities(cities));
		}

		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				controller.logInfo("start updating dataset " + items[i]);
			}

			controller.downloadQueue.storeRequests(items);
		} else {
			controller.logInfo("onMetadataReceived: no texture to update");
		}

		// Selected items are queued whether or not the reply carried any items.
		items = controller.metadata.getSelectedItems();
		if (items != null && items.length != 0) {
			controller.downloadQueue.storeRequests(items);
		}

		controller.pending = false;
		controller.ensureMetadata(false);
	}
}
