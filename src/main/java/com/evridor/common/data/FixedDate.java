package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.IndexedLabel;

/**
 * FixedDate object is a static value.
 */
public class FixedDate implements LTKObject {
    /**
     * May be null. The getters then return 0, or "" for the type, instead of throwing.
     */
    private IndexedLabel internalDate;

    /**
     * FixedDate constructor.
     * 
     * @param object FixedDate internal object
     */
    public FixedDate(Object object) {
        internalDate = (IndexedLabel)object;
    }

    /**
     * Returns day. 0 if not available.
     * 
     * @return day.
     */
    public int getDay() {
        return (internalDate != null) ? internalDate.getRank() : 0;
    }

    public Object getInternalObject() {
        return internalDate;
    }

    /**
     * Returns month. 0 if not available.
     * 
     * @return month.
     */
    public int getMonth() {
        return (internalDate != null) ? internalDate.getCount() : 0;
    }

    /**
     * Returns a type name. Empty if not available.
     * 
     * @return type.
     */
    public String getType() {
        return (internalDate != null) ? internalDate.getText() : "";
    }

    /**
     * Returns year. 0 if not available.
     * 
     * @return year.
     */
    public int getYear() {
        return (internalDate != null) ? internalDate.getLevel() : 0;
    }
}
