package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.widget.view.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the navigation map that shows one {@link RouteBubbleView} per route label
 * ({@link Placemark}) while routes are being selected. A {@link BubbleHelper} turns the bubbles so
 * that they overlap as little as possible; tapping a bubble selects its route.
 */
public class BubbleLayerWidget extends BaseWidget implements BubbleLayerView {
    private MapPresenter mapPresenter;
    private BubbleHelper helper;
    private final List bubbleViews = new ArrayList();

    public BubbleLayerWidget(Context context) {
        super(context);
    }

    public BubbleLayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        helper = new BubbleHelper();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void setMapPresenter(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    @Override
    public void onMarksUpdated(List list) {
        removeAllViews();
        bubbleViews.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Placemark mark = (Placemark) list.get(i);
            RouteBubbleView bubble = new RouteBubbleView(getContext());
            bubble.setText(mark.getLine1());
            bubble.setRoutIndex(i);
            bubble.setPosition(mark.getPosition());
            bubble.setSelected(mark.isSelected());
            bubble.setIconType(RouteBubbleView.ICONTYPE_LEFT_UP);
            final int index = i;
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mapPresenter != null) {
                        mapPresenter.newRouteSelected(index);
                    }
                }
            });
            bubbleViews.add(bubble);
            addView(bubble);
        }
        helper.initBubbles(bubbleViews, new Rect(0, 0, getWidth(), getHeight()), this);
        helper.updateBubblesIcon(true);
    }

    @Override
    public void onMarksPosition(List list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size() && i < bubbleViews.size(); i++) {
            ((RouteBubbleView) bubbleViews.get(i)).setPosition(((Placemark) list.get(i)).getPosition());
        }
        helper.updateBubblesIcon(false);
        requestLayout();
    }

    @Override
    public void onBubbleSelected(int index) {
        for (int i = 0; i < bubbleViews.size(); i++) {
            RouteBubbleView bubble = (RouteBubbleView) bubbleViews.get(i);
            bubble.setSelected(i == index);
            bubble.invalidate();
        }
    }

    /**
     * Each bubble sits with its tail on its label point.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < bubbleViews.size(); i++) {
            RouteBubbleView bubble = (RouteBubbleView) bubbleViews.get(i);
            int l = bubble.getBubbleLeft();
            int t = bubble.getBubbleTop();
            bubble.layout(l, t, l + bubble.getBubbleWidth(), t + bubble.getBubbleHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.updateRegionRect(new Rect(0, 0, w, h));
    }
}
