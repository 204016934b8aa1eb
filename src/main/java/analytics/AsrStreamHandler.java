/*
 * Sends an asr-stream request built from a RequestConfig2 and relays each lifecycle callback to a
 * ContentListener. Started, progress, error and completed events run the BaseRequest handling
 * first and then notify the listener, while results go straight to the listener without calling
 * super.
 */
package analytics;

import com.jalnetec.core.NBException;

public class AsrStreamHandler extends BaseRequest {

	private RequestConfig2 params;
	private ContentListener listener;

	public AsrStreamHandler(RequestConfig2 p, ContentListener l) {
		params = p;
		listener = l;
	}

	@Override
	protected String requestName() {
		return "asr-stream";
	}

	@Override
	public void onStarted(RequestHandler4 handler) {
		super.onStarted(handler);
		listener.onStarted(handler);
	}

	@Override
	public void onProgress(RequestHandler4 handler, int progress) {
		super.onProgress(handler, progress);
		listener.onProgress(handler, progress);
	}

	@Override
	public void onError(RequestHandler4 handler, NBException exception) {
		super.onError(handler, exception);
		listener.onError(handler, exception);
	}

	@Override
	public void onResult(RequestHandler4 handler, XmlNode result) {
		listener.onResult(handler, result);
	}

	/**
	 * Writes config values under the request's own tag names, for example getText() becomes
	 * session-id and getSpeed() becomes sequence-id; the audio and location children are added
	 * only when the config supplies them.
	 */
	@Override
	public void populateQuery(WrappedNode w) {
		// <user-lang>string</user-lang>
		XmlUtils.putString(w, "user-lang", params.getLanguage());
		// <session-id>string</session-id>
		XmlUtils.putString(w, "session-id", params.getText());
		// <asr-screen>string</asr-screen>
		XmlUtils.putString(w, "asr-screen", params.getStyle());
		// <sequence-id></sequence-id>
		NumericXmlUtils.putLong(w, "sequence-id", params.getSpeed());
		// <end-speech></end-speech>
		NumericXmlUtils.putLong(w, "end-speech", params.getPitch());
		if (params.getAudio() != null) {
			// <audio>
			WrappedNode audio = new WrappedNode("audio", w);
			// <format></format>
			XmlUtils.putString(audio, "format", params.getAudio().getFormat());
			// <data />
			audio.putData("data", params.getAudio().getData());
		}
		if (params.getFilter() != null) {
			w.addChild(LocationConverter2.buildLocationElement(params.getFilter()));
		}
	}

	/**
	 * Returns the same config object given to the constructor, not a copy.
	 */
	public RequestConfig2 buildQuery() {
		return params;
	}

	@Override
	public void onCompleted(RequestHandler4 handler) {
		super.onCompleted(handler);
		listener.onCompleted(handler);
	}
}
