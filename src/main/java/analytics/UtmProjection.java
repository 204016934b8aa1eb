/*
 * Converts between latitude/longitude in degrees and transverse Mercator northing and easting,
 * using series expansions on an ellipsoid. create fixes the scale factor, the false easting and
 * northing, the central meridian, and the meridian arc at the origin latitude. fromLatLon also
 * projects its own point and stores the result as offsets, so that point maps to (0, 0). project
 * and unproject apply the false values and offsets in opposite directions, and in both the first
 * coordinate is northing and the second is easting.
 */
package analytics;

/**
 * Attempts to capture the math for projecting a lat lon to UTM.
 * 
 */
public class UtmProjection implements Projection2 {

    private final static double SEMI_MAJOR_AXIS    = 6378137.0;
    private final static double SEMI_MINOR_AXIS    = 6356752.31420;
    private final static double ECC_SQ_PRIME       = 0.0016792203899373642;
    private final static double MERIDIAN_RADIUS    = 6367449.145800845;

    private final static double ARC_COEF_2         = 16038.429553159074;
    private final static double ARC_COEF_4         = 16.832613334334404;
    private final static double ARC_COEF_6         = 0.02198436158319771;
    private final static double ARC_COEF_8         = 0.0003127052179504484;
    /**
     * Stored as a square root, so ECCENTRICITY * ECCENTRICITY gives back the squared value used
     * throughout.
     */
    private final static double ECCENTRICITY       = Math.sqrt(0.006694380004260814);
    /**
     * Second eccentricity squared, e² / (1 - e²).
     */
    private final static double SECOND_ECC_SQ      = ECCENTRICITY * ECCENTRICITY / (1F - ECCENTRICITY * ECCENTRICITY);

    // The following are the default values, these can be changed later if needed.
    private double              scaleFactor        = 0.9996;
    private double              falseEasting       = 0;
    private double              falseNorthing      = 0;
    private double              centralMeridian    = 0;
    /**
     * Meridian arc length at the origin latitude. It is 0 when that latitude is 0, because every
     * sine term then vanishes.
     */
    private double              meridianArcAtOrigin = 0;
    /**
     * Set only by fromLatLon, so both offsets stay 0 for projections made by create.
     */
    private double              eastingOffset      = 0;
    private double              northingOffset     = 0;

    /**
     * Central meridian of the 6-degree band that holds lon. For 10 degrees, (180 + 10) / 6 = 31.67
     * truncates to 31, giving -177 + 186 = 9.
     */
    private static double zoneMeridian(double lon) {
        return -177D + ((int) ((180D + lon) / 6D)) * 6;
    }

    public static UtmProjection fromLatLon(double lat, double lon) {
        // Always use 500000 Easting
        UtmProjection projection = create(0.9996, 500000D, lat < 0D ? 10000000D
                        : 0D, 0D, zoneMeridian(lon));
        // The arrays are passed as (y, x), so x receives the easting and y the northing, matching
        // the offset fields they fill.
        double[] x = new double[1];
        double[] y = new double[1];
        projection.project(lat, lon, y, x);
        // The offsets are still 0 during this call, so they capture the point's full coordinates,
        // false values included.
        projection.eastingOffset = x[0];
        projection.northingOffset = y[0];
        return projection;
    }

    /**
     * Creates a projection from the given scale factor, false easting and
     * northing, origin latitude and central meridian (both in degrees).
     */
    public static UtmProjection create(double scaleFactor, double falseEasting,
                                       double falseNorthing, double originLatDegree,
                                       double centralMeridianDegree) {

        UtmProjection projection = new UtmProjection();
        projection.scaleFactor = scaleFactor;
        projection.falseEasting = falseEasting;
        projection.falseNorthing = falseNorthing;
        projection.centralMeridian = centralMeridianDegree;
        projection.meridianArcAtOrigin = meridianArc(Math.toRadians(originLatDegree));
        return projection;
    }

    /**
     * Meridian arc length from the equator to latitude fi in radians: a linear term plus
     * alternating sine terms of 2, 4, 6 and 8 times fi.
     */
    private static double meridianArc(double fi) {
        return MERIDIAN_RADIUS * fi - Math.sin(2D * fi) * ARC_COEF_2
                        + Math.sin(4D * fi) * ARC_COEF_4 - ARC_COEF_6
                        * Math.sin(6D * fi) + ARC_COEF_8 * Math.sin(8D * fi);
    }

