/*
 * Carries one request status update (sub type code, progress, exception, payload and request
 * handle) to an app listener through the worker's request queue, which delivers it by calling
 * onRequestStatusUpdate. The integer constants are the sub type codes stored in eventSubType. A
 * producer may set cloneOnEnqueue so the queue keeps a copy, which lets it reset and reuse one
 * instance. The queue also reads eventSubType and progress to drop repeated progress updates and
 * to forget the last queued event after a completion.
 */
package com.evridor.connector.dispatch;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * NB request event
 * 
 */
public class NBRequestEvent extends Event {

    // no event
    public static final int NB_NONE = 0;

    // Connection open
    public static final int NB_CONNECTION_OPEN = 1;

    // Request start
    public static final int NB_REQUEST_START = 2;

    // Connection close
    public static final int NB_CONNECTION_CLOSE = 3;

    // Internal error
    public static final int NB_INERNAL_ERROR = 4;

    // Request engine start
    public static final int NB_RE_START = 5;

    // Request engine canceled
    public static final int NB_RE_CANCELED = 6;

    // Request engine progress
    public static final int NB_RE_PROGRESS = 7;

    // Request engine time out
    public static final int NB_RE_TIMED_OUT = 8;

    // Request engine complete
    public static final int NB_RE_COMPLETE = 9;

    // Request engine error
    public static final int NB_RE_ERROR = 10;

    // Fileset download complete
    public static final int NB_FILESET_DOWNLOAD_COMPLETE = 11;

    // Fileset download started
    public static final int NB_FILESET_DOWNLOAD_STARTED = 12;

    // fileset status update done
    public static final int NB_FILESET_STATUS_UPDATE_DONE = 13;

    // GE0code Done
    public static final int NB_GE0CODE_DONE = 14;

    // Reverse GE0code Done
    public static final int NB_REVERSE_GE0CODE_DONE = 15;

    // Local search download complete
    public static final int NB_LOCALSEARCH_DOWNLOAD_COMPLETE = 16;

    // Local search download started
    public static final int NB_LOCALSEARCH_DOWNLOAD_STARTED = 17;

    // Local search status update done
    public static final int NB_LOCALSEARCH_STATUS_UPDATE_DONE = 18;

    // Map download complete
    public static final int NB_MAP_DOWNLOAD_DONE = 19;

    /**
     * The codes from here continue without gaps through 38, following map download done at 19.
     */
    public static final int NB_MOVIESEARCH_DOWNLOAD_COMPLETE = 20;

    public static final int NB_WEATHERSEARCH_DOWNLOAD_COMPLETE = 21;

    public static final int NB_WEATHERSEARCH_DOWNLOAD_STARTED = 22;

    public static final int NB_EVENTSUMMARYSEARCH_DOWNLOAD_COMPLETE = 23;

    public static final int NB_EVENTSEARCH_DOWNLOAD_COMPLETE = 24;

    public static final int NB_THEATERSEARCH_DOWNLOAD_COMPLETE = 25;

    public static final int NB_EVENTVENUESEARCH_DOWNLOAD_COMPLETE = 26;

    public static final int NB_SUBSCRIPTION_DOWNLOAD_COMPLETE = 27;

    public static final int NB_SUBSCRIPTION_DOWNLOAD_STARTED = 28;

    public static final int NB_SUBSCRIPTION_STATUS_UPDATE_DONE = 29;

    public static final int NB_ADDRESSSEARCH_DOWNLOAD_COMPLETE = 30;

    public static final int NB_FUELSEARCH_DOWNLOAD_COMPLETE = 31;

    public static final int NB_SETTINGS_DOWNLOAD_COMPLETE = 32;

    public static final int NB_SETTINGS_DOWNLOAD_STARTED = 33;

    public static final int NB_SETTINGS_STATUS_UPDATE_DONE = 34;

    // Analytics upload complete
    public static final int NB_ANALYTICS_UPLOAD_COMPLETE = 35;

    public static final int NB_PLACEMESSAGE_COMPLETE = 36;

    // sync complete
    public static final int NB_SYNC_COMPLETE = 37;

