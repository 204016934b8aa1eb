package com.jalnetec.app.nexgen.location.prompt;

/**
 * An implementation of {@link Task}  that uses {@link TaskCondition} 's support
 * as a condition that is required to be checked and met before a task could start. You
 * are required to supply an {@link TaskCondition} and specify it to the constructor.
 * </p><p>To use an <code>BaseStartupTask</code> object, a client class usually treats it as if
 * it were a {@link Task}.</p>
 */
abstract class BaseStartupTask implements Task {

    /**
     * Used without a null check in checkPrecondition, so the constructor must receive a non-null
     * condition.
     */
    private TaskCondition gate;

    /**
     * A `host` the `BaseStartupTask` works to. The host include a set
     * of code that help task realize the task work.
     */
    protected TaskHost controller;

    BaseStartupTask(TaskCondition gate, TaskHost controller) {
        this.gate = gate;
        this.controller = controller;
    }

    /**
     * Final, so a task changes its start rule only through the condition passed to the
     * constructor.
     */
    @Override
    public final boolean checkPrecondition() {
        return gate.isMet();
    }

    /**
     * Does nothing by default; tasks override it to recheck state when the screen resumes.
     */
    @Override
    public void onResume() {
    }

}
