/*
 * Clickable span for the two links in the startup terms text, drawn in a chosen color with
 * optional bold and underline. A click highlights the link in blue, sends the matching
 * StartupEvent and records the link on the activity, so EulaDismissHandler or
 * PrivacyDismissHandler can clear the highlight later.
 */
package com.jalnetec.app.nexgen;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;
import com.vznavigator.SCHI545.R;

public class LinkSpan extends ClickableSpan {
    final StartupActivity activity;
    private URLSpan link;
    private Spannable text;
    private int color;
    private boolean bold;
    private boolean underlined;

    public LinkSpan(StartupActivity activity, Spannable text, URLSpan link, int color,
                    boolean b, boolean u) {
        super();
        this.activity = activity;
        this.text = text;
        this.link = link;
        this.color = color;
        this.bold = b;
        this.underlined = u;
    }

    @Override
    public void onClick(View widget) {
        // The URL serves as a key, not an address: "1" starts the EULA flow, "2" starts the
        // privacy flow, and any other value does nothing.
        if ("1".equals(link.getURL())) {
            text.setSpan(new BackgroundColorSpan(activity.getResources().getColor(R.color.blue)), text.getSpanStart(link),
                text.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogPresenter.getInstance().getCallback().handleEvent(StartupEvent.EULA_CLICKED);
            activity.firstLink = link;
        } else if ("2".equals(link.getURL())) {
            text.setSpan(new BackgroundColorSpan(activity.getResources().getColor(R.color.blue)), text.getSpanStart(link),
                text.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogPresenter.getInstance().getCallback().handleEvent(StartupEvent.PRIVACY_POLICY_CLICKED);
            activity.secondLink = link;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(underlined);
        // Bold is only ever added; when bold is false, the paint keeps the typeface it already
        // had.
        if (bold) {
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
