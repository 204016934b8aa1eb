package analytics;

public class NavStats {
}
