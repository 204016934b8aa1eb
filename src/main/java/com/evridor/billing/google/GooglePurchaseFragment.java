/*
 * Shows a purchase screen for subscription bundles and hands the chosen or already owned purchase
 * to the billing controller. When the activity is created, it either sets up in-app billing
 * through IabHelper and queries the inventory for every price type of the stored purchasing
 * bundles, or, when Google billing is off in BillingConfig, builds list entries with no SKU
 * details straight from those bundles. An inventory result takes one of three paths: an existing
 * purchase goes to updateLicense, available SKUs fill the price list, and failure or an empty
 * result shows an error dialog that ends in finishOnError. Picking a price opens a confirmation
 * dialog that starts the purchase flow, and its result returns through the
 * OnActivityResultConnector listener only while the fragment is attached. Both exit paths remove
 * the fragment before they call the controller.
 */
package com.evridor.billing.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.appsupport.auth.PurchaseOption;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.carrier.GalleryFragment;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.evridor.billing.R;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.billing.google.internal.BillingControllerImpl.EventType;
import com.evridor.billing.google.util.IabHelper;
import com.evridor.billing.google.util.IabResult;
import com.evridor.billing.google.util.Inventory;
import com.evridor.billing.google.util.Purchase;
import com.evridor.billing.google.util.SkuDetails;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.data.FormattedText;
import com.evridor.common.data.FormattedTextBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GooglePurchaseFragment extends Fragment
{
	public static final int STORAGE_PREFERENCE = 1;

	public static final int SCREENSHOT_SELECTION = 2;
	
	/**
	 * One row of the price list: the text shown, whether it is the first entry of the list, and
	 * the SkuBundle that a click on the row sends to the confirmation dialog.
	 */
	class PriceItemData
	{
		public String price;
		public boolean checked;
		public SkuBundle skuBundle;
		
		PriceItemData(final String price, boolean isChecked, SkuBundle skuSw)
		{
			this.price = price;
			this.checked = isChecked;
			skuBundle =skuSw;
		}
		

	}
	
	/**
	 * Adapter over PriceItemData rows that inflates its own row layout rather than using
	 * ArrayAdapter's default view.
	 */
	class PriceAdapter extends ArrayAdapter<PriceItemData>
	{
		private int temp = -1;
		ViewHolder holder;
		
		public PriceAdapter(Context context, List<PriceItemData> mItems)
        {
             // The resource id is 0 because getView inflates its own layout and never asks the
             // superclass for a view.
             super(context, 0, mItems);
        }

		@Override
        public PriceItemData getItem(int pos)
        {
            return super.getItem(pos);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent)
        {
        	// Row text is set only when a new view is inflated here, and the recycled branch only
        	// restores the holder stored in the view's tag.
        	if (convertView == null)
        	{
        		convertView = View.inflate(getActivity(), R.layout.com_evridor_billing_price_list_item, null);

        		holder = new ViewHolder();

        		PriceItemData item = getItem(pos);

        		holder.text = (TextView) convertView.findViewById(R.id.com_evridor_billing_price_text);
        		holder.text.setText(item.price);

        		// Records the position of the row flagged checked, which populateBundlePriceList
        		// sets only for the first entry.
        		if(item.checked)
        			temp = pos;

        		convertView.setTag(holder);

        	}
        	else
        		holder = (ViewHolder)convertView.getTag();
        	
			return convertView;
        }

	}
	
    class ViewHolder
    {
    	TextView text;
   	}


	/**
	 * ImageView that draws its drawable across from x = 0 to its own right coordinate, over the
	 * vertical span of the canvas clip, instead of ImageView's normal scaled drawing.
	 */
	public class LinearLayoutDivider extends ImageView
	{

		public LinearLayoutDivider(Context context)
		{
			super(context);
		}

		@Override
		protected void dispatchDraw(Canvas canvas)
		{
			Rect bounds = canvas.getClipBounds();
			// getRight is the right edge in parent coordinates, so a divider laid out from 0 to
			// 480 draws its drawable across 0..480 for whatever rows the clip covers.
			Rect newBounds = new Rect(0, bounds.top, super.getRight(), bounds.bottom);
			Drawable drawable = getDrawable();
			drawable.setBounds(newBounds);
			drawable.draw(canvas);
		}
	}
	
	/**
	 * Pairs a purchase bundle and one of its price options with the store's SkuDetails for that
	 * price type; sku is null when the entry comes from getBogusSkus.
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
			return bundle;
		}
		public PurchaseOption.Price getPrice()
		{
			return price;
		}
		public SkuDetails getSku()
		{
			return sku;
		}
	}

	private static final String TAG = "GooglePurchaseFragment";

	/**
	 * Request code given to launchPurchaseFlow, so the purchase result can be matched again when
	 * it reaches onActivityResult.
	 */
	private static final int PURCHASE_REQUEST_CODE = 10002;

	IabHelper billingHelper;
	
    /**
     * Zero-based start indices handed to GalleryFragment by the five thumbnail click handlers in
     * initImagePage.
     */
    private static final int GALLERY_THUMB1 = 0;
    private static final int GALLERY_THUMB2 = 1;
    private static final int GALLERY_THUMB3= 2;
    private static final int GALLERY_THUMB4 = 3;
    private static final int GALLERY_THUMB5 = 4;
    
	private ListView mPriceList;
	private OnActivityResultListener mListener;
	private int mLastOrientation;
	private View mRootView;
	
	/**
	 * Set in onAttach and cleared in onDetach, and the forwarding listener drops any activity
	 * result that arrives while it is false.
	 */
	boolean isAttached = false;

	IabHelper.QueryInventoryFinishedListener inventoryFinishedListener;
	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener;
	
	private BillingControllerImpl impl;

	/**
	 * Created on the UI thread by showProgressDialog and dismissed when the inventory query
	 * finishes.
	 */
	ProgressDialog mWaitProgress;
	
	private OnDestroyListener mDestroyListener;

	private OnActivityResultConnector mConnector;
	
	private TextView title, description;
	
	/**
	 * Shared between getDescriptionBlock and populateBundlePriceList, and it is overwritten for
	 * each price while the list is built.
	 */
	private FormattedTextBlock fb;

	/**
	 * Holds the last FormattedText that polulateFormattedText processed.
	 */
	private FormattedText ftext;

	public GooglePurchaseFragment(BillingControllerImpl impl, OnActivityResultConnector connector)
	{
		this.impl = impl;
		this.mConnector = connector;

        // Registered with the connector in onAttach and cleared in onDetach, so the fragment gets
        // activity results delivered to the hosting activity.
        mListener = new OnActivityResultListener()
        {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data)
            {
            	Nimlog.d(TAG, "OnActivityResultListener.onActivityResult() isAttached=" + isAttached);
            	if (isAttached)
            		GooglePurchaseFragment.this.onActivityResult(requestCode, resultCode, data);
            }
        };


    }

    /**
     * Greedy word wrap into an HTML string: it splits the description on spaces and adds words to
     * the current line while the measured width of the line, plus the next word and the title,
     * stays below maxWidth, then ends the line with "<br/>". For "a b c" with room for two words
     * per line, the result is "a b <br/>c ".
     */
    private String clipTextView(TextView textView, String description, int maxWidth, int screenWidth, String title)
    {
        TextPaint paint = textView.getPaint();
        Rect bounds = new Rect();
        paint.getTextBounds(description, 0, description.length(), bounds);
        textView.measure(0, 0);
        String[] factors = description.split(" ");
        StringBuffer desc = new StringBuffer();

        // Remaining space is screenWidth minus the view's measured height after measure(0, 0), and
        // each finished line uses up one lineHeight of it; if it starts at zero or below, nothing
        // is wrapped.
        int line = 0, lineHeight = textView.getLineHeight(), remainScreenWidth = screenWidth - textView.getMeasuredHeight();

        if(remainScreenWidth <= 0)
           maxWidth = Integer.MAX_VALUE;
        
        for (int j = 0; j < factors.length;)
        {
     	   if (remainScreenWidth - (lineHeight * line) <= 0) // less than one line, drop it.
     	   {
     		   maxWidth = Integer.MAX_VALUE;
     	   }

     	   StringBuffer tmp = new StringBuffer();
     	   for (; j < factors.length; j++)
     	   {
     		   String strCheck = tmp.toString() + factors[j] + " " + title;
     		   paint.getTextBounds(strCheck, 0, strCheck.length(), bounds);
     		   textView.measure(0, 0);
     		   if (bounds.width() >= maxWidth) break;
     		   tmp.append(factors[j] + " ");
     	   }
     	   tmp.append("<br/>");
     	   desc.append(tmp.toString());
     	   // Cleared after the first line, so the title's width is counted only on the first line.
     	   title="";//title is only added to the first line

     	   line++;
        }
        // Drops the break appended after the last line, so the text does not end with an empty
        // line.
        if(desc.lastIndexOf("<br/>")>=0)
       	 desc.delete(desc.lastIndexOf("<br/>"), desc.length());
        return desc.toString();
    }

	/**
	 * Builds a LinearLayoutDivider that shows the platform's dim dark horizontal divider.
	 */
	private ImageView createDivider()
	{
		LinearLayoutDivider divider = new LinearLayoutDivider(getActivity());
		divider.setImageResource(android.R.drawable.divider_horizontal_dim_dark);
		return divider;
	}
	
	/*
	 * Initializes listeners for query inventory and purchase events
	 */
	private void createIabListeners()
	{
		Nimlog.d(TAG, "createIabListeners");
		inventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener()
		{
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory)
			{
				Nimlog.d(TAG, "onQueryInventoryFinished " + result.getResponse());
				// Dismissed before any branch, so the progress dialog opened before the query
				// never stays on screen whatever the result.
				dismissProgressDialog();
				if (result.isFailure())
				{
					Nimlog.d(TAG, "inventory retrieval failed " + result.getMessage());
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));
				}
				else
				{
					Nimlog.d(TAG, result.getMessage() + " " + inventory.toString());
					// An existing purchase is checked first, and if one matches a stored bundle,
					// the price list is never shown.
					PurchaseBundle purchaseBundle = getSubscribedPurchase(inventory, ClientStoredInfo.getPurchasingBundles());
					if (purchaseBundle != null && purchaseBundle.getPurchase().getPurchaseState() == 0)
					{
						Nimlog.d(TAG, purchaseBundle.getPurchase().getOriginalJson());
						updateLicense(purchaseBundle);
					}
					else
					{
						// Otherwise the price list shows only the price types for which the
						// inventory returned SKU details.
						List<SkuBundle> skuBundles = getAvailableSkus(inventory, ClientStoredInfo.getPurchasingBundles());
						if (skuBundles != null && !skuBundles.isEmpty())
						{
							initPurchaseScreen(skuBundles);
						}
						else
						{
							showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));
						}
					}
				}
			}
		};
		
		purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
		{
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				Nimlog.d(TAG, "onIabPurchaseFinished " + result.getResponse());
				// The error dialog's OK and cancel both end in finishOnError, which removes this
				// fragment and reports an error event.
				if (result.isFailure())
				{
					Nimlog.d(TAG, "in app purchase failed " + result.getMessage());
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));
				}
				else
				{
					Nimlog.d(TAG, result.getMessage() + " " + purchase.getOriginalJson());
					if (purchase.getPurchaseState() == 0)
					{
						// Maps the purchased SKU back to its bundle and price; if no price type
						// matches, null is passed to updateLicense as it is.
						updateLicense(getSubscribedPurchase(purchase, ClientStoredInfo.getPurchasingBundles()));
					}
					else
					{
						showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));
					}
				}
			}
		};
	}
	
	/**
	 * Does nothing when no dialog was created or it is already hidden, so it can be called on
	 * every inventory result.
	 */
	final void dismissProgressDialog()
	{
		if (mWaitProgress != null && mWaitProgress.isShowing()) {
			mWaitProgress.dismiss();
		}
	}

	/**
	 * Returns null when either bundles or inventory is null; otherwise it returns one entry, in
	 * bundle order and then price order, for each price type that has SKU details, and the vector
	 * may be empty.
	 */
	final Vector<SkuBundle> getAvailableSkus(Inventory inventory, Vector<PurchaseOption.Bundle> bundles)
	{
		Vector<SkuBundle> skuBundles = null;
		
		if (bundles != null && inventory != null)
		{
			skuBundles = new Vector<SkuBundle>();
			for (PurchaseOption.Bundle bundle : bundles)
			{
				for (PurchaseOption.Price price : bundle.getPriceOptions())
				{
					if (inventory.hasDetails(price.getType()))
					{
						skuBundles.add(new SkuBundle(bundle, price, inventory.getSkuDetails(price.getType())));
					}
				}
			}
		}
		return skuBundles;
	}
	
	/**
	 * Decodes the base64 license key from BillingConfig with the platform default charset, and the
	 * result is passed to the IabHelper constructor.
	 */
	private String getBase64IabToken()
	{
		return new String(Base64.decode(BillingConfig.getAppLicenseKey(), Base64.DEFAULT));
	}
	
	/**
	 * Collects every price type across all bundles, duplicates included, as the SKU list for the
	 * inventory query, and returns null when bundles is null.
	 */
	final List<String> getBillingTypes(Vector<PurchaseOption.Bundle> bundles)
	{
		List<String> purchTypes = null;
		
		if (bundles != null)
		{
			purchTypes = new Vector<String>();
			for (PurchaseOption.Bundle bundle : bundles)
			{
				for (PurchaseOption.Price price : bundle.getPriceOptions())
				{
					purchTypes.add(price.getType());
				}
			}
		}
		return purchTypes;
	}
	
	/**
	 * Same entries as getAvailableSkus but with no inventory filter and null SkuDetails; it is
	 * used when Google billing is off, where the confirm path never reads the sku.
	 */
	private Vector<SkuBundle> getBogusSkus(Vector<PurchaseOption.Bundle> bundles)
	{
		Vector<SkuBundle> skuBundles = null;
		
		if (bundles != null)
		{
			skuBundles = new Vector<SkuBundle>();
			for (PurchaseOption.Bundle bundle : bundles)
			{
				for (PurchaseOption.Price price : bundle.getPriceOptions())
				{
					skuBundles.add(new SkuBundle(bundle, price, null));
				}
			}
		}
		return skuBundles;
	}

	/**
	 * Loads fb from the client store message if there is one, and leaves fb unchanged otherwise.
	 */
	private void getDescriptionBlock()
	{
		if(ClientStoredInfo.getClientStoreMessage()!=null)
		{
			fb = ClientStoredInfo.getClientStoreMessage().getProductDescFormattedText();
			Nimlog.d(TAG, "getDescriptionBlock: "+fb );
		}
	}

	/**
	 * Returns the first bundle, in list order, that has a price whose type equals the given type,
	 * or null; the inner break ends the price loop and the outer check ends the bundle loop.
	 */
	private PurchaseOption.Bundle getMatchingBundle(String type, Vector<PurchaseOption.Bundle> bundles)
	{
		PurchaseOption.Bundle bundle1 = null;
		
		if (bundles != null)
		{
			for (PurchaseOption.Bundle bundle : bundles)
			{
				for (PurchaseOption.Price price : bundle.getPriceOptions())
				{
					if (price.getType().equals(type)) {
						bundle1 = bundle;
						break;
					}
				}
				if (bundle1 != null) {
					break;
				}
			}
		}
		return bundle1;
		
	}
	
	/**
	 * Fixed string sent as the developer payload with every purchase launch.
	 */
	private String getPayload()
	{
		return "blah";
	}

	/**
	 * Returns the first bundle and price, in list order, whose type has a purchase in the
	 * inventory with purchase state 0, or null if there is none or either input is null.
	 */
	private PurchaseBundle getSubscribedPurchase(Inventory inv, Vector<PurchaseOption.Bundle> bundles)
	{
		PurchaseBundle purchBundle = null;
		
		if (bundles != null && inv != null)
		{
			for (PurchaseOption.Bundle bundle : bundles)
			{
				for (PurchaseOption.Price price : bundle.getPriceOptions())
				{
					if (inv.hasPurchase(price.getType()) &&
						inv.getPurchase(price.getType()).getPurchaseState() == 0)
					{
						purchBundle = new PurchaseBundle(bundle, price, inv.getPurchase(price.getType()));
					}
					if (purchBundle != null) break;
				}
				if (purchBundle != null) break;
			}
		}
		return purchBundle;
	}

	/**
	 * Matches the purchase's SKU against every price type with no state check; the purchase
	 * listener checks the state before it calls this.
	 */
	private PurchaseBundle getSubscribedPurchase(Purchase purch, Vector<PurchaseOption.Bundle> bundles)
	{
		PurchaseBundle purchBundle = null;
		if (bundles != null && purch != null)
		{
			for (PurchaseOption.Bundle bundle : bundles)
			{
				for (PurchaseOption.Price price : bundle.getPriceOptions())
				{
					if (purch.getSku().equals(price.getType()))
					{
						purchBundle = new PurchaseBundle(bundle, price, purch);
					}
					if (purchBundle != null) break;
				}
				if (purchBundle != null) break;
			}
		}
		return purchBundle;
	}

	/**
	 * Each of the five thumbnails replaces the gallery container with a GalleryFragment that
	 * starts at its own index, and adds it to the back stack so Back returns to this screen.
	 */
	private void initImagePage()
	{

        mRootView.findViewById(R.id.image1).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB1))
                        .addToBackStack(null)
	                    .commit();

            }
        });
        
        mRootView.findViewById(R.id.image2).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB2))
                        .addToBackStack(null)
	                    .commit();

            }
        });
        
        mRootView.findViewById(R.id.image3).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB3))
                        .addToBackStack(null)
	                    .commit();

            }
        });
        
        mRootView.findViewById(R.id.image4).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB4))
                        .addToBackStack(null)
	                    .commit();

            }
        });
        
        mRootView.findViewById(R.id.image5).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB5))
                        .addToBackStack(null)
	                    .commit();

            }
        });
		
	}
	
	
	/*
	 * Display the skus for purchase
	 */
	final void initPurchaseScreen(List<SkuBundle> skuBundles)
	{
	    // The list is filled before the root view is made visible, since onCreateView leaves it
	    // GONE.
	    populateBundlePriceList(skuBundles);
		mRootView.setVisibility(View.VISIBLE);
	}
	
	/*
	 * Start the Google purchase flow
	 */
	final void launchGooglePurchaseFlow(SkuDetails sku)
	{
		// "subs" requests a subscription; the result reaches purchaseFinishedListener once
		// onActivityResult passes the returned intent to billingHelper.
		billingHelper.launchPurchaseFlow(getActivity(), sku.getSku(), "subs", PURCHASE_REQUEST_CODE, purchaseFinishedListener, getPayload());
	}
	
	/**
	 * Records the current orientation, which onConfigurationChanged compares against to decide
	 * whether to call this again.
	 */
	private void onOrientationChanged()
	{
		mLastOrientation = getActivity().getResources().getConfiguration().orientation;
		int orientation = getActivity().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			
		}
		else
		{
		
		}

	}

    private String parseFormattedTextToHtml(FormattedText ft, String text){

        String uri = ft.getHref();

        if(uri!=null)
        {
            if(!uri.startsWith("http"))
                uri = "http://"+uri;
        }

        StringBuffer html = new StringBuffer();

        if(ft.getColor()!=0){
            html.append("<font color='"+ft.getColor()+"' size='"+(int)ft.getFontSize()+"'>");
        }
        else
            html.append("<font size='"+(int)ft.getFontSize()+"'>");


        // font style 1 is bold, 3 is italic
        if(ft.getFontStyle() == 1){
            html.append("<b>");
        }
        else if(ft.getFontStyle() == 3){
            html.append("<i>");
        }

        if(uri!=null)
            html.append("<a href="+uri+">"+text+"</a>");
        else
            html.append(text);


        if(ft.getFontStyle() == 1){
            html.append("</b>");
        }
        else if(ft.getFontStyle() == 3){
            html.append("</i>");
        }

        html.append("</font>");

        return html.toString();
    }
	
    /**
     * Populates the formatted text
     * @param fb The formatted text block
     */

	private String polulateFormattedText(FormattedTextBlock fb)
	{
        // Each entry goes through Html.fromHtml and is appended to a StringBuilder, which copies
        // the characters only, so the returned String carries no spans; a new-line entry adds the
        // line break that fromHtml produces for "<br/>".
        int count;

        StringBuilder formattedText = new StringBuilder(100);

        if(fb!=null)
	    {
	        count = fb.getFormattedTextCount();
        	for(int i=0;i<count;i++){
        		ftext = fb.getFormattedText(i);
        		if(ftext.isNewLine()){
        			formattedText.append(Html.fromHtml("<br/>"));
        		}
        		else{
        			formattedText.append(Html.fromHtml(parseFormattedTextToHtml(ftext,ftext.getText())));
        		}
        	}
	    }

		return formattedText.toString();
	}
	
	/*
	 * Display the skus on the screen
	 */
	private void populateBundlePriceList(List<SkuBundle> skuBundles)
	{
		// Loads the store description into fb, though the loop below overwrites fb for each price.
		getDescriptionBlock();
		PriceAdapter adapter;
		List<PriceItemData> priceList = new ArrayList<PriceItemData>();

		// get(0) needs at least one entry, and the inventory path checks for an empty list before
		// it calls initPurchaseScreen.
		title.setText(skuBundles.get(0).getBundle().getTitle());
		description.setText(skuBundles.get(0).getBundle().getDescription());
		
		String bundleTitle = "";
		String bundleDescription = "";
		for (int i = 0; i < skuBundles.size(); i++)
		{
			SkuBundle sb = skuBundles.get(i);

			fb = null;
			fb = sb.getPrice().getFormattedTextBlock();
			
			// Only the first entry is flagged checked, and its bundle's title and description
			// become the header text set at the end.
			boolean checked = (i == 0);
			if(checked){
				bundleTitle = sb.getBundle().getTitle();
				bundleDescription = sb.getBundle().getDescription();
			}
			// Uses the price's formatted text when it has any entries, and otherwise the price's
			// raw data, trimmed.
			if(fb!=null && fb.getFormattedTextCount()>0)
				priceList.add(new PriceItemData(polulateFormattedText(fb), checked, sb));
        	else
        		priceList.add(new PriceItemData(sb.getPrice().getData().trim(), checked, sb));
		}
		
        adapter = new PriceAdapter(getActivity(), priceList);

		mPriceList.setAdapter(adapter);
		mPriceList.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// A click on any row opens the confirmation dialog for that row's SkuBundle.
				PriceItemData price = (PriceItemData) adapterView.getItemAtPosition(position);
				showPurchaseConfirmDialog(price.skuBundle);
			}
		});

		setListViewHeightBasedOnChildren(mPriceList);
		
		title.setText(bundleTitle);
		description.setText(bundleDescription);
	}
	
	//ListView should be measured for total height for Linear layout
	private void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null)
		{
			// Height is the fixed item height times the row count plus one divider between each
			// pair of rows, so 3 rows of 48 px with a 1 px divider give 146 px.
			int totalHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.com_evridor_Billing_price_item_height) * listAdapter.getCount();
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int dividerHeight = listView.getDividerHeight();
			params.height = totalHeight + (dividerHeight * (listAdapter.getCount()-1));
			listView.setLayoutParams(params);
		}
	}
	
	final void showErrorDialog(final String message)
	{
		// Posted to the UI thread because IabHelper callbacks call it, and both the OK button and
		// cancelling lead to finishOnError.
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(getString(R.string.com_evridor_billing_ok),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								finishOnError();
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(final DialogInterface dialog)
					{
						finishOnError();
					}
				})
				.create().show();
			}
		});
	}

	final void showProgressDialog()
	{
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A new non-cancelable dialog is created on each call, and it replaces the field
				// that dismissProgressDialog reads.
				mWaitProgress = new ProgressDialog(getActivity());
				mWaitProgress.setCanceledOnTouchOutside(false);
				mWaitProgress.setCancelable(false);
				mWaitProgress.show(); 

			}
		});
	}

	final void showPurchaseConfirmDialog(final SkuBundle bundle)
	{

		// The message is the bundle title and the price's raw data; Accept either starts the store
		// purchase flow or, when Google billing is off, goes straight to updateLicense with a null
		// purchase.
		new AlertDialog.Builder(getActivity())
		.setTitle(R.string.com_evridor_billing_please_confirm_your_selection)
		.setMessage(bundle.getBundle().getTitle() + " \n" + bundle.getPrice().getData())
		.setPositiveButton(R.string.com_evridor_billing_accept,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (BillingConfig.isUseGoogleBilling())
						{
							launchGooglePurchaseFlow(bundle.getSku());
						}
						else
						{
							updateLicense(new PurchaseBundle(bundle.getBundle(), bundle.getPrice(), null));
						}
					}
				})
		.setNegativeButton(R.string.com_evridor_billing_decline,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
		.create().show();
	}

	private void startGooglePlayBilling()
	{
		Nimlog.d(TAG,"startGooglePlayBilling");
		// The helper and listeners must exist before startSetup, because the setup callback
		// queries the inventory with inventoryFinishedListener.
		billingHelper = new IabHelper(getActivity(), getBase64IabToken());
		billingHelper.enableDebugLogging(BillingConfig.isDebugMode());
		createIabListeners();
		
		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			@Override
			public void onIabSetupFinished(IabResult result)
			{
				Nimlog.d(TAG, "onIabSetupFinished " + result.getResponse());
				if (!result.isSuccess())
				{
					Nimlog.d(TAG, "in app billing setup failed " + result.getMessage());
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_google_billing_setup_error));
				}
				else
				{
					Nimlog.d(TAG, "in app billing setup success, request inventory");
					showProgressDialog();
					// Passing true asks for SKU details as well, which getAvailableSkus needs
					// through hasDetails to build the price list.
					billingHelper.queryInventoryAsync(true, getBillingTypes(ClientStoredInfo.getPurchasingBundles()), inventoryFinishedListener);
				}
			}
		});
	}

	/*
	 * Remove this fragment and start the subscription request with the given purchase
	 */
	final void updateLicense(PurchaseBundle purchBundle)
	{
        Nimlog.d(TAG, "updateLicense with previously purchased subscription");
		// The removal is committed before the controller gets the purchase, so this screen goes
		// away whether or not the subscription request succeeds.
		this.getFragmentManager().beginTransaction().remove(this).commit();
        impl.startSubscriptionRequest(purchBundle);
	}

	
	/**
	 * Removes this fragment and reports EVENT_ERROR to the controller; every error dialog ends
	 * here.
	 */
	public void finishOnError()
	{
		this.getFragmentManager().beginTransaction().remove(this).commit();
		impl.dispatchBillingEvent(EventType.EVENT_ERROR);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Google billing starts with async setup and the inventory query, while the other path
		// shows all stored bundle prices at once.
		if (BillingConfig.isUseGoogleBilling())
		{
			startGooglePlayBilling();
		}
		else
		{
			initPurchaseScreen(getBogusSkus(ClientStoredInfo.getPurchasingBundles()));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Nimlog.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// handleActivityResult returns true for results it takes, such as the purchase flow's, and
		// any other result goes to the superclass.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		isAttached = true;
		// Binds the forwarding listener to this activity, so results delivered there reach this
		// fragment.
		mConnector.bindOnActivityResult(activity, mListener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// onOrientationChanged runs only when the new orientation differs from the one last
		// recorded.
		if (mLastOrientation != newConfig.orientation)
			onOrientationChanged();

		super.onConfigurationChanged(newConfig);
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with no parent and kept hidden until initPurchaseScreen fills the list.
		mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.com_evridor_billing_price_list_view, null);
		mRootView.setVisibility(View.GONE);

        mPriceList = (ListView) mRootView.findViewById(R.id.com_evridor_billing_price_list);
		initImagePage();
		
	    title = (TextView)mRootView.findViewById(R.id.msg_title);
		description = (TextView)mRootView.findViewById(R.id.msg);
		
		mRootView.findViewById(R.id.btn_decline).setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v) {
				// Decline acts like the Back key on the hosting activity.
				getActivity().onBackPressed();
			}
		});
		// Records the starting orientation, which later configuration changes are compared
		// against.
		onOrientationChanged();
		return mRootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// The view references are cleared with the view, then the optional destroy listener is
		// told.
		mPriceList = null;
		mRootView = null;
		
        if (mDestroyListener != null)
    		mDestroyListener.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		isAttached = false;
        // Passing null unbinds the listener that onAttach registered for this activity.
        mConnector.bindOnActivityResult(getActivity(), null);
	}

	
	/**
	 * The listener set here is called from onDestroyView after the view references are cleared.
	 */
	public void setOnDestroyListener(OnDestroyListener destroyListener)
	{
		mDestroyListener = destroyListener;
	}
	

}
