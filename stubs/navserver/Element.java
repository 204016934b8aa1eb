/*
 * Stand-in for the navigation server: a plain TPS element as the stand-in reads and
 * writes it. Attribute values are raw bytes, kept sorted by name as the template library keys them.
 */
package navserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Element {

    public final String name;
    public final TreeMap<String, byte[]> attributes = new TreeMap<>();
    public final List<Element> children = new ArrayList<>();

    public Element(String name) {
        this.name = name;
    }

    public Element add(Element child) {
        children.add(child);
        return child;
    }

    /** Adds a child with this name and returns it. */
    public Element add(String childName) {
        return add(new Element(childName));
    }

    public Element bytes(String key, byte[] value) {
        attributes.put(key, value);
        return this;
    }

    public Element text(String key, String value) {
        return bytes(key, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    /** 8 big-endian bytes, as XmlLongAttributes reads them. */
    public Element int64(String key, long value) {
        byte[] b = new byte[8];
        for (int i = 7; i >= 0; i--, value >>>= 8) {
            b[i] = (byte) value;
        }
        return bytes(key, b);
    }

    /** 4 big-endian bytes, as IntAttributes reads them. */
    public Element int32(String key, int value) {
        return bytes(key, new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    /** The shortest big-endian form, as NumericXmlUtils reads it. */
    public Element uint(String key, long value) {
        int n = 1;
        while (n < 8 && (value >>> (8 * n)) != 0) {
            n++;
        }
        byte[] b = new byte[n];
        for (int i = n - 1; i >= 0; i--, value >>>= 8) {
            b[i] = (byte) value;
        }
        return bytes(key, b);
    }

    /** The IEEE bits in 4 bytes, as FloatAttributes reads them. */
    public Element float32(String key, float value) {
        return int32(key, Float.floatToIntBits(value));
    }

    /** The IEEE bits in 8 bytes, as DoubleAttributes reads them. */
    public Element float64(String key, double value) {
        return int64(key, Double.doubleToLongBits(value));
    }

    public boolean has(String key) {
        return attributes.containsKey(key);
    }

    public String text(String key) {
        byte[] b = attributes.get(key);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** A big-endian number of any width from 1 to 8 bytes; def when absent. */
    public long number(String key, long def) {
        byte[] b = attributes.get(key);
        if (b == null || b.length == 0 || b.length > 8) {
            return def;
        }
        long v = 0;
        for (byte x : b) {
            v = (v << 8) | (x & 0xff);
        }
        return v;
    }

    public double coordinate(String key, double def) {
        byte[] b = attributes.get(key);
        return b == null || b.length != 8 ? def : Double.longBitsToDouble(number(key, 0));
    }

    public Element child(String childName) {
        for (Element c : children) {
            if (c.name.equals(childName)) {
                return c;
            }
        }
        return null;
    }

    public List<Element> all(String childName) {
        List<Element> found = new ArrayList<>();
        for (Element c : children) {
            if (c.name.equals(childName)) {
                found.add(c);
            }
        }
        return found;
    }

    /** The first element of this name in the subtree, this one included, depth first. */
    public Element find(String elementName) {
        if (name.equals(elementName)) {
            return this;
        }
        for (Element c : children) {
            Element f = c.find(elementName);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (Map.Entry<String, byte[]> e : attributes.entrySet()) {
            sb.append(' ').append(e.getKey()).append("=\"").append(new String(e.getValue(), StandardCharsets.ISO_8859_1)).append('"');
        }
        if (children.isEmpty()) {
            return sb.append("/>").toString();
        }
        sb.append('>');
        for (Element c : children) {
            sb.append(c);
        }
        return sb.append("</").append(name).append('>').toString();
    }
}
