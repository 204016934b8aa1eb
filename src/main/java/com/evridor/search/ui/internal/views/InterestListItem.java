/*
 * Binds an Interest to a list row and shows its name in a chosen text view of the inherited row
 * layout.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;

import com.evridor.search.ui.model.Interest;

public class InterestListItem extends ListItem {
    
    private Interest interest;
    
    public InterestListItem(Context context) {
        super(context);
    }

    public InterestListItem(Context context, String textGroup) {
        super(context);
    }

    public Interest getInterest() {
        return interest;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }
    
    public void setTextViewId(int textViewId) {
        // Needs an Interest set beforehand and a layout id given through setContentView, because
        // getView inflates the row from that id.
        this.setText(textViewId, interest.getName());
    }
}
