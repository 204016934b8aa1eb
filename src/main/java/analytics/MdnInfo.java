package analytics;

public class MdnInfo {
}
