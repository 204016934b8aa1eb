package com.evridor.search.ui.widget.detail;

import android.view.View;

/**
 * The clickListener for date selection.
 */
class DetailViewBuilderDatePickerClickListener implements View.OnClickListener {

    final DetailViewBuilder detailViewBuilder;

    /**
     * Set after the first click, so later clicks keep the date the user last picked instead of
     * seeding the popup again.
     */
    private boolean isDateInited;

    DetailViewBuilderDatePickerClickListener(final DetailViewBuilder detailViewBuilder) {
        this.detailViewBuilder = detailViewBuilder;
        isDateInited = false;
    }

    @Override
    public void onClick(View view) {
        // if the date was already modified, do not reset it.
        if (!isDateInited) {
            detailViewBuilder.getDatePickerPopup().updateDate(
                    detailViewBuilder.releaseDate.getTimeInMillis(),
                    detailViewBuilder.originalReleaseDate.getTimeInMillis());
            // next time, we won't reset the date to the start date.
            isDateInited = true;
        }

        // The popup is shown on every click, whether or not it was just seeded.
        detailViewBuilder.getDatePickerPopup().show();
    }
}
