/*
 * Callback for one gallery image: a loaded bitmap is shown in its view, while a failed load
 * removes that view from the gallery container.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.image.ImageLoader.OnImageDownloadedListener;

class DetailViewBuilder$GalleryImageDownloadedListener implements OnImageDownloadedListener {
	final DetailViewBuilder builder;
	final ViewGroup imageContainer;

	DetailViewBuilder$GalleryImageDownloadedListener(final DetailViewBuilder detailviewbuilder, ViewGroup viewgroup) {
		builder = detailviewbuilder;
		imageContainer = viewgroup;
	}

	@Override
	public void onImageDownloaded(final ImageView view, final Bitmap bitmap) {
		if (bitmap != null) {
			view.setVisibility(View.VISIBLE);
			view.setImageBitmap(bitmap);
		} else {
			// Removing rather than hiding leaves no gap in the gallery; the view must be a child
			// of imageContainer for the removal to have any effect.
			imageContainer.removeView(view);
		}
	}
}
