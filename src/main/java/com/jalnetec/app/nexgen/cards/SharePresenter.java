/*
 * Shares either a whole Card or a ShareInformation object; both methods return nothing.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.navigation.widget.ShareInformation;
import com.evridor.search.ui.model.Card;

abstract public class SharePresenter {
    public abstract void shareCard(Card cardIn);

    public abstract void share(ShareInformation shareInformationIn);
}
