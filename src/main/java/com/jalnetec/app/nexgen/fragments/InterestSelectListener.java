/*
 * Forwards quick-search selections from the explore widget to the shared controller; interest
 * selections produce no action.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.actions.MainActions;

class InterestSelectListener implements OnInterestSelectedListener{
	
	final MainPanelFragment panel;
	
    InterestSelectListener(MainPanelFragment panel) {
    	this.panel = panel;
	}

	@Override
    public void onInterestSelected(Interest[] selectedInterests) {

            
    }

	@Override
	public void onQuickSearchSelected(QuickSearch[] selectedQuicksearches) {
        // The whole selected array is passed on unchanged.
        MainActions.getInstance().getController().showQuickSearches(selectedQuicksearches);
        
    }

}
