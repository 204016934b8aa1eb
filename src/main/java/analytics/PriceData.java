package analytics;

public class PriceData {
}
