package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.ItemList2;
import analytics.StyledText;

/**
 * Structured text block that has list of FormattedText objects {@link FormattedText}.
 * 
 */
public class FormattedTextBlock implements LTKObject {

    private ItemList2 internalBlock;

    /**
     * FormattedTextBlock constructor.
     * 
     * @param object FormattedTextBlock internal object
     */
    public FormattedTextBlock(Object object) {

        // A null source gives a new empty list, so the block is always usable and starts with a
        // count of 0.
        if (object != null) {
            this.internalBlock = (ItemList2)object;
        } else {
            this.internalBlock = new ItemList2();
        }
    }

    /**
     * Adds a single Formatted Text to the block.
     * 
     * @param formattedText The formatted text object to add
     * 
     * @throws IllegalArgumentException if <code>formattedText</code> is null.
     */
    public void addFormattedText(FormattedText formattedText) {

        if (formattedText == null) {
            throw new IllegalArgumentException("formattedBlock is null");
        }

        // A FormattedText made with the default constructor has a null internal object, and that
        // null is passed on to the list.
        internalBlock.add((StyledText)formattedText.getInternalObject());
    }

    /**
     * Returns FormattedText from the block.
     * 
     * @param index Position of the object to return
     * 
     * @return A FormattedText object
     */
    public FormattedText getFormattedText(int index) {
        // Valid indexes run from 0 to getFormattedTextCount() - 1. Each call wraps the element in
        // a new FormattedText.
        return new FormattedText(this.internalBlock.get(index));
    }

    /**
     * Gets the number of the formatted text members in this block.
     * 
     * @return The number of the formatted text members in this block.
     */
    public int getFormattedTextCount() {
        return this.internalBlock.size();
    }

    /**
     * Gets the internal object associated with this class.
     * 
     * @return the internal object associated with this class.
     */
    public Object getInternalObject() {
        return this.internalBlock;
    }
}
