package analytics;

import com.jalnetec.core.BaseListener;

public interface FavoritesResponseListener extends BaseListener {
	/**
	 * Called with the response object of a favorites request.
	 */
	void onResponse(MapObjectHolder obj);
}
