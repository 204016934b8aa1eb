/*
 * Plays spoken navigation announcements by joining their voice clips into one buffer, writing it
 * to a temp file and playing that with MediaPlayer. The public play call only stores the route and
 * posts the work to a private handler thread; there the clips are gathered, combined and played on
 * the stream chosen by AudioPlayerHelper. stopPlaying releases the player and restores audio
 * routing, then has notifyAudioData run on the handler thread, which completes the current
 * announcement and clears mPlaying. destroy stops playback and quits that thread.
 */
package com.evridor.navigation.widget.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.util.Logt;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.data.AnnouncementInformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class AACPlayer
{
  private static final String DEFAULT_FILE_NAME = "tracks";
  private static final String TAG = "AndroidMediaPlayer";
  /**
   * Collects clip bytes for one announcement; cleared before gathering and again once playback has
   * started.
   */
  private NavUtils.AACCombiner mCombiner = null;
  private final Handler mHandler;
  private final HandlerThread mHandlerThread;
  /**
   * Volatile because it is set on the handler thread and read by stopPlaying, which any thread may
   * call.
   */
  private volatile MediaPlayer mMediaPlayer;
  private volatile boolean mPlaying;
  /**
   * Announcement being played; notifyAudioData completes it and then nulls it.
   */
  AnnouncementInformation mCurrentAudioData;
  /**
   * Set on the caller's thread before the work is posted; getVoiceFile uses it as a second source
   * of clips.
   */
  private RouteInformation mRouteInformation = null;
  AudioPlayerHelper helper = null;
  private final LTKContext ltkContext;
  private AudioManager mAudioManager;
  private final String audioStyle;
  
  public AACPlayer(Context context, LTKContext ltkContext, String audioStyle)
  {
    this.helper = AudioPlayerHelper.getInstance(context);
    this.mAudioManager = ((AudioManager) context.getSystemService("audio"));
    this.ltkContext = ltkContext;
    this.audioStyle = audioStyle;
    this.mCombiner = new NavUtils.AACCombiner();
    // All playback work runs in order on this thread's looper.
    this.mHandlerThread = new HandlerThread("AndroidMediaPlayerImpl");
    this.mHandlerThread.start();
    this.mHandler = new Handler(this.mHandlerThread.getLooper());
  }
  
  /**
   * Nulling the field after the callback means a second call does not complete the same
   * announcement twice.
   */
  final void notifyAudioData()
  {
    if(this.mCurrentAudioData != null)
    {
      this.mCurrentAudioData.announcementComplete();
      this.mCurrentAudioData = null;
    }
    this.mPlaying = false;
  }
  
  /**
   * Returns the duration from getDuration, or -1 if the data source or prepare step throws; in
   * that case the player is released and the temp file deleted.
   */
  final synchronized int play(String path)
  {
    try {
      this.mMediaPlayer = new MediaPlayer();
      this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              stopPlaying();
              // After playback ends the temp file is deleted here.
              new File(path).delete();
            }
        });
      
      this.mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
              helper.restore();
              return false;
            }
        });
      // The stream must be chosen first, because the volume scale depends on it; prepareStream
      // also requests audio focus.
      int streamType = this.helper.prepareStream();
      float volume = this.helper.getVolumeScale(streamType);
      this.mMediaPlayer.setVolume(volume, volume);
      this.mMediaPlayer.setAudioStreamType(streamType);
      this.mMediaPlayer.setDataSource(path);
      this.mMediaPlayer.prepare();
      this.mMediaPlayer.start();
      // The combined bytes are no longer needed once the player has read the file.
      this.mCombiner.clear();
      this.mPlaying = true;
      
      return this.mMediaPlayer.getDuration();
    }
    catch(FileNotFoundException e) 
    {
      e.printStackTrace();
    }
    catch(IOException e) 
    {
      e.printStackTrace();
    }
    this.mMediaPlayer.release();
    this.mMediaPlayer = null;
    new File(path).delete();
    return -1;
  }
  
  /**
   * Clips are appended in enumeration order; a clip that is missing or throws is skipped, so the
   * result can be empty.
   */
  final ByteArrayOutputStream prepareAudioFiles(AnnouncementInformation audioData)
  {
    Enumeration audioFiles = audioData.getAudioFileNames();
    this.mCombiner.clear();
    
    while(audioFiles.hasMoreElements()) {
      String fileName = (String)audioFiles.nextElement();
      try {
        byte[] e = this.getVoiceFile(fileName);
        if(e != null) {
          this.mCombiner.combine(e);
        }
      }
      catch(Exception e) {
        Logt.e("AndroidMediaPlayer", "Error when prepareAudioFiles:" + e.getMessage());
      }
    }
    return this.mCombiner.getData();
  }
  
  public void destroy() {
    this.stopPlaying();
    this.helper.onDestroy();
    // Put at the front of the queue so the final notify and quit run before any play tasks still
    // waiting.
    this.mHandler.postAtFrontOfQueue(new Runnable() {
          @Override
          public void run() {
            notifyAudioData();
            mHandlerThread.quit();
          }
        });
  }
  
  /**
   * Example: if the navigation voice lookup returns null or zero bytes and route information was
   * given, the route's copy of the clip is returned instead.
   */
  byte[] getVoiceFile(String name) {
    byte[] event = NavUtils.getNavigationVoice(this.ltkContext, this.audioStyle, name);
    if(this.mRouteInformation != null && (event == null || event.length == 0)) {
      event = this.mRouteInformation.getVoiceFile(name);
    }
    return event;
  }
  
  public boolean isPlaying() {
    return this.mPlaying;
  }
  
  public void play(final AnnouncementInformation audioData, RouteInformation routeInformation) {
    mRouteInformation = routeInformation;
    this.mHandler.post(new Runnable() {
          @Override
          public void run() {
            try {
              // Stops the previous announcement so it is completed before the new one starts.
              stopPlaying();
              String e = "";
              ByteArrayOutputStream data = prepareAudioFiles(audioData);
              try {
                File temp = File.createTempFile("tracks", null);
                e = temp.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(temp);
                try {
                  data.writeTo(fos);
                } finally {
                  fos.close();
                }
                data.close();
              }
              catch(Exception e1) {
                e1.printStackTrace();
              }
              
              // With no audio data the announcement still gets both its start and complete
              // callbacks.
              if(data != null && data.size() != 0) {
                mCurrentAudioData = audioData;
                // A failed play still reports completion through stopPlaying.
                if(play(e) < 0) {
                  stopPlaying();
                }
              } else {
                new File(e).delete();
                audioData.announcementStart();
                audioData.announcementComplete();
              }
            }
            catch(Exception e) {
              Logt.e("AndroidMediaPlayer", "Error when play:" + e.getMessage());
            }
            
          }
        });
  }
  
  /**
   * May be called from any thread; off the handler thread, notifyAudioData is posted there instead
   * of being called directly.
   */
  public synchronized void stopPlaying() {
    helper.restore();

    if (this.mMediaPlayer != null) {
      try {
        this.mMediaPlayer.stop();
        this.mMediaPlayer.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
      finally{
        // The player reference is cleared even when stop or release throws.
        mMediaPlayer = null;
      }
    }
    if(this.mHandlerThread.getLooper() != Looper.myLooper()) {
      this.mHandler.post(new Runnable() {
            @Override
            public void run() {
              notifyAudioData();
            }
        });
    } else {
      this.notifyAudioData();
    }
  }
}
