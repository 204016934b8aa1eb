package analytics;

import java.util.Vector;

/**
 * A named group of Pair3 entries of a search context.
 */
public class PairGroup {

	private final Vector pairs = new Vector();

	/**
	 * The Pair3 entries in the order they were added.
	 */
	public Vector getPairs() {
		return pairs;
	}
}
