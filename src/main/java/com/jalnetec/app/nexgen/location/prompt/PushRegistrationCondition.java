package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.config.SettingsHolder;

/**
 * An implementation of {@link TaskCondition} to check push registration.
 * 
 */
class PushRegistrationCondition implements TaskCondition {
    PushRegistrationCondition() {
    }

    @Override
    public boolean isMet() {
        // Met only when SettingsHolder.isEnabled() is true; otherwise execute completes without
        // registering.
        return SettingsHolder.isEnabled();
    }
}
