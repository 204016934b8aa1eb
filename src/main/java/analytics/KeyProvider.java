package analytics;

/**
 * Supplies key and salt material as char arrays.
 */
public interface KeyProvider {

	/**
	 * @return the highlighted characters
	 */
	public char[] getHighlightedChars();

	/**
	 * @return the salt characters
	 */
	public char[] getSaltChars();
}
