package analytics;

public class Poi2 {
}
