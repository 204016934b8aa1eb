/*
 * Wraps one inflated layout as a list row. The view is inflated from a stored layout id the first
 * time it is needed and then cached. Every setter looks up a child by id inside that view and
 * fills it. The layout id must be set, by constructor or setContentView, before the first getView
 * or setter call.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItem {
    private View mContentView;
    private Context mContext;
    private LayoutInflater mInflater;
    private Integer mLayoutId;

    public ListItem(Context context) {
        this.mContext = context;
    }

    public ListItem(Context context, int contentViewId) {
        this(context);
        this.mLayoutId = contentViewId;
    }

    public Integer getContentViewId() {
        return this.mLayoutId;
    }

    public Context getContext() {
        return this.mContext;
    }

    public LayoutInflater getLayoutInflater() {
        // Looked up once from the context's system services and reused for later inflations.
        if (this.mInflater == null) {
            this.mInflater = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }
        return this.mInflater;
    }

    public String getText(int viewId) {
        return ((TextView) getView().findViewById(viewId)).getText()
                .toString();
    }

    public View getView() {
        // Caches the view so that repeated setter calls all write into the same inflated tree.
        if (this.mContentView == null) {
            this.mContentView = onCreateView();
        }
        return this.mContentView;
    }

    public View getView(boolean rebind) {
        // Rebinding replaces the cached view with a fresh inflation, so values set on the old view
        // do not carry over.
        if (rebind) {
            this.mContentView = onCreateView();
        } else {
            getView();
        }

        return this.mContentView;
    }

    protected View onCreateView() {
        // Unboxing the layout id throws a NullPointerException when no id was set. The null parent
        // means the view gets no layout params from a container.
        return getLayoutInflater().inflate(this.mLayoutId.intValue(), null);
    }

    public void setBitmap(int viewId, int resourceId) {

        BitmapFactory.Options bitOptions = new BitmapFactory.Options();
        bitOptions.inJustDecodeBounds = false;
        bitOptions.inDither = false; 
        bitOptions.inScaled = false;
        bitOptions.inPurgeable = true;
        bitOptions.inInputShareable = true; 
        // ARGB_4444 stores two bytes per pixel, half of the default ARGB_8888.
        bitOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap bitmap = BitmapFactory.decodeResource(getContext()
                .getResources(), resourceId, bitOptions);
        setBitmap(viewId, bitmap);
    }

    public void setBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView().findViewById(viewId))
                .setImageBitmap(bitmap);
    }

    public void setContentView(int contentViewId) {
        this.mLayoutId = Integer.valueOf(contentViewId);
    }
    
    public void setSpannableString(int viewId, SpannableString str) {
        ((TextView) getView().findViewById(viewId))
        .setText(str);
    }

    public void setText(int viewId, int resourceId) {
        setText(viewId, this.mContext.getResources().getString(resourceId));
    }

    public void setText(int viewId, String str) {
        ((TextView) getView().findViewById(viewId))
                .setText(str);
    }
    
    public void setText(int viewId, String str, int defaultVisibility) {
        TextView textView = ((TextView) getView().findViewById(viewId));
        // Whitespace-only text counts as empty. For "  " the view takes defaultVisibility and
        // keeps its previous text; any other text forces it visible.
        if (str == null || str.trim().equals("")) {
            textView.setVisibility(defaultVisibility);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }
}
