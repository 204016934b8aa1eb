/*
 * Describes one parameter: its name, integer type, description, required flag and an array of
 * allowed values. The three-argument constructor leaves the parameter optional. values starts as
 * an empty array, and setValues stores the array it is given, null included.
 */
package analytics;

public class ParamInfo {

    public final static String TAG_N = "n";
    public final static String TAG_R = "r";
    public final static String TAG_M = "m";
    public final static String TAG_D = "d";
    public final static String TAG_T = "t";
    public final static String TAG_W = "w";
    private String             name;
    private String             description;
    private String[]           values   = new String[0];
    private int                type;
    private boolean            required = false;

    public ParamInfo(String name, int type, String description) {
        this(name, type, description, false);
    }

    public ParamInfo(String name, int type, String description, boolean required) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String[] getValues() {
        return values;
    }

    public boolean isRequired() {
        return required;
    }
}
