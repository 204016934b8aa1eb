package analytics;

public class RouteSettings2 {
}
