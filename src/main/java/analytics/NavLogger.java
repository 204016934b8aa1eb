/*
 * Writes fixed-layout telemetry records for authentication, licensing, speech recognition and
 * app-to-app events, and maps free-text category, audio format and language names to small byte
 * codes. Each log method locks LogRecorder.class and opens a record with a numeric type and a byte
 * length through beginRecord. It then writes its fields through the shared logWriter in a set
 * order, giving each string a fixed width, and calls flush. Any exception in that sequence is
 * caught and reported through logError with the method name as prefix, so it never reaches the
 * caller. The parse methods share no state and return the constants declared at the top.
 */
package analytics;

public class NavLogger extends TelemetryLogger {

    /**
     * Category codes returned by parseCategory; CATEGORY_OTHER covers every name that matches none
     * of the others.
     */
    public static final byte CATEGORY_CAROUSEL = 0;
    public static final byte CATEGORY_MAP = 1;
    public static final byte CATEGORY_NAVIGATION = 2;
    public static final byte CATEGORY_ADDRESS = 3;
    public static final byte CATEGORY_AIRPORT = 4;
    public static final byte CATEGORY_POI = 5;
    public static final byte CATEGORY_OTHER = 6;

    /**
     * Audio format codes from parseAudioFormat: DEFAULT for an empty name, ALT for a non-empty
     * name that matches none of the six listed formats.
     */
    public static final byte AUDIO_FORMAT_DEFAULT = 0;
    public static final byte AUDIO_FORMAT_ALT = 1;
    public static final byte AUDIO_FORMAT_WAV16 = 2;
    public static final byte AUDIO_FORMAT_WAV = 3;
    public static final byte AUDIO_FORMAT_SPX16 = 4;
    public static final byte AUDIO_FORMAT_SPX = 5;
    public static final byte AUDIO_FORMAT_AMR = 6;
    public static final byte AUDIO_FORMAT_QCP = 7;

    /**
     * Language codes from parseLanguage: LANGUAGE_MATCH for an empty name, LANGUAGE_OTHER for any
     * other name except en-US.
     */
    public static final byte LANGUAGE_MATCH = 0;
    public static final byte LANGUAGE_OTHER = 1;

    public static final byte LANGUAGE_EN_US = 2;

    public static void logAuthReply(final int sessionId, final int result, final int mobileCountryCode, final String mobileNetworkCode, final String authToken, final String sessionToken,
            final String countrySet, final int duration) {
        // Holding the LogRecorder.class lock keeps one record's beginRecord, field writes and
        // flush from interleaving with another thread's record in any method that locks the same
        // class.
        synchronized(LogRecorder.class)
        {
            try {
                // In every method here the second argument to beginRecord equals the sum of the
                // widths written after it, counting an int as 4 and a byte as 1; here 4 + 4 + 4 +
                // 8 + 80 + 400 + 20 + 4 = 524.
                beginRecord((short) 160, 524);
                logWriter.writeInt(sessionId);
                logWriter.writeInt(result);
                logWriter.writeInt(mobileCountryCode);
                logWriter.writeString(mobileNetworkCode, 8);
                logWriter.writeString(authToken, 80);
                logWriter.writeString(sessionToken, 400);
                logWriter.writeString(countrySet, 20);
                logWriter.writeInt(duration);
                flush();
            } catch (Exception e) {
                // flush is skipped when any earlier write throws.
                logError("logAuthReply2 > " + e.getMessage());
            }
        }
    }

