package analytics;

public class ResultCallbackBase {
}
