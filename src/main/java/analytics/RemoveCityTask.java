/*
 * Removes one city. It drops the city id from the tracker's pending and downloading lists and
 * passes the city to the manifest. It then queues two requests for that id, with item types 0 and
 * 3.
 */
package analytics;

class RemoveCityTask extends ScheduledTask {
	final EnhancedDataManager controller;
	final CityInfo city;

	RemoveCityTask(EnhancedDataManager controller, CityInfo city) {
		super();
		this.controller = controller;
		this.city = city;
	}

	@Override
	public void execute() {
		controller.itemTracker.clearPending(new String[] { city.getCityId() });
		controller.itemTracker.clearDownloading(new String[] { city.getCityId() });
		String cityId = city.getCityId();
		controller.logInfo("Prepare to remove: " + cityId);
		controller.manifest.onRoutesReceived(new CityInfo[] { city });
		controller.downloadQueue.storeRequests(new DataItemIdentifier[] { DataItemIdentifier.create((byte) 0, cityId)});
		controller.downloadQueue.storeRequests(new DataItemIdentifier[] { DataItemIdentifier.create((byte) 3, cityId)});
	}
}
