/*
 * Serves as the view half of a presenter pair for the roadside screen. setPresenter stores the
 * presenter and getCallback returns it. showContent and hideContent put a EULA or privacy fragment
 * into the activity's eula_containter and add it to the back stack; their callbacks trigger a
 * layout rebuild on the activity. The activity sits in a static field that it sets itself in
 * onReady and clears in onDestroy. getInstance creates one shared controller under a lock.
 */
package com.jalnetec.app.nexgen.roadside;

import android.app.FragmentTransaction;
import android.content.Context;

import com.jalnetec.app.nexgen.core.presenter.Presenter2;
import com.jalnetec.app.nexgen.core.presenter.View2;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.vznavigator.SCHI545.R;

public class RoadsideController implements View2 {
	
	private static RoadsideController instance;
	private Presenter2 callback ;
	
	static RoadsideAssistanceActivity activity;
	
	 public static synchronized RoadsideController getInstance(){
		 if (instance==null)
			 instance= new RoadsideController();
		 return instance;
	 }
	 
	static synchronized void clearActivity(Context context){
		if (activity!=null && activity==context)
			activity =null;
	}
	
	static synchronized void setActivity(RoadsideAssistanceActivity context){
		activity= context;
	}
						
	@Override
	public void setPresenter(Presenter2 presenter) {		
		callback= presenter;
	}

	public Presenter2 getCallback(){
		return callback;
	}
	
	@Override
	public void showContent() {
		EulaFragment eula = new EulaFragment();
		eula.setCallback(new EulaAcceptCallback(this));

		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(R.id.eula_containter, eula, EulaFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
	}

	@Override
	public void hideContent() {
		PrivacyFragment privacyFrag = new PrivacyFragment();
		privacyFrag.setListener(new PrivacyAcceptCallback(this));
		
		FragmentTransaction  ft = activity.getFragmentManager().beginTransaction();
		ft.replace(R.id.eula_containter, privacyFrag, PrivacyFragment.class.getSimpleName());
		ft.addToBackStack(null);
		ft.commit();
	}

	
}
