package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Written from its users (MetadataSourceRequest, MetadataManifestImpl, the sync listeners): the
 * metadata of the enhanced content, i.e. the content sources of each data type keyed by dataset
 * id, and the cities (type 0 datasets) that can be downloaded. A source's status is 1 when it
 * still has to be downloaded, 2 when its version changed, 0 once it is downloaded. The last
 * committed copy is kept for the life of the process, and load() returns it.
 */
public class ResponseInfo {

    static final byte STATUS_DONE = 0;
    static final byte STATUS_NEW = 1;
    static final byte STATUS_CHANGED = 2;

    private static ResponseInfo committed;

    private final Hashtable[] sourceTables = new Hashtable[7];
    private String[] cityIds = new String[0];
    private Hashtable cityMap = new Hashtable();
    private String citySummaryDisplay;
    private String locale;
    private GpsPoint point;

    public ResponseInfo() {
        for (int i = 0; i < sourceTables.length; i++) {
            sourceTables[i] = new Hashtable();
        }
        locale = SdkRuntime.getInstance().getLanguage();
    }

    public static String statusName(byte status) {
        switch (status) {
            case STATUS_DONE:
                return "DONE";
            case STATUS_NEW:
                return "NEW";
            case STATUS_CHANGED:
                return "CHANGED";
            default:
                return "UNKNOWN(" + status + ")";
        }
    }

    public static String statusToString(byte status) {
        return statusName(status);
    }

    /** The committed copy of this process, or null. */
    public static synchronized ResponseInfo load() {
        return committed;
    }

    static synchronized void save(ResponseInfo metadata) {
        committed = metadata;
    }

    public void setCitySummaryDisplay(String value) {
        citySummaryDisplay = value;
    }

    public void setSourceTable(Hashtable table, byte type) {
        sourceTables[type] = table;
    }

    public void setCityIds(String[] ids) {
        cityIds = ids;
    }

    public void setCityMap(Hashtable map) {
        cityMap = map;
    }

    public Hashtable getSources(byte type) {
        return sourceTables[type];
    }

    public Hashtable getTable(byte type) {
        return sourceTables[type];
    }

    public String getLocale() {
        return locale;
    }

    /** Links a manifest to this metadata: all of its datasets, or only folderId's. */
    public void applyManifest(ErrorInfo manifest, String folderId) {
        if (folderId == null) {
            manifest.linkTo(this);
        } else {
            manifest.linkDataset(this, folderId);
        }
    }

    public void setPoint(GpsPoint value) {
        point = value;
    }

    private ContentSource2 sourceOf(byte type, String datasetId) {
        return datasetId == null ? null : (ContentSource2) sourceTables[type].get(datasetId);
    }

    private ContentSource2 sourceOf(DataItemIdentifier id) {
        return sourceOf(id.getType(), id.getDatasetId());
    }

    public CityInfo findItem(String datasetId) {
        return datasetId == null ? null : (CityInfo) cityMap.get(datasetId);
    }

    public CityInfo getItemFor(DataItemIdentifier id) {
        return findItem(id.getDatasetId());
    }

    /** The item has to be fetched again: its source goes back to the start. */
    public void removeItem(DataItemIdentifier id) {
        ContentSource2 src = sourceOf(id);
        if (src != null) {
            src.resetStatus();
            src.setLoaded(false);
        }
    }

    public void setItemSize(DataItemIdentifier id, int size) {
        ContentSource2 src = sourceOf(id);
        if (src != null) {
            src.getUrlArguments().getMetadata().setUnpackedSize(size);
        }
    }

    public int sizeOf(DataItemIdentifier id) {
        ContentSource2 src = sourceOf(id);
        return src != null ? src.getUrlArguments().getMetadata().getUnpackedSize() : 0;
    }

    public void setItemMessage(DataItemIdentifier id, String msg) {
        CityInfo city = getItemFor(id);
        if (city != null) {
            city.setMessage(msg);
        }
    }

    public void markDone(byte type, String datasetId) {
        ContentSource2 src = sourceOf(type, datasetId);
        if (src != null) {
            src.setStatus(STATUS_DONE);
            src.setLoaded(true);
            ContentMetadata meta = src.getUrlArguments().getMetadata();
            meta.setDownloadedContentSize(meta.getTotalSize());
        }
    }

    /** True while the item still has to be downloaded. */
    public boolean hasItem(DataItemIdentifier id) {
        ContentSource2 src = sourceOf(id);
        return src != null && src.getStatus() != STATUS_DONE;
    }

    public boolean isEnabled(DataItemIdentifier id) {
        return sourceOf(id) != null;
    }

    public boolean canDelete(DataItemIdentifier id) {
        ContentSource2 src = sourceOf(id);
        return src != null && src.getStatus() == STATUS_DONE && !src.isInternalSource();
    }

    public boolean isLocked(DataItemIdentifier id) {
        ContentSource2 src = sourceOf(id);
        return src == null || src.isInternalSource();
    }

    /** The manifest version of the source. */
    public String getItemValue(byte type, String datasetId) {
        ContentSource2 src = sourceOf(type, datasetId);
        return src != null ? src.getUrlArguments().getMetadata().getManifestVersion() : null;
    }

    public ProjectionParams getRecord(String datasetId) {
        ContentSource2 src = sourceOf((byte) 0, datasetId);
        return src != null ? src.getUrlArguments().getMetadata().getRegion() : null;
    }

    public GeoBox findSegment(String datasetId) {
        CityInfo city = findItem(datasetId);
        return city != null ? city.getBounds() : null;
    }

