package analytics;

public class MdnProtocol {
}
