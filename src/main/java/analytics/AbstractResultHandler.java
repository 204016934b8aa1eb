/*
 * Base for handlers that receive a RouteEventBuffer and MetadataRequest through handle; the
 * onResult callback it inherits always throws IllegalStateException.
 */
package analytics;

public abstract class AbstractResultHandler implements MetadataSourceListener {

    @Override
    public void onResult(ResponseInfo responseInfo,MetadataRequest metadataRequest) {
        throw new IllegalStateException();
    }

    public abstract void handle(RouteEventBuffer routeEventBuffer, MetadataRequest metadataRequest);

}
