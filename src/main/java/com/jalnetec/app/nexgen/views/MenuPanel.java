/*
 * Builds the side menu from an inflated layout, makes itself the click handler of each menu row
 * and sets five layer checkboxes from the state reported by the MainActions controller. A click is
 * turned into a fixed integer code sent to the OffsetListener, so the receiver, not this panel,
 * decides what each row does. init sets each box once, and the public update methods let callers
 * refresh a box from the controller after that layer changes.
 */
package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.constants.AppPrefs;
import com.vznavigator.SCHI545.R;

public class MenuPanel extends LinearLayout implements View.OnClickListener {

	private Context context;
	private OffsetListener listener;
	private View contentView;

	private ScrollView scrollView;

	private View trafficItem;
	private View satelliteItem;
	private View weatherItem;
	private View dopplerItem;
	private View favLayerItem;
	private View notificationsItem;
	private View preferenceItem;
	private View aboutItem;
	private View myAccountItem;
	private View feedbackItem;
	private View shareItem;
	private View eulaItem;
	private View privacyItem;
	private View devToolItem;

	private View planRouteItem;
	private View whatsNewItem;
	private View roadsideItem;

	private CheckBox trafficCheck;
	private CheckBox satelliteCheck;
	private CheckBox weatherCheck;
	private CheckBox dopplerCheck;
	private CheckBox favLayerCheck;

	public MenuPanel(Context context) {
		super(context);
		init(context);
	}

