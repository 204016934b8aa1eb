package analytics;

public class MissingValueException extends Exception {
}