    public static void logAuthRequest(final int sessionId, final String deviceId, final int flags, final String platformVersion) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 130, length 34 = 4 + 20 + 4 + 6.
                beginRecord((short) 130, 34);
                logWriter.writeInt(sessionId);
                logWriter.writeString(deviceId, 20);
                logWriter.writeInt(flags);
                logWriter.writeString(platformVersion, 6);
                flush();
            } catch (Exception e) {
                logError("logAuthRequest > " + e.getMessage());
            }
        }
    }

    public static void logAsrRecordStart(final String sessionId) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 100; all 25 bytes are taken by the session id.
                beginRecord((short) 100, 25);
                logWriter.writeString(sessionId, 25);
                flush();
            } catch (Exception e) {
                logError("logAsrRecordStart > " +e.getMessage());
            }
        }
    }

    public static void logSpeechStreamRequest(final String sessionId, final byte recoCookie, final byte logScoring, final int loggingCookie, final byte typeGrammar, final byte clientSpeard, final int audioType) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 174, length 48 = 36 for the session id, four single bytes and two ints: 36
                // + 4 + 8.
                beginRecord((short) 174, 48);
                logWriter.writeString(sessionId, 36);
                logWriter.writeByte(recoCookie);
                logWriter.writeByte(logScoring);
                logWriter.writeInt(loggingCookie);
                logWriter.writeByte(typeGrammar);
                logWriter.writeByte(clientSpeard);
                logWriter.writeInt(audioType);
                flush();
            } catch (Exception e) {
                logError("logSpeechStreamRequest > " + e.getMessage());
            }
        }
    }

    public static void logAsrRecordStop(final String sessionId, final int duration) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 101 uses the same 25-wide session id as the start record plus a 4-byte
                // duration, 29 in all.
                beginRecord((short) 101, 29);
                logWriter.writeString(sessionId, 25);
                logWriter.writeInt(duration);
                flush();
            } catch (Exception e) {
                logError("logAsrRecordStop > " + e.getMessage());
            }
        }
    }

    public static void logAsrAmbiguousReply(final String sessionId, final int resultCount, final int responseSize, final String responseMetrics) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 104, 48 = 25 + 4 + 4 + 15.
                beginRecord((short) 104, 48);
                logWriter.writeString(sessionId, 25);
                logWriter.writeInt(resultCount);
                logWriter.writeInt(responseSize);
                logWriter.writeString(responseMetrics, 15);
                flush();
            } catch (Exception e) {
                logError("logAsrAmbiguousReply > " + e.getMessage());
            }
        }
    }

    public static void logSpeechStreamReply(final String sessionId, final int resultCount, final String metrics) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 176, 90 = 36 + 4 + 50; the session id here is 36 wide, not the 25 of the
                // ASR records.
                beginRecord((short) 176, 90);
                logWriter.writeString(sessionId, 36);
                logWriter.writeInt(resultCount);
                logWriter.writeString(metrics, 50);
                flush();
            } catch (Exception e) {
                logError("logSpeechStreamReply > " + e.getMessage());
            }
        }
    }

    public static void logSpeechStreamReplyEx(final String sessionId, final int resultCount, final String messageCode, final int metric) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 175 replaces the 50-wide metrics of type 176 with a 36-wide message code
                // and a trailing int: 36 + 4 + 36 + 4 = 80.
                beginRecord((short) 175, 80);
                logWriter.writeString(sessionId, 36);
                logWriter.writeInt(resultCount);
                logWriter.writeString(messageCode, 36);
                logWriter.writeInt(metric);
                flush();
            } catch (Exception e) {
                logError("logSpeechStreamReply > " + e.getMessage());
            }
        }
    }

    public static void logAsrRecognizedReply(final String sessionId, final String responseMetrics) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 103; this session id field is 50 wide, so 50 + 15 = 65.
                beginRecord((short) 103, 65);
                logWriter.writeString(sessionId, 50);
                logWriter.writeString(responseMetrics, 15);
                flush();
            } catch (Exception e) {
                logError("logAsrRecognizedReply > " + e.getMessage());
            }
        }
    }

    public static void logLicenseReply(final String partnerId, final String sessionConfigurationCode, final String responseMetrics, final int status) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 133, 47 = 15 + 20 + 8 + 4.
                beginRecord((short) 133, 47);
                logWriter.writeString(partnerId, 15);
                logWriter.writeString(sessionConfigurationCode, 20);
                logWriter.writeString(responseMetrics, 8);
                logWriter.writeInt(status);
                flush();
            } catch (Exception e) {
                logError("logLicenseReply > " + e.getMessage());
            }
        }
    }

    public static void logLicenseRequest(final String partnerId, final String action, final String sessionConfigurationCode, final String username, final String password, final String deviceId,
            final String customerId, final String licenseUrl, final String registrationKey)
    {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 132, nine strings whose widths sum to 91: 15 + 10 + 20 + 10 + 6 + 8 + 8 + 8
                // + 6.
                beginRecord((short) 132, 91);
                logWriter.writeString(partnerId, 15);
                logWriter.writeString(action, 10);
                logWriter.writeString(sessionConfigurationCode, 20);
                logWriter.writeString(username, 10);
                logWriter.writeString(password, 6);
                logWriter.writeString(deviceId, 8);
                logWriter.writeString(customerId, 8);
                logWriter.writeString(licenseUrl, 8);
                logWriter.writeString(registrationKey, 6);
                flush();
            } catch (Exception e) {
                logError("logLicenseRequest > " + e.getMessage());
            }
        }
    }

    public static void logAsrRequest(final boolean oneshot, final String audioType, final String grammar, final String language, final String region, final String customDict)
    {
        synchronized(LogRecorder.class)
        {
            try {
                beginRecord((short) 102, 96);
                // oneshot is stored as one byte, 0 when true and 1 when false. With the five
                // strings that gives 1 + 25 + 25 + 5 + 25 + 15 = 96 for type 102.
                logWriter.writeByte((byte)(oneshot ? 0 : 1));
                logWriter.writeString(audioType, 25);
                logWriter.writeString(grammar, 25);
                logWriter.writeString(language, 5);
                logWriter.writeString(region, 25);
                logWriter.writeString(customDict, 15);
                flush();
            } catch (Exception e) {
                logError("logAsrRequest > " + e.getMessage());
            }
        }
    }

    public static void logApp2AppCommand(final String command) {
        synchronized(LogRecorder.class)
        {
            try {
                // Type 141 holds only the command, in a 512-wide field equal to the record length.
                beginRecord((short) 141, 512);
                logWriter.writeString(command, 512);
                flush();
            } catch (Exception e) {
                logError("logApp2AppCommand > " + e.getMessage());
            }
        }
    }

    public static void logOneShotAsrEvent(final String event, final int value) {

        synchronized(LogRecorder.class)
        {
            try {
                // Type 182, 40 = 36 for the event name plus a 4-byte value.
                beginRecord((short) 182, 40);
                logWriter.writeString(event, 36);
                logWriter.writeInt(value);
                flush();
            } catch (Exception e) {
                logError("logOneShotAsrEvent > " + e.getMessage());
            }
        }
    }

    /**
     * Matches the six known names without regard to case, so "POI" gives 5; a null or unknown name
     * gives CATEGORY_OTHER.
     */
    public static byte parseCategory(final String category) {
        // The starting 0 is always replaced, since every branch below assigns result.
        byte result = 0x0;
        if ("address".equalsIgnoreCase(category)) {
            result = CATEGORY_ADDRESS;
            
        } else if ("airport".equalsIgnoreCase(category)) {
            result = CATEGORY_AIRPORT;
           
        } else if ("carousel".equalsIgnoreCase(category)) {
            result = CATEGORY_CAROUSEL;
            
        } else if ("map".equalsIgnoreCase(category)) {
            result = CATEGORY_MAP;
           
        } else if ("navigation".equalsIgnoreCase(category)) {
            result = CATEGORY_NAVIGATION;
            
        } else if ("poi".equalsIgnoreCase(category)) {
            result = CATEGORY_POI;
            
        } else {
            result = CATEGORY_OTHER;            
        }

        return result;
    }

    /**
     * Checks the six known formats without regard to case, so "WAV" gives 3. A name outside them
     * gives DEFAULT when StringUtils2.isEmpty reports it empty and ALT otherwise, so "mp3" gives
     * 1.
     */
    public static byte parseAudioFormat(final String audioType) {
        byte result = 0x0;
        // Each test compares the whole name, so checking wav16 before wav, or spx16 before spx,
        // does not change the result.
        if ("wav16".equalsIgnoreCase(audioType)) {
            result = AUDIO_FORMAT_WAV16;
        } else if ("wav".equalsIgnoreCase(audioType)) {
            result = AUDIO_FORMAT_WAV;
        } else if ("spx16".equalsIgnoreCase(audioType)) {
            result = AUDIO_FORMAT_SPX16; 
        } else if ("spx".equalsIgnoreCase(audioType)) {
            result = AUDIO_FORMAT_SPX; 
        } else if ("amr".equalsIgnoreCase(audioType)) {
            result = AUDIO_FORMAT_AMR; 
        } else if ("qcp".equalsIgnoreCase(audioType)) {
            result = AUDIO_FORMAT_QCP; 
        } else {
            if (StringUtils2.isEmpty(audioType)) {
                result = AUDIO_FORMAT_DEFAULT;               
            } else {
                result = AUDIO_FORMAT_ALT;                
            }
        }
        return result;
    }

    /**
     * "EN-us" gives 2, an empty name 0, and any other name such as "fr-FR" 1.
     */
    public static byte parseLanguage(final String language) {
        byte result = 0x0;
        if ("en-US".equalsIgnoreCase(language)) {
            result = LANGUAGE_EN_US;
        } else {
            if (StringUtils2.isEmpty(language)) {
                result = LANGUAGE_MATCH;                
            } else {
                result = LANGUAGE_OTHER;                
            }
        }
        return result;
    }

}