	public MenuPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflated with no parent, so the size comes from the params given to addView: wrap
		// content across and match parent down.
		contentView = LayoutInflater.from(this.context).inflate(
				R.layout.left_menu, null);
		addView(contentView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
		        LayoutParams.MATCH_PARENT));
		scrollView = (ScrollView) contentView.findViewById(R.id.scrollview);

		// These five boxes mirror layer state; the click listener goes on their rows, not on the
		// boxes.
		trafficCheck = (CheckBox) contentView.findViewById(R.id.cb_traffic);
		satelliteCheck = (CheckBox) contentView
				.findViewById(R.id.cb_satellite);
		weatherCheck = (CheckBox) contentView.findViewById(R.id.cb_weather);
		dopplerCheck = (CheckBox) contentView.findViewById(R.id.cb_doppler);
		favLayerCheck = (CheckBox) contentView
				.findViewById(R.id.cb_fav_layer);

		// Views are looked up before the update calls below, which write to the checkboxes.
		bindClickListeners();

		updateTrafficCheck();
		updateSatelliteCheck();
		updateWeatherCheck();
		updateDopplerCheck();
		updateFavLayerCheck();
	}

	private void bindClickListeners() {
		trafficItem = contentView.findViewById(R.id.traffic);
		trafficItem.setOnClickListener(this);

		satelliteItem = contentView.findViewById(R.id.satellite);
		satelliteItem.setOnClickListener(this);

		weatherItem = contentView.findViewById(R.id.weather);
		weatherItem.setOnClickListener(this);

		dopplerItem = contentView.findViewById(R.id.doppler);
		dopplerItem.setOnClickListener(this);

		favLayerItem = contentView.findViewById(R.id.fav_layer);
		favLayerItem.setOnClickListener(this);

		notificationsItem = contentView.findViewById(R.id.notifications);
		notificationsItem.setOnClickListener(this);

		roadsideItem = contentView.findViewById(R.id.roadside_assistance);
		roadsideItem.setOnClickListener(this);

		preferenceItem = contentView.findViewById(R.id.preference);
		preferenceItem.setOnClickListener(this);

		feedbackItem = contentView.findViewById(R.id.feedback);
		feedbackItem.setOnClickListener(this);

		shareItem = contentView.findViewById(R.id.share);
		shareItem.setOnClickListener(this);

		eulaItem = contentView.findViewById(R.id.eula);
		eulaItem.setOnClickListener(this);

		privacyItem = contentView.findViewById(R.id.privacy);
		privacyItem.setOnClickListener(this);

		aboutItem = contentView.findViewById(R.id.about);
		aboutItem.setOnClickListener(this);

		myAccountItem = contentView.findViewById(R.id.my_account);
		myAccountItem.setOnClickListener(this);

		// The developer tool row and its divider are shown and given this listener only when
		// AppPrefs.isEnabled(); otherwise devToolItem stays null and this panel gets no clicks
		// from that row.
		if (AppPrefs.isEnabled()) {
			devToolItem = contentView.findViewById(R.id.dev_tool);
			devToolItem.setVisibility(View.VISIBLE);
			// The divider is looked up on this panel rather than on contentView; both find it
			// because contentView is a child.
			findViewById(R.id.dev_tool_divider).setVisibility(View.VISIBLE);
			devToolItem.setOnClickListener(this);

		}

		planRouteItem = contentView.findViewById(R.id.plan_route);
		planRouteItem.setOnClickListener(this);

		whatsNewItem = contentView.findViewById(R.id.whats_new);
		whatsNewItem.setOnClickListener(this);
	}

	/**
	 * Hides the row and its divider together with GONE, so neither takes up space; the divider is
	 * looked up again on each call.
	 */
	public void setFeedbackVisible(boolean isVisible) {
		View divider = findViewById(R.id.feedback_divider);
		if (isVisible) {
			feedbackItem.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			feedbackItem.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	/**
	 * Each isX method asks the controller from MainActions.getInstance() on every call, so this
	 * class keeps no copy of the state.
	 */
	public boolean isTrafficOn() {
		return MainActions.getInstance().getController().isVisible();
	}

	public void setShareVisible(boolean isVisible) {
		View divider = findViewById(R.id.share_divider);
		if (isVisible) {
			shareItem.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			shareItem.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	public boolean isSatelliteOn() {
		return MainActions.getInstance().getController().isActive();
	}

	public boolean isWeatherOn() {
		return MainActions.getInstance().getController().isWeatherEnabled();
	}

	/**
	 * The doppler box takes the controller's isDirty result as it stands.
	 */
	public boolean isDopplerOn() {
		return MainActions.getInstance().getController().isDirty();
	}

	public boolean isFavLayerOn() {
		return MainActions.getInstance().getController().isEmpty2();
	}

	/**
	 * Writes the controller's traffic state into its box; the other four update methods do the
	 * same for their own layer.
	 */
	public void updateTrafficCheck() {
		if (isTrafficOn()) {
			trafficCheck.setChecked(true);
		} else {
			trafficCheck.setChecked(false);
		}
	}

	public void updateSatelliteCheck() {
		if (isSatelliteOn()) {
			satelliteCheck.setChecked(true);
		} else {
			satelliteCheck.setChecked(false);
		}
	}

	public void updateWeatherCheck() {
		if (isWeatherOn()) {
			weatherCheck.setChecked(true);
		} else {
			weatherCheck.setChecked(false);
		}
	}

	public void updateDopplerCheck() {
		if (isDopplerOn()) {
			dopplerCheck.setChecked(true);
		} else {
			dopplerCheck.setChecked(false);
		}
	}

	public void updateFavLayerCheck() {
		if (isFavLayerOn()) {
			favLayerCheck.setChecked(true);
		} else {
			favLayerCheck.setChecked(false);
		}
	}

	/**
	 * Moves the scroll view to its top-left corner at once, without animation.
	 */
	public void scrollToTop() {
		scrollView.scrollTo(0, 0);
	}

	@Override
	public void onClick(View v) {
		// Each row sends its own code: traffic 100, satellite 101, weather 102, doppler 103,
		// notifications 104, preference 105, about 106, dev tool 107, feedback 108, eula 109,
		// privacy 110, share 111, plan route 112, fav layer 113, roadside 114, my account 115,
		// what's new 116; with no listener a click does nothing.
		switch (v.getId()) {
		case R.id.traffic:
			if (listener != null) {
				listener.onOffsetChanged(100);
			}
			break;
		case R.id.satellite:
			if (listener != null) {
				listener.onOffsetChanged(101);
			}
			break;
		case R.id.weather:
			if (listener != null) {
				listener.onOffsetChanged(102);
			}
			break;
		case R.id.doppler:
			if (listener != null) {
				listener.onOffsetChanged(103);
			}
			break;
		case R.id.fav_layer:
			if (listener != null) {
				listener.onOffsetChanged(113);
			}
			break;
		case R.id.notifications:
			if (listener != null) {
				listener.onOffsetChanged(104);
			}
			break;
		case R.id.roadside_assistance:
			if (listener != null) {
				listener.onOffsetChanged(114);
			}
			break;
		case R.id.preference:
			if (listener != null) {
				listener.onOffsetChanged(105);
			}
			break;
		case R.id.about:
			if (listener != null) {
				listener.onOffsetChanged(106);
			}
			break;
		case R.id.feedback:
			if (listener != null) {
				listener.onOffsetChanged(108);
			}
			break;
		case R.id.share:
			if (listener != null) {
				listener.onOffsetChanged(111);
			}
			break;
		case R.id.eula:
			if (listener != null) {
				listener.onOffsetChanged(109);
			}
			break;
		case R.id.privacy:
			if (listener != null) {
				listener.onOffsetChanged(110);
			}
			break;
		case R.id.my_account:
			if (listener != null) {
				listener.onOffsetChanged(115);
			}
			break;
		case R.id.dev_tool:
			if (listener != null) {
				listener.onOffsetChanged(107);
			}
			break;
		case R.id.plan_route:
			if (listener != null) {
				listener.onOffsetChanged(112);
			}
			break;
		case R.id.whats_new:
			if (listener != null) {
				listener.onOffsetChanged(116);
			}
			break;

		// Clicks from any other view are ignored.
		default:
			break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Consuming every touch stops taps and drags on empty menu areas from reaching views
		// behind the panel.
		return true;
	}

	/**
	 * Replaces any earlier listener; with null, menu clicks are ignored.
	 */
	public void setLeftMenuListener(OffsetListener listener) {
		this.listener = listener;
	}
}
