/*
 * Image-load callback for a movie row. It shows the image view only when a bitmap arrived, sets
 * the bitmap (a null bitmap clears it), and then fills the actors text from the content.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader.OnImageDownloadedListener;

class DetailViewBuilderMovieImageDownloadedListener implements OnImageDownloadedListener {

    final DetailViewBuilder$MovieTheaterAdapter adapter;
    final TextView actorsView;
    final EventContent content;

    DetailViewBuilderMovieImageDownloadedListener(
            final DetailViewBuilder$MovieTheaterAdapter adapter,
            final TextView actorsView, final EventContent content) {
        this.adapter = adapter;
        this.actorsView = actorsView;
        this.content = content;
    }

    @Override
    public void onImageDownloaded(ImageView image, Bitmap bitmap) {
        image.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
        image.setImageBitmap(bitmap);

        // Runs whether or not the download produced a bitmap, so the actors line is filled in
        // either case.
        ViewUtils.setActors(actorsView, content);
    }
}
