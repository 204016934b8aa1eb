/*
 * A SimpleAdapter for the layer dialog that also holds the map controller, so each row's click
 * listener can switch that row's layer on the controller.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

import java.util.List;

class LayerListAdapter extends SimpleAdapter {
    final NKUIWrapper owner;
    final MapNavigationView settings;

    LayerListAdapter(NKUIWrapper wrapper, Context context, List data, int resource, String[] from, int[] to,
            MapNavigationView settingsView) {
        super(context, data, resource, from, to);
        this.owner = wrapper;
        this.settings = settingsView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new listener is set on every bind, so a recycled row view always reports the position
        // it currently shows.
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new LayerRowClickListener(this, position));
        return view;
    }

}
