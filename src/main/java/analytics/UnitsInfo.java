/*
 * Unit and scale contract with constants: a default timeout of 60000, unit codes 0 and 1, an
 * "unknown" label and three short zone codes.
 */
package analytics;

public interface UnitsInfo {
	int DEFAULT_TIMEOUT = 60000;
	int UNIT_NONE = 0;
	int UNIT_METRIC = 1;

	public static String UNKNOWN_LABEL = "unknown";

	public static String SZ_CODE = "sz";
	public static String CZ_CODE = "cz";
	public static String EZ_CODE = "ez";

	public double getScale();

	public String getUnitName();
}
