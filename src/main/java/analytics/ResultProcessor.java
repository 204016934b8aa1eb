package analytics;

public class ResultProcessor {
}
