/*
 * Receives a multi-layer record on success or on load, or an NBException on failure.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface MultiLayerListener {
	public void onError(NBException e);
	public void onSuccess(MultiLayerRecord st);
	public void onLoaded(MultiLayerRecord st);
}
