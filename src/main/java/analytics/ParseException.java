package analytics;

public class ParseException extends Exception {
}