    /** Keeps the state of the sources and cities of an older copy whose version is unchanged. */
    public ResponseInfo merge(ResponseInfo old) {
        if (old != null) {
            for (byte i = 0; i < sourceTables.length; i++) {
                Enumeration ids = sourceTables[i].keys();
                while (ids.hasMoreElements()) {
                    String id = (String) ids.nextElement();
                    ContentSource2 src = (ContentSource2) sourceTables[i].get(id);
                    ContentSource2 prev = old.sourceOf(i, id);
                    if (prev != null) {
                        String version = prev.getUrlArguments().getMetadata().getManifestVersion();
                        src.setStatus(prev.getStatus());
                        src.setLoaded(prev.isLoaded());
                        src.getUrlArguments().getMetadata().setDownloadedContentSize(
                                prev.getUrlArguments().getMetadata().getDownloadedContentSize());
                        src.updateVersion(version);
                    }
                }
            }
            for (int i = 0; i < cityIds.length; i++) {
                CityInfo prev = old.findItem(cityIds[i]);
                CityInfo city = findItem(cityIds[i]);
                if (prev != null && city != null) {
                    city.setSelected(prev.isSelected());
                }
            }
            if (point == null) {
                point = old.point;
            }
        }
        return this;
    }

    /** Cities no longer wanted: they are unselected. */
    public void removeRoutes(CityInfo[] infos) {
        setSelected(infos, false);
    }

    /** Cities to download: they are selected. */
    public void addRoutes(CityInfo[] infos) {
        setSelected(infos, true);
    }

    private void setSelected(CityInfo[] infos, boolean selected) {
        if (infos == null) {
            return;
        }
        for (int i = 0; i < infos.length; i++) {
            CityInfo city = findItem(infos[i].getCityId());
            if (city != null) {
                city.setSelected(selected);
            }
        }
    }

    /** The cities, nearest first when a position is known. */
    public CityInfo[] getAllItems() {
        Vector cities = new Vector();
        for (int i = 0; i < cityIds.length; i++) {
            CityInfo city = findItem(cityIds[i]);
            if (city != null && !cities.contains(city)) {
                cities.addElement(city);
            }
        }
        CityInfo[] result = new CityInfo[cities.size()];
        cities.copyInto(result);
        if (point != null) {
            DistanceComparator order = new DistanceComparator(this, point);
            for (int i = 1; i < result.length; i++) {
                CityInfo c = result[i];
                int j = i - 1;
                while (j >= 0 && order.compare(result[j], c) > 0) {
                    result[j + 1] = result[j];
                    j--;
                }
                result[j + 1] = c;
            }
        }
        return result;
    }

    /** The items that still have to be downloaded, cities that are selected first. */
    public DataItemIdentifier[] listItems() {
        Vector items = new Vector();
        for (byte i = 0; i < sourceTables.length; i++) {
            Enumeration ids = sourceTables[i].keys();
            while (ids.hasMoreElements()) {
                String id = (String) ids.nextElement();
                ContentSource2 src = (ContentSource2) sourceTables[i].get(id);
                if (src.getStatus() != STATUS_DONE && !src.getUrlArguments().getMetadata().isForceDelete()) {
                    DataItemIdentifier item = DataItemIdentifier.create(i, id);
                    CityInfo city = findItem(id);
                    if (city != null && city.isSelected()) {
                        items.insertElementAt(item, 0);
                    } else {
                        items.addElement(item);
                    }
                }
            }
        }
        DataItemIdentifier[] result = new DataItemIdentifier[items.size()];
        items.copyInto(result);
        return result;
    }

    public DataItemIdentifier getCurrentItem() {
        DataItemIdentifier[] items = listItems();
        return items.length > 0 ? items[0] : null;
    }

    /** What a metadata reply asks to be updated. */
    public DataItemIdentifier[] getResult() {
        return listItems();
    }

    public DownloadStats getSettings() {
        long total = 0;
        long downloaded = 0;
        for (byte i = 0; i < sourceTables.length; i++) {
            Enumeration sources = sourceTables[i].elements();
            while (sources.hasMoreElements()) {
                ContentMetadata meta = ((ContentSource2) sources.nextElement()).getUrlArguments().getMetadata();
                total += meta.getTotalSize();
                downloaded += meta.getDownloadedContentSize();
            }
        }
        return new DownloadStats(downloaded, total, 0, downloaded);
    }

    public boolean hasData() {
        return cityIds.length > 0;
    }

    private ContentSource2 firstSource() {
        Enumeration sources = sourceTables[0].elements();
        return sources.hasMoreElements() ? (ContentSource2) sources.nextElement() : null;
    }

    public String getDescription() {
        return citySummaryDisplay;
    }

    public String getTitle() {
        return citySummaryDisplay;
    }

    public String getName() {
        return locale;
    }

    public String getUrl() {
        ContentSource2 src = firstSource();
        return src != null ? src.getBaseUrl() : null;
    }

    public String getVersionString() {
        ContentSource2 src = firstSource();
        return src != null ? src.getGeneration() : null;
    }

    public String getCopyright() {
        ContentSource2 src = firstSource();
        return src != null ? src.getCountry() : null;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("Metadata locale=").append(locale).append("\r");
        for (int i = 0; i < sourceTables.length; i++) {
            Enumeration sources = sourceTables[i].elements();
            while (sources.hasMoreElements()) {
                buffer.append(sources.nextElement()).append("\r");
            }
        }
        return buffer.toString();
    }
}
