/*
 * Holds one name string that is set at construction and can be replaced later; a null name is
 * accepted.
 */
package analytics;

public class NameHolder
{
  private String name;

  public NameHolder(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
