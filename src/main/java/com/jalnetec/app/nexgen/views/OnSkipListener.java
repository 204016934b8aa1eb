/*
 * Single no-argument callback, onSkip, raised by TutorialView's tutorial button.
 */
package com.jalnetec.app.nexgen.views;

public interface OnSkipListener {
    void onSkip();
}
