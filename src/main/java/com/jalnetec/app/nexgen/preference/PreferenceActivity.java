/*
 * Hosts SettingsFragment under a custom header and registers itself with PreferenceUIController
 * while it is alive, so the controller can open other screens and dialogs from it. onReady builds
 * the screen, and refreshSettings and the configuration handler forward to the fragment it
 * creates.
 */
package com.jalnetec.app.nexgen.preference;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.view.Menu;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.vznavigator.SCHI545.R;

public class PreferenceActivity extends BaseActivity {

	private SettingsFragment fragment;

	private void hideActionBar() {
		if (this.getActionBar() != null) {
			this.getActionBar().hide();
		}
	}

	@Override
	public void onReady() {
		// Registered first, so the controller can reach this activity.
		PreferenceUIController.getInstance().setActivity(this);
		setContentView(R.layout.preference_screen);
		hideActionBar();
		findViewById(R.id.header_back_icon).setOnClickListener(new PreferenceBackClickListener(this));
		((TextView) getView(R.id.header_title)).setText(R.string.action_settings);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragment = new SettingsFragment();
		fragmentTransaction.replace(R.id.detail, fragment, SettingsFragment.class.getSimpleName());
		// Unlike commit, this does not throw if the state has already been saved; the fragment may
		// then be lost when the state is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Needs onReady to have run, since fragment is null until then.
	 */
	public void refreshSettings() {
		fragment.refreshSummaries();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		fragment.updateListPadding();
	}

	@Override
	public void onDestroy() {
		// Clears the registration only if it still points to this instance, so a newer settings
		// activity stays registered.
		PreferenceUIController.getInstance().clearActivity(this);
		super.onDestroy();
	}
}
