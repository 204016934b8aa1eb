package analytics;

/**
 * The overall rating of a vendor: the average of its ratings and how many there are.
 */
public class OverallRating implements ListHeader {

	private final double averageRating;
	private final long ratingCount;

	public OverallRating(double averageRating, long ratingCount) {
		this.averageRating = averageRating;
		this.ratingCount = ratingCount;
	}

	public double getAverageRating() {
		return averageRating;
	}

	public long getRatingCount() {
		return ratingCount;
	}
}
