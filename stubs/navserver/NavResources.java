/*
 * Writes the guidance resource sets that ship with the app (issue 14; this sits beside the
 * stand-in for its TPS encoder): the asset archives that ResourceLoader4.loadResourceArray reads
 * for ResourceType.navres, from the readable list stubs/navserver/navres.txt. Each archive gets
 * the entries that the list names, TPS documents encoded with the template library data.tpl, and
 * data.tpl itself (the loader reads it beside each document; it holds the templates of every
 * document of every archive, since the client parses it once). Entries are stored uncompressed,
 * as ResourceLoader3 reads them by their sizes.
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

    public static void main(String[] args) throws IOException {
        Map<String, Map<String, Element>> archives = read(Files.readAllLines(Paths.get(args[0]), StandardCharsets.US_ASCII));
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
