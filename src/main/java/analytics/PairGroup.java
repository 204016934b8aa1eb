package analytics;

public class PairGroup {
}
