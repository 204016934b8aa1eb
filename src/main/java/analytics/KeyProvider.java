package analytics;

/**
 * Supplies key and salt material as char arrays.
 */
public interface KeyProvider {

	/**
	 * @return the key characters
	 */
	public char[] getKeyChars();

	/**
	 * @return the salt characters
	 */
	public char[] getSaltChars();
}
