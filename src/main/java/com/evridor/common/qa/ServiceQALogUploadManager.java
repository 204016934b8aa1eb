/*
 * Receives upload request events and reposts each one through MainThreadPoster, so the
 * QALogUploadListener is called from the posted runnables rather than from the reporting call
 * itself. The constructor gets a CapabilityFlags object from the context's QA log service
 * provider, passing itself as the event listener, and stores the listener. haveQALog,
 * isServiceAvailable and start read those flags, and fall back to false or no action when
 * construction obtained none.
 */
package com.evridor.common.qa;

import com.evridor.common.LTKContext;

import analytics.AndroidMapHost;
import analytics.CapabilityFlags;
import analytics.MainThreadPoster;
import analytics.RequestEventListener;

public class ServiceQALogUploadManager implements RequestEventListener {

    /**
     * Null when the context, the listener or the native host is null. The capability checks then
     * return false.
     */
    private CapabilityFlags uploadService;

    /**
     * Package-visible so the separate notifier runnables can read it. It is set only together with
     * uploadService.
     */
    QALogUploadListener uploadListener;

    public ServiceQALogUploadManager(QALogUploadListener listener,
            LTKContext context) {
        if (context != null && listener != null) {
            AndroidMapHost nativeContext = (AndroidMapHost) context.getInternalObject();
            if (nativeContext != null) {
                uploadService = nativeContext.getQALogServiceProvider().getCapabilities(this);
                uploadListener = listener;
            }
        }
    }

    /**
     * Reports the flags' isOfflineCapable value.
     */
    public boolean haveQALog() {
        if (uploadService != null) {
            return uploadService.isOfflineCapable();
        }
        return false;
    }

    /**
     * Reports the flags' isRoutingCapable value.
     */
    public boolean isServiceAvailable() {
        if (uploadService != null) {
            return uploadService.isRoutingCapable();
        }
        return false;
    }

    public void onRequestCancelled() {
        MainThreadPoster.getInstance().post(new Runnable() {

            @Override
            public void run() {
                uploadListener.onRequestCancelled(null);

            }
        });
    }

    public void onRequestComplete() {
        MainThreadPoster.getInstance().post(new Runnable() {

            @Override
            public void run() {
                uploadListener.onRequestComplete(null);

            }
        });
    }

    /**
     * The error code is turned into an exception only when the notifier runs.
     */
    public void onRequestError(int errorCode) {
        MainThreadPoster.getInstance().post(
                new ServiceQALogUploadManager$ErrorNotifier(this, errorCode));
    }

    public void onRequestProgress(int progress) {
        MainThreadPoster.getInstance()
                .post(new ServiceQALogUploadManager$ProgressNotifier(this, progress));
    }

    public void onRequestStart() {
        MainThreadPoster.getInstance().post(new Runnable() {

            @Override
            public void run() {
                uploadListener.onRequestStart(null);

            }
        });
    }

    public void onRequestTimedOut() {

        MainThreadPoster.getInstance().post(new Runnable() {

            @Override
            public void run() {
                uploadListener.onRequestTimeOut(null);

            }
        });
    }

    /**
     * Calls isTrafficCapable on the flags and discards the result. Does nothing when no flags were
     * obtained.
     */
    public void start() {
        if (uploadService != null) {
            uploadService.isTrafficCapable();
        }
    }

    /**
     * The values are captured in the notifier now, so later calls cannot change what an earlier
     * posted notification delivers.
     */
    public void uploadComplete(String resp, int error) {
        MainThreadPoster.getInstance().post(
                new ServiceQALogUploadManager$UploadCompleteNotifier(this, resp, error));
    }

}
