package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.config.SettingsHolder;

/**
 * An implementation of {@link TaskCondition} to check google play.
 * 
 */
class GooglePlayCondition implements TaskCondition {
    GooglePlayCondition() {
    }

    @Override
    public boolean isMet() {
        // Same flag as PushRegistrationCondition, so both tasks run or skip together.
        return SettingsHolder.isEnabled();
    }
}
