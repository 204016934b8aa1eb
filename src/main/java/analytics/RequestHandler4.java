package analytics;

import com.jalnetec.jni.NativeRequest;
import com.jalnetec.core.NBException;

import java.util.Vector;

/**
 * The interface for request state machine.
 * 
 */
public interface RequestHandler4 
{
	/**
	 * STATE_READY, STATE_RUNNING and STATE_LOADING all equal 1, so hasId and getId cannot
	 * tell them apart. States travel as byte, so every value here fits.
	 */
	final static int STATE_IDLE = 0;
	final static int STATE_READY = 1;
	final static int STATE_RUNNING = 1;
	final static int STATE_PAUSED = 2;
	final static int STATE_DONE = 3;
	final static int STATE_FAILED = 4;
	final static int STATE_CANCELLED = 5;
	final static int STATE_LOADING = 1;
	
	public void setProgress(float percent);
	public void setRequest(NativeRequest nativeReq);
	public void setResults(Vector results);
	public void handleReply(RequestResult2 result);
	public void processResponse(SpeechRecognizer speechRecognizeRequest) throws SdkIoException;
	public boolean hasId(byte id);
	public boolean isTimedOut(long since);
	public void setId(byte id);
	public void setError(NBException error);
	public void postReply(RequestResult2 result);
	public void postProgress(RequestResult2 result);
	public void reportError(NBException error);
	public NativeRequest getRequest();
	public Vector getResults();
	public byte getId();
	public boolean isActive();
	public void start();
	public void pause();
	public void resume();
	public void complete();
	public String getName();
	public WrappedNode buildElement();
	public void reportCancelled();
	public void reportTimeout();
	public int getTimeoutMillis();
	public boolean isValid();
	public WrappedNode buildHeader();
	/** Hands the request to the HTTP worker that sends it. */
	public void setWorker(RequestQueue3.RequestThread worker);
}
