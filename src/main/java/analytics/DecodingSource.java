/*
 * Wraps a byte input in a readable data source. When the runtime's data store reports compression,
 * the stream first passes through the configured stream wrapper.
 */
package analytics;


public class DecodingSource extends DelegatingReader {
	public DecodingSource(InputReader byteStore){
		super(wrapSource(byteStore));
	}
	
	private static InputReader wrapSource(InputReader byteStore){
		if (SdkRuntime.getInstance().getDataStore().isCompression()) {
			UtilityInputStream in0 = new UtilityInputStream(byteStore);
			return new ByteArrayDataSource(SdkRuntime.getInstance().getConfig().wrapStream(in0, false));
		}
		return new ByteArrayDataSource(new UtilityInputStream(byteStore));
	}
}
