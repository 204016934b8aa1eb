package analytics;

/**
* Application level maintenance of city specific download information.
* Method results are as follows:<ul>
* <li>{@link #getName() getName()} Region name.
* <li>{@link #getCityId() getCityId()} City id.
* <li>{@link #getBounds() getBounds()} City bounds.
* <li>{@link #getCenter() getCenter()} City center point.
* <li>{@link #getStatus() getStatus()} City status, unknown, not started
* or done.
* <li>{@link #isSelected() isSelected()} City selection state.
* <li>{@link #isFullyDownloaded() isFullyDownloaded()} is data completely downloaded.
* <li>{@link #getProgress() getProgress()} Download progress in percent.
* <li>{@link #getDownloadedSize() getDownloadedSize()} Download progress in bytes.
* <li>{@link #getVersion() Get version number for the region}
* <li>{@link #getMessage() getMessage()} Status message.
* </ul>
*/
public class CityInfo
{
   /**
   * City status code. City status is not known.
   */
   public final static byte STATUS_UNKNOWN     = 2;
   /**
   * City status code. City not started.
   */
   public final static byte STATUS_NOT_STARTED = 0;
   /**
   * City status code. City done.
   */
   public final static byte STATUS_DONE        = 1;

   private boolean selected = false;
   private boolean complete = false;
   private String name;
   private String cityId;
   private byte downloadState;
   private byte updateState;
   private String message;
   private String version;
   private GeoBox bounds;
   private GpsPoint center;
   private int expected;
   private int downloaded;
   private int partialSize;
   private int total;
   /**
    * limit and total both start at the city limit passed to the constructor.
    */
   private int limit;
   private int completed;
   private int errors;

   public CityInfo(String id, String version, int cityLimit,
      String cityName, GeoBox cityBounds, GpsPoint cityCenter)
   {
      this.cityId = id;
      this.version = version;
      name = cityName;
      message = null;
      expected = 0;
      downloaded = 0;
      partialSize = 0;
      // total starts equal to cityLimit, so a fresh instance with a positive limit is not fully
      // downloaded.
      total = cityLimit;
      limit = cityLimit;
      completed = 0;
      errors = 0;
      selected = false;
      // New GeoBox and GpsPoint objects are built from the arguments rather than keeping the
      // passed references.
      bounds = new GeoBox(cityBounds);
      center = new GpsPoint(cityCenter);
      downloadState = STATUS_UNKNOWN;
      updateState = STATUS_UNKNOWN;
      complete = false;
   }
   
   /**
    * Copies every field. Bounds and center are rebuilt rather than shared with the source.
    */
   public CityInfo(CityInfo copyCityInfo)
   {
      this.cityId = copyCityInfo.cityId;
      this.version = copyCityInfo.version;
      this.name = copyCityInfo.name;
      this.message = copyCityInfo.message;
      this.expected = copyCityInfo.expected;
      this.downloaded = copyCityInfo.downloaded;
      this.partialSize = copyCityInfo.partialSize;
      this.total = copyCityInfo.total;
      this.limit = copyCityInfo.limit;
      this.completed = copyCityInfo.completed;
      this.errors = copyCityInfo.errors;
      this.selected = copyCityInfo.selected;
      this.bounds = new GeoBox(copyCityInfo.bounds);
      this.center = new GpsPoint(copyCityInfo.center);
      this.downloadState = copyCityInfo.downloadState;
      this.updateState = copyCityInfo.updateState;
      this.complete = copyCityInfo.complete;
   }

   private boolean isSizeMatched()
   {
      return (downloaded == expected);
   }

   private boolean isCountMatched()
   {
      return (completed == total);
   }

   public String getCityId()
   {
      return cityId;
   }
   /**
   * Set the city download state.
   * @param state city download state, one of the STATUS_ values.
   */
   public void setDownloadState(byte state)
   {
      downloadState = state;
   }

   /**
   * Set attribute for city status info.
   * @param val Input value
   */
   public void setExpected(int val)
   {
      expected = val;
   }

   /**
   * Set current download message.
   * @param val Input value
   */
   public void setMessage(String val)
   {
      message = val;

   }

   /**
   * Set city bounds.
   * @param val Input value
   */
   public void setBounds(GeoBox val)
   {
      // Unlike the constructors, this stores the given object itself, and toString calls
      // bounds.toString.
      bounds = val;

   }

   /**
   * Setting city selection state.
   * @param val New selection state.
   */
   public void setSelected(boolean val)
   {
      selected = val;
   }

   /**
   * Get city name.
   * @return City name.
   */
   public String getName()
   {
      return name;
   }

   /**
   * Set the city update state.
   * @param state city update state, one of the STATUS_ values.
   */
   public void setUpdateState(byte state)
   {
       updateState = state;
   }


   /**
   * Setting city download total
   * @param val Input value
   */
   public void setTotal(int val)
   {
      total = val;
   }

   public void setComplete(boolean val)
   {
       complete = val;
   }

   /**
    * Get current version number of downloaded region.
    * @return Version number for current region.
    */
   public String getVersion()
   {
      return version;
   }

   /**
   * Set attribute for city status info.
   * @param val New limit to download.
   */
   public void setLimit(int val)
   {
      limit = val;
   }

   /**
   * Get current city bounds.
   * @return City bounds
   */
   public GeoBox getBounds()
   {
      return bounds;
   }

