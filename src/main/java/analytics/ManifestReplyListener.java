package analytics;

/**
 * onItems delivers identifiers; onResult reports success or failure with a reason.
 */
public interface ManifestReplyListener
{
    public void onItems(DataItemIdentifier[] vvv);

    public void onResult(boolean success, String reason);
}
