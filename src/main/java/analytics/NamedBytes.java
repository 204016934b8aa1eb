/*
 * Pairs a name with a byte array behind two getters.
 */
package analytics;

public interface NamedBytes
{
	String getName();

	byte[] getBytes();
}
