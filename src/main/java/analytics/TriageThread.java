/*
 * Runs the periodic triage loop for one TcpNetwork. While holding the network's monitor, it runs a
 * pass, then waits getStatus() milliseconds or until notified, and repeats until the network
 * clears triageThread. Waiting releases the monitor, which lets setRequest and other callers in
 * between passes.
 */
package analytics;

import com.jalnetec.core.RequestCallback;

class TriageThread extends SafeThread {
    TcpNetwork network;

    TriageThread(TcpNetwork network) {
        super("Triage Thread");
        this.network = network;
    }

    @Override
    public void runTask() {
        if (SdkConfig2.enableNavigation) {
            this.network.logger.debug("periodic network triage enabled");
        }

        int timeMs = 0;
        synchronized (this.network) {
            while (this.network.triageThread != null) {
                this.network.runTriage();

                try {
                    timeMs = this.network.getStatus();
                    this.network.wait(timeMs);
                } catch (InterruptedException ignored) {

                }

            }
        }

        if (SdkConfig2.enableNavigation) {
            this.network.logger.debug("periodic network triage disabled");
        }

    }

    @Override
    public RequestCallback errorListener() {
        return this.network;
    }

    @Override
    public void finish() {
        // Drops the network reference once the thread is done.
        this.network = null;
    }
}
