/*
 * A process-wide singleton that holds the Settings2 store the preference classes read and write,
 * and the PreferenceActivity that is currently shown. It implements PreferenceCallback so other
 * code can ask it to open the settings, highway-sign, about, EULA, terms and share-settings
 * screens. PreferenceActivity registers itself in onReady and clears itself in onDestroy.
 * showPreferenceScreen starts from the main activity instead, and the other show methods start
 * from the registered one.
 */
package com.jalnetec.app.nexgen.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.settings.PreferenceCallback;
import com.jalnetec.app.nexgen.settings.Settings2;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.vznavigator.SCHI545.R;

public class PreferenceUIController implements PreferenceCallback {

	/**
	 * The Settings2 store handed in through setCallback; getCallback returns null until then, and
	 * the preference classes use the result directly.
	 */
	private Settings2 callback;
	private static PreferenceUIController instance;
	/**
	 * Package-private so that SharedSettingsClickListener can reach the activity to refresh it.
	 */
	PreferenceActivity activity;

	private final String tag = "PreferenceUIController";

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized PreferenceUIController getInstance() {
		if (instance == null) {
			instance = new PreferenceUIController();
		}
		return instance;
	}

	private PreferenceUIController() {
	}

	@Override
	public void setCallback(Settings2 callback) {
		this.callback = callback;

	}

	synchronized void setActivity(PreferenceActivity activity) {
		this.activity = activity;
	}

	public Settings2 getCallback() {
		return callback;
	}

	/**
	 * A finishing activity clears the field only if it is still the registered one, so an older
	 * instance that finishes after a newer one registered leaves the newer one in place.
	 */
	synchronized void clearActivity(PreferenceActivity activity) {
		if (this.activity != null) {
			if (this.activity == activity) {
				this.activity = null;
			}
		}
	}

	@Override
	public void showPreferenceScreen() {
		Activity mainActivity = ActivityStack.getInstance().findMainActivity();
		Logger.log(tag, "[showPreferenceScreen] - getMainActivity() is null : " + (mainActivity == null));
		if (mainActivity != null) {
			mainActivity.startActivity(new Intent(mainActivity, PreferenceActivity.class));
		}
	}

	@Override
	public void showHighwaySign() {

		// Does nothing when no settings activity is registered.
		if (activity != null) {
			Intent highwaySign = new Intent(activity, HighwaySignActivity.class);
			activity.startActivity(highwaySign);
		}

	}

	@Override
	public void showEula() {

		// Needs a registered activity whose layout has the eula_containter view; the transaction
		// goes on the back stack so Back returns to the settings.
		EulaFragment fragment = new EulaFragment();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.eula_containter, fragment, EulaFragment.class.getSimpleName());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void showTerms() {

		// Uses the same container and back-stack handling as showEula, with the terms fragment.
		PrivacyFragment fragment = new PrivacyFragment();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.eula_containter, fragment, PrivacyFragment.class.getSimpleName());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void showAbout() {

		// Does nothing when no settings activity is registered.
		if (activity != null) {
			Intent aboutIntent = new Intent(activity, AboutActivity.class);
			activity.startActivity(aboutIntent);
		}
	}

	@Override
	public void showShareSettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = activity.getLayoutInflater().inflate(R.layout.shared_settings_layout, null);
		CheckBox shareWifiCheckBox = (CheckBox) view.findViewById(R.id.cb_share_wifi);
		CheckBox shareTrafficCheckBox = (CheckBox) view.findViewById(R.id.cb_share_traffic);
		// The wifi box starts from isOffline and the traffic box from isMuted, the same pairing
		// that buildShareSummary uses for its labels.
		shareWifiCheckBox.setChecked(NavigationApp.getInstance().isOffline());
		shareTrafficCheckBox.setChecked(NavigationApp.getInstance().isMuted());

		// Not cancelable, so the dialog closes only through OK, which hands both boxes to
		// SharedSettingsClickListener.
		builder.setTitle(activity.getResources().getString(R.string.IDS_SHARE_SETTINGS)).setCancelable(false).setView(view)
				.setPositiveButton(R.string.IDS_OK, new SharedSettingsClickListener(this, shareWifiCheckBox, shareTrafficCheckBox));
		AlertDialog alert = builder.create();

		alert.show();

	}

}
