/*
 * Drives the per-route work of a navigation session. On each periodic execute it enforces the
 * session timeout and runs a nearby search when the route begins. It searches again each time the
 * remaining distance has dropped by more than the configured interval, refreshes the completion
 * processor and retries the pronunciation lookup. onMax with state 2 marks a route start, resets
 * the per-route counters and queues the first search, then forwards every state to all session
 * processors. The distances and timestamps it compares live on the shared session object, where -1
 * means not yet known.
 */
package analytics;

import com.jalnetec.core.NetworkResult;
import com.jalnetec.core.RequestCallback;

import java.util.Vector;

/**
 * Searches around the current position while the remaining distance shrinks
 * and looks up pronunciations for the active route.
 */
class ArrivalTask implements RequestCallback, Task, RangeListener {
   private static final int LOOKUP_RETRY_INTERVAL_MS = 300000;
   private static final int ONE_MINUTE_MS = 60000;
   private static final byte MAX_LOOKUP_ATTEMPTS = 3;
   final NavigationController3 session;
   private long routeStartMillis;
   private long lastLookupMillis;
   private byte lookupAttempts;
   private SearchRequest7 localSearchRequest;
   private SearchRequest2 poiSearchRequest;
   private boolean searchPending;
   private boolean lookupDone;
   private boolean alwaysRefresh;
   private boolean useLocalSearch;

   /**
    * Both flags are read once here, so later changes to the session settings do not reach this
    * task. The -1 timestamps mean that no route has started and no lookup has run.
    */
   ArrivalTask(NavigationController3 session) {
      this.session = session;
      this.routeStartMillis = -1L;
      this.lastLookupMillis = -1L;
      this.lookupAttempts = 0;
      this.localSearchRequest = null;
      this.poiSearchRequest = null;
      this.searchPending = false;
      this.lookupDone = false;
      this.alwaysRefresh = session.settings.isAlwaysRefresh();
      this.useLocalSearch = session.settings.isLocalSearchEnabled();
   }

   /**
    * Applies the session's search options to a new request and ignores a null request. Each entry
    * in the options vector becomes a filter and must be a String, or the cast throws
    * ClassCastException.
    */
   private void configureRequest(SearchParams2 request) {
      if(request != null) {
         // Only the POI detail path carries the route's search context; the local search request
         // skips this step.
         if(request instanceof PoiDetailRequest) ((PoiDetailRequest)request).setPoi(this.session.routeHandler.getRequest().getSearchContext());
         request.setPriority((byte)2);
         request.setSearchDistance(this.session.sessionOptions.getInterval());
         request.setResultCount(this.session.sessionOptions.getBatchSize());
         request.setRadius(this.session.sessionOptions.getPort());
         request.setUseFlags(true, false, false);
         request.setImageFormat("png", 64, 64);
         Vector categories = this.session.sessionOptions.getValues();
         if(categories != null) {
            int count = categories.size();

            for(int index = 0; index < count; ++index) {
               request.addFilter((String)categories.elementAt(index));
            }
         }

      }
   }

   final void cancelRequests() {
      this.cancelPendingRequests();
   }

   /**
    * Builds the query from the active route and marks the lookup done when the query has no items,
    * so execute stops retrying. The attempt count and time are recorded either way, and the time
    * no longer being -1 is what opens the retry gate in execute.
    */
   private void lookupPronunciations() {
      PronunciationList pronunciations = new PronunciationList(this.session.routeHandler.getRouteSummary(), this.session.routeHandler.getRequest().getRouteInfo().getName(), this.session.settings.isPronunEnabled(), this.session.options, this.session.settings.isPlayTimesEnabled());
      if(pronunciations.buildQuery() > 0) {
         pronunciations.start();
      } else {
         this.lookupDone = true;
      }

      ++this.lookupAttempts;
      this.lastLookupMillis = System.currentTimeMillis();
   }

   /**
    * Dropping the references, not only cancelling them, makes searchNearby create new request
    * objects on its next call.
    */
   private void cancelPendingRequests() {
      if(this.localSearchRequest != null) {
         if(this.localSearchRequest.isRequestInProgress()) {
            this.localSearchRequest.cancelRequest();
         }

         this.localSearchRequest = null;
      }

      if(this.poiSearchRequest != null) {
         if(this.poiSearchRequest.isRequestInProgress()) {
            this.poiSearchRequest.cancelRequest();
         }

         this.poiSearchRequest = null;
      }

   }

