/*
 * Spherical-earth geometry on plain x, y, z vectors: positions are converted between degrees and
 * earth-centred coordinates on a sphere of radius 6378155 m, and nearestArcPoint combines cross
 * products, projection and great-circle distance to find the point of an arc closest to a
 * position. Most helpers write into a caller-supplied out vector and return it. nearestArcPoint,
 * distance and straddles work through the static scratch vectors below, so their intermediate
 * values live in class-wide state, not per call.
 */
package analytics;

public class EarthVector
{
    public static final double HALF_PI = 1.5707963267948966D;
    public static final double EARTH_RADIUS_M = 6378155.0D;
    public static final double EARTH_RADIUS_MI = 3958.899D;
    /**
     * Scratch vectors shared by all calls; each is overwritten on every use and holds nothing
     * between calls.
     */
    private static final EarthVector unitA = new EarthVector();
    private static final EarthVector unitB = new EarthVector();
    private static final EarthVector crossA = new EarthVector();
    private static final EarthVector crossB = new EarthVector();
    private static final EarthVector point = new EarthVector();
    private static final EarthVector endA = new EarthVector();
    private static final EarthVector endB = new EarthVector();
    private static final EarthVector normal = new EarthVector();
    private static final EarthVector unitNormal = new EarthVector();
    private static final EarthVector projected = new EarthVector();
    private static final EarthVector closestDir = new EarthVector();
    private static final EarthVector closest = new EarthVector();
    public double x;
    public double y;
    public double z;

    public EarthVector()
    {
    }

    public EarthVector( double x, double y, double z )
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static double length( EarthVector vector )
    {
        return Math.sqrt( vector.x * vector.x + vector.y * vector.y + vector.z * vector.z );
    }

    public static double dot( EarthVector first, EarthVector second )
    {
        return first.x * second.x + first.y * second.y + first.z * second.z;
    }

    /**
     * Returns 0 when the closest point of the great circle through start and end lies between
     * them, writing that point and its distance to the out arrays; otherwise returns -1 or 1 for
     * the nearer endpoint and writes that endpoint's own coordinates and distance.
     */
    public static int nearestArcPoint( double lat, double lon, double startLat, double startLon, double endLat, double endLon, double[] outLat, double[] outLon, double[] outDistance )
    {
        fromLatLon( lat, lon, point );
        fromLatLon( startLat, startLon, endA );
        fromLatLon( endLat, endLon, endB );
        // Normal of the plane through both ends and the earth's centre; removing the point's
        // component along it leaves its projection onto that great circle.
        cross( normal, endA, endB );
        scaleTo( unitNormal, normal, 1.0D );
        double projection = dot( point, unitNormal );
        scale( projected, unitNormal, projection );
        subtract( closestDir, point, projected );
        // The projection lies inside the sphere, so it is rescaled back to the surface before
        // conversion to degrees.
        scaleTo( closestDir, closestDir, 1.0D );
        scale( closest, closestDir, 6378155.0D );
        toLatLon( closest, outLat, outLon );
        byte side;
        if ( straddles( closest, endA, endB ) )
        {
            outDistance[0] = distance( point, closest );
            side = 0;
        }
        else
        {
            double toStart = distance( point, endA );
            double toEnd = distance( point, endB );
            // Equal distances fall to the end point, giving 1.
            if ( toStart < toEnd )
            {
                outDistance[0] = toStart;
                outLat[0] = startLat;
                outLon[0] = startLon;
                side = -1;
            }
            else
            {
                outDistance[0] = toEnd;
                outLat[0] = endLat;
                outLon[0] = endLon;
                side = 1;
            }
        }
        return side;
    }

    /**
     * Example: lat 0, lon 90 gives x near 0, y = 6378155 and z = 0, since cos(0) = 1 and sin(90
     * degrees) = 1.
     */
    public static EarthVector fromLatLon( double lat, double lon, EarthVector out )
    {
        lat = Math.toRadians( lat );
        lon = Math.toRadians( lon );
        double sinLat = Math.sin( lat );
        double cosLat = Math.cos( lat );
        double sinLon = Math.sin( lon );
        double cosLon = Math.cos( lon );
        out.z = sinLat * 6378155.0D;
        out.x = cosLon * cosLat * 6378155.0D;
        out.y = cosLat * sinLon * 6378155.0D;
        return out;
    }

