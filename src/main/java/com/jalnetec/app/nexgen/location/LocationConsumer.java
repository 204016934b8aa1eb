package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;

/**
 * Receives the fixes played back by an {@link EmulatedGpsThread}.
 * The onFix() callback is called on that thread.
 * 
 *
 */

public interface LocationConsumer 
{
	/**
	 * Never receives null from EmulatedGpsThread, whose run() stops at the first null fix.
	 */
	void onFix(Location location);
}
