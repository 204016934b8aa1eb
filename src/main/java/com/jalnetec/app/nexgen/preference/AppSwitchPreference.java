/*
 * A switch preference backed by the Settings2 store from PreferenceUIController, with its own row
 * view. onCreateView binds the title and the switch, then hooks SwitchCheckListener to the switch
 * and SwitchRowClickListener to the row. A tap on either one goes through the change listeners and
 * then persistBoolean. persistBoolean stores only real changes and then tells the
 * SettingsChangeListener.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

public class AppSwitchPreference extends SwitchPreference {

	public AppSwitchPreference(Context context) {
		super(context);
	}

	public AppSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AppSwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Optional; told after each write that changes the stored value.
	 */
	SettingsChangeListener changeListener;

	public void setChangeListener(SettingsChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	@Override
	protected void notifyChanged() {
		super.notifyChanged();
	}

	@Override
	public void notifyDependencyChange(boolean disableDependents) {
		super.notifyDependencyChange(disableDependents);
	}

	/**
	 * Falls back to the given default when the preference has no key or is not persistent.
	 */
	@Override
	protected boolean getPersistedBoolean(boolean defaultReturnValue) {
		return shouldPersist() ? PreferenceUIController.getInstance().getCallback().getBoolean(getKey(), defaultReturnValue)
				: defaultReturnValue;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);

		// These casts assume the inflated layout holds a TextView R.id.title and a Switch
		// R.id.switch1.
		TextView title = (TextView) view.findViewById(R.id.title);
		Switch switchView = (Switch) view.findViewById(R.id.switch1);

		title.setText(getTitle());

		// Set before the listener is attached, so showing the stored state never counts as a user
		// change.
		switchView.setChecked(isChecked());

		switchView.setOnCheckedChangeListener(new SwitchCheckListener(this));

		view.setOnClickListener(new SwitchRowClickListener(this, switchView));

		return view;
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		boolean persisted = shouldPersist();
		// hasSetting decides whether a stored value exists, because a read with any boolean
		// default would look like a stored value.
		boolean hasKey = PreferenceUIController.getInstance().getCallback().hasSetting(getKey());

		if (persisted && hasKey) {
			// Passing true makes the superclass load the value through getPersistedBoolean.
			super.onSetInitialValue(true, null);
		} else {
			// With nothing stored and no default, the checked state stays as it is.
			if (defaultValue != null) {
				super.onSetInitialValue(false, defaultValue);
			}
		}
	}

	// Redeclared here so that SwitchCheckListener, in this package, can report the switch.
	@Override
	protected boolean callChangeListener(Object newValue) {
		return super.callChangeListener(newValue);
	}

	@Override
	protected boolean persistBoolean(boolean value) {
		if (shouldPersist()) {
			// The opposite default makes a missing setting count as changed.
			if (value == getPersistedBoolean(!value)) {
				return true;
			}
			PreferenceUIController.getInstance().getCallback().setBoolean(getKey(), value);
			// Reached only when the value differs from the stored one or none was stored.
			if (changeListener != null) {
				changeListener.onSettingsChanged();
			}
			return true;
		}
		return false;
	}

	@Override
	protected boolean shouldPersist() {
		return super.isPersistent() && super.hasKey();
	}
}
