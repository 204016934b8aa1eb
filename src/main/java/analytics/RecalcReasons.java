package analytics;

public class RecalcReasons {
}
