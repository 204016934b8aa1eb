package analytics;

public class NavRefreshListener {
}
