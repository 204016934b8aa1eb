/*
 * Base view for mini-map widgets. The XML constructors inflate a content layout named in the
 * attributes, the whole view passes clicks to its presenter's handleTap, and show and hide run
 * fade animations. On a configuration change it always reapplies the left-margin dimension, but
 * reapplies the bottom-margin dimension only when the bottom margin still equals the previous
 * default.
 */
package com.evridor.navigation.widget.view.minimap;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public abstract class MiniMapWidget extends BaseWidget {

    /**
     * Bottom-margin dimension from the last resource read, so onConfigurationChanged can tell a
     * default margin from one changed elsewhere; it stays 0 with the one-argument constructor.
     */
    private int lastDefaultBottom;

    protected MiniMapPresenter presenter;

    public MiniMapWidget(Context context) {
        super(context);
    }

    public MiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(context, attrs);
    }

    public MiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAttributes(context, attrs);
    }

    private void setupAttributes(Context ctx, AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.com_evridor_navui_minimapview);

        // Index 0 of the styleable array holds the content layout; 0 means none was given, so
        // nothing is inflated.
        int layout = arr.getResourceId(0,
                0);
        arr.recycle();

        if (layout > 0)
            setContentLayout(layout);

        this.lastDefaultBottom = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_minimap_marginbottom);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int bottomMargin = lp.bottomMargin;
            // Only replace the bottom margin if it still holds the previous default value
            if (lastDefaultBottom == bottomMargin) {
                lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_minimap_marginbottom);
            }
            // Recorded even when the margin was left alone, so the next change compares against
            // the current default; e.g. if the default goes from 40 to 60 px, a 40 px margin is
            // replaced but a 55 px margin set by the host is kept.
            lastDefaultBottom = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_minimap_marginbottom);
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_minimap_marginleft);
        }
    }

    public void setContentLayout(int layout) {
        if (layout <= 0)
            return;

        // Replacing the content drops any earlier inflated layout, so only one child fills the
        // widget.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        addView(inflater.inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null)
                    presenter.handleTap();
            }
        });
    }

    public void setMiniMapPresenter(MiniMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

}
