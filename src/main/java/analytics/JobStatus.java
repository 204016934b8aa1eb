package analytics;

/**
 * Job's status changed notification.
 */
public class JobStatus {
  /**
   * name holds one of these STATE_ values; the constructor stores whatever string it is given,
   * unchecked.
   */
  public static final String STATE_START = "start";
  public static final String STATE_IN_PROGRESS = "in-progress";
  public static final String STATE_SUSPENDED = "suspended";
  public static final String STATE_COMPLETED = "completed";
  public static final String STATE_CANCELLED = "cancelled";

  private String name;
  private long timestamp;
  private String tag;

  /**
   * Time and tag are stored as passed.
   */
  public JobStatus(String jobState, long time, String jobTag) {
    name = jobState;
    timestamp = time;
    tag = jobTag;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getName() {
    return name;
  }

  public String getTag() {
    return tag;
  }
}
