/*
 * Declares an exception type that adds nothing to SdkException.
 */
package analytics;

public class DefaultHttpConnection extends SdkException
{

}
