package analytics;

public class RecordNotFoundException extends Exception {
}
