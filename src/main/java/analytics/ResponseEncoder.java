/*
 * Serializes an XML tree to bytes with a TreeSerializer built around the given ResultStore.
 */
package analytics;

public class ResponseEncoder {
	/*
	 * Use ResultStore as context for TreeSerializer  
	 */
	public static byte[] encode(ResultStore result, XmlNode root) {
		byte[] response;
		TreeSerializer ts = new TreeSerializer(result);
		try {
			ts.write(root);
			response = ts.toBytes();
		} finally {
			ts.release();
		}
		return response;
	}
}
