/*
 * Pairs a name with a Vector of strings; get casts each stored element back to String.
 */
package analytics;

import java.util.Vector;

/**
 * an arbitrary list of strings but with a name
 */
public class NamedStringList {
    private String name = "";
    
    private Vector items = new Vector(1);

    public NamedStringList() {
        // default constructor
    }

    public NamedStringList(String name) {
        this.name = name;
    }
    
    /**
     * Keeps the given Vector itself, so later changes the caller makes to it show in this list.
     */
    public NamedStringList(String name, Vector items) {
        this.name = name;
        this.items = items;
    }
    
    public int size() {
        return items.size();
    }

    public String get(int idx) {
        return (String) items.elementAt(idx);
    }
    
    public void add(String s) {
        items.addElement(s);
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adds each element into the new list's own Vector, so adding to either list afterwards leaves
     * the other unchanged; the strings themselves are shared.
     */
    public NamedStringList copy() {
        NamedStringList namedStringList = new NamedStringList();
        namedStringList.setName(name);
        
        for (int i = 0; i < this.size(); i++) {
            namedStringList.add(this.get(i));
        }
        
        return namedStringList;
    }
}
