/*
 * Shows a purchase screen built from the purchasing bundles in ClientStoredInfo, with one row for
 * each price of each bundle, and hands the chosen row to the billing controller.
 * populateViewForOrientation inflates the layout and wires the thumbnails, the back button and the
 * decline button. initPurchaseScreen then fills the list through getAvailableSkus and
 * populateBundlePriceList. Tapping a row opens a confirm dialog, and accepting it removes this
 * fragment and calls startSubscriptionRequest. Activity results arrive through a listener that is
 * bound to the connector in onAttach, unbound in onDetach, and forwarded only while isAttached is
 * true.
 */
package com.evridor.billing.carrier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.appsupport.auth.PurchaseOption;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.evridor.billing.R;
import com.evridor.billing.carrier.util.SkuDetails;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.data.FormattedText;
import com.evridor.common.data.FormattedTextBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PurchaseFragment extends Fragment
{
  private static final String TAG = "PurchaseFragment";

  public static final int STORAGE_PREFERENCE = 1;
  public static final int SCREENSHOT_SELECTION = 2;
  public static final String FREE_DIRECTIONS_FEATURE = "com.vznavigator.freedir";
  /**
   * Set true in onAttach and false in onDetach; the connector listener checks it so that results
   * arriving while detached are dropped.
   */
  boolean isAttached = false;
  private BillingControllerImpl impl;
  private ImageView backbutton;
  private TextView title;
  private TextView description;
  /**
   * Written by getDescriptionBlock, then overwritten for each row in populateBundlePriceList, so
   * after that loop it holds the last price's block.
   */
  private FormattedTextBlock fb;
  private FormattedText ftext;
  private int mLastOrientation;
  private View mRootView;
  private ListView mPriceList;
  private OnDestroyListener mDestroyListener;
  private static final int GALLERY_THUMB1 = 0;
  private static final int GALLERY_THUMB2 = 1;
  private static final int GALLERY_THUMB3 = 2;
  private static final int GALLERY_THUMB4 = 3;
  private static final int GALLERY_THUMB5 = 4;
  private OnActivityResultConnector mConnector;
  private OnActivityResultListener mListener;
  /**
   * Used by the decline button only when the host intent carries a true free-directions extra;
   * otherwise decline acts as back.
   */
  View.OnClickListener mDeclineListener;

  /**
   * The listener is created once here so the same instance can be bound in onAttach on every
   * attach.
   */
  public PurchaseFragment(BillingControllerImpl controller, OnActivityResultConnector connector)
  {
    this.impl = controller;
    this.mConnector = connector;
    this.mListener = new OnActivityResultListener()
    {

      public void onActivityResult(int requestCode, int resultCode, Intent data)
      {
        Nimlog.d("PurchaseFragment", "OnActivityResultListener.onActivityResult() isAttached=" + PurchaseFragment.this.isAttached);
        if (PurchaseFragment.this.isAttached)
          PurchaseFragment.this.onActivityResult(requestCode, resultCode, data);
      }
    };
  }

  /**
   * Flattens bundles into one SkuBundle per bundle and price pair, in bundle order, with no
   * SkuDetails; for example, bundles with 2 and 3 prices give 5 entries, and a null input gives an
   * empty Vector.
   */
  private Vector getAvailableSkus(Vector bundles)
  {
    Vector skus = new Vector();
    if (bundles != null)
    {
      for (PurchaseOption.Bundle bundle : (Vector<PurchaseOption.Bundle>) bundles)
      {
        for (PurchaseOption.Price price : (Vector<PurchaseOption.Price>) bundle.getPriceOptions())
        {
          skus.add(new SkuBundle(bundle, price, null));
        }
      }
    }
    return skus;
  }


  /**
   * Retrieve the desctiption block if available
   */
  private void getDescriptionBlock() {
    // When no client store message is stored, fb keeps whatever value it already had.
    if (ClientStoredInfo.getClientStoreMessage() != null) {
      fb = ClientStoredInfo.getClientStoreMessage().getProductDescFormattedText();
      Nimlog.d(TAG, "getDescriptionBlock: " + fb);
    }
  }

  private void initImagePage()
  {
    this.mRootView.findViewById(R.id.image1).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Each thumbnail opens GalleryFragment at its zero-based index (image1 opens index 0) and
        // tags it GALLERY so onConfigurationChanged can find it; the back stack entry lets back
        // return here and triggers the rebuild in onCreateView's listener.
        PurchaseFragment.this.getFragmentManager().beginTransaction().setTransition(8194).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(0), "GALLERY").addToBackStack(null).commit();
      }
    });
    this.mRootView.findViewById(R.id.image2).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PurchaseFragment.this.getFragmentManager().beginTransaction().setTransition(8194).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(1), "GALLERY").addToBackStack(null).commit();
      }
    });
    this.mRootView.findViewById(R.id.image3).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PurchaseFragment.this.getFragmentManager().beginTransaction().setTransition(8194).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(2), "GALLERY").addToBackStack(null).commit();
      }
    });
    this.mRootView.findViewById(R.id.image4).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PurchaseFragment.this.getFragmentManager().beginTransaction().setTransition(8194).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(3), "GALLERY").addToBackStack(null).commit();
      }
    });
    this.mRootView.findViewById(R.id.image5).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PurchaseFragment.this.getFragmentManager().beginTransaction().setTransition(8194).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(4), "GALLERY").addToBackStack(null).commit();
      }
    });
  }

  private void initPurchaseScreen(List skuList)
  {
    populateBundlePriceList(skuList);
    // Shows the root again after populateViewForOrientation hid it with GONE, so the screen
    // appears only once the list is filled.
    this.mRootView.setVisibility(0);
  }

  private void onOrientationChanged()
  {
    this.mLastOrientation = getActivity().getResources().getConfiguration().orientation;
    if (getActivity().getResources().getConfiguration().orientation == 2) {}
  }

  /**
   * Parse formatted text to HTML
   *
   * @param formatted_text the formatting of the fragment
   * @param cal the text to format
   * @return the HTML markup
   */
  private String parseFormattedTextToHtml(FormattedText formatted_text, String cal) {
    String linkUrl = formatted_text.getHref();
    if(linkUrl != null){
      if(!linkUrl.startsWith("http"))
        linkUrl = "http://" + linkUrl;
    }

    StringBuffer retStr = new StringBuffer();

    // By setting the right color font for the text
    if (formatted_text.getColor() != 0) {
      // The colour is written as its decimal int value and the size is cast to int, so a size of
      // 14.7 gives size='14'.
      retStr.append("<font color='" + formatted_text.getColor() + "' size='" + (int)formatted_text.getFontSize() + "'>");
    } else
      retStr.append("<font size='" + (int)formatted_text.getFontSize() + "'>");

    // Check whether the font is given bold or italics
    if (formatted_text.getFontStyle() == 1) {
      retStr.append("<b>");
    } else if (formatted_text.getFontStyle() == 3) {
      retStr.append("<i>");
    }

    // If the text is a hyperlink then make it to be hyperlink
    if(linkUrl != null){
      retStr.append("<a href=" + linkUrl +">" + cal +"</a>");
    } else
      retStr.append(cal);

    // Finish the bold or italics redered for the text
    if (formatted_text.getFontStyle() == 1) {
      retStr.append("</b>");
    } else if (formatted_text.getFontStyle() == 3) {
      retStr.append("</i>");
    }
    // Close the font tag.
    retStr.append("</font>");

    return retStr.toString();
  }

  /**
   * Renders each fragment through parseFormattedTextToHtml and Html.fromHtml, and appends the
   * result; the returned String keeps only the characters, not the Spanned styling. A null block
   * yields an empty string.
   */
  private String polulateFormattedText(FormattedTextBlock formatted_textblock) {

    StringBuilder cal = new StringBuilder(100);

    if (formatted_textblock != null) {
      // Get number of text fragments
      int count = formatted_textblock.getFormattedTextCount();

      for (int i = 0; i < count; i++) {
        // Get each fragment
        ftext = formatted_textblock.getFormattedText(i);

        // Check whether a new line as to be attached for the current fragment of text
        if (ftext.isNewLine()) {
          // Newline fragments skip their own text and add only the result of rendering a line
          // break.
          cal.append(Html.fromHtml("<br/>"));
        } else {
          // Parse text to HTML and then append it.
          cal.append(Html.fromHtml(parseFormattedTextToHtml(ftext, ftext.getText())));
        }
      }
    }

    // return the rendered text for display
    return cal.toString();
  }

  private void populateBundlePriceList(List skuList)
  {

    // get the formatted description text from the client store message
    getDescriptionBlock();

    ArrayList priceItems = new ArrayList();
    // With a null or empty list nothing on screen changes and the adapter is not set; the case is
    // only logged.
    if ((skuList != null) && (skuList.size() != 0))
    {
      this.title.setText(((SkuBundle)skuList.get(0)).getBundle().getTitle());
      this.description.setText(((SkuBundle)skuList.get(0)).getBundle().getDescription());
      String firstTitle = "";
      String firstDescription = "";
      for (int i = 0; i < skuList.size(); i++)
      {
        SkuBundle skuBundle = (SkuBundle)skuList.get(i);
        fb = null;
        // A row uses the price's formatted block when it has at least one fragment; otherwise it
        // falls back to the trimmed plain price data.
        fb  = skuBundle.getPrice().getFormattedTextBlock();
        if (i == 0)
        {
          firstTitle = skuBundle.getBundle().getTitle();
          firstDescription = skuBundle.getBundle().getDescription();
        }

        if (fb != null && fb.getFormattedTextCount() > 0)
          priceItems.add(new PriceItemData(polulateFormattedText(fb), skuBundle));
        else
          priceItems.add(new PriceItemData(skuBundle.getPrice().getData().trim(), skuBundle));
      }
      PriceAdapter adapter = new PriceAdapter(getActivity(), priceItems);
      this.mPriceList.setAdapter(adapter);
      this.mPriceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView parent, View view, int position, long id)
        {
          // The row's PriceItemData comes back from the adapter, so the dialog gets the exact
          // SkuBundle shown in that row.
          PurchaseFragment.PriceItemData item = (PurchaseFragment.PriceItemData)parent.getItemAtPosition(position);
          PurchaseFragment.this.showPurchaseConfirmDialog(item.skuBundle);
        }
      });
      // Reached only with at least one row, so the height computed there never counts a negative
      // number of dividers.
      setListViewHeightBasedOnChildren(this.mPriceList);
      // Sets the same first-entry title and description as above once the rows are built.
      this.title.setText(firstTitle);
      this.description.setText(firstDescription);
    }
    else
    {
      Nimlog.i("PurchaseFragment", "populateBundlePriceList no skus for purchase.");
    }
  }

  final void populateViewForOrientation(LayoutInflater inflater, ViewGroup container)
  {
    // Reads the same extra key as FREE_DIRECTIONS_FEATURE, defaulting to false, from the
    // controller host's intent.
    final boolean freeDirections = this.impl.getHost().getIntent().getBooleanExtra("com.vznavigator.freedir", false);
    // This method runs again on configuration change and when the back stack empties, so the old
    // views are cleared first.
    container.removeAllViewsInLayout();

    // Because a parent is passed, inflate attaches the layout and returns the container itself;
    // mRootView is therefore the container, and hiding it hides the whole screen.
    this.mRootView = inflater.inflate(R.layout.com_evridor_billing_price_list_view, container);
    this.mRootView.setVisibility(8);
    this.mPriceList = ((ListView)this.mRootView.findViewById(R.id.com_evridor_billing_price_list));
    initImagePage();
    this.title = ((TextView)this.mRootView.findViewById(R.id.msg_title));
    this.description = ((TextView)this.mRootView.findViewById(R.id.msg));
    this.mRootView.findViewById(R.id.btn_decline).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Decline goes back unless a decline listener is set and free directions are enabled, in
        // which case only the listener runs.
        if ((PurchaseFragment.this.mDeclineListener == null) || (!freeDirections))
        {
          PurchaseFragment.this.getActivity().onBackPressed();
          return;
        }
        PurchaseFragment.this.mDeclineListener.onClick(view);
      }
    });
    this.backbutton = ((ImageView)this.mRootView.findViewById(R.id.com_evridor_billing_header_back_icon));
    this.backbutton.setVisibility(0);
    this.backbutton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PurchaseFragment.this.getActivity().onBackPressed();
      }
    });
    initPurchaseScreen(getAvailableSkus(ClientStoredInfo.getPurchasingBundles()));
    if (freeDirections)
      ((Button)this.mRootView.findViewById(R.id.btn_decline)).setText(R.string.com_evridor_billing_free_directions);
  }

  /**
   * The height is rows times the fixed item height plus one divider between each pair; for
   * example, 3 rows of 48px with 2px dividers give 3*48 + 2*2 = 148.
   */
  private void setListViewHeightBasedOnChildren(ListView listView)
  {
    ListAdapter adapter = listView.getAdapter();
    if (adapter != null)
    {
      // every item has the same fixed height
      int itemsHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.com_evridor_Billing_price_item_height) * adapter.getCount();
      ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
      int dividerHeight = listView.getDividerHeight();
      layoutParams.height = ((adapter.getCount() - 1) * dividerHeight + itemsHeight);
      listView.setLayoutParams(layoutParams);
    }
  }

  final void showPurchaseConfirmDialog(final SkuBundle skuBundle)
  {
    // The message uses the bundle title and the raw price data, not the formatted text shown in
    // the row.
    new AlertDialog.Builder(getActivity()).setTitle(R.string.com_evridor_billing_please_confirm_your_selection).setMessage(skuBundle.getBundle().getTitle() + " " + skuBundle.getPrice().getData()).setPositiveButton(R.string.com_evridor_billing_accept, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Accepting wraps the same bundle and price into a PurchaseBundle whose third argument is
        // null.
        PurchaseFragment.this.updateLicense(new PurchaseBundle(skuBundle.getBundle(), skuBundle.getPrice(), null));
      }
    }).setNegativeButton(R.string.com_evridor_billing_decline, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    }).create().show();
  }

  final void updateLicense(PurchaseBundle purchaseBundle)
  {
    Nimlog.d("PurchaseFragment", "updateLicense with previously purchased subscription");
    // The fragment removes itself before handing off; FragmentTransaction.commit schedules the
    // removal rather than running it at once.
    getFragmentManager().beginTransaction().remove(this).commit();
    this.impl.startSubscriptionRequest(purchaseBundle);
  }

  public void finishOnError()
  {
    getFragmentManager().beginTransaction().remove(this).commit();
    // After removing itself, the error is reported to the controller as EVENT_ERROR.
    this.impl.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Fills the list again after onCreateView has already filled it through
    // populateViewForOrientation.
    initPurchaseScreen(getAvailableSkus(ClientStoredInfo.getPurchasingBundles()));
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.isAttached = true;
    // Routes the host's activity results to mListener, which forwards them here.
    this.mConnector.bindOnActivityResult(activity, this.mListener);
  }

  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    Fragment galleryFragment = getFragmentManager().findFragmentByTag("GALLERY");
    // The screen is not rebuilt while the gallery is showing; the fragment's own FrameLayout
    // serves as the container.
    if ((galleryFragment == null) || (!galleryFragment.isVisible()))
      populateViewForOrientation(LayoutInflater.from(getActivity()), (ViewGroup)getView());
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The instance, with its controller and connector, is kept across activity recreation.
    setRetainInstance(true);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    FrameLayout frameLayout = new FrameLayout(getActivity());
    populateViewForOrientation(inflater, frameLayout);
    // When the back stack empties, for example after the gallery is popped, the purchase screen is
    // rebuilt into the fragment's view.
    getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
    {
      public void onBackStackChanged()
      {
        if (PurchaseFragment.this.getFragmentManager().getBackStackEntryCount() == 0)
        {
          LayoutInflater layoutInflater = LayoutInflater.from(PurchaseFragment.this.getActivity());
          PurchaseFragment.this.populateViewForOrientation(layoutInflater, (ViewGroup)PurchaseFragment.this.getView());
        }
      }
    });
    return frameLayout;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Drops the view references before notifying the destroy listener.
    this.mPriceList = null;
    this.mRootView = null;
    if (this.mDestroyListener != null)
      this.mDestroyListener.onDestroyView();
  }

  public void onDetach()
  {
    super.onDetach();
    this.isAttached = false;
    // Binding null clears the result listener for this activity.
    this.mConnector.bindOnActivityResult(getActivity(), null);
  }

  public void setOnDeclineListener(View.OnClickListener listener)
  {
    this.mDeclineListener = listener;
  }

  public void setOnDestroyListener(OnDestroyListener listener)
  {
    this.mDestroyListener = listener;
  }

  /**
   * Draws its drawable over the canvas clip height, stretched from x = 0 to getRight().
   */
  public class LinearLayoutDivider extends ImageView
  {
    public LinearLayoutDivider(Context context)
    {
      super(context);
    }

    protected void dispatchDraw(Canvas canvas)
    {
      Rect bounds = canvas.getClipBounds();
      bounds.left = 0;
      bounds.right = super.getRight();
      Drawable drawable = getDrawable();
      drawable.setBounds(bounds);
      drawable.draw(canvas);
    }
  }

  class PriceAdapter extends ArrayAdapter
  {
    /**
     * A single holder field is reused and reassigned on each getView call.
     */
    ViewHolder holder;

    public PriceAdapter(Context context, List items)
    {
      super(context, 0, items);
    }

    public PurchaseFragment.PriceItemData getItem(int position)
    {
      return (PurchaseFragment.PriceItemData)super.getItem(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (convertView == null)
      {
        // The price text is set only when a new row view is inflated here.
        convertView = View.inflate(getActivity(), R.layout.com_evridor_billing_price_list_item, null);
        this.holder = new ViewHolder();
        PurchaseFragment.PriceItemData item = getItem(position);
        this.holder.text = ((TextView)convertView.findViewById(R.id.com_evridor_billing_price_text));
        this.holder.text.setText(item.price);
        convertView.setTag(this.holder);
      }
      else
      {
        this.holder = ((ViewHolder)convertView.getTag());
      }
      return convertView;
    }
  }

  /**
   * Pairs the text shown in a row with the SkuBundle that a tap on that row confirms.
   */
  class PriceItemData
  {
    public String price;
    public PurchaseFragment.SkuBundle skuBundle;

    PriceItemData(String price, PurchaseFragment.SkuBundle skuBundle)
    {
      this.price = price;
      this.skuBundle = skuBundle;
    }
  }

  /**
   * Pairs one bundle with one of its prices; getAvailableSkus always passes null for sku.
   */
  public class SkuBundle
  {
    PurchaseOption.Bundle bundle;
    PurchaseOption.Price price;
    SkuDetails sku;

    SkuBundle(PurchaseOption.Bundle bundle, PurchaseOption.Price price, SkuDetails sku)
    {
      this.bundle = bundle;
      this.price = price;
      this.sku = sku;
    }

    public PurchaseOption.Bundle getBundle()
    {
      return this.bundle;
    }

    public PurchaseOption.Price getPrice()
    {
      return this.price;
    }

    public SkuDetails getSku()
    {
      return this.sku;
    }
  }

  /**
   * Stored as the row view's tag so a reused row can reach its text view without another lookup.
   */
  class ViewHolder
  {
    TextView text;

    ViewHolder()
    {
    }
  }
}