    public static final int NB_FACEBOOK_UPDATE = 38;

    // SpeechRec Event IDs
    public static final int NB_VOICE_AIRPORTSEARCH_AMBI_COMPLETE = 39;

    /**
     * The voice search codes run from 39 through 44.
     */
    public static final int NB_VOICE_AIRPORTSEARCH_COMPLETE = 40;

    public static final int NB_VOICE_LOCALSEARCH_AMBI_COMPLETE = 41;

    public static final int NB_VOICE_LOCALSEARCH_COMPLETE = 42;

    public static final int NB_VOICE_ADDRESSSEARCH_AMBI_COMPLETE = 43;

    public static final int NB_VOICE_ADDRESSSEARCH_COMPLETE = 44;

    /**
     * This 85 is a different code from NB_QALOG_UPLOAD_COMPLETE, which is 45, so the two compare
     * unequal.
     */
    public static final int NB_QA_LOG_UPLOAD_COMPLETE = 85;

    public static final int NB_SIMPLE_COUPON_SEARCH_DOWNLOAD_COMPLETE = 89;

    public static final int NB_STORE_COUPON_SEARCH_COMPLETE = 90;

    /**
     * In decimal the hex codes here run from 0x5B = 91 through 0x66 = 102, directly after 89 and
     * 90 above.
     */
    public static final int NB_ENROLL_LOYALTY_PROGRAM_COMPLETE = 0x5B;

    public static final int NB_UNENROLL_LOYALTY_PROGRAM_COMPLETE = 0x5C;

    public static final int NB_GET_LOYALTY_PROGRAM_COMPLETE = 0x5D;

    public static final int NB_CLIP_COUPON_COMPLETE = 0x5E;

    public static final int NB_MOVE_CLIPPING_COMPLETE = 0x5F;

    public static final int NB_GET_EXISTING_CLIPPING_COMPLETE = 0x60;

    public static final int NB_LOAD_COUPON_IMAGE_COMPLETE = 0x61;

    public static final int NB_GET_CATEGORY_LIST_COMPLETE = 0x62;

    public static final int NB_SINGLESEARCH_COMPLETE = 0x63;

    public static final int NB_SUGGESTION_SEARCH_COMPLETE = 0x64;

    public static final int NB_SUGGESTION_LIST_COMPLETE = 0x65;

    public static final int NB_WEATHER_SINGLESEARCH_COMPLETE = 0x66;

    /*
     * Navigation-related events
     */
    public static final int NB_NAV_BASE_EVENT = 50;

    // Traffic search download complete
    public static final int NB_TRAFFICSEARCH_DOWNLOAD_COMPLETE = 49;

    // DataStore Relates
    public static final int NB_DATASTORE_STORE = 46;

    /**
     * The datastore codes 46, 47 and 48 sit between the QA log code 45 and traffic search at 49,
     * just below the nav base of 50.
     */
    public static final int NB_DATASTORE_RETRIEVE = 47;

    public static final int NB_DATASTORE_DELETE = 48;

    // QA event
    public static final int NB_QALOG_UPLOAD_COMPLETE = 45;

    // Nav Engine Status event
    public static final int NB_NAV_ROUTE_PROCESSING_COMPLETE = NB_NAV_BASE_EVENT + 1;

    /**
     * The nav status codes are offsets from the base of 50, so route processing complete is 51 and
     * this one is 52, and the ten offsets cover 51 through 60.
     */
    public static final int NB_NAV_DETOUR_PROCESSING_COMPLETE = NB_NAV_BASE_EVENT + 2;

    public static final int NB_NAV_BEFORE_ROUTE_UPDATE = NB_NAV_BASE_EVENT + 3;

    public static final int NB_NAV_UPDATE_LOOP_COMPLETE = NB_NAV_BASE_EVENT + 4;

    public static final int NB_NAV_POSITION_UPDATE_COMPLETE = NB_NAV_BASE_EVENT + 5;

    public static final int NB_NAV_STATE_CHANGED = NB_NAV_BASE_EVENT + 6;

    public static final int NB_NAV_TRAFFIC_UPDATED = NB_NAV_BASE_EVENT + 7;

