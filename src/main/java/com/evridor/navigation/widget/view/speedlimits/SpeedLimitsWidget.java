/*
 * Android view that shows a single speed-limit image for SpeedLimitsPresenter, fading in on show
 * and out on hide. loadImage scales the decoded bitmap to the ImageView's current width and
 * height, so the sign follows the layout size rather than the image's own size. When the
 * configuration changes, for example on rotation, it re-reads its right and bottom margins from
 * resources so its position can differ for each configuration.
 */
package com.evridor.navigation.widget.view.speedlimits;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.UiUtilities;

/**
 * This user interface class displays LTK speed limits data to the user.
 */
public class SpeedLimitsWidget extends BaseWidget implements SpeedLimitsPresenter.SpeedLimitsView  {

    private ImageView imageView;

    public SpeedLimitsWidget(Context context) {
        super(context);
    }

    public SpeedLimitsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedLimitsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_speedlimits, null);
        addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The ImageView is found inside the inflated content, which is attached with MATCH_PARENT
        // so it fills this widget.
        imageView = (ImageView) content.findViewById(R.id.com_evridor_navui_widget_speedlimits_image);
    }

    /**
     * Display the speed limit sign.
     *
     */
    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    /**
     * Stop displaying the speed limit sign.
     */
    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    public void loadImage(Bitmap image) {
        // Uses the laid-out size of the ImageView, which is zero before the first layout pass.
        imageView.setImageBitmap(UiUtilities.resizeBitmap(image, imageView.getWidth(), imageView.getHeight()));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are updated only when the layout params support margins; other params are left
        // as they are.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            // Reading the dimensions after the configuration change picks up the resource values
            // for the new orientation or screen size.
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_speedlimits_marginright);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_speedlimits_marginbottom);
        }
    }
}
