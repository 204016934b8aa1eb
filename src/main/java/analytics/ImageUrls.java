/*
 * Holds four image URLs: the full image and small, medium and large thumbnails. parse reads them
 * from an XmlNode. writeTo and readFrom move them through a versioned binary stream, and the
 * LabelProvider getters expose them.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ImageUrls implements LabelProvider {

    /**
     * writeTo writes this first, and readFrom rejects any other value.
     */
    private static final int VERSION = 1;
    String imageUrl;
    String smallThumbUrl;
    String mediumThumbUrl;
    String largeThumbUrl;

    /**
     * The LabelProvider getters map onto the URLs: caption is the large thumbnail, label the
     * medium one, subtitle the small one and title the full image.
     */
    @Override
    public String getCaption() {
        return largeThumbUrl;
    }

    @Override
    public String getLabel() {
        return mediumThumbUrl;
    }

    @Override
    public String getSubtitle() {
        return smallThumbUrl;
    }

    @Override
    public String getTitle() {
        return imageUrl;
    }

    public static ImageUrls parse(final XmlNode in) {
        ImageUrls out = new ImageUrls();
        out.imageUrl        = XmlUtils.getStringOrEmpty(in, "image-url");
        out.smallThumbUrl   = XmlUtils.getStringOrEmpty(in, "small-thumb-url");
        out.mediumThumbUrl  = XmlUtils.getStringOrEmpty(in, "medium-thumb-url");
        out.largeThumbUrl   = XmlUtils.getStringOrEmpty(in, "large-thumb-url");
        return out;
    }

    /**
     * The order written here must match readFrom: the version int, then the image, small, medium
     * and large URLs.
     */
    public void writeTo(final DataOutputStream stream) throws IOException {
        stream.writeInt(VERSION);
        ResponseHeader.writeString(stream, imageUrl);
        ResponseHeader.writeString(stream, smallThumbUrl);
        ResponseHeader.writeString(stream, mediumThumbUrl);
        ResponseHeader.writeString(stream, largeThumbUrl);
    }

    public static ImageUrls readFrom(final DataInputStream stream) throws IOException {
        final int version = stream.readInt();
        // Stops before reading any strings if the version differs, so an unsupported stream yields
        // no object.
        if (version != VERSION) {
            throw new IOException("Unsupported data format version.  DataImageUrls only supports version 1.");
        }
        final ImageUrls out = new ImageUrls();
        out.imageUrl        = ResponseHeader.readString(stream);
        out.smallThumbUrl   = ResponseHeader.readString(stream);
        out.mediumThumbUrl  = ResponseHeader.readString(stream);
        out.largeThumbUrl   = ResponseHeader.readString(stream);
        return out;
    }
}
