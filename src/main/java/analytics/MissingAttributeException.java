package analytics;

public class MissingAttributeException extends Exception {
}
