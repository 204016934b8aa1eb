/*
 * Receives page start, finish and load-error events from FramedWebView.
 */
package com.evridor.search.ui.widget.framedweb;

/**
 * FramedWeb event listener
 *
 */
public interface FramedWebControl$OnWebViewListener {
	public void onPageFinished();
	public void onPageStarted();
	public void onReceivedError();
}
