/*
 * Shows an inflated undo panel as a PopupWindow near the bottom of the screen and fades it in on
 * show. The constructor sizes it for portrait. onConfigurationChanged toggles the icon button and
 * divider for the new orientation, recomputes width, height and marginBottom through
 * updatePostion, and shows the popup again if it is up. show and that second showing both read
 * marginBottom, so updatePostion must run before either places the window.
 */
package com.evridor.notification.ui.widget.list.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evridor.notification.R;

public class UndoPopup extends PopupWindow {
    /**
     * The inflated panel is also the content view, so getContentView in setOnClickListener returns
     * it, and onConfigurationChanged looks up its children here.
     */
    private View view;
    /**
     * Bottom offset passed to showAtLocation; it is read from a dimension resource in
     * updatePostion.
     */
    private int marginBottom;
    
    public UndoPopup(Context context) {
        super(context);
        this.view = LayoutInflater.from(context).inflate(R.layout.com_evridor_notification_widget_undo_panel, null);
        
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // An animation style of 0 turns off the window animation, so the fade in show is the only
        // entry effect.
        this.setAnimationStyle(0);
        this.setContentView(view);
        this.setOutsideTouchable(true);
        // Starts with the portrait width whatever the current orientation; the landscape margin is
        // used only after onConfigurationChanged reports landscape.
        updatePostion(context, Configuration.ORIENTATION_PORTRAIT);
    }
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10 dp at density 2.625
     * gives 26.25 + 0.5 = 26.75, so 26.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    
    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    
    private void updatePostion(Context context, int orientation) {
        int portraitWidthPadding = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_notification_undo_popup_margin_portrait);
        int landscapeWidthPadding = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_notification_undo_popup_margin_landscape);
        // Width is the screen width minus that orientation's padding, e.g. 1080 px minus 80 gives
        // 1000.
        int actualWidth = getScreenWidth(context) - portraitWidthPadding;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actualWidth = getScreenWidth(context) - landscapeWidthPadding;
        }
        int actualHeight = context.getResources().getDimensionPixelSize(R.dimen.com_evridor_notification_updo_panel_height);
        marginBottom = context.getResources().getDimensionPixelSize(R.dimen.com_evridor_notification_updo_panel_margin_bottom);
        // x centres that width, (1080 - 1000) / 2 = 40; y puts the panel's bottom 10 dp above the
        // screen's bottom edge, e.g. 1920 - 120 - 30 = 1770 at density 3.
        update((getScreenWidth(context) - actualWidth) / 2, getScreenHeight(context) - actualHeight - dip2px(context, 10), actualWidth, actualHeight);
    }    
    
    /**
     * this.view is the panel, while the view parameter is only the parent passed to
     * showAtLocation; orientations other than landscape and portrait leave the button and line as
     * they were.
     */
    public void onConfigurationChanged (Context context, Configuration newConfig, View view) {
        ImageView iconBtn = (ImageView) this.view.findViewById(R.id.com_evridor_notification_undo_icon_btn);
        View line = this.view.findViewById(R.id.com_evridor_notification_undo_vertical_line);
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE) {
            iconBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT) {
            iconBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        updatePostion(context, newConfig.orientation);
        // Dismissing and showing again places a visible popup with the size and marginBottom just
        // computed; a hidden popup picks them up at its next show.
        if (this.isShowing()) {
            this.dismiss();
            this.showAtLocation(view, Gravity.BOTTOM, 0, marginBottom);
        }
    }
    
    public void setOnClickListener (View.OnClickListener listener){
        this.getContentView().setOnClickListener(listener);
    }
    
    public void show (View parentView) {
        // Alpha is set to 0 before the window appears so the 800 ms animation fades the panel in
        // from invisible.
        this.view.setAlpha(0.0f);
        this.view.animate().setDuration(800).alpha(1.0f);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, marginBottom);
    }
}
