/*
 * Tracks one material download through the manager's storage, requesting the route for each entry
 * of urls in order. Each success moves index forward, and success on the last entry notifies the
 * manager. Codes 5400 and 5404 restart the whole download, at most once in a row. Codes 5204, 5500
 * and 5502 fail at once. Other errors are retried through MaterialRetryTask after the configured
 * timeout, up to the configured retry count. A final failure resets storage and fails every queued
 * listener.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

class MaterialRetryCallback
  implements NavigationListener
{
  final MaterialDownloadManager owner;
  private int retryAttempts;
  int index;
  Vector urls;

  public MaterialRetryCallback(MaterialDownloadManager owner, Vector pArray)
  {
    this.owner = owner;
    this.retryAttempts = 0;
    this.index = 0;
    this.urls = pArray;
  }

  private boolean isRetryable(NBException exception)
  {
    // Any code other than the three listed counts as retryable.
    boolean result = true;
    if (exception.getErrorCode() == 5204)
    {
      this.owner.logError("NE_HTTP_NO_CONTENT was received. DO NOT retry");
      result = false;
    }
    else if (exception.getErrorCode() == 5500)
    {
      this.owner.logError("NE_HTTP_INTERNAL_SERVER_ERROR was received. DO NOT retry");
      result = false;
    }
    else if (exception.getErrorCode() == 5502)
    {
      this.owner.logError("NE_HTTP_BAD_GATEWAY was received. DO NOT retry");
      result = false;
    }
    return result;
  }

  /**
   * This relies on owner.retryCount, which is shared across callbacks. The first 5400 or 5404
   * raises it from 0 to 1 and returns true. A second one in a row finds it at 1, resets it to 0
   * and returns false. Any other code also resets it.
   */
  private boolean forceSyncMetadata(NBException exception)
  {
    boolean result = false;

    if (exception.getErrorCode() == 5400)
    {
      this.owner.logError("NE_HTTP_BAD_REQUEST was received. force sync metadata-soruce");
      result = true;
    }
    if (exception.getErrorCode() == 5404)
    {
      this.owner.logError("NE_HTTP_NOT_FOUND was received. force sync metadata-soruce");
      result = true;
    }

    if ((result) && (this.owner.retryCount < 1))
      this.owner.retryCount += 1;
    else {
      this.owner.retryCount = 0;
      result = false;
    }
    return result;
  }

  @Override
  public void onError(NBException error)
  {
    if (forceSyncMetadata(error))
    {
      this.owner.restartDownload();
    } else {
      if (isRetryable(error))
      {
        // The increment happens after the comparison. With a retry count of 3, the first three
        // errors are retried and the fourth fails the request.
        if (this.retryAttempts++ < this.owner.config.getRetryCount()) {
          TelemetryLogger.logRetry((byte)1, this.retryAttempts, error.getErrorCode());
          this.owner.logError(new StringBuilder().append("Getting material failed, retry = ").append(this.retryAttempts).toString());
          this.owner.logError(error);
          // The retry re-requests the same index after the configured timeout instead of right
          // away.
          SdkRuntime.getInstance().getScheduler().postData(new MaterialRetryTask(this), this.owner.config.getTimeout());
          return;
        }
      }
      this.owner.logWarning("retried too many times, fail the request");
      this.owner.logWarning(error);
      this.owner.storage.reset();
      this.owner.notifyFailure(error);
    }
  }

  @Override
  public void onRouteReady(NameHolder nameHolder)
  {
    // This branch runs only when the current index is the last entry of urls.
    if (this.index == this.urls.size() - 1) {
      this.owner.notifySuccess();
      this.owner.storage.reset();
    } else {
      this.index += 1;
      this.owner.storage.requestRoute((TimeOfDayOptions)this.urls.elementAt(this.index), this);
    }

    // Both counters reset after every success, so the retry limits apply to each URL on its own.
    this.owner.retryCount = 0;
    this.retryAttempts = 0;
  }
}
