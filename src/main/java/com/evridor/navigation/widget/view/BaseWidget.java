package com.evridor.navigation.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseWidget extends FrameLayout implements Widget {

    public BaseWidget(Context context) {
        super(context);
        initView();
    }

    public BaseWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public BaseWidget(Context context, AttributeSet attributeSet, int themeResID) {
        super(context, attributeSet, themeResID);
        initView();
    }

    /**
     * Called from every constructor, so an override runs before the subclass's own field
     * initializers and constructor body; fields set there still hold their default values while it
     * executes.
     */
    protected abstract void initView();

    /**
     * Enum representing the possible widget errors.
     */
    public enum WidgetError {
        /**
         * No error occurred.
         */
        NoError,

        /**
         * Not enough memory was available.
         */
        OutOfMemoryError,

        /**
         * Enum constant corresponding to when there is an error.
         * An error in this case will be some kind of bad parameter being sent in
         */
        BadParameter
    }

}
