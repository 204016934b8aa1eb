package analytics;

/**
 * Keeps the last 2 positions to compute the distance and speed between them.
 */
public class SpeedHistory extends SlidingWindow {

	/*
	 * Number of items to remember:  only the last two are preserved as a reference
	 */
	private static final int SAMPLE_COUNT = 2;

	/**
	 * The window holds two entries, enough for one rate between consecutive samples.
	 */
	public SpeedHistory() {

		super(SAMPLE_COUNT);
	}


	/**
	 * Compute the distance between two gps coordinates.
	 *
	 * @param a one of the two points
	 * @param b the other
	 *
	 * @return the distance between the two points.
	 */
	public static double distanceBetween(FixData a, FixData b) {
		// Only the distance is returned; the last argument is null.
		double dist = GeoMath.distanceAndBearing(a.getLatitude(), a.getLongitude(),
			b.getLatitude(), b.getLongitude(), null);
		return dist;
	}

	/**
	 * Copy the values of src into dst.
	 */
	@Override
	public Object combine(Object dst, Object src) {
		FixData target = (FixData)dst;
		FixData source = (FixData)src;

		target.setBearing(source.getLatitude());
		target.setSpeed(source.getLongitude());
		target.setDuration(source.getDuration());
		target.setStartTime(source.getStartTime());
		target.setLongitude(source.getLongitude2());

		return target;
	}

	/**
	 * Produce a result from the last 2 entries in the list: the latest value and its
	 * rate of change per second.
	 *
	 * @return the result, or null if the list is empty.
	 */
	@Override
	public SpeedAndAcceleration getResult() {

		SpeedAndAcceleration changeSpeed = null;
		// Returns null for an empty window; a single entry gives a rate of 0.0.
		if (size > 0) {
			// Example: values 100 then 160 at times 1000 and 4000 ms give (60 × 1000) / 3000 = 20
			// per second.
			if (size > 1) {
				ZoomableViewport s1 = (ZoomableViewport)get(size-2); // second to last item
				ZoomableViewport s2 = (ZoomableViewport)get(size-1); // last item

				// compute the speed between the two (convert milliseconds to seconds)
				double speed = ((s2.getLongitude2() - s1.getLongitude2()) * 1000.0) / (s2.getStartTime() - s1.getStartTime());

				changeSpeed = new SpeedAndAcceleration(
					((ZoomableViewport)get(size-1)).getLongitude2(),
					speed);
			}
			else {
				changeSpeed = new SpeedAndAcceleration(((ZoomableViewport)get(size-1)).getLongitude2(), 0.0);
			}
		}

		return changeSpeed;
	}

	/**
	 * Adds the item to the list when pending, otherwise resets the list.
	 */
	@Override
	public void onResponse(ZoomableViewport resp, boolean isPending) {

		// A non-pending response clears the history, so the next rate starts fresh.
		if (isPending)  {
			add(resp);
		}
		else {
			reset();
		}
	}

	/**
	 * Finds the distance between two items.
	 */
	@Override
	public double difference(Object item1, Object item2) {
		return distanceBetween((FixData)item1, (FixData)item2);
	}


	@Override
	public void initialize() {
		// Fills every slot with a FixData, because combine casts dst and writes into it.
		for (int i = 0; i < capacity; i++) {
			items[i] = new FixData();
		}
	}
}
