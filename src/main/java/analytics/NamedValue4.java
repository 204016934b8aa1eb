/*
 * Mutable pair of a name and an int; ClientConfig keys its entries by the name.
 */
package analytics;

public class NamedValue4 {

    public String name;
    public int value;

    public NamedValue4(String name_, int value_) {
        this.name = name_;
        this.value = value_;
    }
}
