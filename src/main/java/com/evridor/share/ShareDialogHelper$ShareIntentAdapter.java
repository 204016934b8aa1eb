package com.evridor.share;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per share target. The layout must contain the TextView with id
 * com_evridor_share_list_item_text.
 */
class ShareDialogHelper$ShareIntentAdapter extends ArrayAdapter<ResolveInfo>
{
    final ShareDialogHelper helper;

    private int res;

    public ShareDialogHelper$ShareIntentAdapter(ShareDialogHelper helper, Context context, int resId, List<ResolveInfo> items)
    {
        super(context, resId, items);
        this.helper= helper;
        res = resId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled views are reused as they are. The label and icon are therefore set again on
        // every call.
        View view = convertView;

        if (view == null)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(res, null);
        }

        TextView text = (TextView) view.findViewById(R.id.com_evridor_share_list_item_text);
        text.setText(helper.getItemLabel(getItem(position)));
        // The icon goes on the left of the label. A null icon leaves that side empty.
        text.setCompoundDrawablesWithIntrinsicBounds(helper.getItemIcon(getItem(position)), null, null, null);
        return view;
    }
}
