/*
 * Callback for reporting an integer code and a text against a LayerDataSource.
 */
package analytics;

public interface RouteErrorListener
{
	public static final int DEFAULT_CODE = 0x0000;

	public void onError(LayerDataSource ds, int code, String data);

}
