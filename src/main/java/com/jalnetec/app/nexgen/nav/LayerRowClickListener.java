/*
 * Toggles the map layer of a clicked row in the layer dialog, shows the new state in that row's
 * checkbox and then closes the dialog.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;
import android.widget.CheckBox;

import com.vznavigator.SCHI545.R;

class LayerRowClickListener implements View.OnClickListener {
    final LayerListAdapter owner;
    final int position;

    LayerRowClickListener(LayerListAdapter adapter, int index) {
        this.owner = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        boolean mLayerSelected = true;
        CheckBox cBox = (CheckBox) v.findViewById(R.id.checkbox);
        switch (position) {
            case 0:
                // traffic
                owner.settings.setTrafficVisible(owner.settings.isVisible() ? false : mLayerSelected);
                cBox.setChecked(owner.settings.isVisible());
                break;
            case 1:
                // satellite
                owner.settings.setSatelliteEnabled(owner.settings.isActive() ? false : mLayerSelected);
                cBox.setChecked(owner.settings.isActive());
                break;
            case 2:
                // doppler
                owner.settings.setDopplerEnabled(owner.settings.isDirty() ? false : mLayerSelected);
                cBox.setChecked(owner.settings.isDirty());
                // Doppler state changes the minimap bottom margins, so they are recomputed right
                // away.
                owner.owner.updateMiniMapMargins();
                break;
            case 3:
                // fav
                owner.settings.setFavoritesEnabled(owner.settings.isEmpty2() ? false : mLayerSelected);
                cBox.setChecked(owner.settings.isEmpty2());
                break;
            default:
                break;
        }
        // The dialog closes after every click, including positions that match no case.
        owner.owner.layerDialog.dismissDialog();
    }
}
