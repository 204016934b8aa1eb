/*
 * Hosts a WebView inflated from a layout together with a progress overlay. It forwards page start,
 * finish and load-error events from its WebViewClient to the listener registered on the
 * FramedWebControl it creates. Callers load pages and handle back presses through that control,
 * which delegates to updateWebView and onBack here.
 */
package com.evridor.search.ui.widget.framedweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evridor.search.ui.R;
import com.evridor.search.ui.R;

/**
 * The view to presentation web page
 * 
 * 
 */
public class FramedWebView extends FrameLayout {

	WebView mWebView;
	View mView;
	FramedWebControl mControl;

	public FramedWebView(Context context) {
		super(context);
		init(context);
	}

	public FramedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FramedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent; it is attached through addView at the end of init.
		mView = inflater.inflate(R.layout.ltk_suk_web_view, null);
		mWebView = (WebView) mView.findViewById(R.id.webView);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The view changes only happen when a listener is registered; without one the
				// progress overlay keeps the state the layout gives it.
				if (mControl != null) {
					if (mControl.getOnWebViewListener() != null) {
						mWebView.setVisibility(View.VISIBLE);
						RelativeLayout relativeLayout = (RelativeLayout) mView
						.findViewById(R.id.ltk_suk_progressbar);
						relativeLayout
								.setVisibility(View.GONE);
						mControl.getOnWebViewListener().onPageFinished();
					}
				}
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (mControl != null) {
					if (mControl.getOnWebViewListener() != null) {
						mControl.getOnWebViewListener().onPageStarted();
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				if (mControl != null) {
					if (mControl.getOnWebViewListener() != null) {
						RelativeLayout relativeLayout = (RelativeLayout) mView
						.findViewById(R.id.ltk_suk_progressbar);
						// On error only the overlay is hidden; the WebView's visibility is left
						// unchanged.
						relativeLayout
								.setVisibility(View.GONE);
						mControl.getOnWebViewListener().onReceivedError();
					}
				}
			}
		});

		// The client reads mControl when each event arrives, so it is null-checked there.
		mControl = new FramedWebControl(this);
		this.addView(mView);
	}

	public FramedWebControl getControl() {
		return mControl;
	}

	boolean onBack() {
		boolean b = false;
		// Returns true only when the WebView went back in its own history, leaving other back
		// presses to the container.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			b = true;
		}
		return b;
	}

	void updateWebView(String path) {
		this.mWebView.loadUrl(path);
	}

}
