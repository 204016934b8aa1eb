/*
 * Scheduled task that carries a reply or a progress update back to its request: execute calls
 * handleReply for KIND_REPLY and setProgress for KIND_PROGRESS, and other kinds do nothing. equals
 * and hashCode use target, response, kind and progress, so two tasks built for the same update are
 * equal.
 */
package analytics;

final class NetTask extends ScheduledTask {
    final static int KIND_REPLY = 1;

    final static int KIND_PROGRESS = 2;

    private final RequestResult2 response;

    private final RequestHandler4 target2;
    private final float progress;

    private final int kind;

    public NetTask(RequestHandler4 target, RequestResult2 response, int kind) {
        this.response = response;
        this.target2 = target;
        // Copied when the task is built, so a later change to the response's progress does not
        // alter this task.
        this.progress = response.getProgress();
        this.kind = kind;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        else if (!(object instanceof NetTask))
            return false;
        else {
            NetTask other = (NetTask)object;
            return !(target2 == null ?
                    other.target2 != null : !target2.equals(other.target2)) &&
                !(response == null ? other.response != null : !response.equals(other.
                    response)) &&
                kind == other.kind &&
                progress == other.progress;
        }
    }

    @Override
    public void execute() {
        switch (kind) {
        case KIND_REPLY:
            target2.handleReply(response);
            break;
        case KIND_PROGRESS:
            target2.setProgress(progress);
            break;
        }
    }

    @Override
    public int hashCode() {
        // Progress counts only when a response exists, scaled to hundredths, so 0.5 adds 50.
        return 25 + (target2 == null ? 0 : target2.hashCode()) +
            (response != null ?
             (int)(progress * 100) + response.hashCode() : 0) +
            kind;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("NetTask;").append(kind).append(";").
            append(target2 != null ?
                   target2.toString() : null).toString();
    }

}
