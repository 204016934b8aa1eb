package analytics;

public class RequestFactoryImpl {
}
