package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link TaskCondition} to check privacy.
 * 
 */
class PrivacyCondition implements TaskCondition {
    PrivacyCondition() {
    }

    @Override
    public boolean isMet() {
        // Always true, so execute always sends the save request.
        return true;
    }
}
