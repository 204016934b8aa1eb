package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Category pair of the protocol: a code and a display name, as in a "category" element (attributes
 * "code" and "name").
 */
public class Url {

    private String code;
    private String name;

    public Url(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /** The code, which identifies the category. */
    public String getId() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /** The display name. */
    public String getValue() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Url copy() {
        return new Url(code, name);
    }

    /** Writes the code and the name; read them back with read. */
    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(code == null ? "" : code);
        out.writeUTF(name == null ? "" : name);
    }

    public static Url read(DataInputStream in) throws IOException {
        String code = in.readUTF();
        String name = in.readUTF();
        return new Url(code, name);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Url)) {
            return false;
        }
        Url u = (Url) other;
        return same(code, u.code) && same(name, u.name);
    }

    @Override
    public int hashCode() {
        return (code == null ? 0 : code.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return code + ":" + name;
    }
}
