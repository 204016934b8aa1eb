/*
 * Wraps an Android KeyEvent with a navigation type of pan, zoom or rotate. The KEY_ constants
 * equal the D-pad key codes, so they can be compared directly with getKeyEvent().getKeyCode().
 */
package analytics;

import android.view.KeyEvent;

public class KeyNavigationEvent extends InputEvent
{

    public static final int KEY_UP = KeyEvent.KEYCODE_DPAD_UP;

    public static final int KEY_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;

    public static final int KEY_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;

    public static final int KEY_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    public static final int KEY_CENTER = KeyEvent.KEYCODE_DPAD_CENTER;

    public static final int TYPE_PAN = 1;

    public static final int TYPE_ZOOM = 2;

    public static final int TYPE_ROTATE = 3;

    private KeyEvent keyEvent;

    private int type;

    /**
     * The keyCode argument is not stored. Read the code from the wrapped KeyEvent.
     */
    public KeyNavigationEvent(KeyEvent keyEvent, int keyCode, int type)
    {
        super(4);
        this.keyEvent = keyEvent;
        // The type is not validated. A value other than 1, 2 or 3 makes isPan, isZoom and isRotate
        // all return false.
        this.type = type;
    }

    public KeyEvent getKeyEvent()
    {
        return keyEvent;
    }

    public int getNavigationType()
    {
        return type;
    }

    public boolean isPan()
    {
        return type == TYPE_PAN;
    }

    public boolean isZoom()
    {
        return type == TYPE_ZOOM;
    }

    public boolean isRotate()
    {
        return type == TYPE_ROTATE;
    }
}
