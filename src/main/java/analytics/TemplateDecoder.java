package analytics;

/**
 * Reads data sources and data component composition from the stream
 * and creates the tree representation of deserialized component containers 
 * and leaf data items loaded directly from the data source.
 */
public class TemplateDecoder {
    private ResultStore store;
    private FrameTable frames;

    private TemplateDecoder(ResultStore store) {
        this.store = store;
    }

    /**
     * Deserializes the component tree from the given input reader.
     * 
     * @param store handler resources.
     * @param in input reader.
     * @return component tree (root).
     */
    public static XmlNode decode(ResultStore store, InputReader in) {
        // Steps run in stream order: count, component lengths, data keys, then data blobs.
        TemplateDecoder dec = new TemplateDecoder(store);
        dec.parse(in);
        return dec.build();
    }
    
    /**
     * Deserializes the component tree from the given buffer.
     * 
     * @param store handler resources.
     * @param buffer buffer with serialized data.
     * @return component tree (root).
     */
    public static XmlNode decode(ResultStore store, byte[] buffer) {
        return decode(store, new ByteArrayDataSource(buffer));
    }

    /**
     * Reads data sources and data component composition from the stream
     * into transient data structures.
     * 
     * @param reader input reader.
     */
    private void parse(InputReader reader) {
        try {
            int componentCount = readCount(reader);
            // A tree needs at least one component. A zero or negative count is rejected before any
            // arrays are allocated.
            if (componentCount < 1) {
                throw new ProxyRequest();
            }
            int[] lengths = readComponents(reader, componentCount);
            KeyedVector[] sources = readKeys(reader, componentCount);
            this.frames = new FrameTable(lengths, sources);
            readData(reader, frames.getTotalSize());
        } catch (SdkException5 e) {
            throw e;
        } catch (DecodeException e) {
            throw e;
        } catch (Exception e) {
            // any other failure is logged and rethrown
            if (SdkConfig2.enableDebug) {
                Log2.logThrowable(e, 4611686018427387904L, (byte) 2);
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }

    private boolean isObscured() {
        return store.hasKey("obsecurity");
    }
    
    /**
     * Each byte packs up to four 2-bit lengths, highest bit pair first. A final partial byte uses
     * only its top pairs: count 6 reads four values, then two.
     */
    private int[] readComponents(InputReader in, int count) {
        int[] lengths = new int[count];
        for (int i = 0; i < count; ) {
            byte element = in.readByte();
            int width = count - i;
            if (width > 4) {
                width = 4;
            }
            for (int j = 3; j >= 4 - width; j--, i++) {
                // Within a pair the higher bit is the low bit of the value: 0x40 gives 2 for the
                // first entry. Sign extension from >>> does not reach bits 0-7.
                lengths[i] = (element >>> (2 * j + 1) & 1) | ((element >>> (2 * j) & 1) << 1);
            }
        }
        return lengths;
    }

    private int readCount(InputReader in) {
        return NumberCodec.readInt(in);
    }

    /**
     * Nested component container.
     */
    private XmlNode build() {
        return frames.getFirstComponent();
    }

    /**
     * Reads data sources for all the elements.
     * 
     * @param reader input reader.
     * @param c number of elements.
     */
    private KeyedVector[] readKeys(InputReader reader, int c) {
        KeyedVector[] result = new KeyedVector[c];
        for (int i = 0; i < c; i++) {
            int e = NumberCodec.readInt(reader);
            // Every key must resolve in the store. A single missing one aborts the whole decode.
            KeyedVector ds = store.createItemAt(e);
            if (ds == null) {
                throw new DefaultHttpConnection();
            }
            result[i] = ds;
        }
        return result;
    }
    
    /**
     * Reads the data of all the data nodes of this tree.
     * 
     * @param reader input reader.
     * @param sizeTableSize number of data nodes.
     */
    private void readData(InputReader reader, int sizeTableSize) {
        ByteSource ds = createByteSource(reader);        
        byte[][] data = new byte[sizeTableSize][];
        // One blob is read per data node, in table order, and indexes must match the frame table.
        for (int i = 0; i < data.length; i++) {
            data[i] = ds.readAll();
        }
        frames.setData(data);
    }

    private ByteSource createByteSource(InputReader reader) {
        // A store holding the "obsecurity" key means the data is read through ChunkReader rather
        // than directly.
        return isObscured()
                ? (ByteSource)new ChunkReader(reader)
                : new ByteSource(reader);
    }
}
