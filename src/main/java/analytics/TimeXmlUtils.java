package analytics;

/**
 * Reads a time (seconds, as the server sends it) the way NumericXmlUtils reads any number.
 */
public class TimeXmlUtils extends NumericXmlUtils {
}
