/*
 * Shows a swipeable gallery of screenshots, where each page takes its image, header and caption
 * from the same index of three resource arrays. onCreateView wires a back button to the activity's
 * back handling, builds the pager adapter, then jumps to the stored selection. Page selections are
 * passed to an optional listener, which is cleared when the view is destroyed.
 */
package com.evridor.billing.carrier;

import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.billing.R;

/**
 * class create SA gallery page
 * 
 */
public class GalleryFragment extends Fragment {

    /**
     * Page index shown first; it is read only in onCreateView, so setting it later moves the pager
     * only when the view is next created.
     */
    private int selection = 0;

    /**
     * Optional; page changes are dropped while it is null.
     */
    onPageChangeListener mListener;

    private ImageView     backbutton;

    /**
     * need to set selection to following constructor
     * 
     * @param selection
     */
    public GalleryFragment(int selection) {
        this.selection = selection;
    }

    public GalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.com_evridor_billing_nav_gallery, container,
                false);
        // the header back button
        backbutton = (ImageView) root.findViewById(R.id.com_evridor_billing_header_back_icon);
        // The shared header icon is made visible here, so this page always offers a way back.
        backbutton.setVisibility(View.VISIBLE);
        backbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hands back navigation to the activity, which pops or closes this fragment as it
                // would for the system back key.
                getActivity().onBackPressed();
            }
        });

        ViewPager vPager = (ViewPager) root
                .findViewById(R.id.com_evridor_billing_vPager);

        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if (mListener != null) {
                    mListener.onPageChanged(arg0);
                }
            }
        });

        // Keeps two pages on each side of the current one alive, so short swipes reuse views
        // instead of inflating them again.
        vPager.setOffscreenPageLimit(2);
        // A negative margin pulls neighbouring pages in by the dimension's pixel size, so their
        // edges overlap the current page.
        vPager.setPageMargin(-getResources()
                .getDimensionPixelSize(
                        R.dimen.com_evridor_billing_purchase_view_page_margin));

        final TypedArray images =
                getResources().obtainTypedArray(
                        R.array.com_evridor_billing_nav_screenshots);

        final String[] headers =
                getResources()
                        .getStringArray(
                                R.array.com_evridor_billing_purchase_gallery_headers);
        final String[] captions =
                getResources()
                        .getStringArray(
                                R.array.com_evridor_billing_purchase_gallery_captions);
        vPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
                ((ViewPager) arg0).removeView((View) arg2);
            }

            @Override
            public int getCount() {
                // The image count sets the page count, so the header and caption arrays need at
                // least as many entries, or instantiateItem throws ArrayIndexOutOfBoundsException.
                return images.length();
            }

            @Override
            public Object instantiateItem(ViewGroup arg0, int arg1) {
                // Inflated without attaching, then added by hand below, so that destroyItem can
                // remove exactly this view.
                View view =
                        LayoutInflater.from(getActivity()).inflate(R.layout.com_evridor_billing_purchase_gallery_item, arg0, false);
                ImageView img = (ImageView) (view.findViewById(R.id.com_evridor_billing_gallery_item_img));
                TextView header =
                        (TextView) (view.findViewById(R.id.com_evridor_billing_gallery_item_header));
                TextView caption =
                        (TextView) (view.findViewById(R.id.com_evridor_billing_gallery_item_caption));

                // Index arg1 picks matching entries from all three arrays; for example, page 2
                // shows the third image, third header and third caption.
                img.setImageDrawable(images.getDrawable(arg1));
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                header.setText(headers[arg1]);
                caption.setText(captions[arg1]);

                arg0.addView(view);
                return view;

            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return arg0 == arg1;

            }

        });
        // Called after the adapter is set, because before that the pager has no pages to select.
        vPager.setCurrentItem(selection);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped with the view, so callers must register it again after the view
        // is recreated.
        mListener = null;
    }

    /**
     * how to listen to pager's page changes
     * 
     * @param listener
     */
    public void setOnPageChangeListener(onPageChangeListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.mListener = listener;
    }

    /**
     * this can be used to set current item of view pager
     * 
     * @param selection
     */
    public void setSelection(int selection) {
        // Only stores the index; a pager that already exists keeps its current page.
        this.selection = selection;
    }

    /**
     * Called when a new page is selected.
     * 
     */
    public interface onPageChangeListener {

        /**
         * Called when a new page is selected.
         * 
         * @param position
         *            position of currently selected page, the value only makes
         *            senses with the current context.
         */
        public void onPageChanged(int position);
    }
}
