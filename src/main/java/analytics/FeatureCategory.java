/*
 * String constants naming feature categories: clippable, displayable, or all.
 */
package analytics;

public interface FeatureCategory {

	public static final String CLIPPABLE = "Clippable";
	public static final String DISPLAYABLE = "Displayable";
	public static final String ALL = "All";
}
