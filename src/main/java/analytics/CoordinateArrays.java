/*
 * Turns Polyline2 point sequences into Coordinates arrays. Each Coordinates is built from the
 * polyline's latitude and longitude at the same index. One method converts a single polyline, and
 * the other joins several polylines into one array in input order.
 */
package analytics;

import com.evridor.common.data.Coordinates;

/**
 * position array conversions 
 * 
 */
public class CoordinateArrays
{
	/**
	 * A null polyline gives null, and a polyline of size zero gives an empty array.
	 */
	public static Coordinates[] toCoordinates (Polyline2 s)
	{
      Coordinates[] result = null;  

      if (s != null)
      {
        int len = s.size();

        result = new Coordinates[len];

        for (int i = 0; i < len; i++)
        {
          result[i] = new Coordinates (s.getLatitude(i), s.getLongitude(i));
        }
      }

      return result;
    }

  public static Coordinates[] concatCoordinates (final Polyline2[] data)
  {
    Coordinates[] result = null;

    if (data != null && data.length > 0)
    {
      int resultSize = 0;

      // The first pass sums all sizes so the result is allocated once. For example, sizes 3 and 2
      // give 5 slots.
      for (int i = 0; i < data.length; i++)
      {
        resultSize += data[i].size();
      }

      result = new Coordinates[resultSize];

      int offset = 0;

      for (int i = 0; i < data.length; i++)
      {
        int count = data[i].size();

        for (int j = 0; j < count; j++)
        {
          result[offset + j] = new Coordinates(data[i].getLatitude(j),
            data[i].getLongitude(j));
        }
        // offset advances by each polyline's size, so in that example the second polyline fills
        // indices 3 and 4.
        offset += count;
      }
    }
    return result;
  }
}
