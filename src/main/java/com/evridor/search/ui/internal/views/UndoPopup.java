package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;

/**
 * Undo panel shown at the bottom of the favorites or recents list after a place was removed.
 * Tapping it undoes the removal (the owner sets the click listener).
 */
public class UndoPopup extends PopupWindow {
    public static final int TYPE_FAVORITES = 0;
    public static final int TYPE_RECENTS = 1;

    private View view;
    private int marginBottom;

    public UndoPopup(Context context, int type) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.ltk_suk_undo_panel, null);
        ((TextView) view.findViewById(R.id.ltk_suk_undo_panel_text)).setText(
                type == TYPE_RECENTS ? R.string.ltk_suk_recent_removed : R.string.ltk_suk_favorite_removed);
        // A background is needed for outside touches to be handled; transparent keeps the panel's look.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setAnimationStyle(0);
        setContentView(view);
        setOutsideTouchable(true);
        updatePosition(context, context.getResources().getConfiguration().orientation);
    }

    private void updatePosition(Context context, int orientation) {
        int padding = WindowUtils.dip2px(context, context.getResources().getInteger(
                orientation == Configuration.ORIENTATION_LANDSCAPE ? R.integer.ltk_suk_undo_popup_margin_landscape
                        : R.integer.ltk_suk_undo_popup_margin_portrait));
        int width = WindowUtils.getScreenWidth(context) - padding;
        int height = context.getResources().getDimensionPixelSize(R.dimen.ltk_suk_updo_panel_height);
        marginBottom = context.getResources().getDimensionPixelSize(R.dimen.ltk_suk_updo_panel_margin_bottom);
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the undo icon only in landscape and re-shows a visible panel at its new size.
     */
    public void onConfigurationChanged(Context context, Configuration newConfig, View parentView) {
        int visibility = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.ltk_suk_undo_icon_btn).setVisibility(visibility);
        view.findViewById(R.id.ltk_suk_undo_vertical_line).setVisibility(visibility);
        updatePosition(context, newConfig.orientation);
        if (isShowing()) {
            dismiss();
            showAtLocation(parentView, Gravity.BOTTOM, 0, marginBottom);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        getContentView().setOnClickListener(listener);
    }

    /** Fades the panel in at the bottom of the parent's window. */
    public void show(View parentView) {
        view.setAlpha(0.0f);
        view.animate().setDuration(800).alpha(1.0f);
        showAtLocation(parentView, Gravity.BOTTOM, 0, marginBottom);
    }
}
