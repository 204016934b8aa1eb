/*
 * Renders the trip overview header: a destination name, up to two address lines and a button whose
 * icon reflects the transportation mode. loadDestinationInfo splits the destination into at most
 * three strings and hides address lines that are missing. updateText then waits for the next
 * pre-draw, when the container has its laid-out width. If any visible text would not fit, it
 * replaces the container's right padding with the left padding to gain space. Clicks on the button
 * go to the presenter, so setTripOverviewHeaderPresenter must run before the user can tap it.
 */
package com.evridor.navigation.widget.view.tovheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;
import com.evridor.navigation.widget.view.utils.UiUtilities;

import java.util.ArrayList;
import java.util.List;

public class TripOverviewHeaderWidget extends BaseWidget implements
        TripOverviewHeaderPresenter.TripOverviewHeaderView {

    private ImageView routeOptionBtn;

    TextView destName;

    TextView destAddressLine1;

    TextView destAddressLine2;

    /**
     * The container whose right padding updateText adjusts.
     */
    View infoContainer;

    TripOverviewHeaderPresenter presenter;

    public TripOverviewHeaderWidget(Context context) {
        super(context);
    }

    public TripOverviewHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TripOverviewHeaderWidget(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A hidden view always counts as fitting; otherwise the measured one-line width must be below
     * maxWidth times maxLines, e.g. maxWidth 300 and 2 lines allow width 550 but not 650.
     */
    final boolean isSpaceEnough(TextView text, int maxWidth, int maxLines) {
        return text.getVisibility() != VISIBLE
                || maxWidth * maxLines > UiUtilities.getTextWidth(text, text
                        .getText().toString());
    }

    /**
     * The check runs at the next pre-draw because infoContainer's width is only valid after
     * layout.
     */
    private void updateText() {
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so each updateText call adjusts the padding
                        // only once.
                        getViewTreeObserver().removeOnPreDrawListener(this);

                        int paddingleft = infoContainer.getPaddingLeft();
                        int paddingRight = getResources()
                                .getDimensionPixelSize(
                                        R.dimen.com_evridor_navui_tovheader_info_container_marginright);

                        // For example, a container 400 wide with left padding 16 and a right
                        // dimension of 48 gives maxWidth 336.
                        int maxWidth = infoContainer.getWidth() - paddingleft
                                - paddingRight;

                        // The name may wrap over two lines; each address line must fit on one.
                        if (!isSpaceEnough(destName, maxWidth, 2)
                                || !isSpaceEnough(destAddressLine1, maxWidth, 1)
                                || !isSpaceEnough(destAddressLine2, maxWidth, 1)) {
                            // When the text doesn't fit, drop the right margin
                            // to gain width
                            paddingRight = paddingleft;
                        }

                        infoContainer.setPadding(paddingleft, infoContainer
                                .getPaddingTop(), paddingRight, infoContainer
                                .getPaddingBottom());

                        // Returning true lets the pending draw go ahead with the new padding.
                        return true;
                    }
                });
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this,
                R.animator.com_evridor_navui_widget_flutter_out);
    }

    @Override
    protected void initView() {
        addView(LayoutInflater.from(getContext()).inflate(
                        R.layout.com_evridor_navui_widget_tripoverviewheader, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

        routeOptionBtn = (ImageView) findViewById(R.id.com_evridor_navui_widget_tovheader_routeoption_btn);
        destName = (TextView) findViewById(R.id.com_evridor_navui_widget_tovheader_destination_name);
        destAddressLine1 = (TextView) findViewById(R.id.com_evridor_navui_widget_tovheader_destination_address_line1);
        destAddressLine2 = (TextView) findViewById(R.id.com_evridor_navui_widget_tovheader_destination_address_line2);
        infoContainer = findViewById(R.id.com_evridor_navui_widget_tovheader_destination_container);

        // Uses the presenter field, which setTripOverviewHeaderPresenter must have set before a
        // click arrives.
        routeOptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changeRouteOption();
            }
        });
    }

    @Override
    public void loadDestinationInfo(Place destination) {
        // Collects the name first, then one or two address parts, so its index decides which
        // TextView gets each string.
        List<String> destInfo = new ArrayList<String>();

        if (destination != null) {
            if (!StringUtil.stringEmpty(destination.getName())) {
                destInfo.add(destination.getName());
            }

            if (destination.getLocation() != null) {
                String addr = LocationUtils.formatLocation(destination.getLocation());
                // When the default formatting yields an empty string, it is formatted again with
                // the false flag.
                if (StringUtil.stringEmpty(addr)) {
                    addr = LocationUtils.formatLocation(destination.getLocation(),
                            false);
                }

                // The address is split only at the first newline, and only when there is text on
                // both sides: "A\nB" gives "A" and "B", while "\nB" stays one string; any later
                // newlines stay in the second part.
                int split = addr.indexOf("\n");
                if (split >= 1 && split < addr.length() - 1) {
                    destInfo.add(addr.substring(0, split));
                    destInfo.add(addr.substring(split + 1));
                } else {
                    destInfo.add(addr);
                }
            }
        }

        // With no name and no location, destName keeps whatever text it had before.
        if (destInfo.size() > 0) {
            destName.setText(destInfo.get(0));
        }

        if (destInfo.size() > 1) {
            destAddressLine1.setVisibility(VISIBLE);
            destAddressLine1.setText(destInfo.get(1));
        } else {
            // Missing lines are set GONE, so isSpaceEnough treats them as fitting.
            destAddressLine1.setVisibility(GONE);
        }

        if (destInfo.size() > 2) {
            destAddressLine2.setVisibility(VISIBLE);
            destAddressLine2.setText(destInfo.get(2));
        } else {
            destAddressLine2.setVisibility(GONE);
        }

        // The new texts may change what fits, so the padding is recalculated.
        updateText();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The header height comes from a dimension resource that may differ per configuration;
        // padding is then rechecked because the width may have changed.
        getLayoutParams().height = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_tovheader_height);

        updateText();
    }

    @Override
    public void setTransportationMode(int transportationId) {
        routeOptionBtn
                .setImageResource(TripUtils
                        .getTransportationIconResId(transportationId));
    }

    @Override
    public void setTripOverviewHeaderPresenter(
            TripOverviewHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this,
                R.animator.com_evridor_navui_widget_flutter_in);
    }

}
