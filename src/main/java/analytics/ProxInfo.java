package analytics;

public class ProxInfo {
}
