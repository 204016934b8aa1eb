/*
 * Relays loader callbacks to the OnlineLocationLoader that created it. A failure or error marks
 * the loader failed and hands it an error code. A non-null location is timestamped, stored as the
 * last fix, reported, and then the loader is stopped. Progress reports are ignored.
 */
package analytics;

/**
 * Callbacks from online location loader.
 *
 */
class OnlineLoaderListener implements IntListener
{
  final OnlineLocationLoader owner;

  OnlineLoaderListener (OnlineLocationLoader ll)
  {
    this.owner = ll;
  }

  // --------------------------------------------------------------------
  // IntListener implementation
  // --------------------------------------------------------------------

  public void onStatus (int percent)
  {
  }

  public void onFailure (int errorCode)
  {
    owner.failed = true;
    // Unlike onError, the raw code first goes through ServiceException.mapErrorCode.
    owner.handleError(ServiceException.mapErrorCode(errorCode));
  }

  public void onLocation (SegmentStats sp)
  {
    if (sp != null)
    {
      owner.fixTime = System.currentTimeMillis();
      owner.lastFix = sp;
      owner.notifyLocation(owner.lastFix);
      // Stopping comes after notifying, so the listener sees the fix before the loader shuts down.
      owner.stop();
    }
  }

  public void onError (int error)
  {
    owner.failed = true;
    owner.handleError(error);
  }
}
