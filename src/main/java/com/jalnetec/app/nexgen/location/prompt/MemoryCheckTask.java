package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * This is only a simple example, feel free to change it into your
 * required one.
 * 
 * 
 */
public class MemoryCheckTask extends SimpleTask {

    /**
     * Construct the <code>MemoryCheckTask<code>.
     * 
     * @param controller
     */
    public MemoryCheckTask(TaskHost controller) {
        super(new MemoryCondition(), controller);
    }

    /**
     * Simply response to use response to "INSUFFICIENT_MEMORY_OK" or
     * "INSUFFICIENT_MEMORY_CANCEL" event.
     */
    @Override
    public boolean handleEvent(StartupEvent event) {
        // Either answer closes the dialog and lets startup go on.
        boolean handled = true;
        switch (event) {
            case INSUFFICIENT_MEMORY_OK:
            case INSUFFICIENT_MEMORY_CANCEL:
                this.controller.hideDialog(DialogType.INSUFFICIENT_MEMORY_DIALOG);
                this.controller.completeTask();
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void execute() {
        // This is a sample memory check, your real check should be more
        // comprehensive.
        long freeMemory = NavigationApp.getInstance().getElapsedTime();
        // Example: 50 over 1000 gives 0.05, and 50 is under 104857600 (100 MiB), so the dialog
        // shows. A zero divisor gives Infinity or NaN, and both fail the test.
        double factor = (double) freeMemory / NavigationApp.getInstance().getLastFixTime();
        if (factor <= 0.1 && freeMemory <= 100 * 1024 * 1024) {
            // The task stays open until the user answers the dialog.
            this.controller.showDialog(DialogType.INSUFFICIENT_MEMORY_DIALOG);
        } else {
            this.controller.completeTask();
        }
    }

}
