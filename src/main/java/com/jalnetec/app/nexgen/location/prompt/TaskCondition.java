package com.jalnetec.app.nexgen.location.prompt;

/**
 * A <code>TaskCondition</code> is a test that can be used to see if some
 * required work is done or not.
 */
interface TaskCondition {
    /**
     * Tasks call this to decide whether to do their work; implementations may load data while
     * checking.
     */
    public boolean isMet();
}
