/*
 * Turns navigation speed-limit callbacks into a displayed sign. While the presenter is active,
 * each callback's raw image bytes are decoded into a bitmap, passed to the view and shown, and
 * disableSpeedLimit hides the sign. Activation registers this presenter as a speed-limit listener
 * on the navigation object, and deactivation removes it and hides the view. setWidget must run
 * before callbacks arrive, because the view is used directly.
 */
package com.evridor.navigation.widget.view.speedlimits;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evridor.navigation.Navigation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.event.listeners.SpeedLimitListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presenter for speed limits.
 */
public class SpeedLimitsPresenter extends PresenterBase implements SpeedLimitListener {

    private SpeedLimitsView view;

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // A null context or navigation object skips registration without error.
        if (navuiContext != null) {
            Navigation nav = navuiContext.getNavigation();
            if (nav != null)
                nav.addSpeedLimitListener(this);
        }
    }

    @Override
    protected void onDeactivate() {
        if (navuiContext != null) {
            Navigation nav = navuiContext.getNavigation();
            if (nav != null) {
                nav.removeSpeedLimitListener(this);
            }
        }
        view.hide();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.SPEED_LIMITS;
    }

    @Override
    public void setWidget(Widget widget) {
        // Passes the widget to the base class before keeping the typed reference that the
        // callbacks use.
        super.setWidget(widget);
        this.view = (SpeedLimitsView)widget;
    }

    @Override
    public void speedLimit(SpeedLimitInformation information) {
        // Callbacks that arrive while inactive or without data are dropped, leaving any current
        // sign as it is.
        if (!isActived || information == null)
            return;

        byte[] rawImage = information.information();
        // Empty image data also keeps the previous sign instead of clearing it.
        if (rawImage == null || rawImage.length == 0) {
            return;
        }

        Bitmap image = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);

        // Java assertions are off unless enabled at runtime, so this check does not replace
        // calling setWidget first.
        assert view != null;
        view.loadImage(image);
        view.show();
    }

    @Override
    public void disableSpeedLimit() {
        // Hides only while active, because onDeactivate has already hidden the view once
        // deactivated.
        if (isActived) {
            assert view != null;
            view.hide();
        }
    }

    /**
     * Declares of methods that a speed limits user interface implementation have to define.
     */
    interface SpeedLimitsView extends Widget {
        void loadImage(Bitmap image);
    }
}
