/*
 * Full-screen dialog that shows a single URL in a WebView it builds itself, with a header title
 * and a progress bar. onCreate sets the layout, builds the WebView and wires the back icon.
 * DialogWebClient then reads titleMode, detached, webView and progressBar to show the page once it
 * loads. dismiss destroys the WebView and nulls it, and onStart rebuilds it the next time the
 * dialog is shown.
 */
package com.jalnetec.app.nexgen.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.nexgen.NexgenApplication;
import com.vznavigator.SCHI545.R;

public class WebViewDialog extends Dialog {

    /**
     * Default theme used by the two-argument constructor.
     */
    public final static int theme = android.R.style.Theme_Holo_NoActionBar_Fullscreen;
    private Context context;
    private String url;
    TextView titleView;
    View progressBar;
    private Handler handler;
    WebView webView;
    /**
     * One of 0, 1 or 2 as handled by setTitle; mode 1 makes DialogWebClient fill in the page's own
     * title.
     */
    int titleMode = 0;
    /**
     * Tracks window attachment so that DialogWebClient shows the progress bar only while the
     * dialog is attached.
     */
    boolean detached = false;

    public WebViewDialog(Context context, String url) {

        this(context, url, theme);
    }

    public WebViewDialog(Context context, String url, int theme) {

        super(context, theme);
        this.context = context;
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        // Needs the content view to be set first, since the container is looked up in it.
        LinearLayout layout = (LinearLayout)findViewById(R.id.web_container);
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new DialogWebClient(this));
        webView.loadUrl(this.url);
        // Match parent width and wrap content height; the view stays invisible until
        // DialogWebClient reveals it after a load or an error.
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        webView.setVisibility(View.INVISIBLE);
        layout.addView((View)webView);
        layout.setBackgroundColor(
                NexgenApplication.getInstance().getApplicationContext().getResources().getColor(R.color.webview_dialog_bg));
    }

    /**
     * titleView is only assigned in onCreate, so call this after the dialog is created. Mode 0
     * uses the given title, or the default web page string when the title is null or empty; mode 1
     * blanks the header; mode 2 appends a space and the reviews string. Any other mode is only
     * stored.
     */
    public void setTitle(String title, int mode) {

        String none = "";
        titleMode = mode;
        switch (mode) {
        case 0:
            if (title == null || title.equals(none)) {
                titleView.setText(context.getResources().getString(R.string.IDS_WEBPAGE));
            } else {
                this.titleView.setText((CharSequence)title);
            }
            break;
        case 1:
            this.titleView.setText((CharSequence)none);
            break;
        case 2:
            this.titleView.setText((CharSequence)(title + " " + context.getResources().getString(R.string.IDS_REVIEWS)));
            break;
        default:
            break;
        }
    }

    public void dismiss() {
        // webView is null if onCreate never ran or the dialog was already dismissed.
        if (webView != null) {
            webView.stopLoading();
            ((LinearLayout)findViewById(R.id.web_container)).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.dismiss();
    }

    protected void onStart() {

        super.onStart();
        // Rebuilds the WebView when a dismissed dialog is shown again.
        if (webView == null) {
            setupWebView();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        handler = new Handler(NexgenApplication.getInstance()
                .getApplicationContext().getMainLooper());
        // Window features must be requested before setContentView, and setContentView must come
        // before setupWebView's container lookup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview);
        setupWebView();
        titleView = (TextView)findViewById(R.id.header_title);
        progressBar = findViewById(R.id.progress_bar);
        // The header back icon closes the dialog
        ImageView view = (ImageView)findViewById(R.id.header_back_icon);
        view.setOnClickListener(new CloseClickListener(this));
    }


    public void onAttachedToWindow()
    {
    	detached = false;
        super.onAttachedToWindow();
    }

    public void onDetachedFromWindow()
    {
    	detached = true;
        super.onDetachedFromWindow();
    }
}
