/*
 * A Runnable that, when run, asks the controller's suggestion box to show its suggestion list.
 */
package com.jalnetec.app.nexgen.widget;

class SuggestionListShower implements Runnable {
    final SearchBoxController owner;

    SuggestionListShower(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void run() {
        owner.suggestionBox.showSuggestionList();
    }
}
