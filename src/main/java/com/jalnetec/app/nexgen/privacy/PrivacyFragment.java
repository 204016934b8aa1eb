/*
 * Shows a fixed web page in a web view under its own back header, fetching it from the network
 * rather than the cache each time the view is built. The fragment is retained across configuration
 * changes, so its listener survives while its views are rebuilt. The back icon pops the back stack
 * through fragmentManager, and each view teardown reports onClose to the listener.
 */
package com.jalnetec.app.nexgen.privacy;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

/**
* Fragment that shows the privacy policy in a web view.
* 
*/
public class PrivacyFragment extends Fragment{

	private static final String PRIVACY_URL = "https://www.provider.example/about/privacy/app/";

	private PrivacyListener listener;
	View progressBar;
	private WebView privacyView;
	FragmentManager fragmentManager;
	public void setListener(PrivacyListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the listener across configuration changes, so onCreate runs
		// only once for it; the fragment manager captured below is refreshed in onCreateView.
		setRetainInstance(true);
		fragmentManager = getFragmentManager();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		final LayoutInflater factory = LayoutInflater.from(getActivity());
		// Taken again here because a retained fragment may now belong to a new activity's manager,
		// which BackClickListener relies on.
		fragmentManager = getFragmentManager();
	    // Inflated without a parent, since the framework attaches the returned view itself.
	    View view = factory.inflate(R.layout.privacy_screen, null);	    
	    view.findViewById(R.id.header_back_icon).setOnClickListener(new BackClickListener(this));
	    ((TextView) view.findViewById(R.id.header_title)).setText(R.string.IDS_PRIVACY);
	    progressBar = view.findViewById(R.id.progress_bar);
		privacyView = (WebView) view.findViewById(R.id.privacy);
		WebSettings settings = privacyView.getSettings();
		// Overview mode with a wide viewport fits the page's full width to the screen, and pinch
		// zoom stays available while the on-screen zoom buttons are hidden.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		privacyView.setVerticalScrollBarEnabled(true);
		privacyView.setHorizontalScrollBarEnabled(true);

		WebViewClient viewClient = new PrivacyWebViewClient(
				this, getActivity());

		privacyView.setWebViewClient(viewClient);
		privacyView.loadUrl(PRIVACY_URL);
	    return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (listener != null) {
			listener.onClose();
		}
	}
	
}
