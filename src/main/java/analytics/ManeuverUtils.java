package analytics;

public class ManeuverUtils {
}
