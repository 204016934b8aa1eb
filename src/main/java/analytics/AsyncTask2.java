/*
 * Abstract task whose static create method always returns a VectorTileRequest built from trip
 * settings and a listener; subclasses supply run and getResult.
 */
package analytics;

import com.jalnetec.core.Task;

public abstract class AsyncTask2 implements Task {
	public AsyncTask2() {
		super();
	}

	public static AsyncTask2 create(TripSettings settings, ItemListener listener) {
		return new VectorTileRequest(settings, listener);
	}

	public abstract void run();

	public abstract CacheOwner getResult();
}
