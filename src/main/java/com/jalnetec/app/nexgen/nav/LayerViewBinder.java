/*
 * Binds one layer row of the layer dialog from its map values: the name text, whether the row can
 * be used, and the checkbox state.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

class LayerViewBinder implements SimpleAdapter.ViewBinder {
    final NKUIWrapper owner;

    LayerViewBinder(NKUIWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean bound = false;
        switch (view.getId()) {
            case R.id.view_name:
                ((TextView) view).setText(textRepresentation);
                bound = true;
                break;
            case R.id.view_item:
                view.findViewById(R.id.view_info).setVisibility(((Boolean) data) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.checkbox).setEnabled((Boolean) data);
                view.setEnabled((Boolean) data);
                bound = true;
                break;
            case R.id.checkbox:
                ((CheckBox) view).setChecked((Boolean) data);
                bound = true;
                break;
            default:
                break;
        }
        return bound;
    }

}
