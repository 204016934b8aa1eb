package analytics;

/**
 * Status names as plain strings; compare them with equals, not identity.
 */
public interface RequestStatus {
  public static final String SUCCESS = "success";
  public static final String PENDING = "pending";
  public static final String EXPIRED = "expired";
  public static final String INACTIVE = "inactive";
}
