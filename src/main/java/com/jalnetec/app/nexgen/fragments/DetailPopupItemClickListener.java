/*
 * Routes a click on one of the card action popup's rows to the controller. Row 0 runs the card's
 * primary action with a null second argument, row 1 the secondary action and row 2 the tertiary
 * action; any other row does nothing.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class DetailPopupItemClickListener implements MenuItemListener {
	final DetailFragment	owner;
	final Card				card;

	DetailPopupItemClickListener(DetailFragment fragment, Card listenerCard) {
		owner = fragment;
		card = listenerCard;
	}

	@Override
	public void onItemClick(AdapterView source, View itemView,
			int position, long id) {
		switch (position) {
		case 0:
			MapNavigationView controller = MainActions.getInstance()
					.getController();
			controller.performCardPrimaryAction(card, null);
			break;
		case 1:
			MapNavigationView mainController = MainActions.getInstance()
					.getController();
			mainController.performCardSecondaryAction(card);
			break;
		case 2:
			// Reuses the variable declared under case 1, which Java allows because all cases share
			// one scope; it is assigned here before use.
			mainController = MainActions.getInstance().getController();
			mainController.performCardTertiaryAction(card);
			break;
		default:
			break;
		}

	}

}
