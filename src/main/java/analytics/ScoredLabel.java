/*
 * Immutable pairing of a text label with a float weight.
 */
package analytics;

public class ScoredLabel {
	public final String label;
	public final float weight;

	public ScoredLabel(String label, float weight) {
		this.label = label;
		this.weight = weight;
	}
}