    public static final int NB_NAV_PLAY_ANNOUNCEMENT = NB_NAV_BASE_EVENT + 8;

    public static final int NB_NAV_RECALC_PROCESSED_COMPLETE = NB_NAV_BASE_EVENT + 9;

    public static final int NB_NAV_CHANGE_ROUTE_OPTIONS_COMPLETE = NB_NAV_BASE_EVENT + 10;

    // Profile Save Event
    public static final int NB_PROFILESAVE_COMPLETE = 0x4C;

    /**
     * The hex codes in this block are decimal 71 (0x47) through 88 (0x58), with profile save at
     * 0x4C = 76. The gap at 0x55 = 85 is NB_QA_LOG_UPLOAD_COMPLETE, declared above.
     */
    public static final int NB_MESSAGE_STATUS_DOWNLOAD_COMPLETE = 0x48;

    public static final int NB_MESSAGE_DOWNLOAD_COMPLETE = 0x49;

    public static final int NB_PLACEMESSAGE_DOWNLOAD_COMPLETE = 0x47;

    public static final int NB_SYNCSTATUS_COMPLETE = 0x4A;

    public static final int NB_VENUESEARCH_DOWNLOAD_COMPLETE = 0x4B;

    public static final int NB_MESSAGE_POI_UPDATE = 0x4D;

    public static final int NB_FACEBOOK_ACT_URL = 0x4E;

    public static final int NB_MAPTILE_ERROR = 0x4F;

    // URL LINK
    public static final int NB_URL_MAP = 0x50;

    public static final int NB_URL_ROUTE = 0x51;

    public static final int NB_URL_TRAFFIC = 0x52;

    public static final int NB_NETWORK_LOCATION = 0x53;

    public static final int NB_NETWORK_LOCATION_FAILURE = 0x54;

    public static final int NB_MOVIESHOWTIMESEARCH_DOWNLOAD_COMPLETE = 0x56;

    public static final int NB_THEATERSHOWTIMESEARCH_DOWNLOAD_COMPLETE = 0x57;

    public static final int NB_VENUEPERFORMANCESEARCH_DOWNLOAD_COMPLETE = 0x58;

    /**
     * When this is true, NBRequestQueue.enqueue stores a clone instead of this instance, so the
     * producer can reset and refill the same object right after enqueueing it.
     */
    boolean cloneOnEnqueue;

    /**
     * NBRequestQueue reads this value. It drops an NB_RE_PROGRESS event whose progress equals that
     * of the last queued request, and a dequeue clears that last-queued reference once it holds
     * NB_RE_COMPLETE, so the next progress update is not compared.
     */
    public int eventSubType;

    /**
     * This value is compared when a progress update is enqueued. For example, two NB_RE_PROGRESS
     * events in a row with progress 40 keep the first and drop the second.
     */
    public int progress;

    /**
     * NBRequestQueue.remove matches this by reference to drop every queued event for a listener,
     * and the worker calls onRequestStatusUpdate on it with the other fields.
     */
    public IAppRequestListener listener;

    public NBRequest NBHandler;

    public NBException exception;

    public Object nbData;

    public NBRequestEvent() {
        // Type 3 is the code that enqueueWithFlags routes to the request queue and that run()
        // sends to the request handler.
        super(3);
    }

    public NBRequestEvent(boolean cloneOnEnqueue) {
        this();

        this.cloneOnEnqueue = cloneOnEnqueue;
    }

    public Object clone() {
        // The copy is built with cloneOnEnqueue false and shares the listener, request, exception
        // and data references rather than copying those objects.
        NBRequestEvent clone = new NBRequestEvent(false);

        clone.listener = listener;
        clone.NBHandler = NBHandler;
        clone.nbData = nbData;
        clone.eventSubType = eventSubType;
        clone.progress = progress;
        clone.exception = exception;

        return clone;
    }

    public void reset() {
        // This clears every payload field but leaves cloneOnEnqueue as it was, so a reused
        // producer event keeps its copy-on-enqueue behaviour.
        listener = null;
        NBHandler = null;
        nbData = null;
        eventSubType = 0;
        progress = 0;
        exception = null;
    }
}
