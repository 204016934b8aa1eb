/*
 * A FrameLayout that meets the alert dialog view interface without any dialog behaviour. show,
 * dismiss, cancel and the title, message and button setters do nothing, and isShowing always
 * returns false, so no dialog ever appears and no callback is called. Only refreshLayout acts, by
 * asking for a new layout pass. The three constructors are the standard view constructors, so the
 * view can be created in code or inflated from XML.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnetec.app.nexgen.cards.AlertDialogView;
import com.jalnetec.app.nexgen.cards.DialogCallback;

public class SubscribeViewWrapper extends FrameLayout implements AlertDialogView {
    @Override
    public void dismiss() {
    }
    public void cancel() {
    }

    /** Lays the view out again, e.g. after a rotation. */
    public void refreshLayout() {
        requestLayout();
    }

    public boolean isShowing() {
        return false;
    }

    @Override
    public void setMessage(String text) {
    }

    @Override
    public void setNegativeButton(String text, DialogCallback callback) {
    }

    @Override
    public void setPositiveButton(String text, DialogCallback callback) {
    }


    @Override
    public void setTitle(String text) {
    }

    public SubscribeViewWrapper(Context context) {
        super(context);
    }

    public SubscribeViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscribeViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void show() {
    }
}
