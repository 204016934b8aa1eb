package com.evridor.search.ui.widget.addinterest;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.ExpandableColumnLayout;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.model.Interest;

import java.util.ArrayList;
import java.util.List;

/**
 * View to select and add Interests/Brands
 */
public class AddInterestView extends FrameLayout {
    AddInterestControl mControl;

    private OnSoftKeyboardListener onSoftKeyboardListener;

    AddInterestSuggestionBox mSuggestionBox;

    private List categories;

    private List brands;

    private ExpandableColumnLayout mBrandsLayout;

    private ExpandableColumnLayout mCategoryLayout;

    /**
     * Constructor of AddInterestView
     * 
     * @param context
     *            the context
     */
    public AddInterestView(Context context) {
        super(context);
    }

    /**
     * Constructor of AddInterestView
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attributes
     */
    public AddInterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor of AddInterestView
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attributes
     * @param defStyle
     *            the style
     */
    public AddInterestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * get Adapter
     * 
     * @param item
     *            the type which is must be "brand" or "categorie"
     * @return ListViewAdapter
     */
    private ListViewAdapter getAdapter(String item) {
        ListViewAdapter adapter = new ListViewAdapter(getContext(),
                R.layout.ltk_suk_category_item, R.id.ltk_suk_category_item_text);
        // A type other than the two known ones leaves the adapter empty.
        if (item == "brand") {
            for (Object domain : brands) {
                adapter.add(domain);
            }
        } else if (item == "categorie") {
            for (Object type : categories) {
                adapter.add(type);
            }
        }
        return adapter;
    }

    /**
     * Initialize interest view
     */
    private void initInterestView() {
        InterestListItem[] interestItem = mControl.getAllInterests();
        initInterests(interestItem);
        initInterestsLayout(mBrandsLayout, "brand");
        initInterestsLayout(mCategoryLayout, "categorie");
    }

    /**
     * Initialize Interest
     * 
     * @param interestItem
     *            the interestItem array
     */
    private void initInterests(InterestListItem[] interestItem) {
        categories = new ArrayList();
        brands = new ArrayList();
        String interestType = null;

        // Items whose type is neither "brand" nor "categorie" are dropped from both lists; a null
        // array throws here.
        for (int i = 0; i < interestItem.length; i++) {
            interestType = interestItem[i].getInterest().getType();
            if ("brand".equals(interestType)) {
                brands.add(interestItem[i]);
            } else if ("categorie".equals(interestType)) {
                categories.add(interestItem[i]);
            }
        }
    }

    /**
     * Initialize interest layout
     * 
     * @param layout
     *            the expandable Column layout
     * @param item
     *            the item can be "brand" or "categorie"
     */
    private void initInterestsLayout(ExpandableColumnLayout layout, String item) {
        // TODO column number to adjust possibly
        int orientation = getResources().getConfiguration().orientation;
        // Two columns in portrait and three otherwise; the count is fixed from the orientation at
        // the moment this runs.
        int columnNumber = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 3;
        layout.setColumnNum(columnNumber);
        layout.setHorizontalMargin(10); // TODO hard code
        layout.setAdapter(getAdapter(item));
        layout.setCollapseState(6);
        // The click listener casts every item to InterestListItem, which holds because both
        // adapters are filled only from the lists built in initInterests.
        layout.setOnItemClickListener(new MyOnItemClickListener(this));

        layout.setExpanderLayout(R.layout.ltk_suk_category_expander,
                R.id.ltk_suk_expand, R.id.ltk_suk_collapse);
    }

