/*
 * Abstract NB handler for metadata source queries. Its create method always returns a
 * MetadataRequest3 built from the given listener and session.
 */
package analytics;

import com.jalnetec.core.NBHandler;
import com.jalnetec.core.NavSessionManager;

public abstract class NavRequestFactory implements NBHandler {
	protected NavRequestFactory() {		
	}
	public static NavRequestFactory create(ResultListener9 listener, NavSessionManager session) {
		return new MetadataRequest3(listener, session);
	}
	public abstract void handle(MetadataSourceQuery container);

}
