package com.jalnetec.app.nexgen.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.jalnetec.app.nexgen.cards.ProgressListener;
import com.jalnetec.app.nexgen.cards.ProgressView;

/**
 * A progress popup on a platform ProgressDialog. Settings are kept until show() builds the dialog
 * on the UI thread.
 */
public class PopupView extends ProgressView {
    final Context context;
    final Handler handler;
    ProgressDialog controller;
    private ProgressListener listener;
    private CharSequence title;
    private CharSequence message;
    private boolean cancelable;
    private boolean indeterminate = true;
    private int progress;

    public PopupView(ConditionListener presenter, Context context) {
        super(presenter);
        this.context = context;
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public void show() {
        if (controller == null) {
            controller = new ProgressDialog(context);
            controller.setOnCancelListener(new DialogCancelListener(this, listener));
        }
        controller.setTitle(title);
        controller.setMessage(message);
        controller.setCancelable(cancelable);
        controller.setIndeterminate(indeterminate);
        controller.setProgress(progress);
        handler.post(new PopupRunnable(this));
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        if (controller != null) {
            controller.setProgress(progress);
        }
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
        if (controller != null) {
            controller.setOnCancelListener(new DialogCancelListener(this, listener));
        }
    }

    @Override
    public void setMessageText(CharSequence text) {
        message = text;
        if (controller != null) {
            controller.setMessage(text);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (controller != null) {
            controller.setCancelable(cancelable);
        }
    }

    @Override
    public void setMode(int mode) {
        // STATE_SHOWN shows the popup, STATE_HIDDEN hides it
        if (mode == STATE_SHOWN) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void setTitleText(CharSequence text) {
        title = text;
        if (controller != null) {
            controller.setTitle(text);
        }
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (controller != null) {
            controller.setIndeterminate(indeterminate);
        }
    }

    @Override
    public boolean isShowing() {
        return controller != null && controller.isShowing();
    }

    @Override
    public void hide() {
        if (controller != null && controller.isShowing()) {
            controller.dismiss();
        }
    }
}
