/*
 * Holds the data of a notice and lets a caller block until the notice has been answered. confirm
 * shows the notice through MessageConfirmAction and waits on this object's monitor, and
 * setComplete records the answer and wakes the waiter. setNoticeType turns a type name into a
 * numeric code, and getPriority ranks notices by that code.
 */
package analytics;

public class NoticeTask extends ContentEntry {
    private boolean complete = false;

    private static final int PRIORITY_HIGH = 100;

    private static final int PRIORITY_MEDIUM_HIGH = 90;

    private static final int PRIORITY_MEDIUM = 80;

    private static final int PRIORITY_LOW = 70;

    private static final int PRIORITY_NONE = 0;

    public void setItems(ItemList2 items) {
        this.items = items;
    }

    public void setRecord(BaseRecord record) {
        this.record = record;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Shows the notice and waits until it is completed.
     */
    @Override
    public boolean confirm(String reqId) {
        // Nothing is shown when the task is not interactive or is already complete, and the stored
        // result is returned at once.
        if (isInteractive() && !complete) {
            // Holding the monitor from showNotice through wait means a setComplete call on another
            // thread cannot deliver its notify until this thread is waiting. An interrupt ends the
            // wait, and the current flag is returned.
            synchronized (this) {
                showNotice(reqId);
                try {
                    wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }
        return complete;
    }

    public void setExtraItems(ItemList2 extraItems) {
        this.extraItems = extraItems;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public void setName(String name) {
        this.name = name;
    }

    void setComplete(boolean complete) {
        // The flag is written before notify, so the woken confirm returns the new value, which may
        // be false.
        this.complete = complete;

        synchronized (this) {
            notify();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNoticeType(String type) {
        noticeTypeName = type;

        // type must not be null. Matching ignores case, so "EULA" gives 1, and any unlisted name
        // gives 0.
        if (type.equalsIgnoreCase("eula")) {
            noticeType = 1;
        } else if (type.equalsIgnoreCase("motd")) {
            noticeType = 2;
        } else if (type.equalsIgnoreCase("upgrade")) {
            noticeType = 3;
        } else if (type.equalsIgnoreCase("subscription")) {
            noticeType = 4;
        } else if (type.equalsIgnoreCase("license")) {
            noticeType = 5;
        } else if (type.equalsIgnoreCase("probes_eula")) {
            noticeType = 6;
        } else if (type.equalsIgnoreCase("purchase")) {
            noticeType = 7;
        } else if (type.equalsIgnoreCase("warning")) {
            noticeType = 9;
        } else if (type.equalsIgnoreCase("auto_upgrade")) {
            noticeType = 10;
        } else if (type.equalsIgnoreCase("push_notification")) {
            noticeType = 8;
        } else {
            noticeType = 0;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAcceptLabel(String acceptLabel) {
        this.acceptLabel = acceptLabel;
    }

    public void setDeclineLabel(String declineLabel) {
        this.declineLabel = declineLabel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    void showNotice(String reqId) {
        (new MessageConfirmAction(this, reqId)).execute();
    }

    int getPriority() {
        int priority = PRIORITY_NONE;
        // Only the eula, motd and upgrade codes get a priority. For example a critical upgrade
        // yields 100, a non-critical one 80, and a warning 0.
        if (noticeType == 1) {
            priority = PRIORITY_MEDIUM_HIGH;
        } else if (noticeType == 2) {
            priority = PRIORITY_LOW;
        } else if (noticeType == 3) {
            if (critical) {
                priority = PRIORITY_HIGH;
            } else {
                priority = PRIORITY_MEDIUM;
            }
        }

        return priority;
    }
}
