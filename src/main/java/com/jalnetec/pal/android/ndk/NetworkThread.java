/*
 * A dedicated thread runs one HttpConnection's request loop while holding its lock, which the loop
 * releases only inside wait. Any exception that ends the loop, such as an interrupt while waiting,
 * is reported to the peer as status 7.
 */
package com.jalnetec.pal.android.ndk;

import analytics.Log2;

class NetworkThread extends Thread {
    final HttpConnection connection;

    public NetworkThread(HttpConnection connection, String str) {
        super(str);
        this.connection = connection;
    }

    @Override
    public void run() {
        synchronized(this.connection.lock) {
            try {
                connection.runNetworkLoop();
            } catch (Exception e) {
                e.printStackTrace();
                Log2.log("[NetworkThread]InterruptedException!");
                this.connection.onNotifyHttpNetworkStatus(7, connection.userData);
            }
        }
    }
}
