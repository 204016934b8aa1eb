/*
 * Reads string and byte attributes from XML nodes, decoding strings with a charset name taken from
 * the SDK runtime, and offers variants that turn a missing value into an empty result.
 */
package analytics;

public class XmlUtils {
	static final byte[] EMPTY_BYTES = new byte[0];
	
	public static String getString( XmlNode e, String key) {
		return getStringWithCharset( e, key, SdkRuntime.getInstance().getCountry()); 
	}

	public static String getStringWithCharset( XmlNode e, String key, String charset) {
		String value;
		if ( charset == null) {
			value = new String (e.getBytes( key));
		}
		else {
			// Any exception in this branch, such as an unknown charset name, falls back to
			// decoding with the platform default charset.
			try {
				value = new String( e.getBytes( key), charset);
			}
			catch ( Exception ex) {
				value = new String( e.getBytes( key));
			}
		}
		
		return value;
	}

	public static void putString( WrappedNode e, String key, String value) {
		e.setBytes( key, StringUtils2.encode( StringUtils2.toBytes( value)));
	}

	public static String getStringOrEmpty( XmlNode e, String key) {
		String value = null;
		try {
			value = getString( e, key);
		}
		catch ( MissingValueException ee) {
			
		}
		return value == null ? "" : value;
	}


	public static byte[] getBytesOrEmpty ( XmlNode dataSet, String id )
	{
		// The same array is returned to every caller whose value is missing, so all of them share
		// one array.
		byte[] b = EMPTY_BYTES;
		try { b = dataSet.getBytes(id); } 
		catch ( MissingValueException ee ) {}
		return b;
	}

	/** The text of the attribute, "" when it is absent. */
	public static String getAttribute( XmlNode e, String key) {
		return getStringOrEmpty( e, key);
	}

}
