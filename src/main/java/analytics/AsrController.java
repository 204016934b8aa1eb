/*
 * Runs one spoken-query session. It loads settings and prompts, plays a ready tone, records audio,
 * drops audio from before detected speech, and streams the rest in numbered chunks to a server
 * request, then passes the server's callbacks to the caller's listener. After construction the int
 * state changes only in changeState and orders the steps: 0 idle, 1 ready, 2 recording, 3
 * streaming after speech start, 4 stopped listening. requestRecalc must run before requestRoute,
 * which demands state 1. Announcement, recorder and speech-detector callbacks move the state
 * forward, and a result, error, time-out or cancel returns it to 0.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

import java.util.UUID;

public class AsrController
   extends RouteService
   implements
      AudioFileGroupListener,
      EventListener4,
      ResultListener13
{
   private static final int STATE_IDLE = 0;
   private static final int STATE_READY = 1;

   /**
    * These values double as sendAudioChunk modes: 0 sends only when a size, time or first-send
    * test passes, and 1 always sends and marks the chunk as final. handleResult also passes 0 to
    * updateState to go idle.
    */
   private static final int ACTION_STOP = 0;
   private static final int ACTION_START = 1;
   private static final int ACTION_RECORD = 2;
   private static final int ACTION_ENCODE = 3;
   private static final int ACTION_STOP_LISTENING = 4;
   private static final int ACTION_ANNOUNCE = 5;
   private static final int ACTION_DONE = 6;
   private static final int ACTION_ERROR = 7;

   static ErrorLogger log = Log2.createTrace(4194304L);

   /**
    * Package-visible so SendRequestTask can start requests on it. initialize rebuilds it on each
    * entry to state 1.
    */
   ServiceRequest4 requestHandler;
   /**
    * Holds the periods waiting for upload. It is null between reset and initialize, and
    * SpeechDetectionListener reads it to drop pre-speech periods.
    */
   AudioBuffer audioBuffer;

   private String sessionId;
   /**
    * Numbers each posted chunk from 0 within a session. Both initialize and reset set it back to
    * 0.
    */
   private int sequenceNumber;
   /**
    * Time of the last posted chunk. The value 0 means nothing has been sent yet, so the first
    * non-empty chunk goes out at once.
    */
   private long lastSendTime;

   private PromptResolver promptResolver;
   /**
    * Set only by requestRoute and cleared on the first resume, so each requestRoute allows one
    * return to state 1 after an announcement of type 3.
    */
   private boolean startPending;

   private SdkSettings config;
   private RequestConfig2 request;
   /**
    * The caller's listener for the current request, which receives forwarded server callbacks.
    * resultsListener instead receives prompts, state codes and levels.
    */
   private ResultListener13 listener;

   private MailSender recorder;
   private AudioFormat recordingFormat;
   private AudioFormat encodingFormat;
   /**
    * Name from formatName. If it is null, setupRecorder fails.
    */
   private String serverFormat;

   private SpeechDetector speechDetector;

   ResponseHandler2 resultsListener;

   private NavSessionManager nbSession;
   private int state;

   public AsrController(ResponseHandler2 resultsListener, NavSessionManager nbSession)
   {
      this.resultsListener = resultsListener;
      this.nbSession = nbSession;
      this.state = STATE_IDLE;
   }

   /**
    * Chooses the name by audio type and rate. Type 0 needs 16-bit audio at 8000 or 16000 Hz to
    * give wav or wav16. Types 1 and 2 map at any rate, and type 4 needs 8000 or 16000 Hz. Every
    * other case yields null; for example, type 4 at 16000 Hz gives spx16, while type 0 at 8 bits
    * gives null.
    */
   private static String formatName(AudioFormat fmt)
   {
      String s = null;
      switch (fmt.getAudioType())
      {
         case 0:
            if (fmt.getBitDepth() == 16)
            {
               switch (fmt.getRate())
               {
                  case 8000:
                     s = "wav";
                     break;
                  case 16000:
                     s = "wav16";
                     break;
               }
            }
            break;
         case 1:
            s = "amr";
            break;
         case 2:
            s = "qcp";
            break;
         case 4:
            switch (fmt.getRate())
            {
               case 8000:
                  s = "spx";
                  break;
               case 16000:
                  s = "spx16";
                  break;
            }
            break;
      }

      return s;
   }

   /**
    * Resolves the sound id and text for the event under the request's style and hands them to
    * resultsListener as an AudioFileGroup built with this controller. It needs promptResolver and
    * request, so requestRecalc and requestRoute must have run first.
    */
   void sendEvent(byte event)
   {
      String[] prompt = promptResolver.getPrompt(event, request.getStyle());
      AudioFileGroup group = new AudioFileGroup(this, prompt[0], prompt[1], event);
      resultsListener.onObject(group);
   }

   /**
    * Reports the new state number to resultsListener only when changeState actually moved it.
    * Callers use the return value to decide whether to play the end prompt.
    */
   boolean updateState(int state)
   {
      boolean changed = changeState(state);
      if (changed)
      {
         resultsListener.onCode(this.state);
      }
      return changed;
   }

   /**
    * Runs the entry action for the target state, then records the state, or returns false and
    * leaves the state unchanged. It ignores a request for the current state, state 2 without a
    * recorder, state 3 unless recording, and state 4 unless streaming. Unknown targets throw, and
    * entering 1, 2 or 3 logs an analytics event.
    */
   private synchronized boolean changeState(int state)
   {
      boolean changed = false;
      if (state != this.state)
      {
         switch (state)
         {
            case STATE_IDLE:
               // Going idle releases the recorder, buffer, running request and session data.
               reset();
               break;
            case STATE_READY:
               // Resets first so a new session never reuses the previous recorder, buffer or
               // session id.
               reset();
               initialize();
               break;
            case ACTION_RECORD:
               if (recorder != null)
               {
                  recorder.startRecording();
               }
               else
               {
                  return false;   // Ignore the event
               }
               break;
            case ACTION_ENCODE:
               if (this.state == ACTION_RECORD)
               {
                  // Entering streaming sends what the buffer already holds under the conditional
                  // rules.
                  sendAudioChunk(ACTION_STOP);
               }
               else
               {
                  return false;   // Ignore the event
               }
               break;
            case ACTION_STOP_LISTENING:
               // The recorder and speech detector are stopped even when the request is then
               // ignored.
               stopRecorder();
               if (this.state == ACTION_ENCODE)
               {
                  // Mode 1 flushes the rest of the buffer as the final chunk.
                  sendAudioChunk(ACTION_START);
               }
               else
               {
                  return false;   // Ignore the event
               }
               break;
            default:
               throw new IllegalArgumentException("Can't update state, unknown argument");
         }

         log.debug("State changed: " + this.state + "->" + state);
         this.state = state;
         changed = true;
         switch (this.state)
         {
            case STATE_READY:
               logEvent(0);
               break;
            case ACTION_RECORD:
               logEvent(1);
               break;
            case ACTION_ENCODE:
               logEvent(3);
               break;
            default:
               break;
         }
      }
      else
      {
         log.debug("State wasn't changed!");
      }
      return changed;
   }

   private synchronized void checkState(int state)
   {
      if (this.state != state)
      {
         throw new IllegalStateException("Wrong state: " + this.state);
      }
   }

   /**
    * Buffers a period only while recording or streaming, so periods arriving in any other state
    * are dropped. While streaming, each period also triggers a conditional send, because the value
    * 0 here is the conditional mode.
    */
   private synchronized void handleEncodedPeriod(ByteBlock data)
   {
      if (state == ACTION_RECORD || state == ACTION_ENCODE)
      {
         audioBuffer.add(data);

         if (state == ACTION_ENCODE)
         {
            sendAudioChunk(STATE_IDLE);
         }
      }
   }

   /**
    * Sets up the recorder first, because the speech detector needs its recording format. It then
    * zeroes timing and sequence, creates the buffer and request handler, and draws a random UUID
    * as the session id. If setup fails, the exception leaves changeState before the state is
    * recorded.
    */
   private void initialize()
   {
      log.debug("ASRController initializing...");

      // verify if recorder instance is obtainable and recording has right sampling rate, 8khz/16bits etc.
      if (!setupRecorder())
      {
         throw new IllegalArgumentException("Can't retrieve Audio Recorder instance");
      }

      speechDetector = new SpeechDetector(new SpeechDetectionListener(this),
         recordingFormat, config.getSdPreferences());

      lastSendTime = 0;
      sequenceNumber = 0;
      audioBuffer = new AudioBuffer();
      requestHandler = ServiceRequest4.create(this, nbSession);
      sessionId = generateSessionId();
      log.debug("Generated sessionID: " + sessionId);
   }

   /**
    * Mode 0 sends when the buffer exceeds the configured size, when more than the configured limit
    * in ms has passed with bytes waiting, or on the first non-empty send. For example, with size
    * 4000 and limit 500, the first 320 bytes go out at once as sequence 0, 640 bytes 200 ms later
    * wait, and 960 bytes 600 ms after the first send go out as sequence 1.
    */
   private void sendAudioChunk(int stop)
   {
      boolean send = false;
      long currentTime = System.currentTimeMillis();
      // Read before toByteArray empties the buffer, so it counts the bytes in this chunk.
      int byteCount = audioBuffer.getByteCount();
      switch (stop)
      {
         case ACTION_STOP:
            // Send only if specified buffer size achieved, reach the specified Time or
            // we send buffer first time
            if (byteCount > config.getBufferSize())
            {
               send = true;
            }
            else if ((currentTime - lastSendTime) > config.getLimit() && byteCount > 0)
            {
               send = true;
            }
            else if (lastSendTime == 0 && byteCount > 0)
            {
               send = true;
            }
            break;
         case ACTION_START:
            // Always send the last chunk
            send = true;
            break;
      }
      if (send)
      {
         RequestConfig2 optionsAsr = new RequestConfig2();
         optionsAsr.setLanguage(request.getLanguage());
         // Each chunk carries its sequence number through setSpeed and the session id through
         // setText.
         optionsAsr.setSpeed(sequenceNumber);
         optionsAsr.setText(sessionId);
         optionsAsr.setFilter(request.getFilter());
         optionsAsr.setStyle(request.getStyle());
         // A chunk with no bytes is still posted, just without audio attached.
         if (byteCount != 0)
         {
            optionsAsr.setAudio(new AudioData(serverFormat, audioBuffer.toByteArray()));
         }
         if (stop == ACTION_START)
         {
            // Set only on a chunk sent in mode 1.
            optionsAsr.setPitch(STATE_READY);
         }

         // The request starts later from a SendRequestTask, while the counter and send time update
         // right away.
         SdkRuntime.post(new SendRequestTask(this, optionsAsr));
         sequenceNumber++;
         lastSendTime = currentTime;
      }
   }

   /**
    * Reports the event for the current session only when FeatureFlags.enableMaps is on. Each call
    * site passes a fixed number, for example 2 when the recorder stops and 6 on cancel.
    */
   final void logEvent(int event)
   {
      if (FeatureFlags.enableMaps)
      {
         NavLogger.logOneShotAsrEvent(sessionId, event);
      }
   }

   /**
    * Takes the recorder from the runtime config and registers this controller with it. It succeeds
    * only when a recording format exists and formatName names the encoding format, or the
    * recording format when the recorder does not encode.
    */
   private boolean setupRecorder()
   {
      boolean result = false;

      recorder = SdkRuntime.getInstance().getConfig().getAudioRecorder();

      if (recorder != null)
      {
         recorder.init(this, config.getSdPreferences());

         // get recording audio format
         recordingFormat = recorder.getRecordingFormat();
         if (recordingFormat != null)
         {
            log.debug("recording audio format: "
               + recordingFormat.toMimeType());
            // get encoding audio format
            encodingFormat = recorder.getEncodingFormat();
            if (encodingFormat == null)
            {
               log.debug("AudioRecorder doesn't support encoding");
               // Without encoding, raw recorded periods are uploaded, which is why
               // onRequestComplete2 passes them to the buffer itself.
               serverFormat = formatName(recordingFormat);
            }
            else
            {
               log.debug("Encoding audio format: "
                  + encodingFormat.toMimeType());
               serverFormat = formatName(encodingFormat);
            }

            if (serverFormat != null)
            {
               // Ensure audio format is supported by speech server
               log.debug("Server audio format: " + serverFormat);
               result = true;
            }
            else
            {
               log.error("Audio format is not supported by the server!");
            }
         }
      }
      return result;
   }

   private void playReadyTone()
   {
      sendEvent((byte) 1);
   }

   /**
    * On the first call after requestRoute, it rebuilds the session and replays the ready tone.
    * Later calls go idle.
    */
   private void resumeAfterAnnouncement()
   {
      if (startPending)
      {
         startPending = false;
         updateState(STATE_READY);
         // Throws IllegalStateException if the controller did not end up in state 1.
         checkState(STATE_READY);
         playReadyTone();

      }
      else
      {
         updateState(STATE_IDLE);
      }
   }

   /**
    * Each step checks for null first, so it works even when nothing was set up. The server request
    * is cancelled only if one is running.
    */
   private void reset()
   {
      stopRecorder();
      if (audioBuffer != null)
      {
         audioBuffer.clear();
         audioBuffer = null;
      }
      if (requestHandler != null && requestHandler.isRequestInProgress())
      {
         requestHandler.cancelRequest();
      }

      recordingFormat = null;
      encodingFormat = null;
      sessionId = null;
      sequenceNumber = 0;
   }

   /**
    * Nulling the recorder and detector makes repeat calls do nothing, so the stop event is logged
    * once per recorder.
    */
   final synchronized void stopRecorder()
   {
      if (recorder != null)
      {
         recorder.stopRecording();
         recorder = null;
         logEvent(2);
      }
      if (speechDetector != null)
      {
         speechDetector.stop();
         speechDetector = null;
      }
   }

   private String generateSessionId()
   {
      return UUID.randomUUID().toString();
   }

   /**
    * Moving to state 4 only takes effect while streaming. Only when it does are event 4 logged and
    * prompt 2 played, which is the end-tone in PromptResolver's built-in table.
    */
   @Override
   public synchronized void start()
   {
      log.debug("ASRController.stopListening()");
      if (updateState(ACTION_STOP_LISTENING))
      {
         logEvent(4);
         sendEvent((byte) 2);
      }
   }

   @Override
   public synchronized void onRequestComplete2(ByteBlock data)
   {
      log.debug("onPeriodRecorded: N=" + data.getKind() + "; Size=" + data.getLength());

      if (speechDetector != null)
      {
         speechDetector.processAudioChunk(data);
      }
      if (encodingFormat == null)
      {
         onRequestCancel(data);
      }
   }

   // group listener
   @Override
   public void onGroupStarted(ImageType prompt)
   {
      log.debug("Announcement started:" + prompt);
   }

   @Override
   public void handleResult(ItemSource5 result)
   {
      log.debug("SpeechStreamListener.onResult");
      log.debug("Completion code: " + result.getCount());
      log.debug("Result number: " + result.getType());
      updateState(ACTION_STOP);
      listener.handleResult(result);
   }

   @Override
   public void requestRoute(RequestConfig2 request, ResultListener13 listener)
   {
      log.debug("ASRController.start()");

      if (listener == null)
      {
         throw new IllegalArgumentException("listener is null");
      }

      checkState(STATE_READY);

      this.request = request;
      this.listener = listener;
      startPending = true;
      playReadyTone();
   }

   @Override
   public void requestRecalc(SdkSettings config)
   {
      config.reset();

      this.config = config;

      promptResolver = new PromptResolver(config.getConfigData());

      updateState(STATE_READY);
   }

   @Override
   public void onRequestError2(StatusException e)
   {
      log.error("onRecordedError: " + e.toString());
      updateState(STATE_IDLE);

      resultsListener.onCodeWithText(10001, e.toString());
   }

   @Override
   public void cancel()
   {
      log.debug("ASRController.cancelSpeechRecognition()");
      logEvent(6);
      updateState(STATE_IDLE);
   }

   @Override
   public synchronized void onRequestCancel(ByteBlock data)
   {
      log.debug("onPeriodEncoded: N=" + data.getKind() + "; Size=" + data.getLength());
      handleEncodedPeriod(data);
   }

   @Override
   public void onGroupFinished(ImageType prompt)
   {
      log.debug("Announcement finished: " + prompt);
      switch (prompt.getType())
      {
         case 1:
            updateState(ACTION_RECORD);
            break;
         case 3:
            resumeAfterAnnouncement();
            break;
      }
   }

   @Override
   public void onRequestCancelled(NBRequest handler)
   {
      log.debug("SpeechStreamListener.onRequestCancelled");
      logEvent(7);
      listener.onRequestCancelled(handler);
   }

   @Override
   public void onRequestComplete(NBRequest handler)
   {
      log.debug("SpeechStreamListener.onRequestComplete");
      listener.onRequestComplete(handler);
   }

   /**
    * Server errors and time-outs return to idle before the caller hears of them, while the other
    * request callbacks are only forwarded and need listener from requestRoute.
    */
   @Override
   public void onRequestError(NBException e, NBRequest handler)
   {
      log.debug("SpeechStreamListener.onRequestError: " + e.getMessage());
      updateState(STATE_IDLE);
      listener.onRequestError(e, handler);
   }

   @Override
   public void onRequestProgress(int step, NBRequest handler)
   {
      log.debug("SpeechStreamListener.onRequestProgress: " + step);
      listener.onRequestProgress(step, handler);
   }

   @Override
   public void onRequestStart(NBRequest handler)
   {
      log.debug("SpeechStreamListener.onRequestStart");
      listener.onRequestStart(handler);
   }

   @Override
   public void onRequestTimedOut(NBRequest handler)
   {
      log.error("SpeechStreamListener.onRequestTimedOut");
      updateState(STATE_IDLE);
      listener.onRequestTimedOut(handler);
   }
}
