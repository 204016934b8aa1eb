package analytics;

public class NavResourceType {
}
