/*
 * Stand-in for the navigation server: the TPS template library, in the layout that the
 * client's TemplateLibraryParser reads (20-byte header, a 4-byte count of key/value string pairs,
 * then entries [4-byte size][element name][attribute names...], ids 0, 1, 2... in stream order).
 * main() writes the library asset src/main/assets/tpslib/n2 from the readable list
 * stubs/navserver/tpslib-n2.txt (one template a line: element name, then its attribute names; ""
 * stands for an attribute with an empty name, which some request builders write).
 */
package navserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TemplateLibrary {

    public static final int HEADER_SIZE = 20;
    private static final String MAGIC = "tpslib-n2";

    /** One template: an element name and its attribute names, sorted. */
    public static final class Template {
        public final int id;
        public final String name;
        public final String[] attributes;

        Template(int id, String name, String[] attributes) {
            this.id = id;
            this.name = name;
            this.attributes = attributes;
        }
    }

    private final byte[] header;
    private final Map<String, String> table;
    private final List<Template> templates;
    private final Map<String, Template> byKey = new HashMap<>();

    private TemplateLibrary(byte[] header, Map<String, String> table, List<Template> templates) {
        this.header = header;
        this.table = table;
        this.templates = templates;
        for (Template t : templates) {
            byKey.putIfAbsent(key(t.name, t.attributes), t);
        }
    }

    private static String key(String name, String[] attributes) {
        return name + '\0' + String.join("\0", attributes);
    }

    public byte[] header() {
        return header.clone();
    }

    public Template get(int id) {
        return id >= 0 && id < templates.size() ? templates.get(id) : null;
    }

    /** The template of an element with exactly these attributes, or null. */
    public Template lookup(Element e) {
        return byKey.get(key(e.name, e.attributes.keySet().toArray(new String[0])));
    }

    /** True when the library's table holds a nonzero number under this key, as ParamTable.hasKey. */
    public boolean hasKey(String k) {
        try {
            return Long.parseLong(table.get(k)) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static TemplateLibrary parse(byte[] data) throws IOException {
        if (data.length < HEADER_SIZE + 4) {
            throw new IOException("template library too short");
        }
        int pos = HEADER_SIZE;
        byte[] header = Arrays.copyOf(data, HEADER_SIZE);
        int[] at = {pos + 4};
        long pairs = readInt(data, pos);
        Map<String, String> table = new LinkedHashMap<>();
        for (long i = 0; i < pairs; i++) {
            String k = readString(data, at, data.length);
            table.put(k, readString(data, at, data.length));
        }
        List<Template> templates = new ArrayList<>();
        while (at[0] + 4 <= data.length) {
            int size = (int) readInt(data, at[0]);
            int end = at[0] + 4 + size;
            if (size < 1 || end > data.length) {
                throw new IOException("bad template entry at " + at[0]);
            }
            at[0] += 4;
            String name = readString(data, at, end);
            TreeSet<String> attrs = new TreeSet<>();
            while (at[0] < end) {
                attrs.add(readString(data, at, end));
            }
            templates.add(new Template(templates.size(), name, attrs.toArray(new String[0])));
        }
        return new TemplateLibrary(header, table, templates);
    }

    public static TemplateLibrary load(String path) throws IOException {
        return parse(Files.readAllBytes(Paths.get(path)));
    }

    private static long readInt(byte[] d, int p) throws IOException {
        if (p + 4 > d.length) {
            throw new IOException("truncated template library");
        }
        return ((d[p] & 0xffL) << 24) | ((d[p + 1] & 0xff) << 16) | ((d[p + 2] & 0xff) << 8) | (d[p + 3] & 0xff);
    }

    private static String readString(byte[] d, int[] at, int end) throws IOException {
        int start = at[0];
        int p = start;
        while (p < end && d[p] != 0) {
            p++;
        }
        if (p >= end) {
            throw new IOException("unterminated string in template library");
        }
        at[0] = p + 1;
        return new String(d, start, p - start, StandardCharsets.ISO_8859_1);
    }

    /**
     * Builds the library from template lines ("name attr attr..."; blank lines and lines starting
     * with '#' are skipped). A repeated template is written once.
     */
    public static byte[] build(List<String> lines) {
        List<String[]> entries = new ArrayList<>();
        TreeSet<String> seen = new TreeSet<>();
        for (String line : lines) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            String[] words = t.split("\\s+");
            for (int i = 1; i < words.length; i++) {
                words[i] = words[i].equals("\"\"") ? "" : words[i];
            }
            String[] attrs = new TreeSet<>(Arrays.asList(words).subList(1, words.length)).toArray(new String[0]);
            if (seen.add(key(words[0], attrs))) {
                String[] entry = new String[attrs.length + 1];
                entry[0] = words[0];
                System.arraycopy(attrs, 0, entry, 1, attrs.length);
                entries.add(entry);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] header = new byte[HEADER_SIZE];
        byte[] magic = MAGIC.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(magic, 0, header, 0, magic.length);
        writeInt(header, 16, entries.size());
        out.write(header, 0, header.length);
        out.write(new byte[4], 0, 4); // no key/value pairs: plain data, no "obsecurity"
        for (String[] entry : entries) {
            ByteArrayOutputStream e = new ByteArrayOutputStream();
            for (String s : entry) {
                byte[] b = s.getBytes(StandardCharsets.US_ASCII);
                e.write(b, 0, b.length);
                e.write(0);
            }
            byte[] size = new byte[4];
            writeInt(size, 0, e.size());
            out.write(size, 0, 4);
            out.write(e.toByteArray(), 0, e.size());
        }
        return out.toByteArray();
    }

    private static void writeInt(byte[] b, int p, int v) {
        b[p] = (byte) (v >>> 24);
        b[p + 1] = (byte) (v >>> 16);
        b[p + 2] = (byte) (v >>> 8);
        b[p + 3] = (byte) v;
    }

    /** Usage: TemplateLibrary SPEC.txt OUT (e.g. stubs/navserver/tpslib-n2.txt src/main/assets/tpslib/n2). */
    public static void main(String[] args) throws IOException {
        byte[] lib = build(Files.readAllLines(Paths.get(args[0]), StandardCharsets.US_ASCII));
        Files.createDirectories(Paths.get(args[1]).toAbsolutePath().getParent());
        Files.write(Paths.get(args[1]), lib);
        System.out.println(parse(lib).templates.size() + " templates, " + lib.length + " bytes -> " + args[1]);
    }
}
