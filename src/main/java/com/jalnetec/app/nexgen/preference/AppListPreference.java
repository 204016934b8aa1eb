/*
 * A list preference that reads and writes its value in the app's Settings2 store, reached through
 * PreferenceUIController, instead of the framework's shared preferences. onSetInitialValue uses
 * the stored value when it is one of the entry values and otherwise the default, and sets the
 * summary to the matching entry label. persistString writes the value back and tells the
 * registered SettingsChangeListener. showDialog restyles the framework dialog once it is shown.
 */
package com.jalnetec.app.nexgen.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;

import com.vznavigator.SCHI545.R;

public class AppListPreference extends ListPreference {

	@Override
	protected void showDialog(Bundle state)
	{
		// The dialog exists only after super.showDialog, so every lookup below must come after
		// this call; getIdentifier finds the framework's negative-button id by its name.
		super.showDialog(state);
		 int buttonId = getContext().getResources().getIdentifier("android:id/button2", null, null);  
         Button b = (Button) this.getDialog().findViewById(buttonId);
         b.setBackgroundResource(R.drawable.dialog_btn_bg);
         
         // Wrap the list adapter so the items use the app's radio button drawables.
         int checkedTextViewId = getContext().getResources().getIdentifier("android:id/text1", null, null);
         AbsListView list = ((AlertDialog)this.getDialog()).getListView();
         // The checked row is read before the adapter is swapped so that RadioListAdapter can
         // check it again when that row is drawn; with no checked row this is -1, which matches no
         // position.
         int checkedItem = list.getCheckedItemPosition();
         ListAdapter adapter = list.getAdapter();
         list.setAdapter(new RadioListAdapter(this, adapter, checkedTextViewId, checkedItem, list, adapter));
		
	}

	/**
	 * Null or empty arrays and a null value give false, so a setting that was never stored counts
	 * as not in the list.
	 */
	private boolean containsValue(CharSequence[] values, CharSequence value) {
		if (values == null || values.length == 0 || value == null) return false;
		for (CharSequence v : values) {
			if (value.equals(v)) return true;
		}
		return false;
	}

	/**
	 * Returns the position of the first entry value equal to value, or -1 when nothing matches or
	 * either array is null; the same position indexes getEntries(). Example: values {"0","1"} and
	 * value "1" give 1.
	 */
	public int indexOfValue(Object value) {
		CharSequence[] entries = getEntries();
		CharSequence[] entryValues = getEntryValues();
		if (entries == null || entryValues == null) return -1;

		for (int i = 0; i < entryValues.length; i++) {
			if (entryValues[i].equals(value)) return i;
		}
		
		return -1;
	}
	
	/**
	 * Set by SettingsFragment and told after a write that changes the stored value; it may stay
	 * null.
	 */
	SettingsChangeListener changeListener;
	
	public AppListPreference(Context context) {
		super(context);
	}

	public AppListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChangeListener(SettingsChangeListener changeListener) {
		this.changeListener = changeListener;
	}


	/**
	 * Reads from the Settings2 store; when the preference has no key or is not persistent, the
	 * default comes back unchanged.
	 */
	@Override
	protected String getPersistedString(String defaultReturnValue) {
		return shouldPersist() ? PreferenceUIController.getInstance().getCallback().getString(getKey(), defaultReturnValue)
				: defaultReturnValue;
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		boolean persisted = shouldPersist();
		// Read with a null default so that a missing setting can be told apart from a stored one.
		String value = PreferenceUIController.getInstance().getCallback().getString(getKey(), null);
		boolean hasValueInList = true;
		if (value == null) hasValueInList = false;
		else
			hasValueInList = containsValue(getEntryValues(), value);
		

		// Example: entry values {"0","1"} with labels {"Off","On"} and a stored "1" restore "1"
		// and show "On"; a stored "7" is not in the list and falls through to the default.
		if (persisted && hasValueInList) {
			// Passing true makes the superclass load the value through getPersistedString above.
			super.onSetInitialValue(true, null);
			
			
			if(indexOfValue(value) == -1)
			{
				setSummary("");
			}
			else
			{
				setSummary(getEntries()[(indexOfValue(value))]);
			}

		} else {
			// With no stored match and no default, the value and the summary are left as they are.
			if (defaultValue != null) {
				super.onSetInitialValue(false, defaultValue);
				
				if(defaultValue == null || indexOfValue(defaultValue) == -1)
				{
					setSummary("");
				}
				else
				{
					setSummary(getEntries()[(indexOfValue(defaultValue))]);
				}
				
			}
		}
		
		
		
	}

	@Override
	protected boolean persistString(String value) {
		// When shouldPersist is false nothing is stored and false is returned.
		if (shouldPersist()) {
			if (value == getPersistedString(null)) {
				return true;
			}
			// A missing setting reads as "", so the first write of any value is reported as a
			// change.
			String oldValue = PreferenceUIController.getInstance().getCallback().getString(getKey(), "");
			PreferenceUIController.getInstance().getCallback().setString(getKey(), value);
			if (changeListener != null && (oldValue.equals(value) == false || oldValue.equals(""))) {
				changeListener.onSettingsChanged();
			}
			return true;
		}
		return false;
	}

	/**
	 * Persistence needs both the persistent flag and a key, and every read and write in this class
	 * checks it first.
	 */
	@Override
	protected boolean shouldPersist() {
		return super.isPersistent() && super.hasKey();
	}
}
