package analytics;

public class PanVector {
}
