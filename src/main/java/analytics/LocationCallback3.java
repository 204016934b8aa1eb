/*
 * Receives location results for a TimedLocationRequest and writes the outcome straight into that
 * request's fields. Errors set retryCount and are reported unless the request was cancelled. Fixes
 * stop the timers, are reported, and finish the request.
 */
package analytics;

/**
 * Internal callback class for location check
 */
class LocationCallback3 implements IntListener {
   final TimedLocationRequest owner;

   LocationCallback3(TimedLocationRequest owner) {
      this.owner = owner;
   }

   @Override
   public void onError(int errorCode) {
      if (!this.owner.cancelled) {
         // The mapped code is stored in retryCount and is also what the listener receives.
         this.owner.retryCount = ServiceException.mapErrorCode(errorCode);
         this.owner.cancelFixTimer();
         this.owner.finish();
         if (this.owner.listener != null) {
            this.owner.listener.onLocationError(this.owner.retryCount);
         }
      }

   }

   @Override
   public void onLocation(SegmentStats fix) {
      if (fix != null) {
         this.owner.cancelTimeout();
         this.owner.cancelRefreshTimer();
         // Measured before fixTime is reset, so it is the age of the previous report.
         long elapsed = System.currentTimeMillis() - this.owner.fixTime;
         LocationProvider2 provider = LocationProvider2.getInstance((NetworkConfig) null);
         if (!provider.isTracking()) {
            this.owner.fixTime = System.currentTimeMillis();
            this.owner.repeating = false;
            this.owner.lastFix = fix;
            this.owner.reportFix(this.owner.lastFix);
         } else {
            // While tracking, a fix is reported only if none was reported yet or the last one is
            // older than getMaxAge(), and a last known location from the runtime is preferred over
            // the new fix.
            if (this.owner.lastFix == null || elapsed > this.owner.getMaxAge()) {
               this.owner.fixTime = System.currentTimeMillis();
               this.owner.lastFix = this.findLastKnown();
               if (this.owner.lastFix == null) {
                  this.owner.lastFix = fix;
               }

               this.owner.reportFix(this.owner.lastFix);
            }

            // A one-shot request stops listening and is marked cancelled, which also makes later
            // onError calls do nothing.
            if (!this.owner.repeating && provider != null) {
               provider.removeListener(this.owner.requestListener);
               this.owner.cancelled = true;
            }
         }

         this.owner.finish();
         this.owner.cancelFixTimer();
      }

   }

   @Override
   public void onStatus(int status) {
   }

   /**
    * Ignores its argument and reports the stored retryCount.
    */
   public void notifyError(int error) {
      if (this.owner.listener != null) {
         this.owner.listener.onLocationError(this.owner.retryCount);
      }  
   }

   private SegmentStats findLastKnown() {
      SegmentStats fix = null;
      LocationServiceApi api = SdkRuntime.getInstance().getConfig();
      if (api != null) {
         DateRangeProvider provider = api.getDateRangeProvider();
         if (provider != null) {
            fix = provider.getLastLocation();
            if (fix != null) {
               return fix;
            }
         }
      }

      return null;
   }
}
