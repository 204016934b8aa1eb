package analytics;

/**
 * Callback that receives a single map host object.
 */
public interface ResultCallback5 {

    /**
     * Notifies the reception of the map host.
     *
     * @param mh Map host.
     */
    public void onHost(AndroidMapHost mh);
}
