/*
 * Runs one speech-recognition transaction that may span several streamed chunk requests, and
 * reports its outcome to a single ResultListener13. start opens a transaction for a config whose
 * getSpeed() is 0, and forwards later configs only while that transaction is open. sendRequest
 * wraps each config in an AsrStreamHandler, records it in the pending RequestQueue and starts it.
 * The handlers call back here, and each callback removes its handler from pending. onError,
 * onCompleted and onStarted close an open transaction, and onResult closes it once a result is
 * ready; all of these except onStarted then call reset.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;
import java.util.Vector;

public class AsrRequestHandler extends ServiceRequest4 implements ContentListener {
	/**
	 * Read and written by start and by the callbacks, which may run on the network thread;
	 * volatile lets each side see the other's change. It is true from the first chunk of a
	 * buffered transaction until a callback ends that transaction.
	 */
	private volatile boolean inProgress;
	private ResultListener13 listener;
	/**
	 * Holds the handlers sent in the current transaction that have not yet answered. Once the
	 * chunk whose getPitch() is 1 closes this queue, isEmpty turns true only after every handler
	 * has been removed.
	 */
	private RequestQueue pending;

	private static ErrorLogger log = Log2
			.createTrace(4194304L);

	public AsrRequestHandler(ResultListener13 l, NavSessionManager session) {
		this.listener = l;
		pending = new RequestQueue();
	}

	/**
	 * Cancels every handler still pending, then empties the queue and reopens it for the next
	 * transaction.
	 */
	private void reset() {
		cancelRequest();
		pending.reset();
	}

	private void sendRequest(RequestConfig2 config) {
		int buffsize;
		String dataformat;

		log.debug("sendRequest: sequenceID=" + config.getSpeed()
				+ "; sessionID=" + config.getText() + "; endSpeech="
				+ config.getPitch());

		// This block only logs; the request below is sent whether or not SdkConfig2.enableMaps is
		// set.
		if (SdkConfig2.enableMaps) {
			if (config.getAudio() != null) {
				dataformat = config.getAudio().getFormat();
				// A missing audio object or a missing data array is logged with size 0.
				buffsize = config.getAudio().getData() != null ? config
						.getAudio().getData().length : 0;
			} else {
				dataformat = null;
				buffsize = 0;
			}
			NavLogger.logSpeechStreamRequest(config.getText(),
					NavLogger.parseLanguage(config.getLanguage()),
					NavLogger.parseCategory(config.getStyle()), config.getSpeed(),
					(byte) config.getPitch(), NavLogger.parseAudioFormat(dataformat),
					buffsize);
		}

		AsrStreamHandler req = new AsrStreamHandler(config, this);
		// A config whose getPitch() is 1 closes the queue, so no later chunk is recorded until
		// reset runs.
		pending.addAndMaybeClose(req, config.getPitch() == 1);
		req.start();
	}

	@Override
	public void onStarted(RequestHandler4 request) {
		// When any handler reports that it started, it is removed from pending. If a transaction
		// is open, the listener is told it was cancelled and the transaction ends, without calling
		// reset.
		log.debug("requestCancelled: " + request);
		pending.removeElement(request);
		if (inProgress) {
			listener.onRequestCancelled(this);
			inProgress = false;
		}
	}

	@Override
	public void onProgress(RequestHandler4 request, int reason) {
		// noop
	}

	@Override
	public void onError(RequestHandler4 request, NBException ex) {
		// An error in any chunk ends the whole transaction, and reset cancels the other handlers.
		// With no transaction open, the error is dropped.
		pending.removeElement(request);
		if (inProgress) {
			listener.onRequestError(ex, this);
			inProgress = false;
			reset();
		}
	}

	@Override
	public void onResult(RequestHandler4 request, XmlNode result) {
		pending.removeElement(request);
		// completion-code is read as a long and narrowed to int to become the result status.
		int status = (int) NumericXmlUtils.getLong(result, "completion-code");
		String sessionID = XmlUtils.getStringOrEmpty(result, "session-id");
		String providerSessionID = XmlUtils.getStringOrEmpty(result,
				"provider-session-id");

		Enumeration res = result.getChildren("asr-result");
		Vector items = new Vector();

		// Each asr-result child becomes one TextValue, kept in document order.
		while (res.hasMoreElements()) {
			XmlNode item = (XmlNode) res.nextElement();
			String text = XmlUtils.getString(item, "text");
			TextValue node = new TextValue(text);
			items.addElement(node);
		}

		if (SdkConfig2.enableMaps) {
			NavLogger.logSpeechStreamReplyEx(sessionID, status,
					providerSessionID, items.size());

			for (int i = 0; i < items.size(); i++) {
				NavLogger.logSpeechStreamReply(sessionID, i + 1,
						((TextValue) items.elementAt(i)).getValue());
			}
		}

		// The fourth argument comes from the style of the query built by the handler that
		// answered.
		NamedOptionList asrResult = new NamedOptionList(sessionID, items,
				status, ((AsrStreamHandler) request).buildQuery().getStyle(),
				providerSessionID);

		// the transaction ends when there is a result to return or
		// an error occurred in processing
		boolean resultIsReady = false;

		// A non-zero type or at least one item ends the transaction at once. An empty reply of
		// type 0 ends it only when pending is closed and drained; it is then replaced by a result
		// with no items and status 11005. Any other empty reply leaves the transaction waiting for
		// the remaining chunks.
		if (asrResult.getType() != 0) {
			resultIsReady = true;
		} else if (asrResult.getCount() != 0) {
			resultIsReady = true;
		} else if (pending.isEmpty()) {
			asrResult = new NamedOptionList(sessionID, null,
					11005,
					asrResult.getUrl(), providerSessionID);
			resultIsReady = true;
		}

		// The listener gets the result before the completion notice, and reset then cancels any
		// chunk still outstanding.
		if (resultIsReady) {
			listener.handleResult(asrResult);
			listener.onRequestComplete(this);
			inProgress = false;
			reset();
		}
	}

	@Override
	public void start(RequestConfig2 cfg) {
		// buffered transaction starts
		if (cfg.getSpeed() == 0) {
			if (inProgress) {
				// only one buffered request can be in progress
				throw new IllegalStateException(
						"Another request is in progress");
			}
			// cleanup
			pending.reset();

			// Set before sending, so an error or timeout that the network thread reports at once
			// still closes the transaction.
			inProgress = true;
			sendRequest(cfg);
			// The listener hears of the start only after the first chunk has been sent.
			listener.onRequestStart(this);

		} else if (inProgress) {
			// A config with a non-zero getSpeed() joins the open transaction. With no transaction
			// open, it is dropped without an error.
			sendRequest(cfg);
		}
	}

	@Override
	public void onCompleted(RequestHandler4 req) {
		// A completion callback that reaches an open transaction is reported as a timeout.
		pending.removeElement(req);
		if (inProgress) {
			listener.onRequestTimedOut(this);
			inProgress = false;
			reset();
		}
	}

	@Override
	public void cancelRequest() {
		// Cancelling from an array copy means a callback that removes elements from pending cannot
		// shift the indexes the loop walks.
		synchronized (pending) {
			if (pending.size() != 0) {
				// cancel all running requests
				AsrStreamHandler[] asr = new AsrStreamHandler[pending.size()];
				pending.copyInto(asr);
				for (int i = 0; i < asr.length; i++) {
					asr[i].cancel();
				}
			}
			return;
		}
	}

	@Override
	public boolean isRequestInProgress() {
		return inProgress;
	}
}
