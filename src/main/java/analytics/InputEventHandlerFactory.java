package analytics;

import android.os.Build;

/**
 * Creates the input event handler for the platform: multi-touch scale gestures from API 11
 * (GestureHandler3), API 8 (GestureHandler2) or API 5 (GestureHandler5), else single-pointer
 * touch (GestureHandler6). The class is loaded by name, as TileMapView expects.
 */
public final class InputEventHandlerFactory {

    private InputEventHandlerFactory() {
    }

    public static InputEventHandler create()
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String name;
        if (Build.VERSION.SDK_INT >= 11) {
            name = "analytics.GestureHandler3";
        } else if (Build.VERSION.SDK_INT >= 8) {
            name = "analytics.GestureHandler2";
        } else if (Build.VERSION.SDK_INT >= 5) {
            name = "analytics.GestureHandler5";
        } else {
            name = "analytics.GestureHandler6";
        }
        return (InputEventHandler) Class.forName(name).newInstance();
    }
}
