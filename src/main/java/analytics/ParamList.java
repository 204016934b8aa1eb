package analytics;

public class ParamList {
}
