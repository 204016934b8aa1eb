/*
 * Picks which voice prompt to play during guidance and hands the chosen prompt to a playback
 * listener. process() runs on each update. It stores the viewport, binds the session through
 * setContext, then tries maneuver instructions, speed limits, speed cameras and traffic prompts in
 * that order. Each later stage runs only while nothing is playing or the current announcement
 * reports prepare(). Every path ends in playAnnouncement, which turns prompt names into
 * AudioProperty entries, builds an AudioAnnouncement and replaces the one held in the view state
 * when its type code is lower or equal. The context fields must be bound by setContext before any
 * announcement method runs, and release() clears them again.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * requestTracker, used throughout for settings and enable flags, is inherited from BaseProcessor
 * and is filled from the settings passed to super().
 */
public class AnnouncementProcessor extends BaseProcessor {

	private static final int NO_VALUE = -1;
	private static final int ZERO = 0;
	private static final int ONE = 1;
	private static final int TWO = 2;

	private ViewState viewState = null;
	/**
	 * This field and the four context fields after it are assigned together by setContext and
	 * nulled by release; viewState also holds the announcement currently playing.
	 */
	private MapSession routeContext;
	private NavigationState2 audioPlayer;
	private NavigationState navigation;
	private RouteReply audioInfo;
	private PromptBuilder voiceDataProvider;
	/**
	 * Cache of AudioProperty entries keyed by file name, read when resolving and reporting audio.
	 * announceStart also hands this map to the player as its cache.
	 */
	private Hashtable audioFileMap = null;
	/**
	 * Receives every accepted announcement through setListener; it is set only by the constructor.
	 */
	private TileConfigListener announcementQueue = null;
	/**
	 * The last viewport passed to process; reportAudioStart packs it as the GPS position of the
	 * analytics event.
	 */
	private ZoomableViewport location = null;

	/**
	 * Only the provider, the listener and the cache are set here, so the context fields stay null
	 * until setContext runs.
	 */
	AnnouncementProcessor(ResourceSource2 requestSettings, PromptBuilder voiceDataProvider,TileConfigListener audioPlaybackListener, Hashtable audioFileMap) {
		super(requestSettings);
		this.voiceDataProvider = voiceDataProvider;
		this.announcementQueue = audioPlaybackListener;
		this.audioFileMap = audioFileMap;
	}

	/**
	 * For example, playInstructions calls this with (5, -2), which gives mapTurnCode(5), while
	 * instruction -4 gives 20 whatever the stage.
	 */
	private byte getAnnouncementType(short instructType, int instruction) {

		byte audioType;

		// Speed camera instructions have their own announcement types
		if (instruction == -4) {
			audioType = 20;
		} else if (instruction == -5) {
			audioType = 21;
		} else {
			audioType = RouteUtil.mapTurnCode(instructType);
		}

		return audioType;

	}

	/**
	 * Fetches section prompts for one maneuver stage and plays them. fromInstruction is the stage
	 * code: 4 is gated by the prepare setting and 5 by the turn setting. fromAlert is the trigger
	 * code, and ttsOption 1 asks for the short prompt form.
	 */
	private void playVoiceData(int instruction, short fromInstruction,short fromAlert, short ttsOption, boolean oneLine) {

		if ((fromInstruction == 5) && (!requestTracker.isTurnAnnouncementEnabled())) {
			return;
		}

		if ((fromInstruction == 4)&& (!requestTracker.isPrepareAnnouncementEnabled())) {
			return;
		}

		// A ttsOption of 0 skips the fetch and also the refresh and option reset at the end.
		if (ttsOption != 0) {

			if (instruction == -2) {
				// -2 means "the maneuver the player is on now", resolved from its segment count.
				instruction = audioPlayer.getSegmentCount();
			}

			if (!navigation.isValid()) {
				if (instruction == -1) {
					instruction = -3;
				}
			}

			audioPlayer.setDistanceUnit(fromInstruction);
			audioPlayer.setShortPrompt(ttsOption == 1);
			audioPlayer.setOneLine(oneLine);

			if (voiceDataProvider != null) {

				boolean audioAnnouncementAvailable = false;

				// The two flags are true for the manual start path (73) and the button path (72)
				// respectively.
				Vector voiceDataResults = voiceDataProvider.getSectionPrompts(instruction,ttsOption, fromAlert == 73,fromAlert == 72,audioPlayer);

				// The short-prompt flag is cleared straight after the fetch so that it cannot leak
				// into a later prompt.
				audioPlayer.setShortPrompt(false);
				if (voiceDataResults != null) {

					audioAnnouncementAvailable = true;

					// Trigger code 70 (auto) gives 0, 72 (button) gives 2, and anything else, such
					// as 71 or 73, gives 3. The value is only passed on for logging.
					int voiceType;
					if (fromAlert == 70) {
						voiceType = 0;
					} else if (fromAlert == 72) {
						voiceType = 2;
					} else {
						voiceType = 3;
					}

					byte announcementType = getAnnouncementType(fromInstruction, instruction);

					Object speedCam = null;

					// Speed camera announcements carry the route state's info object as payload;
					// every other type carries null.
					if ((announcementType == 20 || announcementType == 21) && routeContext.getRouteState().getRoute() != null) {
						speedCam = routeContext.getRouteState().getRoute().getInfo();
					}

					playAnnouncement(announcementType, speedCam, (byte) voiceType, (byte) 1, voiceDataResults);

				}

				if(!audioAnnouncementAvailable){
					LogRecorder.logAppState("Failed to retrieve voice data");
				}

			}

			// This runs even when there is no provider, so the options set above never outlive
			// this call.
			audioPlayer.refresh();
			audioPlayer.clearPromptOptions();

		}

	}

