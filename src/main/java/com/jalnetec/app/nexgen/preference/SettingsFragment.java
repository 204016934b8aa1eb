/*
 * Builds the settings screen from R.xml.preference and links its items to the Settings2 store and
 * the navigation core. A change on a list item sets the summary to the chosen label and goes to
 * the callback's onSettingChanged. The write that follows in AppListPreference or
 * AppSwitchPreference reaches onSettingsChanged, which resets the navigation state. A change of
 * distance unit swaps the warning speed labels between kph and mph. onResume and
 * PreferenceActivity.refreshSettings call refreshSummaries to bring the share summary, the warning
 * speed and the enabled state up to date.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener, SettingsChangeListener {

	/**
	 * Set in onCreateView; updateListPadding needs it, so that method must not run earlier.
	 */
	private ListView listView;
	private AppListPreference languagePreference;

	/**
	 * A general_distance value of "1" selects the kph labels for warning_speed, and any other
	 * value, null included, selects mph; setEntries changes only the labels, not the entry values.
	 */
	private void updateWarningSpeed(Object newValue) {
		AppListPreference warningSpeed = (AppListPreference) findPreference("warning_speed");
		if ("1".equals(newValue)) {
			warningSpeed.setEntries(R.array.list_warning_speed_kph);
			// Any level other than "0" is applied as the warning_speed value and then replaced by
			// "0", so a later call leaves the value alone. Example: with the key unset, the
			// default "15" is applied and the key becomes "0".
			String value = PreferenceUIController.getInstance().getCallback().getString("warning_level_kph", "15");
			if (value.equalsIgnoreCase("0") == false) {
				// setValue goes through AppListPreference.persistString, so the value is stored
				// and may reset the navigation state.
				warningSpeed.setValue(value);
				PreferenceUIController.getInstance().getCallback().setString("warning_level_kph", "0");
			}
		} else {
			warningSpeed.setEntries(R.array.list_warning_speed_mph);
			String value = PreferenceUIController.getInstance().getCallback().getString("warning_level_mph", "10");
			if (value.equalsIgnoreCase("0") == false) {
				warningSpeed.setValue(value);
				PreferenceUIController.getInstance().getCallback().setString("warning_level_mph", "0");
			}
		}
		// getEntry looks up the current value in the new labels and gives null when the value is
		// not one of the entry values.
		warningSpeed.setSummary(warningSpeed.getEntry());
	}

	private void loadPreferences() {
		addPreferencesFromResource(R.xml.preference);
		bindPreferences();
	}

	/**
	 * Landscape pads left and right with the landscape dimension, and portrait pads left, top and
	 * right with the plain one. The bottom is 0 in both, and any other orientation leaves the
	 * padding as it was.
	 */
	final void updateListPadding() {
		int left = getResources().getDimensionPixelSize(R.dimen.preference_list_padding_left_landscape);
		int padding = getResources().getDimensionPixelSize(R.dimen.preference_list_padding);
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			listView.setPadding(left, padding, left, 0);
		} else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			listView.setPadding(padding, padding, padding, 0);
		}
	}

	private void bindPreferences() {

		languagePreference = (AppListPreference) findPreference("Language");

		// Each list item here gets both listeners: the change listener sets the summary and
		// reports the choice, and the SettingsChangeListener reacts once the value is written.
		findPreference("autodim_settings").setOnPreferenceChangeListener(this);
		((AppListPreference) findPreference("autodim_settings")).setChangeListener(this);

		// Language gets only the change listener, so storing it does not call onSettingsChanged.
		languagePreference.setOnPreferenceChangeListener(this);

		findPreference("general_distance").setOnPreferenceChangeListener(this);
		((AppListPreference) findPreference("general_distance")).setChangeListener(this);

		findPreference("warning_speed").setOnPreferenceChangeListener(this);
		((AppListPreference) findPreference("warning_speed")).setChangeListener(this);

		// Click items open their section through the callback's openSection with their key.
		findPreference("route_options").setOnPreferenceClickListener(this);

		PreferenceCategory category = (PreferenceCategory) findPreference("navigation");
		// These three items are taken off the screen, and findPreference no longer finds them
		// afterwards.
		category.removePreference(findPreference("highway_signs"));
		category.removePreference(findPreference("speed_limit_signs"));
		category.removePreference(findPreference("speed_alerts"));

		findPreference("speed_alert").setOnPreferenceClickListener(this);
		((AppSwitchPreference) findPreference("speed_alert")).setChangeListener(this);

		findPreference("audio_use_phone_speaker").setOnPreferenceChangeListener(this);

		findPreference("audo_in_call_prompt").setOnPreferenceChangeListener(this);

		Preference share_settings = findPreference("share_settings");
		share_settings.setOnPreferenceClickListener(this);
		share_settings.setSummary(buildShareSummary());
		// Run last, so the items bound above get their enabled state from the supported features.
		updateEnabledState();
	}

	/**
	 * isMuted adds the traffic label and isOffline adds the wifi label, joined with ", " when both
	 * hold; when neither holds the summary is empty.
	 */
	private String buildShareSummary() {
		String summary = "";
		if (NavigationApp.getInstance().isMuted() && NavigationApp.getInstance().isOffline()) {
			summary = getString(R.string.IDS_TRAFFIC) + ", " + getString(R.string.IDS_WIFI);
		}
		else if (NavigationApp.getInstance().isMuted()) {
			summary = getString(R.string.IDS_TRAFFIC);
		}
		else if (NavigationApp.getInstance().isOffline()) {
			summary = getString(R.string.IDS_WIFI);
		}
		return summary;
	}

	private void updateEnabledState() {
		// One flag drives all four items below: they are enabled only when the traffic feature is
		// supported.
		boolean supportTraffic = PurchaseManager.getInstance().isSupported(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC);
		findPreference("warning_speed").setEnabled(supportTraffic);
		findPreference("speed_alert").setEnabled(supportTraffic);
		findPreference("audo_in_call_prompt").setEnabled(supportTraffic);
		findPreference("audio_use_phone_speaker").setEnabled(supportTraffic);
	}

	@Override
	public void onSettingsChanged() {
		NavigationApp.getInstance().resetState();
	}

	/**
	 * Also applies the warning speed labels for the stored distance unit again, which can apply a
	 * pending warning level as updateWarningSpeed does.
	 */
	public void refreshSummaries() {
		findPreference("share_settings").setSummary(buildShareSummary());
		updateWarningSpeed(((AppListPreference) findPreference("general_distance")).getValue());
		updateEnabledState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPreferences();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The list of a PreferenceFragment carries the android.R.id.list id.
		listView = (ListView) view.findViewById(android.R.id.list);
		updateListPadding();
		listView.setDivider(getResources().getDrawable(R.drawable.preference_list_divider));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.preference_item_divider_height));
		listView.setSelector(R.drawable.list_item_selector);
		return view;
	}

	/**
	 * Runs before the preference stores newValue, so the summary is taken from newValue and not
	 * from getValue(). Example: labels {"Miles","Km"} with values {"0","1"} and newValue "1" show
	 * "Km"; a value that is not in the list clears the summary.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		if (preference instanceof AppListPreference) {
			AppListPreference listPreference = (AppListPreference) preference;
			if (-1 !=listPreference.indexOfValue(newValue))
				preference.setSummary(listPreference.getEntries()[(listPreference.indexOfValue(newValue))]);
			else {
				preference.setSummary("");
			}
		}

		// A change of distance unit relabels warning_speed before general_distance itself is
		// stored.
		if (preference.getKey().equals("Language") == false) {
			if (preference.getKey().equals("general_distance")) {
				updateWarningSpeed(newValue);
			}
		}

		// Returning true lets the preference store the new value.
		PreferenceUIController.getInstance().getCallback().onSettingChanged(preference.getKey(), newValue);
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returning true marks the click as handled.
		PreferenceUIController.getInstance().getCallback().openSection(preference.getKey());
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the share summary, the warning speed and the enabled state
		// match the store each time the screen comes back.
		refreshSummaries();
	}
}