    @Override
    public void project(double latDegree, double lonDegree, double[] x, double[] y) {

        double fi = Math.toRadians(latDegree);
        double lambda = Math.toRadians(lonDegree);

        double sinFi = Math.sin(fi);
        double sinFi2 = Math.sin(2D * fi);
        double cosFi = Math.cos(fi);
        double tanFi = Math.tan(fi);
        double lambdaZero = Math.toRadians(centralMeridian);
        double deltaLambda = lambda - lambdaZero;
        // Prime-vertical radius of curvature at fi.
        double n = SEMI_MAJOR_AXIS / Math.sqrt(1F - ECCENTRICITY * ECCENTRICITY * sinFi
                        * sinFi);
        // Northing is built from the arc measured from the origin plus even powers of deltaLambda;
        // f2 uses sin 2fi / 4, which equals sin fi cos fi / 2. Easting is built from odd powers
        // through f4 and f6.
        double f1 = (meridianArc(fi) - meridianArcAtOrigin) * scaleFactor;
        double f2 = n * scaleFactor * sinFi2 / 4D;
        double f3 = 5D - tanFi * tanFi + 9D * SECOND_ECC_SQ * cosFi * cosFi + 4D
                        * SECOND_ECC_SQ * SECOND_ECC_SQ * cosFi * cosFi * cosFi * cosFi;
        f3 = n * scaleFactor * sinFi * cosFi * cosFi * cosFi / 24D * f3;
        double f4 = n * scaleFactor * cosFi;
        double f5 = n * scaleFactor * cosFi * cosFi * cosFi / 6D;
        double f6 = -tanFi * tanFi + 1 + SECOND_ECC_SQ * cosFi * cosFi;
        f6 *= f5;
        // Each coordinate adds its false value and subtracts its offset.
        x[0] = f1 + f2 * deltaLambda * deltaLambda + f3 * deltaLambda * deltaLambda
                        * deltaLambda * deltaLambda + falseNorthing - northingOffset;
        y[0] = f6 * deltaLambda * deltaLambda * deltaLambda + f4 * deltaLambda
                        + falseEasting - eastingOffset;

    }

    @Override
    public boolean isInside(double x, double y) {
        return true;
    }

    @Override
    public boolean isOnBoundary(double x, double y) {
        return true;
    }

    @Override
    public void unproject(double x, double y, double[] latDegree, double[] lonDegree) {
        // Removes the false values and offsets that project added, leaving northing and easting
        // relative to the origin.
        x = x - falseNorthing + northingOffset;
        y = y - falseEasting + eastingOffset;

        // Calculate the Meridional arc.
        double m = meridianArcAtOrigin + x / scaleFactor;

        // Calculate the Footpoint Latitude.
        double mu = m
                        / (SEMI_MAJOR_AXIS * (1D - ECCENTRICITY * ECCENTRICITY / 4D - 3D
                                        * ECCENTRICITY * ECCENTRICITY * ECCENTRICITY
                                        * ECCENTRICITY / 64D - 5D * ECCENTRICITY
                                        * ECCENTRICITY * ECCENTRICITY * ECCENTRICITY
                                        * ECCENTRICITY * ECCENTRICITY / 256D));

        // e1 is (1 - sqrt(1 - e²)) / (1 + sqrt(1 - e²)), the parameter of the sine series that
        // turns mu into fp.
        double e1 = (1D - Math.sqrt(1D - ECCENTRICITY * ECCENTRICITY))
                        / (1D + Math.sqrt(1D - ECCENTRICITY * ECCENTRICITY));

        double f1 = (3D * e1 / 2D - 27D * e1 * e1 * e1 / 32D) * Math.sin(2D * mu);
        f1 = f1 + mu + (21D * e1 * e1 / 16D - 55D * e1 * e1 * e1 * e1 / 32D)
                        * Math.sin(4D * mu) + 151D * e1 * e1 * e1 / 96D * Math.sin(6D
                        * mu);

        double fp = f1 + 1097D * e1 * e1 * e1 * e1 / 512D * Math.sin(8D * mu);
        double sinFp = Math.sin(fp);
        double cosFp = Math.cos(fp);
        double tanFp = Math.tan(fp);

        double f2 = SECOND_ECC_SQ * cosFp * cosFp;
        double f3 = tanFp * tanFp;
        double f4 = Math.sqrt(1D - ECCENTRICITY * ECCENTRICITY * sinFp * sinFp);
        // Meridional (rho) and prime-vertical (nu) radii of curvature at the footpoint latitude.
        double rho = SEMI_MAJOR_AXIS * (1D - ECCENTRICITY * ECCENTRICITY) / (f4 * f4 * f4);
        double nu = SEMI_MAJOR_AXIS
                        / Math.sqrt(1D - ECCENTRICITY * ECCENTRICITY * sinFp * sinFp);
        // f5 is the easting scaled by nu times k. Latitude subtracts f6, a series in the even
        // powers of f5, and longitude uses the odd powers f5, f7 and f8 divided by cos fp.
        double f5 = y / (nu * scaleFactor);

        double f6 = nu * tanFp / rho
                        * (f5 * f5 / 2D
                                        - (5D + 3D * f3 + 10D * f2 - 4D * f2 * f2 - 9D
                                                        * SECOND_ECC_SQ)
                                        * f5 * f5 * f5 * f5 / 24D
                                        + (61D + 90D * f3 + 298D * f2 + 45D * f3 * f3
                                                        - 3D * f2 * f2 - 252D
                                                        * SECOND_ECC_SQ) * f5 * f5 * f5
                                        * f5 * f5 * f5 / 720D);

        double f7 = (1D + 2D * f3 + f2) * f5 * f5 * f5 / 6D;
        double f8 = (5D - 2 * f2 + 28 * f3 - 3D * f2 * f2 + 8D * SECOND_ECC_SQ + 24D
                        * f3 * f3)
                        * f5 * f5 * f5 * f5 * f5 / 120D;
        latDegree[0] = fp - f6;
        latDegree[0] = Math.toDegrees(latDegree[0]);
        double l0 = centralMeridian;
        // The central meridian, already in degrees, is added after the offset is converted to
        // degrees.
        lonDegree[0] = Math.toDegrees((f5 - f7 + f8) / cosFp) + l0;
    }
}
