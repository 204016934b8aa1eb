/*
 * Callback pair receiving either the finished route or an NBException.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface NavigationListener {
	public void onError(NBException nbe);

	public void onRouteReady(NameHolder route);
}
