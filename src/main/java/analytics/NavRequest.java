package analytics;

public class NavRequest {
}
