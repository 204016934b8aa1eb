/*
 * Shows one traffic incident in a retained fragment. bindIncident fills in the road, the
 * description, the distance from the app's current location as computed by
 * LocationUtils.losDistance, and the start and end times converted from GPS seconds. The panel's
 * margins follow orientation: they are set when the view is built and again on configuration
 * changes, and getTopSpacing exposes the same top value. A registered TrafficDetailListener is
 * told after the view is destroyed.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.data.Location;
import com.evridor.common.util.LocationUtils;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.vznavigator.SCHI545.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TrafficDetailFragment extends Fragment {
	/**
	 * Milliseconds per second, used to scale GPS seconds before the epoch shift is added.
	 */
	private static final long	GPS_MILISECOND_DIVISOR	= 1000L;
	// offset of the GPS epoch (1980-01-06) from the Unix epoch, in milliseconds
	private static final long	ANDROID_MILISECOND_SHIFT= 315964800000L;
	
	/**
	 * Converts GPS seconds to Unix-epoch milliseconds as seconds times 1000 plus the shift; e.g.
	 * 100 GPS seconds gives 315964800000 + 100000 = 315964900000 ms.
	 */
	private long toAndroidTime(long gpstime) {
		return ANDROID_MILISECOND_SHIFT + GPS_MILISECOND_DIVISOR * gpstime;
	}
	
	private TrafficDetailListener	listener;
	private View					contentView;
	private TextView				road;
	private TextView				dec;
	private TextView				distance;
	private TextView				startTime;
	private TextView				endTime;
	private FragmentManager			manager;

	/**
	 * Left and right margins both use the left-margin dimension, the top uses the top-space
	 * dimension and the bottom is 0. The cast requires contentView to sit in a RelativeLayout, and
	 * the params object is changed in place.
	 */
	private void updateMargins(boolean isLandscape) {
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contentView
				.getLayoutParams();
		if (isLandscape) {
			param.setMargins(
					getResources().getDimensionPixelSize(
							R.dimen.traffic_detail_left_margin_land),
					getResources().getDimensionPixelSize(
							R.dimen.traffic_detail_top_space_land),
					getResources().getDimensionPixelSize(
							R.dimen.traffic_detail_left_margin_land), 0);
		} else {
			param.setMargins(
					getResources().getDimensionPixelSize(
							R.dimen.traffic_detail_left_margin),
					getResources().getDimensionPixelSize(
							R.dimen.traffic_detail_top_space),
					getResources().getDimensionPixelSize(
							R.dimen.traffic_detail_left_margin), 0);
		}
	}

	/**
	 * Returns the same top dimension that updateMargins applies, chosen by the caller's
	 * orientation flag.
	 */
	public int getTopSpacing(boolean isLandscape) {
		if (isLandscape) {
			return getResources().getDimensionPixelSize(
					R.dimen.traffic_detail_top_space_land);
		} else {
			return getResources().getDimensionPixelSize(
					R.dimen.traffic_detail_top_space);
		}
	}

	/**
	 * Needs onCreateView to have run, since it writes to the looked-up text views, and needs a
	 * current location from NavigationApp.
	 */
	public void bindIncident(TrafficIncident incident) {
		road.setText(incident.getRoad());
		dec.setText(incident.getDescription());

		// distance goes here
		Location currentLocation = NavigationApp.getInstance().getLocation();
		double distanceVal = LocationUtils.losDistance(
				currentLocation.getLatitude(), currentLocation.getLongitude(),
				incident.getLocation().getLatitude(), incident.getLocation()
						.getLongitude(), null);
		// The IDS_AWAY string is appended directly after the formatted distance.
		distance.setText(DisplayFormatter.formatDistance(getActivity(),
				distanceVal)
				+ getResources().getString(R.string.IDS_AWAY));

		Date date = new Date(toAndroidTime(incident.getStartTime()));
		// The pattern gives an abbreviated weekday, a two-digit month/day/year and 12-hour time
		// with AM/PM, in the default locale and time zone. The java.sql.Date built above is a
		// java.util.Date, so SimpleDateFormat accepts it.
		SimpleDateFormat sdf = new SimpleDateFormat("EE, MM/dd/yy, h:mm a");
		startTime.setText(sdf.format(date));

		date = new Date(toAndroidTime(incident.getEndTime()));
		endTime.setText(sdf.format(date));
	}

	public void setListener(TrafficDetailListener listener) {
		this.listener = listener;
	}

	/**
	 * Re-applies the margins when the activity handles the configuration change itself instead of
	 * being recreated.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		updateMargins(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
		super.onConfigurationChanged(config);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance outlives its view; the view and its text views are replaced on
		// each onCreateView.
		setRetainInstance(true);

		manager = getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with the activity's inflater and no parent, ignoring the inflater passed in,
		// then looks up every text view that bindIncident writes.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.traffic_detail, null);
		view.setOnClickListener(new TrafficDetailClickListener(this));
		contentView = view.findViewById(R.id.content);
		road = (TextView) view.findViewById(R.id.road);
		dec = (TextView) view.findViewById(R.id.dec);
		distance = (TextView) view.findViewById(R.id.distance);
		startTime = (TextView) view.findViewById(R.id.start_time);
		endTime = (TextView) view.findViewById(R.id.end_time);
		updateMargins(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Notifies only after the superclass has finished tearing down the view; with no listener
		// set, nothing happens.
		super.onDestroyView();
		if (listener != null) {
			listener.onViewDestroyed();
		}
	}
}
