/*
 * Builds a footer bar from a layout with a left and a right image button and a central
 * LinearLayout, then exposes those parts through getters so callers can wire them up. initView
 * inflates the layout and finds the child views. When the widget is built from XML attributes, a
 * layout named by the footer styleable is inflated and added to the centre container.
 */
package com.evridor.navigation.widget.view.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;

public class FooterWidget extends BaseWidget {

    private ImageView listButton;

    private ImageView menuButton;

    private View content;

    private LinearLayout container;

    /**
     * This constructor skips initAttributes, so no custom centre layout is added.
     */
    public FooterWidget(Context context) {
        super(context);
    }

    public FooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.com_evridor_navui_footerlayout);
        // Reads index 0 of the footer styleable; -1 means the attribute is absent, and then
        // nothing is inflated.
        int layoutId = a.getResourceId(0, -1);
        a.recycle();

        if (layoutId != -1) {
            LayoutInflater factory = LayoutInflater.from(context);
            View customView = factory.inflate(layoutId, null);
            // Relies on initView having already set container; the custom view fills the centre
            // area.
            container.addView(customView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    public ViewGroup getCenterContainer() {
        return container;
    }

    /**
     * Returns the inflated footer layout, which holds the two buttons and the centre container.
     */
    public View getContentView() {
        return content;
    }

    public ImageView getLeftButton() {
        return listButton;
    }

    public ImageView getRightButton() {
        return menuButton;
    }

    @Override
    public void hide() {

    }

    @Override
    protected void initView() {
        content = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_footer, null);
        // The inflated footer fills the whole widget.
        addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        listButton = (ImageView) content
                .findViewById(R.id.com_evridor_navui_widget_footer_list_button);
        menuButton = (ImageView) content
                .findViewById(R.id.com_evridor_navui_widget_footer_menu_button);
        container = (LinearLayout) content
                .findViewById(R.id.com_evridor_navui_widget_footer_center_container);
    }

    @Override
    public void show() {
    }

}
