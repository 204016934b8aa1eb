package com.evridor.common.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import analytics.KeyValueList;
import analytics.Pair3;
import analytics.ResultStyleBase;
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

    /**
     * Builds a filter from the bytes that {@link #toByteArray()} gives, the layout that the
     * shortcut factories write (SuggestMatchFactory, ShortcutsManager.encodeSearchFilter).
     */
    public SearchFilter(byte[] data) throws IOException {
        this();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        for (int i = in.readInt(); i > 0; i--) {
            addKeyValuePair(in.readUTF(), in.readUTF());
        }
        String style = in.readUTF();
        setResultStyle(style.isEmpty() ? null : style);
    }

    /** A filter with the pairs (ranks kept) and result style of the given one. */
    public SearchFilter(ResultStyleBase filter) {
        this();
        filterData.addAll(filter);
        filterData.setResultStyle(filter.getResultStyle());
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

    /**
     * An int pair count, then each key and value, then the result style, as modified UTF-8 (an
     * absent value or style as an empty string).
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(getFilterCount());
            for (int i = 0; i < getFilterCount(); i++) {
                Pair3 pair = filterData.getAttribute(i);
                out.writeUTF(pair.getFirst());
                out.writeUTF(pair.getSecond() == null ? "" : pair.getSecond());
            }
            out.writeUTF(getResultStyle() == null ? "" : getResultStyle());
        } catch (IOException e) {
            // written to memory only
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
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
