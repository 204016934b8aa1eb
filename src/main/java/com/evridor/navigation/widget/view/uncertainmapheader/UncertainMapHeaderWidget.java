/*
 * Shows the road name that UncertainMapHeaderPresenter supplies in the uncertain-map header, using
 * a layout inflated into this widget. show and hide pass the animator resources to AnimatorHelper,
 * so the visibility changes happen in the animator listeners and not here. The header height is
 * read again from resources after each configuration change.
 */
package com.evridor.navigation.widget.view.uncertainmapheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class UncertainMapHeaderWidget extends BaseWidget implements UncertainMapHeaderPresenter.UncertainMapHeaderView {

    private TextView majorRoad;

    public UncertainMapHeaderWidget(Context context) {
        super(context);
    }

    public UncertainMapHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UncertainMapHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null root the inflater applies none of the XML root's layout params, so the
        // explicit MATCH_PARENT params passed to addView size the content.
        View contentView = inflater.inflate(R.layout.com_evridor_navui_widget_uncertainmapheader, null);
        addView(contentView, params);

        // This lookup searches this widget's children, so it finds the text view only after the
        // content view has been added above.
        majorRoad = (TextView) findViewById(R.id.com_evridor_navui_widget_uncertainmapheader_majorroad_name);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reading the dimension again lets resources for the new configuration give a different
        // header height, and it needs layout params that already exist.
        getLayoutParams().height =
                getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_uncertainmap_height);
    }

    @Override
    public void loadMajorRoadName(String majorRoadName) {
        majorRoad.setText(majorRoadName);
    }

    @Override
    public void hide() {
        // The animator path hides only a view that is currently VISIBLE. It cancels any animation
        // still running for this view and sets the view INVISIBLE when the animation ends.
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
    }

    @Override
    public void show() {
        // The animator path runs only when the view is not VISIBLE. It sets the view VISIBLE when
        // the animation starts and restores the earlier visibility if the animation is cancelled.
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
    }
}
