package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evridor.search.ui.R;

/**
 * The popup menu class. based on {@link PopupWindow}
 */
public class ListPopupMenu extends PopupWindow {
    
    private ListViewAdapter mAdapter;

    /**
     * the context
     */
    private Context mContext;
    /**
     * the list view of popup window
     */
    private ListView mListView;
    
    /**
     * the popView of the popup window
     */
    private View popView;
    
    /**
     * Interface to notify the listener when popup menu view show up.
     */
    public interface OnShowUpListener {
        /**
         * Called when the view is shown up.
         */
        void onShowUp();
    }
    
    /**
     * The OnShowUpListener
     */
    private OnShowUpListener mOnShowUpListener;    

    /**
     * Constructs a PopupWindow that can display arbitary string items
     *
     * @param context The context to use
     * @param layoutResource The resource ID used to inflate the view
     * @param textViewResourceId the textView Id on the layout
     * @param items the string array items
     */
    public ListPopupMenu(Context context, int layoutResource, int textViewResourceId, String... items) {
        super(context);
        ListViewAdapter adapter = new ListViewAdapter(context, layoutResource, textViewResourceId, items);
        init(context, adapter);
    }

    /**
     * Constructs a PopupWindow that displays the items of the given adapter
     * 
     * @param context The context used to inflate the view
     * 
     * @param adapter The adapter supplying the menu items
     */
    public ListPopupMenu(Context context, ListViewAdapter adapter) {
        super(context);
        init(context, adapter);
    }
    
 
    private void init(Context context, ListViewAdapter adapter) {
        // Must be assigned first, because getContext on the next line reads this field.
        this.mContext = context;
        // On older platform versions, a popup dismisses on outside touches only when it has a
        // background. A transparent drawable gives that without a visible frame.
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ltk_suk_transparent));

        //default height = wrap_content
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //init content view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. Its placement comes from the popup window once it is set as
        // the content view.
        popView = inflater.inflate(R.layout.ltk_suk_popup_menu, null);

        setContentView(popView);

        //init list view
        mListView = (ListView) popView.findViewById(R.id.ltk_suk_menu_list);
        this.mAdapter = adapter;        
        mListView.setAdapter(mAdapter);
        
        // set popwindow properties
        //click other place should canceled
        setFocusable(true);
        // The popup always works with an input method, whether or not it is focusable.
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    public ListViewAdapter getAdapter() {
        return mAdapter;
    }
    
    public Context getContext() {
        return mContext;
    }

    /**
     * get the list view that inside the menu
     *
     * @return the list view
     */

    public ListView getListView() {
        return mListView;
    }
        
    /**
     * Sets the listener that will be notified when the popup window will show
     * up.
     * 
     * @param listener The listener that will be notified.
     */
    public void setOnShowUpListener (OnShowUpListener listener) {
        mOnShowUpListener = listener;
    }
    
    /**
     * set the menu popup window background color
     *
     * @param color the color
     */

    public void setPopupBackgroundColor(int color) {
        popView.setBackgroundColor(color);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The optional listener runs only after the window is already shown. Only these three show
        // methods notify it.
        super.showAsDropDown(anchor);
        if (mOnShowUpListener != null) {
            mOnShowUpListener.onShowUp();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);        
        if (mOnShowUpListener != null) {
            mOnShowUpListener.onShowUp();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (mOnShowUpListener != null) {
            mOnShowUpListener.onShowUp();
        }
    }  
}
