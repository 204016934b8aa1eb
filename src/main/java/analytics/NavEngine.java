package analytics;

public class NavEngine {
}
