package analytics;

public class ResponseBundle {
}
