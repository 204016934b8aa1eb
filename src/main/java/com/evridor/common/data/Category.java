package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.Url;

/**
 * Category information, with a name and a code.
 * 
 */
public class Category implements LTKObject {

    private Url internal;

    /**
     * Construct a category
     * 
     * @param internal
     *            The internal object
     */
    public Category(Object internal) {
        // The argument must be a Url or null. Any other type throws ClassCastException.
        this.internal = (Url) internal;
    }

    /**
     * Construct a category
     * 
     * @param name
     *            The category name
     * @param code
     *            The category code
     */
    public Category(String name, String code) {
        this.internal = new Url(name, code);
    }

    /**
     * Set the code
     * 
     * @param code
     *            The category code
     */
    void setCode(String code) {
        // The setters write through to the Url that getInternalObject returns, so the change is
        // visible to anyone holding that object.
        internal.setCode(code);
    }

    /**
     * Get the code
     * 
     * @return The category code
     */
    public String getCode() {
        return internal.getCode();
    }

    @Override
    public Object getInternalObject() {
        return internal;
    }

    /**
     * Get the name
     * 
     * @return The category name
     */
    public String getName() {
        return internal.getName();
    }

    /**
     * Set the name
     * 
     * @param name
     *            The category name
     */
    void setName(String name) {
        internal.setName(name);
    }

    /**
     * Get the string representation
     * 
     * @return the string category
     */
    @Override
    public String toString() {
        // The text comes entirely from Url.toString.
        return internal.toString();
    }
}
