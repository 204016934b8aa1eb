/*
 * Wraps a byte array so that it compares and hashes by content, and provides static helpers that
 * search, compare and split raw byte arrays. The instance methods build on those helpers:
 * sameDataAs and matchesData delegate to arraysEqual.
 */
package analytics;

public class ByteSequence {

  /**
   * The array is held by reference, so later changes to it through the caller or getData change
   * the results of equals and hashCode.
   */
  private byte[] data;

  public ByteSequence(byte[] bytes)
  {
    data = bytes;
  }

  public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

  public static int indexOfByte(byte[] array, byte b)
  {
    return indexOfByteFrom(array, b, 0);
  }

  /**
   * Scans forward from startFromIndex and returns the first matching index, or -1 when none
   * matches or the start is at or past the end.
   */
  public static int indexOfByteFrom(byte[] array, byte b, int startFromIndex)
  {
    for(int index = startFromIndex; index < array.length; index++)
    {
      if(array[index] == b)
        return index;
    }
    return -1;
  }

  /**
   * The cast keeps only the low 8 bits of the char.
   */
  public static int indexOfChar(byte[] array, char c)
  {
    return indexOfByteFrom(array, (byte)c, 0);
  }

  /**
   * A null on either side gives false, even when both are null.
   */
  public static boolean arraysEqual(byte[] one, byte[] two)
  {
    boolean ret = false;

    if(one != null && two != null && one.length == two.length)
    {
      for(int i = 0; i < one.length; i++)
      {
        if(one[i] != two[i])
          return false;
      }
      ret = true;
    }
    return ret;
  }
  /**
   * The first pass counts pieces as separators plus one, and the second copies them. Example:
   * {1,0,2,0} split on 0 gives {1}, {2} and an empty tail. Empty input gives one empty piece.
   */
  public static byte[][] splitByByte(byte[] data, byte separator)
  {
    int nSeparators = 1;
    int nextSep = indexOfByteFrom(data, separator, 0);

    while(nextSep != -1)
    {
      nSeparators++;
      nextSep = indexOfByteFrom(data, separator, nextSep + 1);
    }

    byte[][] ret = new byte[nSeparators][];

    nextSep = indexOfByteFrom(data, separator, 0);
    int arrayIndex = 0;
    int startIndex = 0;
    while(nextSep != -1)
    {
      int nLen = nextSep - startIndex;
      ret[arrayIndex] = new byte[nLen];
      System.arraycopy(data, startIndex, ret[arrayIndex], 0, nLen);
      arrayIndex++;
      startIndex = nextSep + 1;
      nextSep = indexOfByteFrom(data, separator, nextSep + 1);
    }
    // The bytes after the last separator always form the final piece, which is empty when the data
    // ends with a separator.
    int nLen = data.length - startIndex;
    ret[arrayIndex] = new byte[nLen];
    System.arraycopy(data, startIndex, ret[arrayIndex], 0, nLen);

    return ret;
  }

  public static byte[][] splitByChar(byte[] data, char separator)
  {
    return splitByByte(data, (byte)separator);
  }

  public void setData(byte[] d)
  {
    data = d;
  }

  public boolean sameDataAs(ByteSequence bs)
  {
    return arraysEqual(data, bs.getData());
  }

  public byte[] getData()
  {
    return data;
  }

  public String toSpacedString()
  {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < data.length; i++)
    {
      // Each signed byte is cast straight to char, so negative bytes become high char values.
      sb.append((char)data[i]).append(' ');
    }

    return sb.toString();
  }

  public boolean matchesData(byte[] otherData)
  {
    return arraysEqual(data, otherData);
  }

  public boolean equals(Object o)
  {
    boolean ret = false;

    if(o != null && o instanceof ByteSequence)
    {
      byte[] other = ((ByteSequence) o).getData();
      if(other.length == data.length)
      {
        for(int i = 0; i < data.length; i++)
        {
          if(data[i] != other[i])
            return false;
        }

        ret = true;
      }
    }

    return ret;
  }

  public int hashCode()
  {
    int ret = 0;
    for(int i = 0; i < data.length; i++)
    {
      // Polynomial over signed bytes: {1,2} gives 0*31+1=1, then 1*31+2=33.
      ret = ret * 31 + data[i];
    }
    return ret;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < data.length; i++)
    {
      // Appends signed numeric values, so {65,-1} prints as "65 -1 ".
      sb.append(data[i]).append(' ');
    } 
    return sb.toString();
  }

}
