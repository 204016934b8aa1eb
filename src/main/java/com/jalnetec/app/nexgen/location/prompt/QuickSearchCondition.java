package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link TaskCondition} to check QuickSearch.
 * 
 */
class QuickSearchCondition implements TaskCondition {
    QuickSearchCondition() {
    }

    @Override
    public boolean isMet() {
        return true;
    }
}
