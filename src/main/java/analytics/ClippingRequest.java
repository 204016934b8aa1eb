/*
 * Starts a move-clipping request when metadata arrives, and turns the XML reply into a record
 * carrying status and clipping id for the sync listener. onMetadata builds the MoveClippingRequest
 * and starts it through the base class. onResult first resets the base, then parses and reports.
 * Completion is signalled whatever happens, with any exception wrapped as error code 66.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class ClippingRequest extends AbstractRequest3 implements MetadataListener {

	MoveClippingRequest request;
	SyncListener2 listener3;
	
	
	public ClippingRequest(SyncListener2 listener, NavSessionManager manager) {
		super(listener, manager);
		this.listener3 = listener;
	}

	
	@Override
	public void onMetadata(LabeledBox metadata) {
		this.request = new MoveClippingRequest(metadata, this);
		super.start(request);
	}

	
	@Override
	public void onResult(RequestHandler4 context, XmlNode data) {
		NBException error = null;
		try {
			super.reset();
			KeyValueItem item = parseClipping(data);
			this.listener3.onSyncResult(item, this);
		} catch (Exception e) {
			error = new NBException(66, e);
		} finally {
			// Runs on success and on failure, so completion is reported for every result, with a
			// null error when nothing threw.
			super.notifyCompletion(error);
		}		
	}
	
	
	// Utility Methods
	
	private KeyValueItem parseClipping(XmlNode data) {
		ExtendedRecord item = new ExtendedRecord();
		item.setStatus(XmlUtils.getStringOrEmpty(data, "status"));
		item.setClippingId(XmlUtils.getStringOrEmpty(data, "clipping-id"));
		return item;
	}
}
