/*
 * Holds a named route point with an optional Place2 location, offset, kind, parent envelope and a
 * list of Pair3 children.
 */
package analytics;

import java.util.Vector;

public class RouteNode {
    private MessageEnvelope parent;
    private Place2 location;
    private long offset;
    private String name;
    private byte kind;
    private Vector children;
    public static final byte KIND_PRIMARY = 1;
    public static final byte KIND_SECONDARY = 2;
    public static final byte KIND_DEFAULT = 3;

    /**
     * Leaves children null, so getChild, addChild and childCount throw NullPointerException on an
     * instance built here; location stays null and offset 0.
     */
    public RouteNode(String name) {
        this.name = name;
        kind = KIND_DEFAULT;
    }

    public RouteNode(Place2 location, String name, long offset, boolean primary) {
        this.location = location;
        this.name = name;
        this.offset = offset;
        // kind is KIND_PRIMARY or KIND_SECONDARY here, while the name-only constructor uses
        // KIND_DEFAULT.
        kind = primary ? KIND_PRIMARY : KIND_SECONDARY;
        children = new Vector();
    }

    /**
     * index must lie within 0..childCount()-1.
     */
    public Pair3 getChild(int index) {
        return (Pair3) children.elementAt(index);
    }

    public Place2 getLocation() {
        return location;
    }

    public void setParent(MessageEnvelope parentEnvelope) {
        parent = parentEnvelope;
    }

    public void addChild(Pair3 child) {
        children.add(child);
    }

    public String getName() {
        return name;
    }

    public long getOffset() {
        return offset;
    }

    public byte getKind() {
        return kind;
    }

    public MessageEnvelope getParent() {
        return parent;
    }

    public int childCount() {
        return children.size();
    }
}
