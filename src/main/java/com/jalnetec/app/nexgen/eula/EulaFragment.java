package com.jalnetec.app.nexgen.eula;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.vznavigator.SCHI545.R;

/**
 * Shows the EULA as a fragment that is kept across configuration changes. Its text is either the
 * active route's EULA message or the layout's default, rendered as HTML with clickable links. Side
 * margins are applied only in landscape. When the view is destroyed, for example after the back
 * stack is popped, the fragment notifies the EulaListener set through setCallback.
 */
public class EulaFragment extends Fragment {

    private TextView contentView;
    private EulaListener callback;

    FragmentManager fragmentManager;

    /**
     * The cast needs contentView's parent to be a LinearLayout. In landscape, eula_content_margin
     * is applied to the left and right; otherwise all margins are zero.
     */
    private void applyMargins(boolean margin) {
        final LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        if (margin) {
            contentParams.setMargins(getResources().getDimensionPixelSize(
                    R.dimen.eula_content_margin), 0, getResources()
                    .getDimensionPixelSize(R.dimen.eula_content_margin), 0);
        } else {
            contentParams.setMargins(0, 0, 0, 0);
        }
    }

    public void setCallback(EulaListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Margins are recomputed from the new orientation because the fragment keeps its view when
        // it handles the change itself.
        applyMargins(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so a callback set earlier still applies after the activity is
        // re-created.
        setRetainInstance(true);
        fragmentManager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        final LayoutInflater mInflater = LayoutInflater
                .from(this.getActivity());
        final View v = mInflater.inflate(R.layout.eula_screen, null);

        // Refreshed here too, since a retained instance outlives the activity that created it.
        fragmentManager = getFragmentManager();
        v.findViewById(R.id.header_back_icon).setOnClickListener(
                new BackButtonListener(this));

        ((TextView) v.findViewById(R.id.header_title))
                .setText(R.string.IDS_TERMS_AND_CONDITIONS);
        contentView = ((TextView) v.findViewById(R.id.eula_content));
        // A non-empty route message replaces the layout's default text. An empty one keeps the
        // default.
        if (!"".equals(NexgenAppController.getInstance().getActiveRoute().getEulaMessage())) {
            contentView.setText(NexgenAppController.getInstance()
                    .getActiveRoute().getEulaMessage());
        }

        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        String linkText = contentView.getText().toString();
        // The current text is parsed as HTML, so tags in either source are rendered and links
        // become clickable through the movement method set above.
        contentView.setText(Html.fromHtml(linkText));

        applyMargins(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback runs whenever the view is torn down, not only after a back press.
        if (callback != null) {
            callback.onAccepted();
        }
    }

}
