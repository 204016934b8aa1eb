/*
 * Android frame layout that shows the arrival header: a destination line and a street address
 * line, with taps forwarded to its presenter. loadDestinationInfo stores the destination and
 * maneuver code and defers building the destination line to the next pre-draw pass, so the name
 * view is measured before the fit check. Configuration changes reapply size resources and, while
 * the presenter is active, rebuild the line from the stored values.
 */
package com.evridor.navigation.widget.view.arrivalheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;
import com.evridor.navigation.widget.view.utils.UiUtilities;

public class ArrivalHeaderWidget extends BaseWidget implements ArrivalHeaderView {
    private TextView destAddressLine1;

    ArrivalHeaderPresenter presenter;

    private View container;
    
    TextView destName;
    
    /**
     * Last destination and code passed to loadDestinationInfo, kept so onConfigurationChanged can
     * rebuild the line.
     */
    private Place place = null;
    
    private Maneuver.ManeuverCode maneuverCode = null;

    public ArrivalHeaderWidget(Context context) {
        super(context);
    }
    
    public ArrivalHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrivalHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * The listener is one-shot: it removes itself on the first pre-draw, so each call measures
     * once against the layout current at that frame.
     */
    private void updateDestination(final Place place, final Maneuver.ManeuverCode maneuverCode) {
        
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
            @Override  
            public boolean onPreDraw()  { 
                getViewTreeObserver().removeOnPreDrawListener(this);
                /* build the destination line */
                String destStr = TripUtils.getDestinationLineString(
                        getContext(), 
                        place, 
                        maneuverCode);

                // Compares the rendered text width with the space inside the padding. For example,
                // 420 px of text in a 400 px view with 16 px padding on each side (368 px
                // available) does not fit, so the line is rebuilt from the generic destination
                // caption instead of the place.
                int destTextWidth = UiUtilities.getTextWidth(destName, destStr);
                int destnameWidth = destName.getWidth() - destName.getPaddingLeft()
                        - destName.getPaddingRight();

                /*Here the text is displayed in one line if not the caption is used*/
                if (destTextWidth >= destnameWidth) {
                    String caption = getResources().getString(R.string.com_evridor_navui_destination);
                    destStr = TripUtils.getDestinationLineString(
                            getContext(), 
                            caption, 
                            maneuverCode);
                }
                updateText(destStr, destName);
                // Returning true lets the current frame go on drawing.
                return true;  
            }  
        });
    }
    
    /**
     * Empty text collapses the view with GONE so it takes no space. Non-empty text sets VISIBLE
     * again, so a view collapsed earlier reappears.
     */
    final void updateText(String str, TextView textView) {
        if (StringUtil.stringEmpty(str)) {
            textView.setText("");
            textView.setVisibility(GONE);
        } else {
            textView.setText(str);
            textView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
    }

    @Override
    protected void initView() {
        // Inflated with no parent, so the child gets explicit MATCH_PARENT params when added to
        // fill this frame.
        View arrivalHeaderView = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_arrivalviewheader, null);
        addView(arrivalHeaderView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        arrivalHeaderView.setSoundEffectsEnabled(false);
        // The whole inflated header is the tap target, with its click sound switched off. A tap
        // relies on setArrivalHeaderPresenter having already run.
        arrivalHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.headerIsTouched();
            }
        });
        
        container = findViewById(R.id.com_evridor_navui_widget_arrivalheader_container);
        container.setBackgroundResource(R.drawable.com_evridor_navui_arrivalheader_bg);
        destName = (TextView) findViewById(R.id.com_evridor_navui_widget_arrivalheader_destination_name);
        destAddressLine1 = (TextView) findViewById(R.id.com_evridor_navui_widget_arrivalheader_destination_address_line1);
    }

    @Override
    public void loadDestinationInfo(Place destination,
            Maneuver.ManeuverCode maneuverCode) {
        // A null destination is ignored, keeping the previous text and stored values. A
        // destination without a location updates the name line, but the old address text stays.
        if (destination != null) {
            this.place = destination;
            this.maneuverCode = maneuverCode;
            updateDestination(destination, maneuverCode);
            if (destination.getLocation() != null) {
                String addressLine1 = LocationUtils.formatLocationStreetInfo(destination
                        .getLocation());
                destAddressLine1.setText(addressLine1);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-read from resources because the new configuration, such as another orientation, may
        // resolve different height and max-line values. The height is changed in place on the
        // existing layout params.
        container.getLayoutParams().height =
                getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_arrivalheader_height);
        destAddressLine1.setMaxLines(
                getResources().getInteger(R.integer.com_evridor_navui_arrivalheader_destination_address_text_maxline));

        
        // A rebuild needs an active presenter and both stored values, so a destination loaded with
        // a null maneuver code is not rebuilt here.
        if (presenter != null && presenter.isActived() && place != null && maneuverCode != null) {
            updateDestination(place, maneuverCode);
        }
    }

    @Override
    public void setArrivalHeaderPresenter(
            ArrivalHeaderPresenter arrivalHeaderPresenter) {
        this.presenter = arrivalHeaderPresenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
    }

    
}
