/*
 * Describes a map projection by its name, its datum name and six numeric parameters, all read as
 * doubles. String constants give names for four projections and two datums.
 */
package analytics;

public interface ProjectionParams {
    public static final String MERCATOR = "mercator";
    public static final String WEB_MERCATOR = "web-mercator";
    public static final String TRANSVERSE_MERCATOR = "transverse-mercator";
    public static final String UNIVERSAL_TRANSVERSE_MERCATOR =
            "universal-transverse-mercator";
    public static final String WGS84_DATUM = "WGS84";
    public static final String NAD83_DATUM = "D_North_American_1983";

    public String getProjectionName();

    public double getFalseEasting();

    public double getFalseNorthing();

    public double getCentralMeridian();

    public double getLatitudeOrigin();

    public double getScaleFactor();

    public double getStandardParallel();

    public String getDatumName();
}
