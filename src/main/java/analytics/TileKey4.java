/*
 * Identifies a grid cell by column and row so TileManager can use it as a hash-table key; equality
 * and hashing use only these two integers.
 */
package analytics;

class TileKey4
{
  private int column;
  private int row;

  public TileKey4(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires exactly the same class, so an instance of a subclass never equals a TileKey4.
    if (getClass() != obj.getClass())
      return false;
    TileKey4 other = (TileKey4) obj;
    if (column != other.column)
      return false;
    if (row != other.row)
      return false;
    return true;
  }

  /**
   * Example: column 2, row 3 gives 31 * (31 * 1 + 2) + 3 = 1026.
   */
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + column;
    result = prime * result + row;
    return result;
  }
}
