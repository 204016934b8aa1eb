package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Written from its users (MetadataManifestRequest, MetadataManifestImpl, the sync listeners): the
 * manifests of the enhanced content, one ManifestInfo per dataset id, each listing the data
 * items (files) of the dataset. An entry's status is 1 while it has to be downloaded and 0 once
 * it is. flush() keeps the copy for the life of the process, and load() returns it.
 */
public class ErrorInfo {

    private static ErrorInfo flushed;

    private final Hashtable datasets = new Hashtable();
    private ResponseInfo linked;

    public static synchronized ErrorInfo load() {
        return flushed;
    }

    public static synchronized void flush(ErrorInfo manifest) {
        flushed = manifest;
    }

    public void put(String datasetId, ManifestInfo manifest) {
        datasets.put(datasetId, manifest);
    }

    public Hashtable getDatasets() {
        return datasets;
    }

    private ManifestEntry entryOf(DataItemIdentifier id) {
        ManifestInfo info = (ManifestInfo) datasets.get(id.getDatasetId());
        if (info == null || id.getDataitemId() == null) {
            return null;
        }
        Enumeration entries = info.getEntries().elements();
        while (entries.hasMoreElements()) {
            ManifestEntry entry = (ManifestEntry) entries.nextElement();
            if (id.getDataitemId().equals(entry.getId())) {
                return entry;
            }
        }
        return null;
    }

    private int datasetSize(String datasetId) {
        ManifestInfo info = (ManifestInfo) datasets.get(datasetId);
        int size = 0;
        if (info != null) {
            for (int i = 0; i < info.getEntries().size(); i++) {
                size += ((ManifestEntry) info.getEntries().elementAt(i)).getSize();
            }
        }
        return size;
    }

    /** Hands the manifest versions and sizes to the cities of the metadata. */
    public void linkTo(ResponseInfo metadata) {
        linked = metadata;
        if (metadata == null) {
            return;
        }
        Enumeration ids = datasets.keys();
        while (ids.hasMoreElements()) {
            linkDataset(metadata, (String) ids.nextElement());
        }
    }

    void linkDataset(ResponseInfo metadata, String id) {
        ManifestInfo info = (ManifestInfo) datasets.get(id);
        if (info == null) {
            return;
        }
        ContentSource2 src = (ContentSource2) metadata.getTable((byte) 0).get(id);
        if (src != null && info.getVersion() != null) {
            src.updateVersion(info.getVersion());
        }
        CityInfo city = metadata.findItem(id);
        if (city != null) {
            city.setExpected(datasetSize(id));
        }
    }

    /** The cities go back to the sizes that the metadata itself gives. */
    public void unlinkFrom(ResponseInfo metadata) {
        if (metadata != null) {
            Enumeration ids = datasets.keys();
            while (ids.hasMoreElements()) {
                String id = (String) ids.nextElement();
                CityInfo city = metadata.findItem(id);
                ContentSource2 src = (ContentSource2) metadata.getTable((byte) 0).get(id);
                if (city != null && src != null) {
                    city.setExpected(src.getUrlArguments().getMetadata().getTotalSize());
                }
            }
        }
        if (linked == metadata) {
            linked = null;
        }
    }

    public boolean needsDownload(DataItemIdentifier id) {
        ManifestEntry entry = entryOf(id);
        return entry != null && entry.getStatus() != 0;
    }

    /** True when the whole dataset of the item is still to be downloaded anyway. */
    public boolean isCoveredBy(ResponseInfo metadata, DataItemIdentifier id) {
        return metadata != null && metadata.hasItem(DataItemIdentifier.create((byte) 0, id.getDatasetId()));
    }

    public int sizeOf(DataItemIdentifier id) {
        if (id.isDataset()) {
            return datasetSize(id.getDatasetId());
        }
        ManifestEntry entry = entryOf(id);
        return entry != null ? entry.getSize() : 0;
    }

    /** Entries of datasets that the metadata holds as downloaded, in this version, are done. */
    public void sync(ResponseInfo metadata) {
        if (metadata == null) {
            return;
        }
        Enumeration ids = datasets.keys();
        while (ids.hasMoreElements()) {
            String id = (String) ids.nextElement();
            ManifestInfo info = (ManifestInfo) datasets.get(id);
            ContentSource2 src = (ContentSource2) metadata.getTable((byte) 0).get(id);
            if (src != null && src.getStatus() == ResponseInfo.STATUS_DONE && info.getVersion() != null
                    && info.getVersion().equalsIgnoreCase(metadata.getItemValue((byte) 0, id))) {
                for (int i = 0; i < info.getEntries().size(); i++) {
                    ((ManifestEntry) info.getEntries().elementAt(i)).setStatus((byte) 0);
                }
            }
        }
    }

