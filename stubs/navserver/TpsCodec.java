/*
 * Stand-in for the navigation server: the TPS tree codec, written from the client's
 * TreeSerializer and TemplateDecoder. A tree is: varint node count; two bits a node, four nodes a
 * byte, first node in the top bits (high bit: last among its siblings, low bit: leaf); a varint
 * template id a node; then each node's attribute values in template order, each a varint length
 * and the bytes (bit-flipped when the library holds "obsecurity"). Varints carry 7 bits a byte,
 * low group first, and the high bit marks the last byte.
 */
package navserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TpsCodec {

    private TpsCodec() {
    }

    public static byte[] encode(TemplateLibrary lib, Element root) throws IOException {
        List<Element> order = new ArrayList<>();
        List<Integer> flags = new ArrayList<>();
        walk(root, true, order, flags);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, order.size());
        for (int i = 0; i < order.size(); i += 4) {
            int b = 0;
            for (int j = 0; j < 4; j++) {
                b = (b << 2) | (i + j < order.size() ? flags.get(i + j) : 0);
            }
            out.write(b);
        }
        List<TemplateLibrary.Template> templates = new ArrayList<>();
        for (Element e : order) {
            TemplateLibrary.Template t = lib.lookup(e);
            if (t == null) {
                throw new IOException("no template for " + e.name + " " + e.attributes.keySet());
            }
            templates.add(t);
            writeVarint(out, t.id);
        }
        boolean flip = lib.hasKey("obsecurity");
        for (int i = 0; i < order.size(); i++) {
            for (String a : templates.get(i).attributes) {
                byte[] v = order.get(i).attributes.get(a);
                writeVarint(out, v.length);
                for (byte x : v) {
                    out.write(flip ? ~x : x);
                }
            }
        }
        return out.toByteArray();
    }

    private static void walk(Element e, boolean last, List<Element> order, List<Integer> flags) {
        order.add(e);
        flags.add((last ? 2 : 0) | (e.children.isEmpty() ? 1 : 0));
        for (int i = 0; i < e.children.size(); i++) {
            walk(e.children.get(i), i == e.children.size() - 1, order, flags);
        }
    }

    /** Decodes the tree that starts at data[offset]; the rest of the array must hold it. */
    public static Element decode(TemplateLibrary lib, byte[] data, int offset) throws IOException {
        int[] at = {offset};
        long count = readVarint(data, at);
        if (count < 1 || count > data.length) {
            throw new IOException("bad node count " + count);
        }
        int n = (int) count;
        boolean[] last = new boolean[n];
        boolean[] leaf = new boolean[n];
        for (int i = 0; i < n; i++) {
            int b = byteAt(data, at[0] + i / 4);
            int bits = (b >>> (2 * (3 - i % 4))) & 3;
            last[i] = (bits & 2) != 0;
            leaf[i] = (bits & 1) != 0;
        }
        at[0] += (n + 3) / 4;
        Element[] nodes = new Element[n];
        TemplateLibrary.Template[] templates = new TemplateLibrary.Template[n];
        for (int i = 0; i < n; i++) {
            long id = readVarint(data, at);
            templates[i] = lib.get((int) id);
            if (templates[i] == null || id > Integer.MAX_VALUE) {
                throw new IOException("unknown template id " + id);
            }
            nodes[i] = new Element(templates[i].name);
        }
        boolean flip = lib.hasKey("obsecurity");
        for (int i = 0; i < n; i++) {
            for (String a : templates[i].attributes) {
                long len = readVarint(data, at);
                if (len > data.length - at[0]) {
                    throw new IOException("value of " + a + " runs past the end");
                }
                byte[] v = new byte[(int) len];
                for (int k = 0; k < v.length; k++) {
                    v[k] = (byte) (flip ? ~data[at[0] + k] : data[at[0] + k]);
                }
                at[0] += v.length;
                nodes[i].attributes.put(a, v);
            }
        }
        int[] next = {0};
        attach(nodes, last, leaf, next);
        if (next[0] != n) {
            throw new IOException((n - next[0]) + " nodes outside the tree");
        }
        return nodes[0];
    }

    /** Preorder: a non-leaf owns the nodes that follow it, up to and including its last child. */
    private static void attach(Element[] nodes, boolean[] last, boolean[] leaf, int[] next) throws IOException {
        int me = next[0]++;
        if (leaf[me]) {
            return;
        }
        while (true) {
            int child = next[0];
            if (child >= nodes.length) {
                throw new IOException("node " + me + " misses its last child");
            }
            nodes[me].children.add(nodes[child]);
            attach(nodes, last, leaf, next);
            if (last[child]) {
                return;
            }
        }
    }

    private static int byteAt(byte[] d, int p) throws IOException {
        if (p >= d.length) {
            throw new IOException("tree truncated");
        }
        return d[p] & 0xff;
    }

    public static long readVarint(byte[] d, int[] at) throws IOException {
        long v = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = byteAt(d, at[0]++);
            v |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) != 0) {
                return v;
            }
        }
        throw new IOException("varint too long");
    }

    public static void writeVarint(ByteArrayOutputStream out, long v) {
        while (v > 0x7f) {
            out.write((int) (v & 0x7f));
            v >>>= 7;
        }
        out.write((int) v | 0x80);
    }
}
