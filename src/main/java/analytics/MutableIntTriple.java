package analytics;

public interface MutableIntTriple {
}
