/*
 * A listener that is called with a NamedEntity result and a StatusListener.
 */
package analytics;

import com.jalnetec.core.BaseListener;

public interface ResultListener3 extends BaseListener {
	public void onResult(NamedEntity sr, StatusListener rs);
}
