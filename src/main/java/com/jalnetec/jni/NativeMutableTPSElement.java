package com.jalnetec.jni;

/**
 * Java declaration of a mutable TPS element held by the native library ("ltkcommon"): a named
 * element with byte attributes and child elements. The Java object keeps the native element's
 * handle; elements that the native side returns (children, parent) come back as new objects over
 * the same native element.
 */
public class NativeMutableTPSElement {

    static {
        System.loadLibrary("ltkcommon");
    }

    /** The native element; 0 when it could not be created. */
    private long handle;

    public NativeMutableTPSElement(String name) {
        handle = create(name);
    }

    /** Called by the native side to wrap an element it already holds. */
    private NativeMutableTPSElement(long handle) {
        this.handle = handle;
    }

    private native long create(String name);

    public native String getName();

    public native void setAttr(String name, byte[] value, int length);

    public native byte[] getAttr(String name);

    public native int getAttrCount();

    public native String getAttrName(int index);

    /** Attaches the child (unlinking it from any other parent) as the last child. */
    public native void attach(NativeMutableTPSElement child);

    public native int getChildCount();

    public native NativeMutableTPSElement getChild(int index);

    /** Returns the parent element, or null for a root. */
    public native NativeMutableTPSElement getParent();

    /** Detaches the element from its parent. */
    public native void unlink();
}
