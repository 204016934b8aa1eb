/*
 * Mutable holder for a request's names and values arrays, an int kind and a Resettable; the arrays
 * are stored and returned by reference, so later changes by a caller show through.
 */
package analytics;

public class LayerRequest {
    private String[] names;
    private int kind;
    private String[] values;
    private Resettable resettable;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setResettable(Resettable resettable) {
        this.resettable = resettable;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public String[] getNames() {
        return this.names;
    }

    public int getKind() {
        return this.kind;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String[] getValues() {
        return this.values;
    }

    public Resettable getResettable() {
        return this.resettable;
    }
}
