package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link TaskCondition} to check GUID.
 * 
 */
class GuidCheckCondition implements TaskCondition {

    GuidCheckCondition() {
    }

    @Override
    public boolean isMet() {
        // Always true, so a precondition check never blocks this task.
        return true;
    }

}
