package analytics;

public class RequestQueue2 {
}
