package analytics;

/**
 * onMetadataReceived delivers the items to update; onManifestReply tells whether all manifests
 * are in, with the city the reply belongs to.
 */
public interface ManifestReplyListener
{
    public void onMetadataReceived(DataItemIdentifier[] vvv);

    public void onManifestReply(boolean success, String reason);
}
