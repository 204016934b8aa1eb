/*
 * Picks the locations within a radius of a reference point and returns them in a new Vector,
 * nearest first. A bounding box in degrees is tested first. Only points inside the box get a
 * distance from GeoMath, which is written onto the point and compared with the radius.
 */
package analytics;

import java.util.Vector;

public class NearbyFilter
{
  private static final int METERS_PER_MILE = 1609;

  // do nothing if invalid params

  public static Vector filterNearby(ZoomableViewport reference,
                                    Vector locations,
                                    int miles)
  {
    Location2 checkme;

    double bbLat1;
    double bbLon1;
    double bbLat2;
    double bbLon2;
    Vector filteredList;
    int size;
    double diff;

    filteredList = new Vector();
    // Bad input returns an empty list, never null. A value of -999.0 in either coordinate marks an
    // unknown reference position.
    if (locations != null && locations.size() != 0 && reference != null
        && reference.getLatitude() != -999.0 && reference.getLongitude() != -999.0)
    {

      // Integer arithmetic is done before the widening to double. Example: miles 5 gives 8045 / 2
      // = 4022 metres with the remainder dropped, and this value serves as both the box half-width
      // and the distance limit.
      diff = (miles * METERS_PER_MILE) / 2;
      // 111319.5 metres make one degree of latitude. A degree of longitude shrinks by
      // cos(latitude), so the east-west span widens away from the equator; at latitude 60 it
      // doubles.
      bbLat1 = diff / 111319.5;
      // equation for longitude
      bbLon1 = diff / (111319.5 * Math.cos(Math.toRadians(reference
          .getLatitude())));

      bbLat2 = reference.getLatitude() + bbLat1;
      bbLat1 = reference.getLatitude() - bbLat1;
      bbLon2 = reference.getLongitude() + bbLon1;
      bbLon1 = reference.getLongitude() - bbLon1;

      size = locations.size();

      for (int i = 0; i < size; i++)
      {
        checkme = (Location2) locations.elementAt(i);
        // Strict comparisons leave out points that lie exactly on the box edge.
        if (checkme.getLatitude() < bbLat2 && checkme.getLatitude() > bbLat1
            && checkme.getLongitude() < bbLon2
            && checkme.getLongitude() > bbLon1)
        {
          // The distance is stored on the caller's Location2 object even when the point is then
          // dropped.
          checkme.distance = GeoMath.distanceAndBearing(reference
              .getLatitude(),
                                                        reference
                                                            .getLongitude(),
                                                        checkme
                                                            .getLatitude(),
                                                        checkme
                                                            .getLongitude(),
                                                        null);
          if (checkme.distance < diff)
          {
            filteredList.addElement(checkme);
          }
        }
      }
      // Sorted by the stored distance through DistanceComparator2.
      HeapSorter.sortVector(filteredList, new DistanceComparator2());
    }
    return filteredList;
  }

}
