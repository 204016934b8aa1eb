package analytics;

public class MediaHeaderAtom {
}
