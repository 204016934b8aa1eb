package analytics;

public class NavConfig {
}
