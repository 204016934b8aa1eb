package analytics;

public class ParamEntry {
}
