/*
 * WebViewClient for WebViewDialog that swaps the dialog's progress bar and its WebView. The bar
 * appears when a page starts loading while the dialog is attached. The WebView is revealed and the
 * bar hidden once the page finishes or fails, including on SSL errors. Every link is loaded inside
 * the same WebView instead of being handed elsewhere.
 */
package com.jalnetec.app.nexgen.views;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DialogWebClient extends WebViewClient {

    final WebViewDialog dialog;

    DialogWebClient(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Title mode 1 leaves the header blank until this point, then shows the page's own title.
        if (dialog.titleMode == 1) {
            dialog.titleView.setText((CharSequence)webView.getTitle());
        }
        this.dialog.webView.setVisibility(View.VISIBLE);
        this.dialog.progressBar.setVisibility(View.GONE);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!dialog.detached) {
            this.dialog.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        this.dialog.webView.setVisibility(View.VISIBLE);
        this.dialog.progressBar.setVisibility(View.GONE);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
        // Cancels the load on any certificate error rather than proceeding.
        handler.cancel();
        this.dialog.webView.setVisibility(View.VISIBLE);
        this.dialog.progressBar.setVisibility(View.GONE);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
