package analytics;

public class NamedValue {
}
