/*
 * Callback run when an event image finishes loading. It shows or hides the image and its container
 * depending on whether a bitmap arrived, then fills the actor text for the event.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader.OnImageDownloadedListener;

class DetailViewBuilder$EventImageDownloadedListener implements OnImageDownloadedListener {
	final DetailViewBuilder builder;
	final View imageContainer;
	final TextView headerText2;
	final EventContent eventContent;

	DetailViewBuilder$EventImageDownloadedListener(final DetailViewBuilder detailviewbuilder, View view, TextView headertxt,
			EventContent eventcontent) {
		builder = detailviewbuilder;
		imageContainer = view;
		headerText2 = headertxt;
		eventContent = eventcontent;
	}

	@Override
	public void onImageDownloaded(final ImageView view, final Bitmap bitmap) {
		// A null bitmap collapses both the image and its container with GONE, and
		// setImageBitmap(null) then clears any old image.
		view.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
		imageContainer.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
		view.setImageBitmap(bitmap);
		// Actors are set whether or not the download succeeded.
		ViewUtils.setActors(headerText2, eventContent);
	}
}
