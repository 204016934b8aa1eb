package analytics;

/**
 * State listener
 */
interface StateListener
{
  /**
   * Values passed as the state argument of onStateChanged.
   */
  int STATE_IDLE = 0;
  int STATE_LOADING = 1;
  int STATE_READY = 2;
  int STATE_FAILED = 3;
  
  /**
   * @param cache picked up cache
   * @param state current state
   */  
  void onStateChanged (ToggleController cache, int state);

  /**
   * @param cache picked up cache
   * @param percent of loading progress
   */
  void onProgress (ToggleController cache, int percent);
}
