package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link TaskCondition} to check initialization.
 * 
 */
class InitializationCondition implements TaskCondition {
    InitializationCondition() {
    }

    @Override
    public boolean isMet() {
        return true;
    }
}
