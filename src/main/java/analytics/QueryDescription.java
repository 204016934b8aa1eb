package analytics;

public class QueryDescription {
}
