package analytics;

public class NavSettings {
}
