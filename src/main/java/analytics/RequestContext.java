package analytics;

public class RequestContext {
}
