/*
 * Forwards download events for the decorator to its handlers. Tile and error events go to
 * owner.self, while start, progress, complete and cancel events go to tileCallback. Each forward
 * passes owner.self as the request, and drops the event when its target is null.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

class TileListenerAdapter implements ResponseListener {

	/** Synthetic field to outer instance */
	final MapTileHandlerDecorator owner;

	TileListenerAdapter(final MapTileHandlerDecorator decorator) {
		owner = decorator;
	}

	/**
	 * Rather than calling the listener at once, the event is posted as a TileEventTask.
	 */
	@Override
	public void onSourceAdded(final MapSource source, final ImageDownloader downloader) {
		if (owner.listener != null) {
			owner.listener.post(new TileEventTask(this, source));
		}
	}

	/**
	 * Unlike the cache path in CacheTileLoader, every tile here is handed on, including empty
	 * ones.
	 */
	@Override
	public void onTileLoaded(final ResponsePayload tile, final ImageDownloader source) {
		if (owner.self != null) {
			if (source != owner.delegate) {
			}

			DebugLog2.log("NBMapTileHandlerDecorator.mapTileListener", tile);

			owner.self.onMapTile(tile, owner.self);
		}
	}

	@Override
	public void onSourceRemoved(final MapSource source, final ImageDownloader downloader) {
	}

	@Override
	public void onSourceFinished(final MapSource source, final ImageDownloader downloader) {
	}

	@Override
	public void onSourceChanged(final MapSource source, final ImageDownloader downloader) {
	}

	/**
	 * The incoming handler is ignored; tileCallback is told about owner.self instead.
	 */
	@Override
	public void onRequestCancelled(final NBRequest handler) {
		if (owner.tileCallback != null) {
			owner.tileCallback.onRequestCancelled(owner.self);
		}
	}

	@Override
	public void onRequestComplete(final NBRequest handler) {
		if (owner.tileCallback != null) {
			owner.tileCallback.onRequestComplete(owner.self);
		}
	}

	/**
	 * Errors go to self and not to tileCallback, so they follow the same route as the cache
	 * loader's errors.
	 */
	@Override
	public void onRequestError(final NBException error, final NBRequest handler) {
		if (owner.self != null) {
			owner.self.onRequestError(error, owner.self);
		}
	}

	@Override
	public void onRequestProgress(final int progress, final NBRequest handler) {
		if (owner.tileCallback != null) {
			owner.tileCallback.onRequestProgress(progress, owner.self);
		}
	}

	@Override
	public void onRequestStart(final NBRequest handler) {
		if (owner.tileCallback != null) {
			owner.tileCallback.onRequestStart(owner.self);
		}
	}

	@Override
	public void onRequestTimedOut(final NBRequest handler) {
		if (owner.self != null) {
			// A timeout is reported as a request error with a fixed error code, and like the other
			// callbacks it passes owner.self rather than the incoming handler.
			owner.self.onRequestError(new NBException(2002), owner.self);
		}
	}
}
