package analytics;

/**
 * This class builds a request that loads an image from the given URL
 */

public class LoadImageRequest2 extends ClippingRequestBase {

    /**
     * Initializes a new instance of the LoadImageRequest2 class.
     * @param imageInfo
     * @param listener
     */
    public LoadImageRequest2(StringValue imageInfo, ContentListener listener) {
        super(imageInfo, listener);
        this.imageInfo = imageInfo;
    }

    /**
     * Adds a load-image-request node under parent, with imageInfo's value as image-url. A null
     * imageInfo throws here.
     */
    @Override
    public void populateQuery(WrappedNode parent) {
        WrappedNode requestNode = new WrappedNode("load-image-request");
        parent.addChild(requestNode);
        XmlUtils.putString(requestNode, "image-url", this.imageInfo.getValue());
    }

    StringValue imageInfo;
}
