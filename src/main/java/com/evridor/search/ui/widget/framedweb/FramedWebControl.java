package com.evridor.search.ui.widget.framedweb;

/**
 * An control class for web page view It provide a series of public
 * events/actions for container to operate
 * 
 */
public class FramedWebControl {

	private FramedWebView mView;
	private FramedWebControl$OnWebViewListener onWebViewListener;

	/**
	 * Created only by FramedWebView, which passes itself in.
	 */
	FramedWebControl(FramedWebView view) {
		this.mView = view;
	}

	public FramedWebControl$OnWebViewListener getOnWebViewListener() {
		return onWebViewListener;
	}

	/**
	 * Trigger when onBackPress event arrive from container
	 * 
	 **/
	public boolean onBack() {
		// False when the page has no history, so the container can handle back itself.
		return mView.onBack();
	}

	/**
	 * Load url of web site in Web view
	 * 
	 * @param path
	 *            Url of web site
	 */
	public void openURL(String path) {
		mView.updateWebView(path);
	}

	public void setOnWebViewListener(FramedWebControl$OnWebViewListener listener) {
		this.onWebViewListener = listener;
	}

}
