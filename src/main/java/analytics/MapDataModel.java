package analytics;

public interface MapDataModel
{
  /**
   * Interface constant, visible to every implementer without qualification.
   */
  public static final String LOG_PREFIX = "[MM] ";

  public abstract boolean isReady();
  public abstract void refresh();
  public abstract CityInfo[] getAllItems();
  public abstract DataItemIdentifier[] getSelectedItems();
  public abstract DataItemIdentifier[] getChildItems();
  public abstract DataItemIdentifier getCurrentItem();
  public abstract String getName();
  public abstract String getVersionString();
  public abstract long getTimestamp(String path);
  public abstract CityInfo getItemFor(DataItemIdentifier id);
  public abstract boolean hasData();
  public abstract ProjectionParams getRecord(String id);
  public abstract GeoBox getSegmentByName(String id);
  public abstract GeoBox[] getSegmentsByName(String id);
  public abstract String getTitle();
  public abstract String getPathOf(DataItemIdentifier id);
  public abstract String getLabelOf(DataItemIdentifier id);
  public abstract String getUrl();
  public abstract String getCopyright();
  public abstract String getDescription();
  /**
   * These per-item queries each take a DataItemIdentifier and report one state of that item.
   */
  public abstract boolean canDelete(DataItemIdentifier id);
  public abstract boolean isEnabled(DataItemIdentifier id);
  public abstract boolean isExpanded(DataItemIdentifier id);
  public abstract boolean isVisible(DataItemIdentifier id);
  public abstract boolean isLocked(DataItemIdentifier id);
  public abstract int getIndexOf(DataItemIdentifier id);
  public abstract DataItemIdentifier[] getItems();
  public abstract DataItemIdentifier[] getItemsOfType(byte type, String id);
  public abstract CityInfo findNamedItem(String id);
  public abstract String getDisplayName(DataItemIdentifier dataItemIdentifier);
  public abstract DownloadStats getSettings();
}
