/*
 * NB listener that receives an error info and a manifest request together when a result arrives.
 */
package analytics;

import com.jalnetec.core.NBListener;

public interface ResultCallback4 extends NBListener {
	public void onResult(ErrorInfo e, ManifestRequest m);
}
