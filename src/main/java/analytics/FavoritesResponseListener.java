/*
 * Request type whose onResponse receives the MapObjectHolder produced for it.
 */
package analytics;

import com.jalnetec.core.NBRequest;

public interface FavoritesResponseListener extends NBRequest {
	void onResponse(MapObjectHolder obj);
}