   /**
    * Needs a known position and session options. Each request object is created lazily and then
    * reused. While one is still in progress the call does nothing and leaves lastArrivalDistance
    * unchanged, so a later tick tries again.
    */
   private void searchNearby() {
      if(this.session.currentPosition != null && this.session.sessionOptions != null) {
         if(this.useLocalSearch) {
            if(this.localSearchRequest == null) {
               this.localSearchRequest = SearchRequest7.createSearch(new LocalSearchListener(this.session), SdkRuntime.getInstance().getContext());
            }

            if(!this.localSearchRequest.isRequestInProgress()) {
               SearchRequest5 request = new SearchRequest5(this.session.currentPosition, this.session.sessionOptions.getHost(), 1);
               this.configureRequest(request);
               this.localSearchRequest.dispatch(request);
               // Records the distance at this search as the baseline that execute subtracts from
               // to decide when the next search is due.
               this.session.lastArrivalDistance = this.session.lastRemainingDistance;
            }
         } else {
            if(this.poiSearchRequest == null) {
               this.poiSearchRequest = SearchRequest2.create(new LocalSearchListener(this.session), SdkRuntime.getInstance().getContext());
            }

            if(!this.poiSearchRequest.isRequestInProgress()) {
               PoiDetailRequest request = new PoiDetailRequest(this.session.currentPosition, this.session.sessionOptions.getHost());
               this.configureRequest(request);
               this.poiSearchRequest.execute(request);
               this.session.lastArrivalDistance = this.session.lastRemainingDistance;
            }
         }
      }

   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onText(String text) {
      // Refreshes the completion processor only after a route start, and only when execute is not
      // already refreshing it on every tick. processors[1] must be a CompletionListener.
      if(this.session.started && !this.alwaysRefresh && this.routeStartMillis != -1L) {
         ((CompletionListener)this.session.processors[1]).update();
      }

   }

   @Override
   public void onStart() {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onMin(int value) {
   }

   @Override
   public void onResult(NetworkResult result) {
   }

   @Override
   public void execute() {
      if(this.session.started) {
         long now = System.currentTimeMillis();
         // Once the session has run for requestTimeoutMs since lastStartMillis, it is flagged as
         // timed out and released, and this tick does no search or refresh.
         if(now - this.session.lastStartMillis >= this.session.requestTimeoutMs) {
            this.session.timedOut = true;
            this.session.release();
         } else if(this.routeStartMillis != -1L || this.session.routeHandler != null && this.session.routeHandler.getRequest() != null && !this.session.routeHandler.getRequest().getFeatures().getBoolean(RouteFeature.ARRIVAL_INFO)) {
            // The search queued by onMax waits until a remaining distance is known, then runs
            // once.
            if(this.searchPending && this.session.lastRemainingDistance != -1.0D) {
               this.searchNearby();
               this.searchPending = false;
            } else if(this.session.sessionOptions != null && (this.session.lastArrivalDistance != -1.0D || this.session.lastRemainingDistance != -1.0D) && this.session.lastArrivalDistance - this.session.lastRemainingDistance > this.session.sessionOptions.getInterval()) {
               this.searchNearby();
            }

            if(!((CompletionListener)this.session.processors[1]).updated || this.alwaysRefresh) {
               ((CompletionListener)this.session.processors[1]).update();
            }

            // Retry the pronunciation lookup up to three times, five minutes apart.
            if(this.session.settings.isPronunEnabled() && !this.lookupDone && this.lookupAttempts < 3 && this.lastLookupMillis != -1L && now - this.lastLookupMillis > 300000L) {
               this.lookupPronunciations();
            }

         }
      }
   }

   @Override
   public void onMax(int state) {
      int index;
      if(this.session.started) {
         // State 2 starts a route. With lastArrivalDistance at -1 the difference in execute is
         // negative, so no distance-based search runs until the queued search sets a baseline. The
         // lookup is skipped when the route request already has the PRONUNCIATIONS feature.
         if(state == 2) {
            this.routeStartMillis = System.currentTimeMillis();
            this.session.lastArrivalDistance = -1.0D;
            this.lastLookupMillis = -1L;
            this.lookupAttempts = 0;
            this.lookupDone = this.session.routeHandler.getRequest().getFeatures().getBoolean(RouteFeature.PRONUNCIATIONS);
            if(!this.lookupDone) {
               this.lookupPronunciations();
            }

            this.searchPending = true;
         }

         index = 0;

         // Every state, not only 2, is forwarded to each session processor after this task's own
         // reset.
         for(int count = this.session.processors.length; index < count; ++index) {
            this.session.processors[index].onStatusChanged(state);
         }

      }
   }
}
