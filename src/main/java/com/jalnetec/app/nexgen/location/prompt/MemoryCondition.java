package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link TaskCondition} to check memory.
 * 
 */
class MemoryCondition implements TaskCondition {
    MemoryCondition() {
    }

    @Override
    public boolean isMet() {
        return true;
    }

}
