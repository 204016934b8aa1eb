package analytics;

class PinScreenCache
{
	PinScreenCache (final PinRenderer pin_)
	{
		pin = pin_;
		// -999 lies outside any valid latitude and longitude, so the first compute always misses
		// and projects.
		cachedLatitude = -999;
		cachedLongitude = -999;
		cachedPos = null;
		cachedKey = -1;
		cache = null;
		
		cachedPos = new int [ 2 ];
		cache = new PointCache ();
	}
	
	void compute (double latitude_, double longitude_, MapLayer3 layer_, int[] pointOuts_)
	{
		MapTransform xForm = layer_.getProjection ();
		// 1. Get projected pixels

		boolean getPts = false;
		// Exact double comparison, so any change in the coordinates, however small, clears the
		// per-zoom cache.
		if (cachedLatitude == latitude_ && cachedLongitude == longitude_)
		{
			// 2. If coordinates are unchanged, test projection validity
			if (cachedKey != xForm.getZoom ())
			{
				// 2a. If projection zoom level changed
				cachedKey = xForm.getZoom ();
				// 2ax. If cache has no such entry
				if (!cache.lookup (cachedKey, cachedPos))
				{
					// 2axx. Project the coordinates again
					getPts = true;
				}
			}
		}
		else
		{
			// 3.
			cache.clear (); // invalidate the internal cache
			cachedLatitude = latitude_;
			cachedLongitude = longitude_;
			cachedKey = xForm.getZoom ();
			// 3a. Project the coordinates again
			getPts = true;
			
		}
		if (getPts)  
		{
			
			// Projection happens only on a miss. add copies the values, so later reuse of
			// cachedPos leaves the entry unchanged.
			xForm.latLonToPixel (cachedLatitude, cachedLongitude, cachedPos);
			cache.add (cachedKey, cachedPos);

		}
		// 4. Convert the cached pixel position to screen coordinates.
		xForm.pixelToScreen (cachedPos [ 0 ], cachedPos [ 1 ], pointOuts_);
	}
	
	final PinRenderer pin;
	
	double cachedLatitude;
	double cachedLongitude;
	int [] cachedPos;
	int cachedKey;
	
	PointCache cache;
	
}