	/**
	 * Appends exactly one AudioProperty to files for each name, in the same order as the names. A
	 * cached entry is reused. Otherwise a new entry is built from the route reply's voice fields,
	 * or left with only its file name when audioInfo is null. New entries are not added to the
	 * cache.
	 */
	private void resolveAudioFiles(Vector files, Vector fileNames) {

		AudioProperty audio = null;

		for (int i = 0; i < fileNames.size(); i++) {

			audio = (AudioProperty) audioFileMap.get(fileNames.elementAt(i));

			if (audio == null) {
				String filename = (String) fileNames.elementAt(i);
				audio = new AudioProperty(filename);
				// fill in the rest of the information

				if (audioInfo != null) {
					audio.setAudioTime(audioInfo.getVoiceLabelAudio(filename));
					audio.setAudioData(audioInfo.getVoiceAudio(filename));
					audio.setLanguage(audioInfo.getVoiceAudioText(filename));
					audio.setPhonetic(audioInfo.getVoiceText2(filename));
					audio.setAudioText(audioInfo.getVoiceLabelText(filename));

				}

				files.addElement(audio);

			} else {
				files.addElement(audio);
			}

		}

	}

	/**
	 * Announces a congestion region, either ahead (type 31) or requiring a turn-around (type 32).
	 * Any exception from fetching or playing is swallowed, so a failure just drops the prompt.
	 */
	private void announceCongestion(TrafficRegion congestion, boolean needToTurnAround, boolean forceReAnnounce) {

		if (SdkConfig2.enableNavigation) {
			Log2.log("Ann. Processor : Congestion " + needToTurnAround,
			2048L, (byte) 8);
		}

		if (!requestTracker.isPrimaryAnnounce()) {
			return;
		}

		if (congestion == null) {
			return;
		}

		// Unless forced, a region already marked for its direction is skipped. For example,
		// needToTurnAround false with isActive() true returns here, while checkUpcomingEvents
		// passes forceReAnnounce true to bypass this check.
		if (!forceReAnnounce
		&& ((!needToTurnAround && congestion.isActive()) || (needToTurnAround && congestion.isInverted()))) {
			if (SdkConfig2.enableNavigation) {
				Log2.log(
				"Congestion already announced and not user triggered, ignoring it."
				+ needToTurnAround,
				2048L, (byte) 8);
			}
			return;
		}

		Vector congestionInfo;

		try {

			// Get the last thing we played
			int instruction = audioPlayer.getSegmentCount();

			if (!navigation.isValid()) {
				// When not navigating, fall back to the generic instruction.
				if (instruction == -1) {
					instruction = -3;
				}
			}

			// The player node chosen here selects the turn-around or ahead wording for the traffic
			// prompts fetched next.
			if (needToTurnAround) {
				audioPlayer.selectNode(3);
			} else {
				audioPlayer.selectNode(2);
			}

			if (voiceDataProvider != null) {
				// Get the audio data.

				if (SdkConfig2.enableNavigation) {
					Log2.log("Congestion.. Getting Data",
					2048L, (byte) 8);
				}

				congestionInfo = voiceDataProvider.getTrafficPrompts(instruction,true, true, audioPlayer);

				// The gap check runs on the fetched prompts before they are checked for null.
				if (isEnoughGapForTraffic(congestionInfo)) {

					if ((congestionInfo != null)) {
						byte type = needToTurnAround ? (byte) 32 : (byte) 31;

						// The payload is the set of continuous regions around this congestion, as
						// found by the route's region provider.
						playAnnouncement(type, ((RouteRegionProvider) routeContext.getLocation()).getContinuousRegions(congestion), (byte) 0, (byte) 3, congestionInfo);

					}

				}
			}

		} catch (Exception re) {
			// the announcement is skipped on failure
		}

	}

