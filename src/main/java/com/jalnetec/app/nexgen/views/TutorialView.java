/*
 * Full-screen tutorial panel that inflates its layout, plays a bundled video one second after
 * construction, and swaps in a fading end message when playback completes. The header button hides
 * the message and plays the video again; the tutorial button forwards to the OnSkipListener if one
 * is set. Touches on the video area and the end message are consumed, so they do not reach views
 * beneath.
 */
package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vznavigator.SCHI545.R;

import java.util.Timer;

public class TutorialView extends FrameLayout implements MediaPlayer.OnCompletionListener, View.OnClickListener,
        View.OnTouchListener {

    private View videoLayout;
    private Button tutorialButton;
    private View headerButton;
    VideoView videoView;
    private View endMessage;

    private OnSkipListener skipListener = null;

    public TutorialView(Context context) {
        super(context);

        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tutorial_layout, this, true);

        videoView = (VideoView) findViewById(R.id.video_view);
        videoLayout = findViewById(R.id.video_layout);
        tutorialButton = (Button) findViewById(R.id.tutorial_button);
        headerButton = findViewById(R.id.header_button);
        endMessage = findViewById(R.id.end_message);

        tutorialButton.setOnClickListener(this);
        headerButton.setOnClickListener(this);
        videoLayout.setOnTouchListener(this);
        endMessage.setOnTouchListener(this);

        // Builds an android.resource URI from this app's package name and a fixed resource number.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131165214");
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // Places the video's surface above the window, so it draws over the rest of this view.
        videoView.setZOrderOnTop(true);
        videoView.setOnCompletionListener(this);

        // Playback starts through a one-shot timer, and ShowVideoTask cancels that timer after
        // starting the video.
        Timer timer = new Timer();
        timer.schedule(new ShowVideoTask(this, timer), 1000);
    }

    private void notifySkip() {
        if (skipListener != null) {
            skipListener.onSkip();
        }
    }

    public void handleConfiguration(Configuration config) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_button:
                endMessage.animate().setDuration(500).alpha(0.0f);
                endMessage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                videoView.start();

                break;
            case R.id.tutorial_button:
                notifySkip();

                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);

        // Alpha is reset to zero first, so the fade-in always starts from transparent, even after
        // an earlier fade-out.
        endMessage.setAlpha(0.0f);
        endMessage.setVisibility(View.VISIBLE);

        endMessage.animate().setDuration(1500).alpha(1.0f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the video layout and the end message.
        return true;
    }

    public void setOnSkipListener(OnSkipListener listener) {
        skipListener = listener;
    }
}
