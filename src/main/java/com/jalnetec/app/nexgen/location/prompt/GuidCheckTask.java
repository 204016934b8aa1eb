package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * This class takes the guid held by the host and, when one is available,
 * logs it and writes it back.
 *
 */
public class GuidCheckTask extends SimpleTask {

    public static String TAG = "GUIDCheckTask";

    public GuidCheckTask(TaskHost controller) {
        super(new GuidCheckCondition(), controller);
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        return false;
    }

    @Override
    public void execute() {
        // Null means no GUID is held; the task still completes below.
        byte[] guid = this.controller.getResponseData();
        if (guid != null) {
            // Bytes are appended as signed decimals with no separator, e.g. {1, -2, 30} gives
            // "1-230".
            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < guid.length; i++) {
                buf.append(guid[i]);
            }
            AppLog.warn(TAG, "update guid with:" + buf.toString());
            this.controller.setResponseData(guid);
        }
        // Runs on every path, so this task never waits for an event.
        this.controller.completeTask();
    }

}
