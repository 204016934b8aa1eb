/*
 * A task that, when run, closes its owner's FileCache store and logs any WrappedException from the
 * close instead of propagating it.
 */
package analytics;

class ClearTask extends ScheduledTask {
    final QaLogOutputStream owner;
    
    ClearTask ( QaLogOutputStream o ) {
        owner = o;
    }

    @Override
    public void execute()
    {
        try {
            owner.store.close();
        }
        catch ( WrappedException ww) {
            Log2.createTrace(1048576L).logThrowable(ww);
        }
    }
}
