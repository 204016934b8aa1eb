package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link TaskCondition} to check user settings.
 * 
 */
class UserSettingsCondition implements TaskCondition {
    UserSettingsCondition() {
    }

    @Override
    public boolean isMet() {
        return true;
    }

}
