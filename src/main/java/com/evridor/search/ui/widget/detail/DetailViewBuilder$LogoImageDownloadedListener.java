/*
 * Callback for the card's logo image: whether a bitmap arrived decides both how the header
 * category icon is set up and whether the logo view is shown.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader.OnImageDownloadedListener;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$LogoImageDownloadedListener implements OnImageDownloadedListener {
	final DetailViewBuilder builder;
	final ImageView headerCategoryIcon;
	final Card card;

	DetailViewBuilder$LogoImageDownloadedListener(final DetailViewBuilder detailviewbuilder, ImageView headercategoryicon, Card card) {
		builder = detailviewbuilder;
		headerCategoryIcon = headercategoryicon;
		this.card = card;
	}

	@Override
	public void onImageDownloaded(final ImageView imageview, final Bitmap bitmap) {
		// Only the success flag, not the bitmap itself, goes to setCategoryIcon, together with the
		// context and the card.
		ViewUtils.setCategoryIcon(builder.ctx, headerCategoryIcon, bitmap != null, card);
		// A null bitmap hides the logo view with GONE and clears its image.
		imageview.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
		imageview.setImageBitmap(bitmap);
	}
}
