/*
 * Image source read from an XML node: the url comes from the image-url string and the bytes from
 * the image-bytes attribute, both stored in package-private fields.
 */
package analytics;

public class ImageEntry implements ImageSource {
    String url;
    byte[] bytes;

    public static ImageEntry fromNode(XmlNode element) {
        ImageEntry imageEntry = new ImageEntry();
        imageEntry.url = XmlUtils.getStringOrEmpty(element, "image-url");
        imageEntry.bytes = element.getBytes("image-bytes");
        return imageEntry;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public byte[] getBytes() {
        return this.bytes;
    }
}
