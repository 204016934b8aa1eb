/*
 * Records application-state messages into the QA log and uploads that log. When QA logging is on,
 * logMessage uses splitMessage to cut a message into pieces under 32 bytes, pushes them onto a
 * stack, then pops them into LogRecorder. For upload, Upload stores the context and listener, and
 * startRequest builds a NavRequest2 whose events reach that listener through
 * QALogUploadListenerImpl. cancelRequest and isRequestInProgress act on that pending request, and
 * Upload must succeed before startRequest.
 */
package com.evridor.common.qa;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import java.util.Stack;
import java.util.StringTokenizer;

import analytics.AndroidMapHost;
import analytics.LogRecorder;
import analytics.NavRequest2;
import analytics.ServiceFactory;
import analytics.UploadListener2;

public class QALogUploadRequest implements LTKObject, LTKRequest {
    private QALogUploadListener uploadListener;
    private NavRequest2 pendingRequest;
    private LTKContext context;

    /**
     * Pushes pieces so that popping the stack returns them in message order, because the recursive
     * calls push later text before the current prefix is pushed. Example: for a 40-byte
     * undelimited token at the start, bytes 31 to 39 plus the rest are pushed first, then bytes 0
     * to 30, then the accumulated prefix.
     */
    private static void splitMessage(String message, Stack list) {
        int reqSize = 32;

        // A message under 32 bytes becomes a single piece.
        if (message.getBytes().length < reqSize) {
            list.push(message);
        } else {
            // Delimiters are returned as tokens, so joining the pieces restores the text with its
            // separators.
            StringTokenizer st = new StringTokenizer(message,
                    " ,;:.!?-_", true);
            StringBuffer temp = new StringBuffer(reqSize);
            StringBuffer leftover = new StringBuffer();
            int length = 0;

            while (st.hasMoreTokens()) {
                String str = st.nextToken();
                int tLength = str.getBytes().length;
                // A token is appended only while it and the running total both stay under 32
                // bytes.
                if (tLength < reqSize && (tLength + length) < reqSize) {
                    temp.append(str);
                    length += tLength;
                } else {
                    // A short token that does not fit starts the next piece: it and all remaining
                    // tokens are split recursively.
                    if (tLength < reqSize) {
                        leftover.append(str);
                        while (st.hasMoreTokens()) {
                            leftover.append(st.nextToken());
                        }
                        splitMessage(leftover.toString(), list);
                    } else {
                        /*
                         * need to separate token into parts
                         */
                        byte[] tmp = str.getBytes();
                        // For a token of 32 bytes or more, bytes from index 31 onward go into
                        // leftover, and the first 31 bytes form their own piece. With tLength 40,
                        // that gives 9 and 31 bytes.
                        byte[] leftToken = new byte[tLength - reqSize + 1];
                        for (int i = 0; i < leftToken.length; i++) {
                            leftToken[i] = tmp[i + reqSize - 1];
                        }
                        leftover.append(new String(leftToken));
                        while (st.hasMoreTokens()) {
                            leftover.append(st.nextToken());
                        }
                        // The tail is pushed before the head, so the head pops first.
                        splitMessage(leftover.toString(), list);

                        byte[] rightToken = new byte[reqSize - 1];
                        for (int i = 0; i < rightToken.length; i++) {
                            rightToken[i] = tmp[i];
                        }
                        splitMessage(new String(rightToken), list);
                    }
                    // The loop stops here because the remaining tokens have already been consumed
                    // into leftover.
                    break;
                }
            } // End while

            // Pushed last, so the leading piece sits on top of the stack.
            list.push(temp.toString());
        }
    }

    /**
     * Does nothing unless QA logging is on. Popping the stack logs the pieces in their original
     * order.
     */
    public static void logMessage(String message) {
        if (QALogFeatureHandler.isQALogingAvail()) {
            Stack list = new Stack();
            splitMessage(message, list);
            while (!list.isEmpty()) {
                LogRecorder.logAppState((String) list.pop());
            }
        }

    }

    public QALogUploadRequest() {
        super();
    }

    public boolean Upload(LTKContext contex, QALogUploadListener listener) {
        if (contex != null && listener != null) {
            uploadListener = listener;
            context = contex;
            return true;
        }
        return false;
    }

    /**
     * Clears the recorded log immediately, without any request, and always returns true.
     */
    public boolean Clear() {
        LogRecorder.clearLog();
        return true;
    }

    public void cancelRequest() {
        if (pendingRequest != null) {
            pendingRequest.cancelRequest();
        }
    }

    public Object getInternalObject() {
        return null;
    }

    public boolean isRequestInProgress() {
        if (pendingRequest != null) {
            return pendingRequest.isRequestInProgress();
        }
        return false;
    }

    /**
     * Requires a prior successful Upload, because context is dereferenced here. Each call replaces
     * pendingRequest, so cancelRequest and isRequestInProgress apply only to the latest request.
     */
    public void startRequest() {
        QALogUploadListenerImpl quImpl = new QALogUploadListenerImpl(
                this, uploadListener);
        AndroidMapHost mContext = (AndroidMapHost) context
                .getInternalObject();
        pendingRequest = ServiceFactory.createNavRequest2(
                new UploadListener2(quImpl), mContext.getCoreContext(),
                mContext.getRequestSettings());
        pendingRequest.execute();
    }
}
