/*
 * Declares an SdkException subtype with no members of its own.
 */
package analytics;

public class ProxyRequest extends SdkException {

}
