package analytics;

/**
 * A value object holding a text with a rank, count and level. copy builds a new instance carrying
 * the same four fields, and equals and hashCode both use all four, so equal labels hash alike.
 */
public class IndexedLabel
{
  private String text;
  private int rank;
  private int count;
  private int level;
  
  public IndexedLabel()
  {
    text = "";
    rank = 0;
    count = 0;
    level = 0;
  }
  
  public IndexedLabel(String text, int rank, int count, int level)
  {
    this.text = text;
    this.rank = rank;
    this.count = count;
    this.level = level;
  }
  
  public synchronized IndexedLabel copy()
  {
    IndexedLabel value = new IndexedLabel();
    value.text = text;
    value.level = level;
    value.count = count;
    value.rank = rank;
    return value;
  }
  
  public void setRank(int value)
  {
    rank = value;
  }
  
  public void setText(String value)
  {
    text = value;
  }
  
  public String getText()
  {
    return text;
  }
  
  public void setCount(int value)
  {
    count = value;
  }
  
  public int getRank()
  {
    return rank;
  }
  
  public void setLevel(int value)
  {
    level = value;
  }
  
  public int getCount()
  {
    return count;
  }
  
  public int getLevel()
  {
    return level;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Requires the exact same class, so a subclass instance never equals an IndexedLabel. Two null
    // texts match, and a null text never matches a non-null one.
    return (other != null) && (other.getClass().equals(getClass())) && (level == ((IndexedLabel)other).level) && (count == ((IndexedLabel)other).count) && (rank == ((IndexedLabel)other).rank) && ((text != null) || (((IndexedLabel)other).text == null)) && ((text == null) || (text.equals(((IndexedLabel)other).text)));
  }
  
  @Override
  public int hashCode()
  {
    // A null text contributes 0, and each later field is folded in with the factor 31.
    int result = (text == null) ? 0 : text.hashCode();
    result = 31 * result + rank;
    result = 31 * result + count;
    result = 31 * result + level;
    return result;
  }
}
