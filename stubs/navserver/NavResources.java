/*
 * Writes the guidance resource sets that ship with the app (this sits beside the
 * stand-in for its TPS encoder): the asset archives that ResourceLoader4.loadResourceArray reads
 * for ResourceType.navres, from the readable list stubs/navserver/navres.txt. Each archive gets
 * the entries that the list names, TPS documents encoded with the template library data.tpl, and
 * data.tpl itself (the loader reads it beside each document; it holds the templates of every
 * document of every archive, since the client parses it once). Entries are stored uncompressed,
 * as ResourceLoader3 reads them by their sizes. An "audio PATH SECONDS" line writes a placeholder
 * voice clip where NavUtils.getNavigationVoice reads it: silent AAC (mono, 16 kHz) in the MP4
 * layout that AacCombiner joins (ftyp, moov, a free atom for the tables to grow into, mdat).
 * Usage: NavResources stubs/navserver/navres.txt src/main/assets
 */
package navserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NavResources {

    private NavResources() {
    }

    /**
     * Reads the list: "archive PATH" starts an archive, "file NAME" a document in it, and each
     * following line is one element (two spaces of indent a level, its name, then key=value
     * attributes written as text, or as a 4-byte float where the value is a number ending in f). Blank lines and lines starting with '#' are skipped.
     */
    static Map<String, Map<String, Element>> read(List<String> lines) {
        Map<String, Map<String, Element>> archives = new LinkedHashMap<>();
        Map<String, Element> files = null;
        String file = null;
        List<Element> open = new ArrayList<>();
        for (String line : lines) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            String[] words = t.split("\\s+");
            if (words[0].equals("archive")) {
                files = new LinkedHashMap<>();
                archives.put(words[1], files);
            } else if (words[0].equals("file")) {
                file = words[1];
            } else {
                Element e = new Element(words[0]);
                for (int i = 1; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    String key = words[i].substring(0, eq);
                    String value = words[i].substring(eq + 1);
                    if (value.matches("-?[0-9.]+f")) {
                        e.float32(key, Float.parseFloat(value));
                    } else {
                        e.text(key, value);
                    }
                }
                int depth = (line.length() - line.replaceFirst("^ +", "").length()) / 2;
                if (depth == 0) {
                    files.put(file, e);
                } else {
                    open.get(depth - 1).add(e);
                }
                open.subList(Math.min(depth, open.size()), open.size()).clear();
                open.add(e);
            }
        }
        return archives;
    }

    private static void templates(Element e, List<String> out) {
        out.add(e.name + (e.attributes.isEmpty() ? "" : " " + String.join(" ", e.attributes.keySet())));
        for (Element c : e.children) {
            templates(c, out);
        }
    }

    private static void store(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0); // the same bytes on every rebuild
        CRC32 crc = new CRC32();
        crc.update(data);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        entry.setCompressedSize(data.length);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    private static byte[] atom(String type, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = 8;
        for (byte[] p : parts) {
            size += p.length;
        }
        out.write(ints(size), 0, 4);
        out.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** Big-endian 32-bit words. */
    private static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) {
                b[i * 4 + k] = (byte) (values[i] >>> (24 - 8 * k));
            }
        }
        return b;
    }

    /** A clip of silent AAC-LC frames (1024 samples each at 16 kHz, mono) as an MP4 file. */
    static byte[] silentClip(double seconds) {
        int frames = (int) Math.max(1, Math.round(seconds * 16000 / 1024));
        byte[] frame = {0x01, 0x40, 0x20, 0x07}; // one channel element with no spectral data, then END
        int[] sizes = new int[frames];
        Arrays.fill(sizes, frame.length);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            data.write(frame, 0, frame.length);
        }
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] ftyp = atom("ftyp", "M4A ".getBytes(StandardCharsets.US_ASCII), ints(0), "M4A mp42isom".getBytes(StandardCharsets.US_ASCII));
        byte[] esds = atom("esds", ints(0), new byte[] {3, 25, 0, 1, 0, 4, 17, 0x40, 0x15, 0, 0, 0}, ints(16000, 16000),
                new byte[] {5, 2, 0x14, 0x08, 6, 1, 2}); // AAC-LC, 16 kHz, one channel
        byte[] mp4a = atom("mp4a", new byte[] {0, 0, 0, 0, 0, 0, 0, 1}, ints(0, 0), new byte[] {0, 1, 0, 16}, ints(0, 16000 << 16), esds);
        byte[] stbl = atom("stbl", atom("stsd", ints(0, 1), mp4a), atom("stts", ints(0, 1, frames, 1024)),
                atom("stsc", ints(0, 1, 1, frames, 1)), atom("stsz", ints(0, 0, frames), ints(sizes)), atom("stco", ints(0, 1, 0)));
        byte[] minf = atom("minf", atom("smhd", ints(0, 0)), atom("dinf", atom("dref", ints(0, 1), atom("url ", ints(1)))), stbl);
        byte[] mdia = atom("mdia", atom("mdhd", ints(0, 0, 0, 16000, frames * 1024, 0x55c40000)),
                atom("hdlr", ints(0, 0), "soun".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0), new byte[1]), minf);
        byte[] trak = atom("trak", atom("tkhd", ints(7, 0, 0, 1, 0, frames * 1024 / 16, 0, 0, 0, 0x01000000), ints(matrix), ints(0, 0)), mdia);
        byte[] moov = atom("moov", atom("mvhd", ints(0, 0, 0, 1000, frames * 1024 / 16, 0x10000, 0x01000000, 0, 0), ints(matrix), ints(0, 0, 0, 0, 0, 0, 2)), trak);
        byte[] free = atom("free", new byte[248]);
        byte[] file = atom("mdat", data.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : new byte[][] {ftyp, moov, free, file}) {
            out.write(part, 0, part.length);
        }
        byte[] clip = out.toByteArray();
        // the one chunk starts at mdat's data
        int offset = ftyp.length + moov.length + free.length + 8;
        int stco = indexOf(clip, "stco".getBytes(StandardCharsets.US_ASCII)) + 12;
        System.arraycopy(ints(offset), 0, clip, stco, 4);
        return clip;
    }

    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        List<String> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            String[] words = line.trim().split("\\s+");
            if (!words[0].equals("audio")) {
                list.add(line);
                continue;
            }
            Path clip = Paths.get(args[1], words[1]);
            Files.createDirectories(clip.toAbsolutePath().getParent());
            Files.write(clip, silentClip(Double.parseDouble(words[2])));
            System.out.println("clip -> " + clip);
        }
        Map<String, Map<String, Element>> archives = read(list);
        List<String> lines = new ArrayList<>();
        for (Map<String, Element> files : archives.values()) {
            for (Element doc : files.values()) {
                templates(doc, lines);
            }
        }
        byte[] tpl = TemplateLibrary.build(lines);
        TemplateLibrary lib = TemplateLibrary.parse(tpl);
        for (Map.Entry<String, Map<String, Element>> archive : archives.entrySet()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                store(zip, "data.tpl", tpl);
                for (Map.Entry<String, Element> doc : archive.getValue().entrySet()) {
                    store(zip, doc.getKey(), TpsCodec.encode(lib, doc.getValue()));
                }
            }
            Path out = Paths.get(args[1], archive.getKey());
            Files.createDirectories(out.toAbsolutePath().getParent());
            Files.write(out, bytes.toByteArray());
            System.out.println(archive.getValue().size() + " documents -> " + out);
        }
    }
}
