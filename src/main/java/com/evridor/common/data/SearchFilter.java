package com.evridor.common.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import analytics.KeyValueList;
import analytics.Pair3;
import analytics.XmlNode;

import com.evridor.common.LTKObject;

/**
 * The search filter of a place or suggestion: the key/value pairs that repeat its search and the
 * result style. The data lives in the internal KeyValueList (a ResultStyleBase).
 */
public class SearchFilter implements LTKObject {

    private final KeyValueList filterData;

    public SearchFilter() {
        filterData = new KeyValueList((XmlNode) null);
    }

    /** Builds a filter from the bytes that {@link #toByteArray()} gives. */
    public SearchFilter(byte[] data) throws IOException {
        this();
        filterData.deserialize(data);
    }

    public Object getInternalObject() {
        return filterData;
    }

    public void addKeyValuePair(String key, String value) {
        filterData.addAttribute(new Pair3(key, value));
    }

    /** Replaces the value of the first pair with this key, or adds the pair. */
    public void updateSearchPair(String key, String value) {
        filterData.setAttribute(new Pair3(key, value));
    }

    public int getFilterCount() {
        return filterData.getAttributeCount();
    }

    public Pair getSearchPair(int index) {
        return new Pair(filterData.getAttribute(index));
    }

    public String getResultStyle() {
        return filterData.getResultStyle();
    }

    public void setResultStyle(String resultStyle) {
        filterData.setResultStyle(resultStyle);
    }

    public byte[] toByteArray() {
        try {
            return filterData.toBytes();
        } catch (IOException e) {
            // written to memory only
            throw new IllegalStateException(e);
        }
    }

    public void serialize(DataOutputStream out) throws IOException {
        filterData.writeTo(out);
    }

    public void deserialize(DataInputStream in) throws IOException {
        filterData.readFrom(in);
    }

    public String toString() {
        return filterData.toString();
    }
}
