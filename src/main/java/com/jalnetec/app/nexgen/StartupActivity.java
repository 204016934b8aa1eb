/*
 * Runs the app's first screen. It records the launch time, starts an analytics thread and a
 * notification icon service, and hands itself and several helpers to DialogPresenter. It then
 * builds a splash layout with an enter button and a condition text whose links are restyled; if a
 * main screen already exists in ActivityStack, it finishes and brings the top activity forward
 * instead. A SettingsStartupTask runs once, a short delay after the first resume. The EULA and
 * privacy fragments share one container on the back stack, and orientation changes rebuild the
 * layout while keeping the button's visibility.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.jalnetec.app.nexgen.widget.AppDialogFactory;
import com.jalnetec.app.nexgen.widget.BillingWrapper;
import com.jalnetec.app.nexgen.widget.ConditionListener;
import com.jalnetec.app.nexgen.widget.SubscribeViewWrapper;
import com.jalnetec.app.nexgen.widget.WebAlertPresenter;
import com.vznavigator.SCHI545.R;

public class StartupActivity extends BaseActivity implements OnActivityResultConnector {
    private static final String TAG4 = "StartupActivity";

    public static final String SPLASH_SCREEN_ID = "1";
    public static final String SECOND_SCREEN_ID = "2";
    public static final long SPLASH_DELAY = 250;

    /**
     * Static, so it keeps the most recent onCreate time across instances; it is -1 until onCreate
     * first runs.
     */
    public static long startTimeMillis = -1;

    /**
     * Assigned once in onResume, so the settings task is posted only on the first resume of this
     * instance.
     */
    private Runnable resumeRunnable;
    private Handler handler;
    private SubscribeViewWrapper subscribeView;
    URLSpan firstLink;
    URLSpan secondLink;
    EulaFragment eulaFragment;
    PrivacyFragment privacyFragment;

    /**
     * Compares with the orientation saved in setupSplashScreen; the button's visibility is saved
     * first so the rebuilt layout keeps it, e.g. a VISIBLE button stays VISIBLE after rotation
     * instead of resetting to INVISIBLE.
     */
    public void onOrientationChanged(int newOrientation) {
        if (newOrientation != lastOrientation) {
            buttonVisibility = enterButton.getVisibility();
            setupSplashScreen();
        }
    }

    @Override
    public void bindOnActivityResult(Activity activity,
            OnActivityResultListener listener) {
        // Keeps the listener only when it is bound to this activity.
        if (this == activity)
            activityResultListener = listener;
    }

    public void startSubscribe() {
        subscribeView.show();
    }

    public void stopSubscribe() {
        subscribeView.dismiss();
    }

    private OnActivityResultListener activityResultListener;
    boolean splashEnabled = true;

    private TextView enterButton;
    private LinearLayout conditionTextLayout;
    private TextView conditionLine1;
    private TextView conditionLine2;

    Spannable conditionSpannable;

    private final long startDelay = 1000 / 5;
    private int lastOrientation;
    /**
     * -1 means no visibility has been saved, so setupSplashScreen starts the button and condition
     * text as INVISIBLE.
     */
    private int buttonVisibility = -1;
    
    /**
     * Returns true when an entry, such as a shown EULA or privacy fragment, was popped, and false
     * when the back stack was empty; popBackStack is asynchronous, so the pop completes later.
     */
    public boolean popFragmentIfAny() {
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Adds the PrivacyFragment once. While the field is non-null, further calls do nothing. It
     * shares eula_containter with showEula, so replace swaps out whichever fragment is showing,
     * and the back-stack entry lets popFragmentIfAny remove it.
     */
    public void showPrivacy(){
        if(privacyFragment == null){
            privacyFragment = new PrivacyFragment();
            privacyFragment.setListener(new PrivacyDismissHandler(this));
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.eula_containter, privacyFragment, PrivacyFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
    
    /**
     * Same single-shot pattern as showPrivacy, but with the EulaFragment.
     */
    public void showEula(){
        if(eulaFragment == null){
            eulaFragment = new EulaFragment();
            eulaFragment.setCallback(new EulaDismissHandler(this));
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.eula_containter, eulaFragment, EulaFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG4, "[onActivityResult] requestCode=" + requestCode
                + ", resultCode=" + resultCode);
        // Results that arrive before a listener is bound are only logged.
        if (activityResultListener != null)
            activityResultListener.onActivityResult(requestCode, resultCode,
                    data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every configuration change goes through here, but onOrientationChanged rebuilds only
        // when the orientation actually differs.
        onOrientationChanged(newConfig.orientation);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // At first, track starting time 
        StartupActivity.startTimeMillis = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        // The analytics task runs on its own named thread, so onCreate returns without waiting for
        // it.
        new Thread(new AnalyticsStartupTask(this, this),
                "Analytics Service").start();
    }

    @Override
    public void onAfterCreate() {

        Intent it = new Intent(this, NotificationIconCheckingService.class);
        startService(it);
        // When this finishes the activity, the rest of onAfterCreate still runs, because finish
        // does not end the method.
        launchMainIfReady();
        Logger.info(TAG4, "Prepare to run startup tasks");
        // The activity is attached first, then the presenter's callback receives message,
        // settings, state and pending-message helpers, each built around this activity.
        DialogPresenter.attach(this);
        DialogPresenter.getInstance().getCallback()
                .setMessageSource(new AppDialogFactory(this));
        DialogPresenter.getInstance().getCallback()
                .setSettingsHolder(new ConditionListener(this));
        DialogPresenter.getInstance().getCallback()
                .setStateHolder(new BillingWrapper(this, R.id.purchase_view_containter, this));
        DialogPresenter.getInstance().getCallback()
                .setPendingMessage(new WebAlertPresenter(this));
        
        // The splash is built last, after the callback has its other helpers, because
        // setupSplashScreen passes the subscribe view to the same callback.
        setupSplashScreen();
        
    }

    public void onBeforeCreate() {
    }

    private void launchMainIfReady() {
        Activity mainActivity = ActivityStack.getInstance().findMainActivity();
        if(mainActivity != null) {
            finish();
            // peekTop cannot be null here because the stack holds at least the main activity just
            // found; the target is the top activity's class, which may differ from MainActivity,
            // and REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
            // one.
            Class peekType = ActivityStack.getInstance().peekTop().getClass();
            Intent liveIntent = new Intent(this, peekType);
            liveIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(liveIntent);
        }
    }

    @Override
    protected void onDestroy() {

        // Clears the presenter's pending work and its reference to the activity before the window
        // and superclass are torn down.
        DialogPresenter.getInstance().getCallback()
                .clearPending();
        DialogPresenter.clearActivity();
       
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (resumeRunnable == null) {
            resumeRunnable = new SettingsStartupTask(this);
            // handler is assigned in setupSplashScreen, which onAfterCreate calls before the first
            // resume; the task runs 250 ms later.
            handler.postDelayed(resumeRunnable, StartupActivity.SPLASH_DELAY);
        }
        // Runs on every resume, unlike the one-time settings task.
        DialogPresenter.getInstance().getCallback()
                .resumeCurrentTask();
    }

    private void setupSplashScreen() {
        // When the splash is disabled nothing is rebuilt, and lastOrientation keeps its old value.
        if (!splashEnabled) {
            return;
        }
        lastOrientation = getResources().getConfiguration().orientation;

        // A showing subscribe view only has its layout refreshed, keeping current views and state;
        // otherwise the whole layout is inflated again and every view field is rebound.
        if (subscribeView != null && subscribeView.isShowing()) {
            subscribeView.refreshLayout();
        } else {
            setContentView(R.layout.fragment_splash);
            
            subscribeView = (SubscribeViewWrapper)findViewById(R.id.subscribe_view);
            DialogPresenter.getInstance().getCallback()
            .setSessionHolder(subscribeView);

            handler = new Handler(getMainLooper());

            conditionTextLayout = (LinearLayout) getView(R.id.condition_text);

            enterButton = (TextView) getView(R.id.first_start_enter_button);

            // Restores the visibility saved by onOrientationChanged, so a rotation does not hide a
            // button that showEnterButton already revealed.
            if (buttonVisibility != -1) {
                enterButton.setVisibility(buttonVisibility);
                conditionTextLayout.setVisibility(buttonVisibility);
            } else{
                enterButton.setVisibility(View.INVISIBLE);
                conditionTextLayout.setVisibility(View.INVISIBLE);
            }

            enterButton.setOnClickListener(new EnterButtonListener(this));
            conditionLine1 = (TextView) getView(R.id.condition_text_line1);
            conditionLine2 = (TextView) getView(R.id.condition_text_line2);

            conditionLine1.setText(R.string.IDS_CONDITION_TEXT_LINE1);
            conditionLine2.setText(R.string.IDS_CONDITION_TEXT_LINE2);

            // LinkMovementMethod makes the link spans respond to taps.
            conditionLine2
                    .setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = conditionLine2.getText();
            int linkColor = getResources().getColor(
                    R.color.startscreen_link_color);

            // replace the plain URL spans with colored link spans
            if (text instanceof Spannable) {
                // The range covers the whole text, so every URL span is collected.
                int end = text.length();

                conditionSpannable = (Spannable) text;
                URLSpan[] sps = conditionSpannable
                        .getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(
                        text);
                // clearSpans strips everything copied from text, so only the LinkSpan objects
                // added below remain. Their positions are read from conditionSpannable, the
                // original, so each link keeps its exact range; a link over characters 10 to 24 is
                // restyled over 10 to 24.
                style.clearSpans();// should clear old spans
                for (URLSpan span : sps) {

                    LinkSpan mylink = new LinkSpan(this, conditionSpannable,
                            span, linkColor, true, false);
                    style.setSpan(mylink, conditionSpannable
                            .getSpanStart(span), conditionSpannable
                            .getSpanEnd(span),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                conditionLine2.setText(style);
            }

        }
    }

    public void showEnterButton(View.OnClickListener listener) {

        // setupSplashScreen must have run, since it binds enterButton and conditionTextLayout; the
        // given listener replaces the one set there.
        enterButton.setVisibility(View.VISIBLE);
        conditionTextLayout.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(listener);

    }

    public void setSplashEnabled(boolean on) {
        // Affects only later calls to setupSplashScreen; a layout that is already built stays as
        // it is.
        splashEnabled = on;
    }
}
