package analytics;

public class RequestDispatcher {
}