    /**
     * Calling when the view is created
     * 
     * @return the created view
     */
    private View onCreateView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root, the layout_* attributes of the inflated root are ignored; addView then
        // gives it this FrameLayout's default parameters.
        View view = inflater.inflate(R.layout.ltk_suk_add_interest_view, null);
        mBrandsLayout = (ExpandableColumnLayout)
                view.findViewById(R.id.ltk_suk_brands_gridview);
        mCategoryLayout = (ExpandableColumnLayout)
                view.findViewById(R.id.ltk_suk_categories_gridview);
        mSuggestionBox = (AddInterestSuggestionBox)
                view.findViewById(R.id.ltk_suk_search_box_view);
        // The suggestion box and initInterestView both use mControl, so initialize must create it
        // before this view is inflated.
        mSuggestionBox.setControl(mControl);
        initInterestView();
        // Until this runs the listener is null and onMeasure does no keyboard detection.
        setOnSoftKeyboardListener(new OnSoftKeyboardListener() {
            @Override
            public void onShown() {
                mSuggestionBox.onKeyboardShown();
            }

            @Override
            public void onHidden() {
                mSuggestionBox.onKeyBoardHidden();
            }
        });
        return view;
    }

    /**
     * Get AddInterestControl
     * 
     * @return mControl
     */
    public AddInterestControl getControl() {
        return mControl;
    }

    /**
     * Initialize view
     * 
     * @param ltkContext
     *            the LTKContext object
     * @param provider
     *            the LocationProvider object
     */
    public void initialize(LTKContext ltkContext,
            LocationProvider provider) {
        // Must come before onCreateView, which reads mControl through getAllInterests and
        // setControl.
        mControl = new AddInterestControl(getContext(), ltkContext, provider);
        addView(onCreateView());
        mControl.setInternalListener(new AddInterestControl.AddInterestInternalListener() {
            @Override
            public void onSuggestionSearchComplete(Interest[] interests) {
                AddInterestView.this.updateSuggestionList(interests);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This must run before super.onMeasure, because getMeasuredHeight still returns the height
        // from the previous pass; afterwards it would equal the new size.
        if (null != onSoftKeyboardListener) {
            int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
            int myHeight = getMeasuredHeight();
            int heightDiff = Math.abs(availableHeight - myHeight);
            int threshold = WindowUtils.getScreenHeight(getContext()) / 3;

            // The keyboard counts as shown only when the offered height has shrunk below the last
            // height by more than a third of the screen. With a 1920 screen the threshold is 640,
            // so 1800 to 1000 (diff 800) reports shown, while 1800 to 1400 (diff 400) reports
            // hidden.
            if (myHeight > availableHeight && heightDiff > threshold) {
                onSoftKeyboardListener.onShown();
            } else {
                onSoftKeyboardListener.onHidden();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set the onSoftKeyboard Listener
     * 
     * @param onSoftKeyboardListener
     *            the listener to be set
     */
    final void setOnSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener) {
        this.onSoftKeyboardListener = onSoftKeyboardListener;
    }

    /**
     * Update a new suggestion
     * 
     * @param interestsSuggestion
     *            the new suggestion list
     */
    void updateSuggestionList(Interest[] interestsSuggestion) {
        mSuggestionBox.updateSuggestionList(interestsSuggestion);
    }

    /**
     * Notified when the soft keyboard is shown or hidden.
     */
    interface OnSoftKeyboardListener {
        void onShown();

        void onHidden();
    }

    /**
     * The listener of onItemClick
     */
    static class MyOnItemClickListener implements ExpandableColumnLayout.OnItemClickListener {
        /**
         * the AddInterestView
         */
        final AddInterestView addInterestView;

        /**
         * Constructor
         *
         * @param addInterestView
         *            the addInterestView
         */
        MyOnItemClickListener(AddInterestView addInterestView) {
            this.addInterestView = addInterestView;
        }

        @Override
        public void onItemClick(ExpandableColumnLayout adapter, View view, int position,
                long id) {
            // position indexes the adapter of the clicked layout, so the item comes from whichever
            // list, brands or categories, was clicked.
            InterestListItem interest =
                    (InterestListItem) adapter.getAdapter().getItem(position);
            // mControl is set by initialize before any layout gets this listener.
            addInterestView.mControl.onInterestSelected(interest.getInterest());
        }
    }

}
