package com.evridor.map3d.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text overlay of the map toolbar that shows the native debug information
 * (NativeMapSurfaceController.setDebugInfo).
 */
public class MapDebugView extends TextView {
    public MapDebugView(Context context) {
        super(context);
        init();
    }

    public MapDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapDebugView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
    }

    /**
     * Replaces the shown text. Native code calls in from its own thread, so the change is posted.
     */
    public void update(final String info) {
        post(new Runnable() {
            @Override
            public void run() {
                setText(info);
            }
        });
    }
}
