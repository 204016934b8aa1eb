package analytics;

public class NavSettingsSnapshot {
}
