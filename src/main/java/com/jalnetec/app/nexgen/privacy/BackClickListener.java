package com.jalnetec.app.nexgen.privacy;

import android.view.View;

/**
 * Back icon handler that pops the back stack through the manager the fragment took in
 * onCreateView, the current activity's one.
 */
class BackClickListener implements View.OnClickListener{
	
	final PrivacyFragment privacyFragment;

	BackClickListener(PrivacyFragment privacyFragment) {
		this.privacyFragment = privacyFragment;
	}

	@Override
	public void onClick(View v) {
		privacyFragment.fragmentManager.popBackStack();
		
	}

}
