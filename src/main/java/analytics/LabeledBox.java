/*
 * Holds a box value and a label in a RequestParams2 entry created with each instance, and every
 * accessor here reads from or writes to that entry rather than storing anything itself.
 */
package analytics;

public class LabeledBox extends ImageSettings {

    RequestParams2 entry = new RequestParams2();

    public LabeledBox() {
        super();
    }
    
    public LabeledBox(KeyValueEntry bx, String label) {
        super();
        this.entry.setBoxValue(bx);
        this.entry.setLabel(label);
    }
    
    public KeyValueEntry getBox() {
        return entry.getBox();
    }

    public void setLabel(String label) {
        entry.setLabel(label);
    }

    public void setBox(KeyValueEntry bx) {
        entry.setBoxValue(bx);
    }

    public String getLabel() {
        return entry.getLabel();
    }

}
