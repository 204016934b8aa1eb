package analytics;

/**
 * class that handles logic of background process of local search
 * request and response
 */

class LocalSearchTask extends ProxPoiRequest {

	/**
	 * Adds nothing to ProxPoiRequest. It passes the search parameters and listener straight
	 * through.
	 */
	LocalSearchTask(SearchParams2 nbSearch, ContentListener listener) {
		super(nbSearch, listener);
	}

}
