/*
 * Stacks a header, an inner CardListView and a clickable expander footer in one vertical layout,
 * in that order, all built during construction. Clicking the expander flips the inner list between
 * collapsed and expanded and swaps the label and the expand and collapse icons to match. update
 * writes the result description's first line into the header, hiding it when that line is empty,
 * and passes the cards on to the inner list. The control given to initialize is forwarded to the
 * inner list.
 */
package com.evridor.search.ui.widget.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.util.StringUtil;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;

import java.util.Arrays;
import java.util.List;

class CardListExtendView extends LinearLayout {

    private ViewGroup mExpander = null;

    CardListView mList = null;

    private ViewGroup mHeader = null;

    private boolean mExpandable = false;

    private boolean mShowHeader = true;

    public CardListExtendView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public CardListExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public CardListExtendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The value -1 means no style was given, so the inner list uses the constructor matching this
     * view's own; without attrs, the one-argument constructor runs whatever defStyle is.
     */
    private CardListView generateCardListView(Context context, AttributeSet attrs, int defStyle) {
        CardListView internalCardListView = null;
        if (null != attrs) {
            if (defStyle != -1) {
                internalCardListView = new CardListView(context, attrs, defStyle);
            } else {
                internalCardListView = new CardListView(context, attrs);
            }
        } else {
            internalCardListView = new CardListView(context);
        }
        return internalCardListView;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with a null parent means the layout root's XML layout params are not applied,
        // so addView gives it default LinearLayout params.
        mHeader = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ltk_suk_cardlist_header, null);
        addView(mHeader);

        mList = generateCardListView(context, attrs, defStyle);
        // The list takes the full width and starts at a height of 10 pixels; adding it between
        // header and expander fixes its place in the stack.
        addView(mList, new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10));

        mExpander = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ltk_suk_cardlist_expander, null);
        // The handler reads mList.isCollapsed() rather than mExpandable, so it relies on
        // setExpandable hiding the expander when expanding is off.
        mExpander.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v.findViewById(R.id.ltk_suk_expander_text);
                ImageView expand = (ImageView) v.findViewById(R.id.ltk_suk_expand);
                ImageView collapse = (ImageView) v.findViewById(R.id.ltk_suk_collapse);
                if (mList.isCollapsed()) {
                    mList.expand();
                    textView.setText("Collapse");
                    expand.setVisibility(View.GONE);
                    collapse.setVisibility(View.VISIBLE);
                } else {
                    mList.collapse();
                    textView.setText("See more");
                    expand.setVisibility(View.VISIBLE);
                    collapse.setVisibility(View.GONE);
                }
            }
        });
        addView(mExpander);
    }

    /**
     * A null description leaves the header untouched; otherwise the text is set even when empty,
     * and the header is hidden in that case.
     */
    private void setCardListTitle(ResultDescription description) {
        if (mHeader != null && description != null) {
            TextView title = (TextView) mHeader.findViewById(R.id.ltk_suk_cardlist_desc);
            String header = description.getLine1();
            title.setText(header);
            if (!StringUtil.stringEmpty(header)) {
                mHeader.setVisibility(View.VISIBLE);
            } else {
                mHeader.setVisibility(View.GONE);
            }
        }
    }

    public CardListView getCardList() {
        return mList;
    }

    void initialize(CardListControl control) {
        mList.initialize(control);
    }

    /**
     * Does nothing unless setExpandable(true) was called first; otherwise it sets the same labels
     * and icons as the click handler.
     */
    void setExpandState(boolean isExpand) {
        if (mExpandable) {
            mList.setExpandState(isExpand);
            ImageView expand = (ImageView) mExpander.findViewById(R.id.ltk_suk_expand);
            ImageView collapse = (ImageView) mExpander.findViewById(R.id.ltk_suk_collapse);
            TextView textView = (TextView) mExpander.findViewById(R.id.ltk_suk_expander_text);
            if (isExpand) {
                textView.setText("Collapse");
                expand.setVisibility(View.GONE);
                collapse.setVisibility(View.VISIBLE);
            } else {
                textView.setText("See more");
                expand.setVisibility(View.VISIBLE);
                collapse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets whether the expander footer is shown and passes the flag to the inner list.
     */
    void setExpandable(boolean expandable) {
        mExpandable = expandable;
        mList.setExpandable(expandable);
        if (mExpandable) {
            mExpander.setVisibility(View.VISIBLE);
            TextView textView = (TextView) mExpander.findViewById(R.id.ltk_suk_expander_text);
            textView.setText("See more:");
        } else {
            mExpander.setVisibility(View.GONE);
        }
    }

    void setFitContentHeight(boolean fitContentHeight) {
        mList.setFitRealHeight(fitContentHeight);
    }

    /**
     * Only changes visibility now, but update also checks mShowHeader, so later results do not
     * show the header again while it is off.
     */
    void setShowHeader(boolean showHeader) {
        mShowHeader = showHeader;
        if (mShowHeader) {
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Arrays.asList wraps the result's card array without copying, so a null array throws
     * NullPointerException here.
     */
    void update(SearchResult result) {
        if (mShowHeader) {
            setCardListTitle(result.getResultDescription());
        }
        List<Card> list = Arrays.asList(result.getCards());
        mList.update(list);
    }
}