   /**
   * Set attribute for city status info.
   * @param val Input value
   */
   public void setDownloaded(int val)
   {
      downloaded = val;
   }

   /**
   * Get current city center location.
   * @return Center location
   */
   public GpsPoint getCenter()
   {
      return center;
   }

   /**
   * Setting city download count.
   * @param val Input value
   */
   public void setCompleted(int val)
   {
      completed = val;
   }

   /**
   * Set attribute for city status info.
   * @param val Input value
   */
   public void setPartial(int val)
   {
      partialSize = val;
   }

   /**
   * Is all city data downloaded.
   * @return true if all data downloaded
   */
   public boolean isFullyDownloaded()
   {
      // Requires downloaded == expected and completed == total. With cityLimit 0 and nothing set,
      // this is true at once because all counters are 0.
      return (isSizeMatched() && isCountMatched());
   }

   /**
   * Set city download error count.
   * @param val Error count.
   */
   public void setErrors(int val)
   {
      errors = val;
   }

   public boolean isSelected()
   {
      return selected;
   }

   /**
   * Get the city download state.
   * @return Download status is either {@link #STATUS_NOT_STARTED},
   * {@link #STATUS_DONE}, or {@link #STATUS_UNKNOWN}.
   */
   public byte getDownloadState()
   {
      return downloadState;
   }

   /**
   * Get the city update state.
   * @return Update status is either {@link #STATUS_NOT_STARTED},
   * {@link #STATUS_DONE}, or {@link #STATUS_UNKNOWN}.
   */
   public byte getUpdateState()
   {
       return updateState;
   }

   /**
   * Get cities combined status.
   * @return Combined status is either {@link #STATUS_NOT_STARTED},
   * {@link #STATUS_DONE}, or {@link #STATUS_UNKNOWN}.
   */
   public byte getStatus()
   {
      // Only both-unknown or both-not-started map to those values. Any other mix gives
      // STATUS_DONE, e.g. update NOT_STARTED with download UNKNOWN.
      byte status = STATUS_DONE;

      if (updateState == STATUS_UNKNOWN &&
            downloadState == STATUS_UNKNOWN)
         status = STATUS_UNKNOWN;

      if (updateState == STATUS_NOT_STARTED &&
            downloadState == STATUS_NOT_STARTED)
         status = STATUS_NOT_STARTED;

      return status;
   }

   /**
   * Get the total size of all download tasks listed under the city.
   * @return Total number of bytes.
   */
   public long getTotalSize()
   {
      // The int sum is computed before widening to long. Example: expected 500 and total 20 give
      // 520.
      return expected + total;
   }

   /**
   * Get the total number of bytes completed so far.
   * @return Total number of downloaded bytes.
   */
   public long getDownloadedSize()
   {
      // Pairs with getTotalSize: downloaded against expected, completed against total.
      return downloaded + completed;
   }

   /**
   * Get status message for actively downloading city.
   * @return The status string
   */
   public String getMessage()
   {
      return message;
   }

   /**
    * For debugging purpose, to catch the total expected size of data to download.
    */
   public int getExpected()
   {
       return expected;
   }

   /**
    * For debugging purpose, to catch the total expected count of data to download.
    */
   public int getTotal()
   {
       return total;
   }
   /**
    * For debugging purpose, to catch if any particular region download has been truncated for exceeding defined limits or density.
    */
   public int getLimit()
   {
       return limit;
   }

   /**
    * For debugging purpose, to catch size that has been downloaded for verification.
    */
   public int getDownloaded()
   {
       return downloaded;
   }

   /**
    * For debugging purpose, to catch cities/streets count that has been downloaded for verification.
    */

   public int getCompleted()
   {
       return completed;
   }

   /**
    * For debugging purpose, to catch size of partially normalized data.
    */

   public int getPartial()
   {
       return partialSize;
   }

   /**
    * For debugging purpose, to catch any errors during region download/normalization.
    */

   public int getErrors()
   {
       return errors;
   }

   /**
    * For debugging purpose to display current city/region info state. The method is not supposed to be called by the caller including Application and UI.
   */
   @Override
   public String toString()
   {
       return "CityInfo: " + name + " cityID=" + cityId + " status=" + getStatus()+ " isSelected = " + selected + " isDataComplete = " + isFullyDownloaded ()+ " version=" + version +
           " totalDataSize=" + getTotalSize() + " downloadedDataSize=" + getDownloadedSize() + " errorDataSize=" + getErrorSize()+ " " +  bounds.toString() + " center=" + center.toString();
   }

   /**
    * For debugging purpose.
    * Get the total number of bytes not completed.
    * @return Total number of bytes not completed.
    */
   public int getErrorSize()
   {
       // The sum of partialSize and errors, computed in int.
       return partialSize + errors;

   }

   public void reset()
   {
      // Clears progress counters and selection. expected, total, limit, the states, the message
      // and complete are kept.
      completed = 0;
      downloaded = 0;
      errors = 0;
      partialSize = 0;
      selected = false;
   }

   /**
    * Get current download progress.
    * @return The progress value in percent.
    */
   public int getProgress()
   {
      // Example: downloaded 200 and completed 60 over a total of 520 give 50; the division
      // truncates. A total size of 0 throws ArithmeticException.
      return (int)((100 * getDownloadedSize()) / getTotalSize());
   }

   /**
    * Set only through setComplete and independent of isFullyDownloaded.
    */
   public boolean isComplete()
   {
       return complete;
   }
}
