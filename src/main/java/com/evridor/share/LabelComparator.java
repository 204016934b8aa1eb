/*
 * Orders share targets alphabetically by their displayed label, ignoring case, so the sort order
 * matches the text shown in each row.
 */
package com.evridor.share;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

class LabelComparator implements Comparator<ResolveInfo>
{
    final ShareDialogHelper helper;

    LabelComparator(ShareDialogHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public int compare(ResolveInfo r1, ResolveInfo r2)
    {
        CharSequence label1 = helper.getItemLabel(r1);
        CharSequence label2 = helper.getItemLabel(r2);
        // Example: "mail" sorts before "Notes" because case is ignored.
        return label1.toString().compareToIgnoreCase(label2.toString());
    }
}