    /**
     * Divides each component by length / targetLength; for source (3, 4, 0) and target 1 the
     * factor is 5 and out becomes (0.6, 0.8, 0). A zero-length source gives NaN components.
     */
    public static EarthVector scaleTo( EarthVector out, EarthVector source, double targetLength )
    {
        double factor = length( source ) / targetLength;
        out.x = source.x / factor;
        out.y = source.y / factor;
        out.z = source.z / factor;
        return out;
    }

    public static EarthVector cross( EarthVector out, EarthVector first, EarthVector second )
    {
        out.x = first.y * second.z - first.z * second.y;
        out.y = first.z * second.x - first.x * second.z;
        out.z = first.x * second.y - first.y * second.x;
        return out;
    }

    public static void toLatLon( EarthVector vector, double[] outLat, double[] outLon )
    {
        // Latitude depends on z alone: HALF_PI minus NumberCodec2.acos(z / R), converted to
        // degrees.
        outLat[0] = Math.toDegrees( HALF_PI - NumberCodec2.acos( vector.z / 6378155.0D ) );
        // On the x = 0 plane the ratio y / x cannot be formed, so longitude is set to 90 or -90 by
        // the sign of y, with y = 0 giving -90.
        if ( vector.x == 0.0D )
        {
            if ( vector.y > 0.0D )
            {
                outLon[0] = 90.0D;
            }
            else
            {
                outLon[0] = -90.0D;
            }
        }
        else
        {
            double angle = NumberCodec2.atan( vector.y / vector.x );
            // With x < 0 the ratio alone cannot tell the quadrant, so pi is added to the angle
            // when y > 0 and subtracted otherwise; for x = -1, y = 1 the ratio is -1 and pi is
            // added.
            if ( vector.x > 0.0D )
            {
                outLon[0] = Math.toDegrees( angle );
            }
            else if ( vector.y > 0.0D )
            {
                outLon[0] = Math.toDegrees( angle + 3.141592653589793D );
            }
            else
            {
                outLon[0] = Math.toDegrees( angle - 3.141592653589793D );
            }
        }
    }

    /**
     * Returns great-circle distance in metres as the angle between the two directions times the
     * radius; the inputs' own lengths do not matter.
     */
    public static double distance( EarthVector first, EarthVector second )
    {
        scaleTo( unitA, first, 1.0D );
        scaleTo( unitB, second, 1.0D );
        // Rounding can lift the dot product of two unit vectors slightly above 1, so it is clamped
        // before NumberCodec2.acos.
        double cosine = dot( unitA, unitB );
        if ( cosine > 1.0D )
        {
            cosine = 1.0D;
        }
        return NumberCodec2.acos( cosine ) * 6378155.0D;
    }

    public static EarthVector scale( EarthVector out, EarthVector source, double factor )
    {
        out.x = source.x * factor;
        out.y = source.y * factor;
        out.z = source.z * factor;
        return out;
    }

    public static EarthVector subtract( EarthVector out, EarthVector first, EarthVector second )
    {
        out.x = first.x - second.x;
        out.y = first.y - second.y;
        out.z = first.z - second.z;
        return out;
    }

    public static EarthVector add( EarthVector out, EarthVector first, EarthVector second )
    {
        out.x = first.x + second.x;
        out.y = first.y + second.y;
        out.z = first.z + second.z;
        return out;
    }

    /**
     * True only when cross(start, point) and cross(end, point) have a negative dot product, that
     * is point in opposite directions; a zero dot, as when the point coincides with an end, gives
     * false.
     */
    public static boolean straddles( EarthVector point, EarthVector start, EarthVector end )
    {
        cross( crossA, start, point );
        cross( crossB, end, point );
        boolean result = false;
        if ( dot( crossA, crossB ) < 0.0D )
        {
            result = true;
        }
        return result;
    }

    public void set( double x, double y, double z )
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
