package analytics;

public class Mercator {
}