    /** This manifest with the datasets of the other added and the state of shared ones merged. */
    public ErrorInfo union(ErrorInfo other) {
        if (other != null) {
            Enumeration ids = other.datasets.keys();
            while (ids.hasMoreElements()) {
                String id = (String) ids.nextElement();
                ManifestInfo mine = (ManifestInfo) datasets.get(id);
                ManifestInfo theirs = (ManifestInfo) other.datasets.get(id);
                if (mine == null) {
                    datasets.put(id, theirs);
                } else {
                    mine.mergeFrom(theirs);
                }
            }
        }
        return this;
    }

    /** Keeps metadata and manifest as the committed copies. */
    public void commit(ResponseInfo metadata) {
        ResponseInfo.save(metadata);
        flush(this);
    }

    public void setMessage(DataItemIdentifier id, String msg) {
        if (linked != null) {
            linked.setItemMessage(id, msg);
        }
    }

    public void removeRoutes(CityInfo[] infos, ResponseInfo metadata) {
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                datasets.remove(infos[i].getCityId());
            }
        }
    }

    /** Cities to download get a manifest of their version, to be filled by the manifest reply. */
    public void addRoutes(CityInfo[] infos, ResponseInfo metadata) {
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                String id = infos[i].getCityId();
                if (!datasets.containsKey(id)) {
                    ManifestInfo info = new ManifestInfo();
                    info.setDataset(id);
                    info.setVersion(infos[i].getVersion());
                    datasets.put(id, info);
                }
            }
        }
    }

    private void collectPending(ManifestInfo info, String datasetId, Vector out) {
        for (int i = 0; i < info.getEntries().size(); i++) {
            ManifestEntry entry = (ManifestEntry) info.getEntries().elementAt(i);
            if (entry.getStatus() != 0) {
                out.addElement(DataItemIdentifier.createWithDataitem(info.getType(), datasetId, entry.getId()));
            }
        }
    }

    private static DataItemIdentifier[] toArray(Vector items) {
        DataItemIdentifier[] result = new DataItemIdentifier[items.size()];
        items.copyInto(result);
        return result;
    }

    public DataItemIdentifier[] listItemsFor(String datasetId) {
        Vector items = new Vector();
        ManifestInfo info = (ManifestInfo) datasets.get(datasetId);
        if (info != null) {
            collectPending(info, datasetId, items);
        }
        return toArray(items);
    }

    public DataItemIdentifier[] listItems() {
        Vector items = new Vector();
        Enumeration ids = datasets.keys();
        while (ids.hasMoreElements()) {
            String id = (String) ids.nextElement();
            collectPending((ManifestInfo) datasets.get(id), id, items);
        }
        return toArray(items);
    }

    /** The boxes of the data items of a dataset, labelled with their ids. */
    public GeoBox[] findSegments(String datasetId) {
        ManifestInfo info = (ManifestInfo) datasets.get(datasetId);
        if (info == null) {
            return null;
        }
        GeoBox[] boxes = new GeoBox[info.getEntries().size()];
        for (int i = 0; i < boxes.length; i++) {
            ManifestEntry entry = (ManifestEntry) info.getEntries().elementAt(i);
            boxes[i] = new GeoBox(new GpsPoint(entry.getPoint1X(), entry.getPoint1Y()),
                    new GpsPoint(entry.getPoint2X(), entry.getPoint2Y()));
            boxes[i].setLabel(entry.getId());
        }
        return boxes;
    }

    /** Each dataset has a version and at least one data item. */
    public boolean isConsistent() {
        Enumeration infos = datasets.elements();
        while (infos.hasMoreElements()) {
            ManifestInfo info = (ManifestInfo) infos.nextElement();
            if (info.getVersion() == null || info.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public String getVersionOf(DataItemIdentifier id) {
        ManifestInfo info = (ManifestInfo) datasets.get(id.getDatasetId());
        return info != null ? info.getVersion() : null;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("Manifest\r");
        Enumeration infos = datasets.elements();
        while (infos.hasMoreElements()) {
            buffer.append(infos.nextElement());
        }
        return buffer.toString();
    }
}
