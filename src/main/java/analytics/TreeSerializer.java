/*
 * Encodes an XmlNode tree into bytes by walking it depth-first and filling three sections. For
 * each node it records a last-sibling flag and a leaf flag in the header, passes the node's
 * template entry to the size field, and writes each template item's value bytes, length-prefixed,
 * into the payload. Templates come from the ResultStore. The output is a varint of the size
 * field's count followed by the three sections in that order. If the store has the key
 * "obsecurity", the payload uses DecodingBuffer instead of the plain writer. serialize releases
 * all sections in a finally block around toBytes.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;

public class TreeSerializer {
    private ResultStore settings;
    private TwoBitPacker headerSection;
    private CountingSink sizeField;
    private LengthPrefixedWriter payloadSection;

    public TreeSerializer(ResultStore resultStore) {
        this.settings = resultStore;
        this.headerSection = new TwoBitPacker();
        this.sizeField = new CountingSink();
        if (isSecureEnabled()) {
            this.payloadSection = new DecodingBuffer();
        } else {
            this.payloadSection = new LengthPrefixedWriter();
        }
    }

    private void appendStream(ByteArrayOutputStream target, ByteArrayOutputStream source) {
        writeBytes(target, source.toByteArray());
    }

    private void writeBytes(ByteArrayOutputStream stream, byte[] data) {
        stream.write(data, 0, data.length);
    }

    /**
     * Every item named by the template must have bytes on the node. The first missing one aborts
     * with MalformedTemplateException, after earlier values have already been written.
     */
    private void writeEntries(XmlNode node, KeyedVector entry) {
        Enumeration enumeration = entry.items.elements();
        while (enumeration.hasMoreElements()) {
            byte[] bytes = node.getValueBytes((String) enumeration.nextElement());
            if (bytes == null) {
                throw new MalformedTemplateException(node, entry);
            }
            this.payloadSection.writeWithLength(bytes);
        }
    }

    private void writeTree(XmlNode node, boolean isLast) {
        KeyedVector entry = lookupEntry(node);
        this.headerSection.encode(isLast, !hasChildren(node));
        this.sizeField.onEvent(entry);
        writeEntries(node, entry);
        Enumeration children = node.getChildren();
        while (children.hasMoreElements()) {
            // isLast is read after nextElement, so only the final child gets true; for three
            // children the flags are false, false, true.
            writeTree((XmlNode) children.nextElement(), !children.hasMoreElements());
        }
    }

    public static byte[] serialize(ResultStore resultStore, XmlNode node) {
        TreeSerializer serializer = new TreeSerializer(resultStore);
        serializer.write(node);
        try {
            return serializer.toBytes();
        } finally {
            serializer.release();
        }
    }

    private void writeRoot(XmlNode node) {
        writeTree(node, true);
    }

    private boolean hasChildren(XmlNode node) {
        return node.getChildren().hasMoreElements();
    }

    private KeyedVector lookupEntry(XmlNode node) {
        KeyedVector entry = this.settings.createItemFromXml(node);
        if (entry == null) {
            throw new MissingTemplateException(node);
        }
        return entry;
    }

    private boolean isSecureEnabled() {
        return this.settings.hasKey("obsecurity");
    }

    public void release() {
        this.headerSection.reset();
        this.sizeField.reset();
        this.payloadSection.reset();
    }

    public void write(XmlNode node) {
        writeRoot(node);
    }

    public void writeTo(byte[] buffer, int offset) {
        ByteWriter writer = new ByteWriter(buffer, offset);
        // Capacity is checked before anything is written, so a short buffer is left untouched. The
        // section order below must add up to exactly what encodedSize counts.
        if (buffer.length - offset < encodedSize()) {
            throw new IllegalArgumentException("array too short");
        }
        writer.writeBytes(NumberCodec.packVarint(this.sizeField.count));
        writer.writeBytes(this.headerSection.toByteArray());
        writer.writeBytes(this.sizeField.toByteArray());
        writer.writeBytes(this.payloadSection.toByteArray());
    }

    public byte[] toBytes() {
        byte[] result = new byte[encodedSize()];
        writeTo(result, 0);
        return result;
    }

    public int encodedSize() {
        // Counts up to 0x7F fit in one varint byte, so packing is skipped. For example, a count of
        // 5 adds 1 byte, while a count of 200 adds the packed array's length.
        int varintSize = this.sizeField.count <= 0x7F ? 1 : NumberCodec.packVarint(this.sizeField.count).length;
        return varintSize + this.headerSection.size()
                + this.sizeField.size()
                + this.payloadSection.size();
    }
}
