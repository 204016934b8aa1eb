/*
 * Runs one address search at a time and turns the server's XML reply into a result for a
 * RoutingListener. startRequest sets busy, builds a LocationSearchRequest that calls back into
 * this object, tells the listener and executes the request. handleResponse then builds either a
 * RouteLeg for a plain match or a NameTable for an ambiguous reply, fills in matches, inputs and
 * audio ids, reports it and clears busy. handleStats blocks its caller until wakeWaiters is
 * called, and cancelRequest, clearBusy and reset drop the in-flight state.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class AddressSearchRequest extends AsyncRequest {
    private static ErrorLogger logger = Log2.createTrace(0x400000);
    private SearchQuery request;
    private LocationSearchRequest handler;
    /**
     * Set by startRequest and cleared at the end of handleResponse and by cancelRequest, clearBusy
     * and reset; while it is set, startRequest throws.
     */
    private boolean busy = false;
    private RoutingListener listener = null;

    public AddressSearchRequest(RoutingListener handler) {
        listener = handler;
    }

    /**
     * Appends item unless it is empty per StringUtils2.isEmpty or already present ignoring case;
     * with "Main St" stored, "MAIN ST" is skipped, so the first spelling wins.
     */
    private void addUnique(Vector list, String item) {
        if (!StringUtils2.isEmpty(item)) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                if (((String)list.elementAt(i)).equalsIgnoreCase(item)) {
                    return;
                }
            }
            list.addElement(item);
        }
    }

    /**
     * Walks the first getMaxZoom entries and, for each requested field name, adds one value to
     * that field's list: street from formatLabel, city from getState, state from getDistrict and
     * postal code from getLabel. All four lists are stored afterwards, including empty ones.
     */
    private void addAddressFields(NameTable locations, String[] fields) {
        Vector streets = new Vector();
        Vector cities = new Vector();
        Vector states = new Vector();
        Vector codes = new Vector();
        int count = locations.getMaxZoom();
        for (int i = 0; i < count; i++) {
            Location2 place = locations.getLayerAt(i);
            for (int j = 0; j < fields.length; j++) {
                if (fields[j].equalsIgnoreCase("address-street")) {
                    addUnique(streets, locations.formatLabel(place));
                    continue;
                }
                if (fields[j].equalsIgnoreCase("address-city")) {
                    addUnique(cities, place.getState());
                    continue;
                }
                if (fields[j].equalsIgnoreCase("address-state")) {
                    addUnique(states, place.getDistrict());
                    continue;
                }
                if (fields[j].equalsIgnoreCase("address-postalcode")) {
                    addUnique(codes, place.getLabel());
                }
            }
        }
        locations.putList("address-street", streets);
        locations.putList("address-city", cities);
        locations.putList("address-state", states);
        locations.putList("address-postalcode", codes);
    }

    public void reset() {
        handler = null;
        listener = null;
        busy = false;
        request = null;
    }

    @Override
    public void startRequest(SearchQuery query) {
        // The busy check makes a second call fail fast until the reply arrives or the request is
        // cancelled, so the running handler is not replaced.
        if (busy) {
            throw new IllegalStateException("Another request is in progress");
        }
        busy = true;
        request = query;
        handler = new LocationSearchRequest(query, this, listener);
        listener.onRequestStart(this);
        handler.execute();
    }

    void handleResponse(XmlNode responseXml) {
        int code = (int)NumericXmlUtils.getLong(responseXml, "completion-code");
        // Codes 0 through 6 all count as success and become 0; for example 4 becomes 0, while 7 or
        // -1 stay as they are.
        if ((code >= 0) && (code <= 6)) {
            code = 0;
        }
        logger.log("Completion Code " + code);
        String repromptId = XmlUtils.getString(responseXml, "asr-id");
        String ambiguousSource = XmlUtils.getString(responseXml, "ambiguous-interaction").trim();
        boolean plainResult = false;
        // A plain result needs an empty ambiguous-interaction value and a code of 0 after the
        // mapping above; anything else becomes a NameTable that carries the code.
        if (((ambiguousSource.length() == 0) && ((code == 0) || (this.request.isComplete() && ((code >= 0) && (code <= 6)))))) {
            plainResult = true;
        }
        RouteLeg plainReply;
        if (plainResult) {
            plainReply = new RouteLeg(repromptId, this.request.getId());
        } else {
            plainReply = new NameTable(repromptId, this.request.getId(), code);
        }
        String repeatText = this.request.getTitle();
        if ((repeatText != null) && (repeatText.length() != 0)) {
            plainReply.setSummary(repeatText);
        }
        // Every query input is added to the reply, and an input whose source equals the
        // ambiguous-interaction text is removed again right after it is added.
        int audioCount = this.request.getParamCount();
        for (int i = 0; i < audioCount; i++) {
            VoiceInput audioRecording = this.request.getParam(i);
            plainReply.addNode(audioRecording);
            if (audioRecording.getSource().equals(ambiguousSource)) {
                plainReply.removeNode(audioRecording);
            }
        }
        Enumeration poiMatches = responseXml.getChildren("proxmatch");
        int totalMatches = 0;
        while (poiMatches.hasMoreElements()) {
            plainReply.addGuidance(ResultParser.parsePoi((XmlNode)poiMatches.nextElement()));
            totalMatches++;
        }
        Enumeration locMatches = responseXml.getChildren("locmatch");
        while (locMatches.hasMoreElements()) {
            plainReply.addInstruction(new PendingRequest(new LocationConverter2(XmlElementUtil.getChild((XmlNode)locMatches.nextElement(), "location")).toLocation(), PendingRequest.UNSET_TYPE, false));
            totalMatches++;
        }
        if (plainResult == false) {
            // The ambiguous-interaction value is a comma-separated list of field names; it both
            // sets the reply's names and selects which address lists addAddressFields fills.
            String[] typeList = StringUtils2.split(ambiguousSource, ',', true);
            if (typeList.length > 0) {
                ((NameTable)plainReply).setNames(typeList);
                addAddressFields((NameTable)plainReply, typeList);
            }
        }
        Enumeration audioParts = responseXml.getChildren("data-elem");
        // Each data-elem id goes to the next speech attribute with non-empty audio, scanning from
        // audioMatch onward; attributes [text, speech+audio, speech+audio] with ids a, b give
        // index 1 a and index 2 b, and an id with no slot left is dropped.
        int audioMatch = 0;
        while (audioParts.hasMoreElements()) {
            String fragmentId = XmlUtils.getString((XmlNode)audioParts.nextElement(), "id");
            for (int i = audioMatch; i < audioCount; i++) {
                byte[] payload = plainReply.getAttribute(i).getAudio();
                if ((plainReply.getAttribute(i).getType() == "speech") && (payload != null) && (payload.length > 0)) {
                    plainReply.getAttribute(i).setText(fragmentId);
                    audioMatch = i + 1;
                    break;
                }
            }
        }
        if (plainResult) {
            if (SdkConfig2.enableMaps) {
                Location2 place = plainReply.getLocation();
                SearchContext sctx = plainReply.getAddress();
                NavLogger.logAsrRecognizedReply(place != null ? place.toString() : (sctx != null ? sctx.getRequest().getName() : " "), plainReply.getName());
            }
            listener.onRouteResult(plainReply, this);
            listener.onRequestComplete(this);
        } else {
            if (SdkConfig2.enableMaps) {
                NavLogger.logAsrAmbiguousReply(ambiguousSource, code, totalMatches, plainReply.getName());
            }
            listener.onRouteFailed((NameTable)plainReply, this);
            listener.onRequestComplete(this);
        }
        // busy is cleared only after the listener callbacks, so isRequestInProgress still reports
        // true while they run.
        busy = false;
    }

    @Override
    public void handleStats(StatsLogger timing) {
        logger.log("Stat Timings " + timing.getLog());
        synchronized (this) {
            new AsrStatsRequest(timing, this).execute();
            try {
                wait();
            } catch (InterruptedException e) {
            }
            return;
        }
    }

    void clearBusy() {
        busy = false;
    }

    void wakeWaiters() {
        synchronized (this) {
            notify();
        }
    }

    @Override
    public void cancelRequest() {
        // The handler is cancelled only while a request is running, but busy is cleared either
        // way.
        if (busy && (handler != null)) {
            handler.cancel();
            handler = null;
        }
        busy = false;
    }

    @Override
    public boolean isRequestInProgress() {
        return busy;
    }
}