	/**
	 * Builds and logs one analytics event for an accepted announcement. It runs only when the
	 * route reply, the last viewport and the announcement are all present.
	 */
	private void reportAudioStart(AudioAnnouncement announcement) {
		if (audioInfo != null && location != null && announcement != null)
		{
			PositionRecord posRecord = new PositionRecord();
			GpsData gpsData  = new GpsData();
			gpsData.setPacked(BitDecoder.packLocation(location));
			posRecord.setVariant("gps");
			posRecord.setGps(gpsData);

			String trafficLight = audioInfo.getTrafficColor();
			// The traffic colour letter maps r to 3, y to 2 and g to 1; an empty or unknown value
			// stays 0.
			int light = 0;
			if(!StringUtils2.isEmpty(trafficLight)){
				if(trafficLight.equalsIgnoreCase("r")){
					light = 3;
				}
				else if(trafficLight.equalsIgnoreCase("y")){
					light = 2;
				}
				else if(trafficLight.equalsIgnoreCase("g")){
					light = 1;
				}
			}

			TrafficAnnouncementInfo traffic = new TrafficAnnouncementInfo();
			traffic.setTrafficColor(Integer.valueOf(light));

	        // Status 31 becomes 1, 33 becomes 2 and 32 becomes 3, and any other status becomes 0.
	        // These are the congestion-ahead, incident and turn-around codes this class passes to
	        // playAnnouncement.
	        int position = announcement.getStatus();

	        int p = 0;
	        if(position == 31)
	        {
	        	p = 1;
	        }
	        else if(position == 33)
	        {
	        	p = 2;
	        }
	        else if(position == 32)
	        {
	        	p = 3;
	        }
	        else{
	        	p = 0;
	        }
	        traffic.setType(Integer.valueOf(p));

			Enumeration fileNames = announcement.getAudioFileNames();
			if(fileNames != null)
			{
		        while(fileNames.hasMoreElements())
		        {
		       	 	KeyValuePair pair = new KeyValuePair();
		       	 	String name = (String)fileNames.nextElement();
		        	pair.setKey(name);

		        	// A cached file reports its AudioProperty id; otherwise the voice id from the
		        	// route reply is used, if there is one.
		        	if(audioFileMap.containsKey(name)){
		        		AudioProperty ap = (AudioProperty)audioFileMap.get(name);
		        		if(ap != null){
		        			pair.setValue(ap.getAudioId());
		        		}
		        	}
		        	else{
		        		if(audioInfo!=null){
							if(audioInfo.getVoiceId(name)!=null){
								pair.setValue(audioInfo.getVoiceId(name).toString());
							}
						}
						else{
							pair.setValue("");
						}
		        	}

		        	traffic.addPair(pair);
		        }
			}

			// Joins the quoted transcripts with spaces and trims the trailing space. Items with no
			// transcript are skipped, so transcripts a and b give quote(a) + " " + quote(b).
			Vector p1 = announcement.getItems();
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<p1.size();i++)
			{
				AudioProperty ap = (AudioProperty)p1.elementAt(i);

				if(ap.getTranscript()!=null){
					sb.append(StringUtils2.quote(ap.getTranscript())).append(" ");
				}
			}

			// Heading and accuracy come from the session's guidance and are narrowed to int and
			// float.
			AnalyticsLogger.logLocationEvent(posRecord, traffic, sb.toString().trim(), (int)this.routeContext.getGuidance().getHeading(),(float)this.routeContext.getGuidance().getAccuracy());
		}
	}

	/**
	 * Announces a speed limit region. Type 10 is the posted limit and type 11 is the electronic
	 * sign, and each has its own enable setting.
	 */
	private void announceSpeedLimit(SpeedLimitRegion speedLimit, byte announcementType, ZoomableViewport viewport) {

		if (!requestTracker.isPrimaryAnnounce()) {
			return;
		}

		if ((announcementType == 10 ) && (!requestTracker.isAnnounceSpeedLimit())) {
			return;
		}

		if ((announcementType == 11) && (!requestTracker.isSpeedLimitSignEnabled())) {
			return;
		}

		if (voiceDataProvider == null) {
			LogRecorder.logAppState("Failed to retrieve speed limit voice data");
			return;
		}

		Vector speedLimitInfo;

		int instruction = audioPlayer.getSegmentCount();

		if (!navigation.isValid()) {
			// When not navigating, fall back to the generic instruction.
			if (instruction == -1) {
				instruction = -3;
			}
		}

		// The player's distance-unit slot carries the speed code here: 10 maps to 17 and 11 maps
		// to 18.
		audioPlayer.setDistanceUnit(getSpeedAnnouncementType(announcementType));
		int type = (int) speedLimit.getScale();

		// alertType is only reported to telemetry: 2 for a posted limit and 1 for a sign.
		int alertType = 2;

		if(announcementType == 11){
			type = (int) speedLimit.getScale();
			alertType = 1;
		}

		// The region's scale, cast to int, selects the speed value spoken.
		speedLimitInfo = voiceDataProvider.getSpeedLimits(type, instruction, true, audioPlayer);

		if(SdkConfig2.enableMaps){
			TelemetryLogger.logSpeedLimitState((byte)alertType, speedLimit.getRegionId(),viewport.getLatitude(), viewport.getLongitude(), speedLimit.getStartPosition(), speedLimit.getEndPosition(), speedLimit.getSpeedLimit(), speedLimit.getUnits());
		}

		 // The prompt list may be null here; playAnnouncement then returns false without queuing
		 // anything.
		 playAnnouncement(announcementType, speedLimit, (byte) 0, (byte) 1,speedLimitInfo);

	}

	/**
	 * Binds every context field from one session and must run before any method that touches the
	 * player or navigation state. The casts assume the session's guidance and settings objects are
	 * NavigationState and RouteReply.
	 */
	private void setContext(MapSession context) {

		this.routeContext = context;
		this.navigation = (NavigationState) context.getGuidance();
		this.audioInfo = (RouteReply) context.getSettings();
		this.audioPlayer = context.getTileCache();
		this.viewState = context.getHistory();

	}

	/**
	 * Types 10 and 11 are the two codes announceSpeedLimit uses.
	 */
	private boolean isInterruptible(byte announcementType) {

		boolean interruptible = true;

		// Speed limit announcements cannot be interrupted
		switch (announcementType) {
			case 10:
			case 11:
				interruptible = false;
				break;
		}

		return interruptible;

	}

	/**
	 * Common sink for all prompts. It returns false for null or empty voice data, or when the type
	 * loses on priority to the announcement in viewState. On success the new announcement replaces
	 * that one, is reported to analytics if it has more audio, and is handed to the queue.
	 */
	private boolean playAnnouncement(byte announcementType, Object payload,byte voiceType, byte parameter, Vector voiceData) {

		Vector optimizedAudioList;

		if ((voiceData == null) || (voiceData.size() == 0)) {
			return false;
		}

		// The concatenated list holds file name strings, which the logging loop below casts to
		// String.
		optimizedAudioList = RouteUtil.concatenateAudio(voiceData, audioFileMap);

		if (SdkConfig2.enableMaps) {
			LogRecorder.logGuidanceRetrievedAt(voiceType, parameter, optimizedAudioList, getManeuverRemainDist(), getCurrentSpeed(), RouteUtil.totalAudioPlaytime(optimizedAudioList, audioFileMap, audioInfo));
		}

		// First resolve the audio files...
		Vector audioFiles = new Vector();
		resolveAudioFiles(audioFiles, optimizedAudioList);

		AudioAnnouncement announcement = new AudioAnnouncement(audioFiles, optimizedAudioList, announcementType, viewState, navigation);
		announcement.setPayload(payload);

		byte oldAnnouncementType;

		if (viewState != null) {
			if (viewState.getRoute() == null) {
				// 127 stands for "nothing playing", so any type up to 127 wins.
				oldAnnouncementType = 127;
			} else {
				oldAnnouncementType = viewState.getRoute().getStatus();
			}
		} else {
			oldAnnouncementType = 127;
		}

		if (SdkConfig2.enableNavigation) {

			Log2.log("Will play audio:", 2048L, (byte) 8);

			for (int i = 0; i < optimizedAudioList.size(); i++) {
				String audio = (String) optimizedAudioList.elementAt(i);
				Log2.log(audio + "--" + audioFileMap.get(audio),2048L, (byte) 8);
			}

			Log2.log("On Audio Start "+ RouteUtil.annoncementTypeName(announcement.getStatus()) + " "+ announcement.getMessage(), 2048L,(byte) 8);
			Log2.log("oldAnnouncementType=" + oldAnnouncementType+ ", announcementType=" + announcementType);
		}

		// Lower values take priority over the announcement currently playing
		if (oldAnnouncementType >= announcementType) {

			if (viewState != null) {
				viewState.setRoute(announcement);
			}

			// The SDK runtime has no voice of its own here (its platform services hold none), so
			// every announcement goes to the queue, whose listener hands it to the app's player.
			if (announcement.hasMore()) {
				reportAudioStart(announcement);
			}

			announcementQueue.setListener(announcement);

			return true;

		}

		return false;

	}

	/**
	 * Decides whether a traffic prompt fits before the next guidance prompt. It refuses within
	 * 1000 ms of the view state's timestamp. Otherwise the play time is the total audio time plus
	 * 1.0, and without route timing data it always allows the prompt.
	 */
	private boolean isEnoughGapForTraffic(Vector InfoToPlay) {

		double timeBetweenPlays = 1000;
		Route timingData;
		if (viewState != null) {
			if (System.currentTimeMillis() - viewState.getTimestamp() < timeBetweenPlays) {
				DebugLog.logFlag2048Level8("Time From last done play time is less than 1 second, should not announce traffic.");
				return false;

			} else {
				DebugLog.logFlag2048Level8("Time From last done play time is more than 1 second, should announce traffic.");
			}
		}

		double speed = getCurrentSpeed();

		Vector optimizedAudioList = RouteUtil.concatenateAudio(InfoToPlay, audioFileMap);

		// routeContext.getSettings() is the same object setContext stores as audioInfo.
		double PlayTime = RouteUtil.totalAudioPlaytime(optimizedAudioList, audioFileMap, routeContext.getSettings()) + 1.0;
		boolean isTimeAvailable = false;

		if ((timingData = navigation.getRoute()) == null) {
			isTimeAvailable = true;
			DebugLog.logFlag2048Level4("TimingData is null. Return true");
		}

		else {

			if(DebugLog.debugEnabled){
				DebugLog.logFlag2048Level8("IsEnoughGapForTraffic, PlayTime:" + PlayTime + " speed:" + speed);
			}

			double ManDist = navigation.getRadius();

			// The announcement must finish before the next guidance threshold is reached
			if (ManDist > timingData.getContinueDistance()) {
				// For example, with remaining distance 800, continue threshold 500, speed 20 and
				// play time 6, 800 - 120 = 680 is above 500, so the prompt fits. At 550 the result
				// is 430, which is below 500, so it does not.
				if (ManDist - (speed * PlayTime) > timingData.getContinueDistance()) {
					isTimeAvailable = true;
				} else {
					DebugLog.logFlag2048Level8("IsEnoughGapForTraffic, Not enough distance between continue and prepare.");
				}
			}

			else if (ManDist > timingData.getPrepareDistance()) {
				if (ManDist - (speed * PlayTime) > timingData.getPrepareDistance()) {
					isTimeAvailable = true;
				} else {
					DebugLog.logFlag2048Level8("IsEnoughGapForTraffic, Not enough distance between prepare and turn.");
				}
			}

			else {
				DebugLog.logFlag2048Level8("IsEnoughGapForTraffic, Within turn distance.");
			}

		}

		return isTimeAvailable;

	}

	/**
	 * Announces a traffic incident as type 33 and returns whether it was queued. It returns false
	 * when gated off or when an exception is swallowed.
	 */
	private boolean announceTrafficIncident(Incident incident) {

		boolean message = false;

		if (SdkConfig2.enableNavigation) {
			Log2.log("Announce Traffic Incident",2048L, (byte) 8);
		}

		if (!requestTracker.isPrimaryAnnounce()) {
			return false;
		}

		Vector incInfo;

		try {

			int instruction = audioPlayer.getSegmentCount();

			audioPlayer.selectNode(1);

			if (!navigation.isValid()) {
				if (instruction == -1) {
					instruction = -3;
				}
			}

			if (voiceDataProvider != null) {

				// The incident is attached to the player so the fetched traffic prompts describe
				// it.
				audioPlayer.setIncident(incident);

				incInfo = voiceDataProvider.getTrafficPrompts(instruction, true, true,audioPlayer);

				if (SdkConfig2.enableNavigation) {
					Log2.log("Getting Incident Annoucement Data", 2048L, (byte) 8);
				}

				if (isEnoughGapForTraffic(incInfo)) {

					if ((incInfo != null)) {

						message = playAnnouncement((byte) 33, incident,(byte) 0, (byte) 3, incInfo);

					}
					// The incident is cleared here only when the gap check passes, whether or not
					// prompts were found.
					audioPlayer.setIncident((Incident) null);
				}

			}
		} catch (Exception re) {
			// the announcement is skipped on failure
		}

		return message;

	}

	/**
	 * Plays a general traffic prompt of the given type and returns whether it was queued. process
	 * uses a false result to update its alerted and stale flags.
	 */
	private boolean announceTrafficUpdate(short instruction, TileConfigListener playbackListener, byte announcementType) {

		Vector updateData;
		boolean isAnnounceTraffic = false;

		// The prompt proceeds when primary announcements are on, or when delay(0) is not below
		// 50.0.
		if ((requestTracker.isPrimaryAnnounce()) || !(audioInfo.getDelay(0) < 50.0)) {

			audioPlayer.setDistanceUnit(instruction);

			if (voiceDataProvider != null) {
				updateData = voiceDataProvider.getSectionPrompts(-1, requestTracker.getTtsOption(),false, false, audioPlayer);

				audioPlayer.refresh();

				if (isEnoughGapForTraffic(updateData)) {

					if ((updateData != null)) {

						isAnnounceTraffic = playAnnouncement( announcementType,null, (byte) 0, (byte) 3, updateData);

					}
				}

			}

		}

		return isAnnounceTraffic;

	}

	/**
	 * Plays a speed camera prompt. Instruction -4 gives type 20 and any other value gives 21; the
	 * route state's info object is the payload when it exists.
	 */
	private void announceSpeedCamera(int instruction) {

		Vector updateData;
		if (voiceDataProvider != null) {
			updateData = voiceDataProvider.getSectionPrompts(instruction,requestTracker.getTtsOption(), false, false, audioPlayer);

			audioPlayer.setShortPrompt(false);
			if ((updateData != null)) {

				int annType;

				if (instruction == -4) {
					annType = 20;
				} else {
					annType = 21;
				}

				Object speedCam = null;

				if ((annType == 20 || annType == 21) && routeContext.getRouteState().getRoute() != null) {
					speedCam = routeContext.getRouteState().getRoute().getInfo();
				}
				playAnnouncement((byte) annType, speedCam, (byte) 0, (byte) 1,updateData);

			} else {
				LogRecorder.logAppState("Failed to retrieve speed camera voice data");
			}
		}
	}

	/**
	 * Returns -1 without navigation. Otherwise it returns the larger of the geometry speed and the
	 * fallback speed, so geometry 3 with fallback 5 gives 5, and missing geometry gives the
	 * fallback.
	 */
	private double getCurrentSpeed() {

		double speed = -1;

		if (navigation != null) {
			if (navigation.getGeometry() != null) {
				speed = navigation.getGeometry().getSpeed();
			}

			speed = Math.max(speed, requestTracker.getFallbackSpeed());
		}

		return speed;

	}

	/**
	 * The result is used as the distance-unit code on the player; any type other than 10 or 11
	 * yields 0.
	 */
	private int getSpeedAnnouncementType(int announcementType) {

		int speedType = 0;
		switch (announcementType) {

			case 10:
				speedType = 17;
				break;
			case 11:
				speedType = 18;
				break;

			default:
				break;
		}

		return speedType;

	}

	/**
	 * -1 marks "no navigation" and is only passed to the guidance log.
	 */
	private double getManeuverRemainDist() {
		return navigation == null ? -1 : navigation.getRadius();
	}

	/**
	 * Replaces every occurrence, so replace("a-b-c", "-", "+") gives "a+b+c". The search restarts
	 * at index 0 after each replacement, so aOldPattern must be non-empty and must not occur
	 * inside aNewPattern.
	 */
	public String replace( String aInput, final String aOldPattern, final String aNewPattern ) {

		StringBuffer result = new StringBuffer(aInput);

		int position = result.toString().indexOf(aOldPattern);

		while (position != -1) {

			result.delete(position, aOldPattern.length() + position);

			result.insert(position, aNewPattern);

			position = result.toString().indexOf(aOldPattern);

		}

		return result.toString();

	}

	@Override
	public void release() {
		// audioFileMap and location survive a release, and the next call must supply a context
		// again.
		routeContext = null;
		// The queue and the voice provider are set only by the constructor, so setContext does not
		// restore them.
		announcementQueue = null;
		viewState = null;
		audioPlayer = null;
		navigation = null;
		audioInfo = null;
		voiceDataProvider = null;
	}

	/**
	 * Plays a prompt on a manual request. The manual flag is set for the duration and reset in
	 * finally even if playing throws. A null session reuses the context from an earlier call.
	 */
	public void announceStart(int instruction, MapSession mapSession) {

		DebugLog.logFlag2048Level8("announce start");
		if(mapSession !=null){
			setContext(mapSession);
		}

		// The processor's cache is given to the player only once, while the player has none.
		if(audioPlayer.getCache() == null){
			audioPlayer.setCache(audioFileMap);
		}

		if(requestTracker != null){
			audioPlayer.setVoiceFormat(requestTracker.getVoiceFormat());
			audioPlayer.setVoiceQuality(requestTracker.getVoiceQuality());
		}

		audioPlayer.setManualRequest(true);

		try {
			// Non-negative instructions, -6 and -3 play directly as a turn-stage prompt with
			// trigger 73 and so respect the turn setting. Other values, such as -1, use the button
			// path of playInstructions.
			if (instruction >= 0 || instruction == -6 || instruction == -3) {
				playVoiceData(instruction, (short) 5,(short) 73, requestTracker.announceCount,true);

			} else {
				playInstructions((short) 72);
			}
		} finally {
			audioPlayer.setManualRequest(false);
		}

	}

	/**
	 * Per-update entry point. Every stage after the instruction switch re-reads the current
	 * announcement, because an earlier stage may have replaced it through playAnnouncement.
	 */
	@Override
	public void process(ZoomableViewport viewport, MapSession context, LayerListener2 callback ) {

		super.process(viewport, context, callback);

		location = viewport;

		DebugLog.logFlag2048Level8("AnnouncementProcessor.process");

		if (!requestTracker.isPrimaryAnnounce()) {
			return;
		}

		setContext(context);

		// Type 3 ends processing entirely. Types 2, 4, 5 and 7 run maneuver instructions, and any
		// other type goes straight to the alert stages.
		switch (navigation.getType()) {

			case 3:
				return;
			case 5:
			case 4:
			case 2:
			case 7:
				// A guidance size of -6 forces the recalculation path (trigger 71), which plays
				// and then returns without running the alert stages.
				if (-6 == navigation.getSize())
				{
					viewState.setInstructOnNext(true);
				}

				if(viewState.isInstructOnNext()){
					DebugLog.logFlag2048Level8("Instruct on next");
					playInstructions((short) 71);
					viewState.setInstructOnNext(false); // clear as we deal with it now.
					return;
				}else if (navigation.isValid()) {
					playInstructions((short) 70);
				}
		}

		SearchResultInfo rs = viewState.getRoute();

		// Alerts run only while nothing is playing or the current announcement reports prepare().
		if (rs == null || rs.prepare()) {
			SpeedLimitRegion speedLimit = (SpeedLimitRegion)viewState.getPrimaryStyle();
			int count;
			if ((speedLimit != null) && (speedLimit.isEntryActive()))
			{

				// The region's entry state is advanced before announcing, whatever the outcome of
				// the announcement.
				speedLimit.advanceEntryState();
				announceSpeedLimit(speedLimit, (byte) 10, viewport);
				count = 1;

			} else {
				count = 0;
			}

			// The electronic speed sign is only announced when no speed limit was
			if (count == 0){

				SpeedLimitRegion electronicLimit = (SpeedLimitRegion)viewState.getSecondaryStyle();
	            if ((electronicLimit != null) && (electronicLimit.isExitActive()))
	            {

	                electronicLimit.advanceExitState();

	                announceSpeedLimit(electronicLimit, (byte) 11, viewport);
		         }

			}
		}

		rs = viewState.getRoute();
		if (rs == null || rs.prepare())
		{
			RouteState routeState = context.getRouteState();
			LocationState locationState = routeState.getRoute();
			// An enabled camera info plays -4, and a visible non-secondary one plays -5. Each flag
			// is cleared before its call, so each raised flag leads to at most one announcement.
			if (routeState.isActive() && locationState != null && locationState.getInfo().isEnabled())
			{
				DebugLog.logFlag2048Level8("Auto instruction: camera");

				locationState.getInfo().setEnabled(false);
				announceSpeedCamera(-4);
			}
			else if (routeState.isActive() && locationState != null && (!locationState.getInfo().secondary) && locationState.getInfo().isVisible())
			{
				locationState.getInfo().setVisible(false);
				routeState.setPaused(false);

				DebugLog.logFlag2048Level8("Auto instruction: camera speeding");

				announceSpeedCamera(-5);

			}
		}

		rs = viewState.getRoute();

		if (rs == null || rs.prepare())
		{
			// Only the first matching branch runs per update: initial traffic (30), then update
			// (34), then incident, congestion ahead, and congestion needing a turn-around.
			if (!viewState.isAlerted())
			{
				if (requestTracker.isSecondaryAnnounce()) {

					DebugLog.logFlag2048Level8("Traffic Initial Announcement");

					if (!announceTrafficUpdate((short) 14, announcementQueue,
					(byte) 30)) {
						// The alerted flag is set only when the initial announcement was not
						// queued.
						viewState.setAlerted(true);
					}
				}

			}

			else if (viewState.isStale()) {

					DebugLog.logFlag2048Level8("Traffic Update Announcement");

					if (!announceTrafficUpdate((short) 14, announcementQueue,(byte) 34)) {
						// The stale flag is cleared only when the update announcement was not
						// queued.
						viewState.setStale(false);
					}

			}

			else if (viewState.getIncident() != null) {

					DebugLog.logFlag2048Level8("Traffic Incident Announcement");
					announceTrafficIncident(viewState.getIncident());

			}

			else if (viewState.getPrimaryOverlay() != null) {

					DebugLog.logFlag2048Level8("Traffic Congestion Announcement");
					announceCongestion(viewState.getPrimaryOverlay(), false, false);

			}

			else if (viewState.getSecondaryOverlay() != null) {

					DebugLog.logFlag2048Level8("Traffic In congestion Announcement");

					announceCongestion(viewState.getSecondaryOverlay(), true, false);

			}

		}


	}

	/**
	 * Same as announceMessage with no session.
	 */
	public void announce(short instruction) {
		announceMessage(instruction, null);
	}

	/**
	 * Plays a generic prompt for a turn code. When no player is bound, for example after release,
	 * it builds a temporary NavigationStateImpl, from the session if one is given.
	 */
	public void announceMessage(short instruction, NavigationSession session) {
		if (!requestTracker.isPrimaryAnnounce()) {
			return;
		}

		NavigationState2 player = this.audioPlayer;
		if(player == null)
		{
			if(session == null){
				player = new tellanex.NavigationStateImpl();
			}
			else{
				player = new tellanex.NavigationStateImpl((MapSession)session);
			}
		}

		player.setDistanceUnit(instruction);
		Vector updateData = null;
		if (voiceDataProvider != null) {

			// The second flag asks for the button-style wording, the same flag playVoiceData
			// raises for trigger 72.
			updateData = voiceDataProvider.getSectionPrompts(-1,requestTracker.getTtsOption(), false, true, player);
		}
		player.refresh();

		if (updateData != null) {
			// The type comes from mapTurnCode, so priority follows the turn code.
			playAnnouncement(RouteUtil.mapTurnCode(instruction),null, (byte) 0, (byte) 0, updateData);

		}

	}

	/**
	 * Finds the nearest congestion and incident ahead and announces whichever is closer, provided
	 * it lies more than 150 and at most the configured traffic range away.
	 */
	void checkUpcomingEvents() {

		if (this.routeContext == null) {
			return;
		}

		// A negative guidance size is clamped so the region search starts at index 0.
		int n = ((NavigationState) this.routeContext.getGuidance()).getSize();
		if (n < 0) {
			n = 0;
		}

		NumericState numericState = navigation.getKey();
		double dist;
		if (numericState != null) {
			// Without a numeric state the current position counts as 0 along the route.
			dist = (this.audioInfo.getDistance() - navigation.getWeight()); // legs before + covered part
		} else {
			dist = 0;
		}

		TrafficState trafficState = this.routeContext.getTrafficState();
		TrafficRegion upCongestion = null;
		Incident upIncident = null;
		double distCong = 0;
		double distInc = 0;
		upCongestion = ((RouteRegionProvider) this.routeContext.getLocation()).findRegion(n,dist, 31, true);

		if (upCongestion != null) {
			distCong = upCongestion.getDistance() - dist;
		}

		upIncident = ((RouteRegionProvider) this.routeContext.getLocation()).findPoint(n,dist, true, false);

		if (upIncident != null) {
			distInc = upIncident.getDistance() - dist;
		}

		// Announce whichever of the upcoming congestion and incident is nearer
		if (upCongestion != null && (upIncident == null || distCong < distInc)) {

			if ((distCong > 150.0) && (distCong <= requestTracker.getTrafficAnnouncementRange())) {

				// The traffic state is filled before the forced announcement so its description
				// matches the prompt.
				trafficState.setCongestionDistance(distCong);
				trafficState.setCongestionLevel(upCongestion.getMode());
				trafficState.setCongestionDelay((int) upCongestion.computeGradient());
				trafficState.setDescription(upCongestion.getLocation());
				announceCongestion(upCongestion, false, true);
			}

		} else {

			if ((upIncident != null) && (distInc > 150.0) && (distInc <= requestTracker.getTrafficAnnouncementRange())) {

				int messageMode = upIncident.getIncidentType();
				trafficState.setIncidentDistance(distInc);
				trafficState.setIncidentType(messageMode);
				trafficState.setDescription(upIncident.getDescription());

				announceTrafficIncident(upIncident);
			}
		}

	}

	/**
	 * Runs maneuver guidance for a trigger type: 70 is automatic, 71 is after a recalculation or
	 * an instruct-on-next, and 72 is the button. It chooses a stage in maneuverPosition and a
	 * played-flag index in state, checks priority, plays, and then marks that stage as played.
	 */
	void playInstructions(short type) {

		int state = -1;
		boolean shouldPlay = false;

		DebugLog.logFlag2048Level8("playInstructions start");

		NumericState numericState = navigation.getKey();

		double maneuverRemainDist = navigation.getRadius();
		// The road class of the current leg ("OR." off the route), as SpeedCameraHandler reads it.
		short roadType = RouteUtil.getTurnTypeFor(numericState.getIndex() == -1 && !navigation.isRecalculating() ? "OR." : navigation.getSegment().getLabel());

		Route origTiming = navigation.getRoute();

		// Thresholds are computed at the larger of the current speed and the leg's limit, so slow
		// driving does not shrink them below the limit's values.
		double useSpeed = Math.max(navigation.getGeometry().getSpeed(), numericState.getLimit());

		double showTurnDist = RouteUtil.segmentTime(requestTracker, useSpeed, roadType, (short) 3);
		double anncDist = RouteUtil.segmentTime(requestTracker, useSpeed, roadType,(short) 2);
		double playPrepDist = RouteUtil.segmentTime(requestTracker, useSpeed, roadType,(short) 4);
		double playPrepMinDist = RouteUtil.segmentTime(requestTracker, useSpeed, roadType,(short) 5);
		double playInstDist = RouteUtil.segmentTime(requestTracker, useSpeed, roadType,(short) 6);

		if(DebugLog.debugEnabled)
		{
			DebugLog.logFlag2048Level8("Announcement distances:maneuverRemainDist=" + maneuverRemainDist +
			",showTurnDist=" + showTurnDist +
			",anncDist=" + anncDist  +
			",playPrepDist=" + playPrepDist +
			",playPrepMinDist=" + playPrepMinDist +
			",playInstDist=" + playInstDist);
		}

		double continueGap = 0;
		double prepareGap = 0;
		double turnGap = 0;
		double turnLength = 0;
		double prepareLength = 0;

		boolean preparedGuidanceUsed = false;
		boolean turnGuidanceUsed = false;

		boolean continueEnabled = false;
		boolean prepareEnabled = false;
		boolean turnEnabled = false;
		boolean prepareInterrupt = false;
		int segmentIndex = -1;
		boolean turnFirst = false;
		boolean turnOnly = false;

		// Without route timing, the continue gap is the show-turn distance and the prepare gap is
		// the minimum prepare distance. All the player flags are also true, and the prepare and
		// turn distances keep their computed values.
		if (origTiming == null) {
			continueGap = showTurnDist;
			prepareGap = playPrepMinDist;

			turnFirst = true;
			turnEnabled = true;
			prepareEnabled = true;
			prepareInterrupt = true;
			continueEnabled = true;

		} else {
			// Timing data from the route replaces the computed prepare and turn distances
			continueGap = origTiming.getContinueGap();
			playPrepDist = origTiming.getContinueDistance();

			prepareGap = origTiming.getPrepareGap();
			playPrepMinDist = origTiming.getPrepareDistance();

			turnGap = origTiming.getTurnGap();

			turnLength = origTiming.getTurnLength();
			prepareLength = origTiming.getPrepareLength();

			preparedGuidanceUsed = origTiming.isPreparedGuidanceUsed();
			turnGuidanceUsed = origTiming.isTurnGuidanceUsed();

			continueEnabled = origTiming.isContinueEnabled();
			prepareEnabled = origTiming.isPrepareEnabled();
			turnEnabled = origTiming.isTurnEnabled();
			prepareInterrupt = origTiming.isPrepareInterrupt();

			segmentIndex = origTiming.getSegmentIndex();

			turnFirst = origTiming.isTurnFirst();
			turnOnly = origTiming.isTurnOnly();
		}

		if(DebugLog.debugEnabled)
		{
			DebugLog.logFlag2048Level8("Announcement TimingData:maneuverRemainDist=" + maneuverRemainDist +
			",UseSpeed=" + useSpeed +
			",ContinueGap=" + continueGap +
			",Prepare=" + playPrepDist +
			",PrepareGap=" + prepareGap +
			",PrepareLength=" + prepareLength +
			",Turn=" + playPrepMinDist +
			",TurnGap=" + turnGap +
			",TurnLength=" + turnLength +
			",PreparedGuidanceUsed=" + preparedGuidanceUsed +
			",TurnGuidanceUsed=" + turnGuidanceUsed);
		}

		short maneuverPosition = navigation.getStatus(); // the guidance stage, 2 continue .. 6 past-turn

		DebugLog.logFlag2048Level8("ManPos="+ RouteUtil.routeEventName((int) maneuverPosition));

		ViewState signaling = this.routeContext.getHistory();
		switch (type) {

			case 70:
				switch (maneuverPosition) {

					case 2:
					case 3:

						// Stage 3 is treated as stage 2, and continue plays once while the
						// remaining distance is at least the continue gap.
						if (!signaling.isContinuePlayed() && (maneuverRemainDist >= continueGap)) {
							DebugLog.logFlag2048Level8("Auto instruction: continue");
							state = 0;
							shouldPlay = true;
						}

						else {
							state = -1;
							shouldPlay = false;
						}

						maneuverPosition = 2;
						break;

					case 4:

						if (maneuverRemainDist >= prepareGap && !signaling.isPreparePlayed()) {

							// Returning here skips the played-flag update as well, so a later call
							// can still try.
							if (requestTracker.isPrepareAnnouncementSuppressed()) {
								return;
							}

							// The prepare prompt is skipped when the timing's segment index equals
							// the current guidance size.
							if (segmentIndex == ((NavigationState) this.routeContext.getGuidance()).getSize()) {
								DebugLog.logFlag2048Level8("Prepare announcement is skiped due to stack announcement of previous maneuver.");
								return;
							}

							DebugLog.logFlag2048Level8("Auto instruction: prepare");
							state = 1;
							shouldPlay = true;
						}

						break;

					case 5:

						if (maneuverRemainDist < playPrepMinDist && !signaling.isTurnPlayed())
						{
							shouldPlay = true;
							state = 2;

							DebugLog.logFlag2048Level8("Auto instruction: turn");
						}

						break;

					default:
						break;
				}

				if (shouldPlay && SdkConfig2.enableMaps) {
					// The logged threshold is the one matching the chosen stage: show-turn for
					// continue, prepare for prepare, and minimum prepare for turn.
					double remainDist = showTurnDist;
					if (state != 0) {
						if (state == 1) {
							remainDist = playPrepDist;
						} else {
							remainDist = playPrepMinDist;
						}
					}

					LogRecorder.logGuidanceTrigger((byte) 0, (byte) 1, remainDist, maneuverRemainDist, useSpeed,
							(navigation.getRouteParams() != null ? navigation.getRouteParams().getAverage() : 0.0));
				}

				break;

			case 71:

				// For guidance type 4, only timing with turnOnly set plays, and it plays as a
				// turn.
				if (navigation.getType() == 4) {

					if (turnOnly) {

						maneuverPosition = 5;

						DebugLog.logFlag2048Level8("Recalc instruction: start up");

						state = 2;
						shouldPlay = true;
					} else {
						state = -1;
						shouldPlay = false;
					}

				} else if (-6 == navigation.getSize()) {

					// After a -6 size, status below 4 plays continue and anything else plays
					// prepare, each only if that stage has not been played yet.
					if (navigation.getStatus() < 4) {
						shouldPlay = !signaling.isContinuePlayed();
						maneuverPosition = 2;
						state = 0;

					} else {
						shouldPlay = !signaling.isPreparePlayed();
						maneuverPosition = 4;
						state = 1;
					}

					DebugLog.logFlag2048Level8("Recalc instruction: navigating");

				} else if ((maneuverRemainDist < playPrepMinDist)) {
					shouldPlay = !signaling.isTurnPlayed();
					maneuverPosition = 5;

					DebugLog.logFlag2048Level8("Recalc instruction: turn");

					state = 2;

				} else if ((maneuverRemainDist < playPrepDist) && (maneuverRemainDist >= prepareGap)) {

					if (requestTracker.isPrepareAnnouncementSuppressed()) {
						return;
					}

					shouldPlay = !signaling.isPreparePlayed();
					maneuverPosition = 4;

					DebugLog.logFlag2048Level8("Recalc instruction: prepare");

					state = 1;

				} else if ((maneuverRemainDist >= continueGap)) {
					shouldPlay = !signaling.isContinuePlayed();
					maneuverPosition = 2;

					DebugLog.logFlag2048Level8("Recalc instruction: continue");

					state = 0;

				} else {
					state = -1;
					shouldPlay = false;
				}
				break;

			case 72:

				// The button always plays, but state -1 leaves every played flag untouched, so
				// automatic prompts still follow.
				if (navigation.getType() == 4) {
					maneuverPosition = 5;

					DebugLog.logFlag2048Level8("Button instruction: start up");

				} else if (maneuverRemainDist >= playPrepDist) {
					maneuverPosition = 2;

					DebugLog.logFlag2048Level8("Button instruction: continue");

				} else if ((maneuverRemainDist < playPrepDist)	&& (maneuverRemainDist >= playPrepMinDist)) {
					maneuverPosition = 4;

					DebugLog.logFlag2048Level8("Button instruction: prepare");

				} else if (maneuverRemainDist < playPrepMinDist) {
					maneuverPosition = 5;

					DebugLog.logFlag2048Level8("Button instruction: turn");

				}

				if (SdkConfig2.enableMaps) {

					LogRecorder.logGuidanceTrigger((byte) 2, (byte) 1, showTurnDist, maneuverRemainDist, useSpeed,
							(navigation.getRouteParams() != null ? navigation.getRouteParams().getAverage() : 0.0));
				}

				state = -1;
				shouldPlay = true;

				break;

			default:
				state = -1;
				shouldPlay = false;
				break;

		}

		// Uses the same priority rule as playAnnouncement, applied to the stage's mapped turn code
		// before fetching any audio.
		if (shouldPlay && (viewState == null || getAnnouncementType(maneuverPosition,-2) <= (viewState.getRoute() == null ? (byte) 127 : viewState.getRoute().getStatus()))) {
			boolean oneLine = false;
			// Stages 4 and 5 take their one-line flag from the route timing; other stages stay
			// multi-line.
			if (maneuverPosition == 4) {
				oneLine = preparedGuidanceUsed;
			} else if (maneuverPosition == 5) {
				oneLine = turnGuidanceUsed;
			}

			if (maneuverPosition == 5) {

				// The five timing flags are copied into player settings of these names for the
				// turn prompt only, and the finally block restores the player even if playing
				// throws.
				audioPlayer.setDisableNbmFormatting(turnFirst);
				audioPlayer.setUnitOfLength(continueEnabled);
				audioPlayer.setHasDais(prepareEnabled);
				audioPlayer.setDisableTrafficIncidentSubstitution(turnEnabled);
				audioPlayer.setPreCalculated(prepareInterrupt);

				try {
					// The trigger type doubles as playVoiceData's alert code, which selects the
					// voice type and wording flags.
					playVoiceData(-2,maneuverPosition, type, requestTracker.announceCount, oneLine);
				} finally {
					audioPlayer.initialize();
					audioPlayer.reset();
					audioPlayer.clear();
					audioPlayer.start();

				}

			} else {
				playVoiceData(-2,maneuverPosition, type, requestTracker.announceCount,oneLine);
			}

			// The played flag is set after the attempt whether or not audio was found or queued.
			if (state == 0) {
				signaling.setContinuePlayed(true);

			} else if (state == 1) {
				signaling.setPreparePlayed(true);
			} else if (state == 2) {
				signaling.setTurnPlayed(true);
			}

		}

	}

}
