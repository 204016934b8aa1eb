/*
 * A key naming either a whole dataset or one item inside it, tagged with one of the TYPE_ byte
 * codes. Instances come only from the two factories: create leaves the item id null, and
 * createWithDataitem sets it. The fields are set only in the constructors. equals and hashCode
 * both use the type and the two ids, which lets instances act as hash keys.
 */
package analytics;

public class DataItemIdentifier
{
  public static final byte TYPE_INVALID = -1;
  public static final byte TYPE_NONE = 0;
  public static final byte TYPE_ITEM = 1;
  public static final byte TYPE_DATASET = 2;
  public static final byte TYPE_DATASET_LIST = 3;
  public static final byte TYPE_PLACE = 4;
  public static final byte TYPE_ROUTE = 5;
  public static final byte TYPE_TRIP = 6;
  public static final byte TYPE_OTHER = 7;

  private byte   type;
  private String datasetId;
  private String dataitemId;

  private DataItemIdentifier(byte type, String datasetId)
  {
    this.type = type;
    this.datasetId = datasetId;
  }

  private DataItemIdentifier(byte type, String datasetId, String dataitemId)
  {
    this(type, datasetId);
    // The item id goes through StringUtils2.nullIfEmpty, so equals and hashCode compare what that
    // call returns rather than the raw argument.
    this.dataitemId = StringUtils2.nullIfEmpty(dataitemId);
  }

  public static DataItemIdentifier create(byte type, String datasetId)
  {
    return new DataItemIdentifier(type, datasetId);
  }

  public static DataItemIdentifier createWithDataitem(byte type,
                                                      String datasetId,
                                                      String dataitemId)
  {
    return new DataItemIdentifier(type, datasetId, dataitemId);
  }

  /**
   * A null argument also throws, because instanceof is false for null.
   */
  public static void validate(Object item)
  {
    if (!(item instanceof DataItemIdentifier))
    {
      throw new IllegalArgumentException("item not valid DataItemIdentifier");
    }
  }

  public byte getType()
  {
    return type;
  }

  public String getDatasetId()
  {
    return datasetId;
  }

  public String getDataitemId()
  {
    return dataitemId;
  }

  public boolean isDataset()
  {
    // Only the item id decides this, not the type, so a TYPE_PLACE identifier made by create still
    // counts as a dataset.
    return !StringUtils2.isNotEmpty(dataitemId);
  }

  public boolean isDatasetType()
  {
    return (type == TYPE_DATASET || type == TYPE_DATASET_LIST);
  }

  public boolean equals(Object object)
  {
    boolean result;
    if (object == this)
    {
      result = true;
    }
    else if (!(object instanceof DataItemIdentifier))
    {
      result = false;
    }
    else
    {
      DataItemIdentifier other = (DataItemIdentifier) object;
      // Null-safe comparison of each field: two null ids match, and a null id never matches a
      // non-null one.
      result = this.type == other.type
               && ((this.datasetId == null) ? other.datasetId == null : this.datasetId.equals(other.datasetId))
               && ((this.dataitemId == null) ? other.dataitemId == null : this.dataitemId.equals(other.dataitemId));
    }
    return result;
  }

  public boolean isDataitemType()
  {
    return type == TYPE_PLACE
           || type == TYPE_ROUTE
           || type == TYPE_TRIP
           || type == TYPE_ITEM;
  }

  public int hashCode()
  {
    // A plain sum of the parts, so equal identifiers get equal hashes. Example: type 2 with both
    // ids null gives 25 + 2 = 27.
    return 25 + type
           + (datasetId == null ? 0 : datasetId.hashCode())
           + (dataitemId == null ? 0 : dataitemId.hashCode());
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(isDataset()
                  ? "Dataset Identifier: "
                  : "Dataitem Identifier: ");

    // The type is printed through WantedContent.stringFromType, and null ids print as the text
    // null.
    buffer.append("Datatype=").append(WantedContent.stringFromType(type));
    buffer.append(" DatasetID=").append(datasetId);
    buffer.append(" DataitemID=").append(dataitemId);

    return buffer.toString();
  }

}
