package analytics;

/**
 * A downloaded fileset: its files by name and index, opened as raw bytes or as a parsed property
 * tree.
 */
public interface ResourceStore {
  public String getEntryName(int index);

  public NamedPayload getCurrentStore();

  public void setEnabled(boolean enable);

  public byte[] read(String filename);

  public PropertyReader open(String fileName) throws BadInputException;

  public int size();

  public void flush();

  public void close();

  public void reset();
}
