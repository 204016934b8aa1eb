package analytics;

public class RecordCollection {
}
