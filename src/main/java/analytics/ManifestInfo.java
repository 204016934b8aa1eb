/*
 * Describes a manifest of ManifestEntry objects together with its type, version and dataset.
 * mergeFrom and computeUpdates reconcile it against another manifest. Both match entries by id
 * through Vector.indexOf, which relies on ManifestEntry.equals.
 */
package analytics;

import java.util.Vector;

public class ManifestInfo
{
  private byte
    type;
  String
    version,
    dataset;
  Vector
    entries;

  public ManifestInfo()
  {
    // Starts empty. setEntries replaces the whole vector rather than copying into it.
    entries = new Vector();
    type = 0;
  }


  /**
   * Acts only when both versions match after normalizing, ignoring case. Matched entries whose
   * version names agree take the other entry's status, and unmatched entries are appended as the
   * same objects.
   */
  final void mergeFrom(ManifestInfo other)
  {
    Vector ownEntries = entries;
    Vector otherEntries = other.getEntries();
    if(StringUtils2.normalize(other.version).equalsIgnoreCase(StringUtils2.normalize(version)))
    {
      int count = otherEntries.size();
      for(int j = 0; j < count; j++)
      {
        ManifestEntry otherEntry = (ManifestEntry)otherEntries.elementAt(j);
        // indexOf calls equals, so this finds the entry with the same id.
        int index = ownEntries.indexOf(otherEntry);
        if(index != -1)
        {
          ManifestEntry ownEntry = (ManifestEntry)ownEntries.elementAt(index);
          if(ownEntry.getVersionName().equalsIgnoreCase(otherEntry.getVersionName()))
          {
            ownEntry.mergeFrom(otherEntry);
          }
        } else
        {
          addEntry(otherEntry);
        }
      }

    }
  }

  /**
   * The first pass copies status for entries that match by id and version. The second collects
   * identifiers for entries found only in other.
   */
  final DataItemIdentifier[] computeUpdates(ManifestInfo other)
  {
    Vector added = new Vector();
    Vector ownEntries = entries;
    Vector otherEntries = other.getEntries();
    int count = ownEntries.size();
    for(int j = 0; j < count; j++)
    {
      ManifestEntry ownEntry = (ManifestEntry)ownEntries.elementAt(j);
      int index = otherEntries.indexOf(ownEntry);
      if(index != -1)
      {
        ManifestEntry otherEntry = (ManifestEntry)otherEntries.elementAt(index);
        if(otherEntry.getVersionName().equalsIgnoreCase(ownEntry.getVersionName()))
        {
          ownEntry.mergeFrom(otherEntry);
        }
      }
    }

    int otherCount = otherEntries.size();
    for(int j = 0; j < otherCount; j++)
    {
      ManifestEntry otherEntry = (ManifestEntry)otherEntries.elementAt(j);
      if(ownEntries.indexOf(otherEntry) == -1)
      {
        // Combines this manifest's type and dataset with the other entry's id.
        added.addElement(DataItemIdentifier.createWithDataitem(type, dataset, otherEntry.id));
      }
    }

    // Returns null, not an empty array, when other has no new entries.
    DataItemIdentifier result[] = null;
    int addedCount = added.size();
    if(addedCount > 0)
    {
      result = new DataItemIdentifier[addedCount];
      added.copyInto(result);
    }
    return result;
  }

  public String getVersion()
  {
    return version;
  }

  public void setType(byte value)
  {
    type = value;
  }

  public void setVersion(String s)
  {
    version = s;
  }

  public void setEntries(Vector vector)
  {
    entries = vector;
  }

  public void addEntry(ManifestEntry entry)
  {
    entries.addElement(entry);
  }

  public Vector getEntries()
  {
    return entries;
  }

  public void setDataset(String s)
  {
    dataset = s;
  }

  public String getDataset()
  {
    return dataset;
  }

  public byte getType()
  {
    return type;
  }

  public String toString()
  {
    StringBuffer stringbuffer = new StringBuffer();
    stringbuffer.append("Manifest Info. Dataset=").append(dataset).append(" Ver=").append(version).append("\r");
    int count = entries.size();
    for(int j = 0; j < count; j++)
    {
      ManifestEntry entry = (ManifestEntry)entries.elementAt(j);
      stringbuffer.append(entry.toString()).append("\r");
    }

    return stringbuffer.toString();
  }
}
