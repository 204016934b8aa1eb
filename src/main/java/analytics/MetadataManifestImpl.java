/*
 * Keeps two linked models, the persisted metadata (ResponseInfo) and the manifest (ErrorInfo), and
 * answers data-model queries from them while route-response callbacks update them. The constructor
 * loads both from storage and links them, creating an empty manifest when only metadata exists.
 * Server results arrive through onInfoReceived, onDataReceived, onRoutesReceived and
 * onRoutesUpdated, which merge, union or prune the two models in a fixed order. Every public
 * method is synchronized on this instance, so callbacks and queries never interleave. Many queries
 * dereference metadata without checking it, so they require isReady to be true.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MetadataManifestImpl implements RouteResponseListener, MapDataModel {

	private String[] urlExtensions;
	private String nbgmVersion;
	
	private ResponseInfo metadata;
	private ErrorInfo manifest;
	
	public MetadataManifestImpl(String[] urlExtensions, String nbgmVersion) {
		// At least seven extensions are required because the content tables are walked with
		// indexes 0 to 6 and urlExtensions is indexed by item type.
		if (urlExtensions == null || urlExtensions.length < 7) {
			throw new IllegalArgumentException("Needs more file extensions");
		}
		if (nbgmVersion == null) {
			throw new IllegalArgumentException("NBGM Version is not set");
		}

		this.urlExtensions = urlExtensions;
		this.nbgmVersion = nbgmVersion;
		
		// Either load may return null. With metadata null and a manifest present, the manifest is
		// kept as loaded but is not linked to anything.
		this.metadata = ResponseInfo.load();
		if (this.metadata == null) {
			DebugLog.logInfo("[MM] No valid persitent copy of Metadata available");
		} else {
			DebugLog.logInfo("[MM] Loaded persistent copy of Metadata: " + this.metadata);
		}
		this.manifest = ErrorInfo.load();
		// This setting only decides whether the manifest load outcome is logged, not whether it is
		// loaded.
		if (SdkConfig2.enableSearch) {
			if (this.manifest == null) {
				DebugLog.logInfo("[MM] No valid persitent copy of Manifest available");
			} else {
				DebugLog.logInfo("[MM] Loaded persistent copy of Manifest: " + this.manifest);
			}
		}
		
		// initialize our model
		if (this.metadata != null) {
			// When both copies exist they are linked with a null folder id, unlike the server path
			// in onDataReceived, which passes its folderId.
			if (this.manifest != null) {
				// link manifest to metadata
				this.metadata.applyManifest(this.manifest, null);
			} else {
				// we'll create a pseudo manifest
				this.manifest = new ErrorInfo();
				this.manifest.linkTo(this.metadata);
			}
		}
	}
	
	@Override
	public synchronized CityInfo findNamedItem(String datasetId) {
		return this.metadata.findItem(datasetId);
	}

	@Override
	public synchronized DataItemIdentifier prepareRequest(DataItemIdentifier target) {
		// Dataset targets always dereference metadata, so this branch needs metadata to be loaded.
		if (target.isDataset()) {
			// metadata requests remove any data that has been downloaded concurrently
			this.metadata.removeItem(target);
		} else if (this.manifest != null) {
			// check if the item has already been streamed
			if (this.manifest.needsDownload(target)) {
				// check if this dataset is already covered by another item that still needs downloading
				if (this.manifest.isCoveredBy(metadata, target)) {
					// The item is dropped because the manifest reports it as covered by another
					// item, so it is not downloaded twice.
					this.metadata.removeItem(target);
				} else {
					// recalculate size of this request
					this.metadata.setItemSize(target, this.manifest.sizeOf(target));
				}
			} else {
				DebugLog.logInfo("[MM] Ignore item that has already been downloaded: " + target);
			}
		} else {
			// no manifest available
			DebugLog.logWarning("No manifest available");
		}
		// Whatever branch ran, the caller gets the item that metadata now considers current, which
		// can differ from target after a removal.
		return getCurrentItem();
	}
	
	/**
	 * A null manifest leaves the state unchanged. Otherwise the new manifest is synced and linked
	 * to current metadata before it replaces or merges with the stored one.
	 */
	@Override
	public synchronized void onDataReceived(ErrorInfo manifest, String folderId) {
		// was this a real manifest?
		if (manifest != null) {
			// synchronize all existing routes that are persistet
			manifest.sync(this.metadata);
			// link manifest to metadata
			manifest.linkTo(this.metadata);
			
			if (this.manifest == null) {
				// With no stored manifest the new one is adopted as is, and applyManifest is not
				// called on this path.
				this.manifest = manifest;
			} else {
				// merge new manifest with existing manifest
				this.manifest = manifest.union(this.manifest);

				// link to up-to-date metadata
				if (this.metadata != null && this.manifest != null) {
					// applyManifest runs only after the union, so metadata sees the merged
					// manifest rather than the partial one just received.
					this.metadata.applyManifest(this.manifest, folderId);					
				}
			}
		}
	}

	@Override
	public synchronized void onResultsReady(GpsPoint point) {
		// remember position were items were found
		if (this.metadata != null) {
			this.metadata.setPoint(point);
		}
	}

	@Override
	public synchronized void onInfoReceived(ResponseInfo sourcefile) {
		// consolidate existing metadata with information from server
		this.metadata = sourcefile.merge(this.metadata);

		if (this.manifest == null) {
			// make sure we have a manifest that matches metadata
			this.manifest = new ErrorInfo();
			// When there is no manifest, an empty one is linked to the fresh metadata so the two
			// models stay paired.
			this.manifest.linkTo(this.metadata);
		} else {
			// create an empty manifest
			ErrorInfo newInfo = new ErrorInfo();
			// link
			newInfo.linkTo(this.metadata);
			
			// unlink from existing metadata
			this.manifest.unlinkFrom(this.metadata);

			// prepare union
			newInfo = newInfo.union(this.manifest);
			this.manifest = newInfo;
		}
		// Commit runs on both branches, so the manifest is committed against the merged metadata
		// after every update.
		this.manifest.commit(this.metadata);
	}

	@Override
	public synchronized void onRequestFailed(DataItemIdentifier id, NBException error) {
		// nothing to do
	}

	@Override
	public synchronized void onRequestMessage(DataItemIdentifier id, String msg) {
		// Messages for datasets go to metadata and messages for data items go to the manifest; if
		// the matching model is missing, the message is dropped.
		if (id.isDataset()) {
			if (this.metadata != null) {
				this.metadata.setItemMessage(id, msg);			
			}
		} else if (this.manifest != null) {
			this.manifest.setMessage(id, msg);
		}
	}

	@Override
	public synchronized void onRoutesReceived(CityInfo[] infos) {
		if (this.manifest != null) {
			// must run before we adjust metadata
			this.manifest.removeRoutes(infos, this.metadata);
		}
		// Called with metadata dereferenced directly, so a route removal before metadata is loaded
		// throws.
		this.metadata.removeRoutes(infos);
	}

	@Override
	public synchronized DataItemIdentifier[] getItemsOfType(byte type, String datasetId) {
		// Type 0 asks the manifest for every item of the dataset, and any other type yields one
		// synthesized identifier. For example, type 3 with "abc" gives an array holding only
		// create(3, "abc").
		if (type == 0) {
			return this.manifest.listItemsFor(datasetId);
		}
		return new DataItemIdentifier[] { DataItemIdentifier.create(type, datasetId) };
	}

	@Override
	public synchronized long getTimestamp(String datasetId) {
		// Despite the name, the result is a byte-size sum. If the seven sources report sizes of
		// 100, 200, 0, 0, 50, 0 and 0, the result is 350. Each of the seven tables must hold an
		// entry for datasetId, or the cast value is null and the call throws.
		long ii = 0;
		// sum up the values of all attached content sources
		for (byte i = 0; i < 7; i++) {
			ContentSource2 src = (ContentSource2) this.metadata.getTable(i).get(datasetId);
			ii = ii + (long) src.getUrlArguments().getMetadata().getTotalSize();
		}
		return ii;
	}

	@Override
	public synchronized void onRequestCompleted(DataItemIdentifier target) {
		if (this.metadata != null) {
			// Completion marks the item as done by type and dataset id. It does nothing when no
			// metadata is loaded.
			this.metadata.markDone(target.getType(), target.getDatasetId());
		}
	}

	@Override
	public synchronized void onRoutesUpdated(CityInfo[] infos) {
		if (this.manifest != null) {
			// The manifest is updated first while metadata still holds the old routes, mirroring
			// the order used in onRoutesReceived.
			this.manifest.addRoutes(infos, this.metadata);
		}
		this.metadata.addRoutes(infos);
	}

	@Override
	public synchronized CityInfo[] getAllItems() {
		return this.metadata.getAllItems();
	}
	
	@Override
	public synchronized GeoBox getSegmentByName(String filename) {
		return this.metadata.findSegment(filename);
	}

	@Override
	public synchronized CityInfo getItemFor(DataItemIdentifier id) {
		return this.metadata.getItemFor(id);
	}

	@Override
	public synchronized DataItemIdentifier[] getItems() {
		return this.metadata.listItems();
	}
	
	@Override
	public synchronized ProjectionParams getRecord(String filename) {
		return this.metadata.getRecord(filename);
	}

	@Override
	public synchronized DownloadStats getSettings() {
		return this.metadata.getSettings();
	}

	@Override
	public synchronized boolean canDelete(DataItemIdentifier id) {
		return this.metadata != null ? this.metadata.canDelete(id) : false;
	}

	@Override
	public synchronized String getLabelOf(DataItemIdentifier id) {
		// retrieved content source
		ContentSource2 src = (ContentSource2) this.metadata.getTable(id.getType()).get(id.getDatasetId());
		// An empty or null base URL means there is no label, and the method returns null.
		String url = src.getBaseUrl();
		if (url != null && !"".equals(url)) {
			String sss = src.getUrlArguments().getTemplate();
			// replace in format string
			sss = StringUtils2.replace(sss, "", id.getDataitemId());
			sss = StringUtils2.replace(sss, "", id.getDatasetId());
			sss = StringUtils2.replace(sss, "", this.nbgmVersion);
			sss = StringUtils2.replace(sss, "", src.getUrlArguments().getMetadata().getManifestVersion());
			sss = StringUtils2.replace(sss, "", this.urlExtensions[id.getType()]);
			return url + sss;
		}
		return null;
	}
	
	@Override
	public synchronized DataItemIdentifier getCurrentItem() {
		return this.metadata.getCurrentItem();
	}

	@Override
	public synchronized GeoBox[] getSegmentsByName(String filename) {
		if (this.manifest != null) {
			// Returns null rather than an empty array when no manifest exists.
			return this.manifest.findSegments(filename);
		}
		return null;
	}
	
	@Override
	public synchronized DataItemIdentifier[] getChildItems() {
		return this.manifest.listItems();
	}

	@Override
	public synchronized DataItemIdentifier[] getSelectedItems() {
		Vector vv = new Vector();
		// Walks the seven content tables. A table that is absent is skipped.
		for (byte i = 0; i < 7; i++) {
			Hashtable tbl = this.metadata.getTable(i);
			if (tbl != null) {
				Enumeration enm = tbl.elements();
				while (enm.hasMoreElements()) {
					ContentSource2 src = (ContentSource2) enm.nextElement();
					ContentMetadata meta = src.getUrlArguments().getMetadata();
					// Sources flagged for forced delete are reported whether or not they are
					// loaded, and their loaded flag is cleared.
					if (meta.isForceDelete()) {
						vv.addElement(DataItemIdentifier.create(i, meta.getId()));
						src.setLoaded(false);
						continue;
					} else if (!src.isLoaded()) {
						continue;
					}
					// Only loaded sources reach this point. Clearing the flag means a second call
					// does not report the same source again. For example, if table 2 holds A
					// loaded, B not loaded and C forced, the result is (2,A) and (2,C), and both
					// flags end up false.
					vv.addElement(DataItemIdentifier.create(i, meta.getId()));
					src.setLoaded(false);
				}
			}
		}
		// Returns null rather than an empty array when nothing qualifies.
		if (vv.size() == 0) {
			return null;
		}
		DataItemIdentifier[] rslt = new DataItemIdentifier[vv.size()];
		vv.copyInto(rslt);
		return rslt;
	}

	@Override
	public synchronized boolean hasData()	{
		// A missing metadata counts as having data. With both models missing the result is true,
		// and with a manifest present it also needs isConsistent.
		boolean found = this.metadata != null ? this.metadata.hasData() : true;
		return this.manifest != null ? this.manifest.isConsistent() && found : found;
	}
	
	@Override
	public synchronized boolean isVisible(DataItemIdentifier info) {
		// The returned value is this hidden flag. It is false only when a manifest exists and both
		// versions are present and equal ignoring case, so "v2" against "V2" returns false and any
		// missing version returns true.
		boolean hidden = true;
		if (this.manifest != null) {
			String metaVersion = this.metadata.getItemValue((byte) 0, info.getDatasetId());
			String newVersion = this.manifest.getVersionOf(info);
			
			if (metaVersion != null && newVersion != null && newVersion.equalsIgnoreCase(metaVersion)) {
				hidden = false;
			}
		}
		return hidden;
	}
	
	@Override
	public synchronized void refresh() {
		if (this.manifest != null) {
			ErrorInfo.flush(this.manifest);
		}
	}
	
	@Override
	public synchronized boolean isLocked(DataItemIdentifier info) {
		// Items that are not datasets are always reported as locked. Datasets ask metadata, which
		// must be loaded.
		return info.isDataset() ? this.metadata.isLocked(info) : true;
	}
	
	@Override
	public synchronized String getDescription() {
		return this.metadata != null ? this.metadata.getDescription() : null;
	}

	@Override
	public synchronized boolean isExpanded(DataItemIdentifier info) {
		// The result is true only when the model for this kind of id exists and does not want it.
		// For a dataset, metadata must exist and not contain it; for an item, the manifest must
		// exist and not need a download. A missing model gives false.
		boolean visible = true;
		if (info.isDataset()) {
			if (this.metadata != null) {
				if (this.metadata.hasItem(info)) {
					visible = false;
				}
			} else {
				DebugLog.logWarning("No metadata available");
				visible = false;
			}
		} else if (this.manifest != null) {
			if (this.manifest.needsDownload(info)) {
				visible = false;
			}
		} else {
			DebugLog.logWarning("No manifest available");
			visible = false;
		}
		return visible;
	}

	@Override
	public synchronized String getTitle() {
		return this.metadata != null ? this.metadata.getTitle() : null;
	}

	@Override
	public synchronized boolean isEnabled(DataItemIdentifier info) {
		return this.metadata != null ? this.metadata.isEnabled(info) : false;
	}
	
	@Override
	public synchronized String getDisplayName(DataItemIdentifier info) {
		return info != null ? this.metadata.getItemValue(info.getType(), info.getDatasetId()) : null;
	}

	@Override
	public synchronized String getName() {
		return this.metadata != null ? this.metadata.getName() : null;
	}
	
	@Override
	public synchronized String getUrl() {
		return this.metadata != null ? this.metadata.getUrl() : null;
	}
	
	@Override
	public synchronized String getVersionString() {
		return this.metadata != null ? this.metadata.getVersionString() : null;
	}
	
	@Override
	public synchronized String getCopyright() {
		return this.metadata != null ? this.metadata.getCopyright() : null;
	}
	
	@Override
	public synchronized String getPathOf(DataItemIdentifier info) {
		// Builds the id plus the extension for its type. For a dataset "abc" of type 1 with
		// urlExtensions[1] equal to "map", the path is "abc.map"; data items use their item id
		// instead.
		return info.isDataset() ? info.getDatasetId() + "." + this.urlExtensions[info.getType()] : info.getDataitemId() + "." + this.urlExtensions[info.getType()];
	}
	
	@Override
	public synchronized int getIndexOf(DataItemIdentifier info) {
		if (info.isDataset()) {
			if (this.metadata !=  null) {
				// Despite the name, the result is a size taken from metadata for datasets or from
				// the manifest for items, and 0 when the matching model is missing.
				return this.metadata.sizeOf(info);
			}
		} else if (this.manifest != null) {
			return this.manifest.sizeOf(info);
		}
		return 0;
	}

	@Override
	public synchronized boolean isReady() {
		// Readiness depends only on metadata. Methods that dereference metadata without a check
		// rely on this being true.
		return this.metadata != null;
	}
	
	@Override
	public synchronized String toString() {
		return "MetadataManifestImpl: \r" + this.metadata + "\r" + this.manifest;
	}
}
