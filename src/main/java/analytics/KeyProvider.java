package analytics;

/**
 * Supplies the highlighted and non-highlighted lane characters as char arrays.
 */
public interface KeyProvider {

	/**
	 * @return the highlighted characters
	 */
	public char[] getHighlightedChars();

	/**
	 * @return the non-highlighted characters
	 */
	public char[] getNonHighlightedChars();
}
