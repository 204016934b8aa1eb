package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Speech-recognition (ASR) record of analytics: the screen it came from, the session id, the
 * recognized text, the user's language and the speech provider's session id, as the "asr-event"
 * element carries them.
 */
public class TrafficPayload {

    private final String asrScreen;
    private final String sessionId;
    private final String asrText;
    private final String userLang;
    private final String providerSessionId;

    public TrafficPayload(String asrScreen, String sessionId, String asrText, String userLang,
            String providerSessionId) {
        this.asrScreen = asrScreen;
        this.sessionId = sessionId;
        this.asrText = asrText;
        this.userLang = userLang;
        this.providerSessionId = providerSessionId;
    }

    public String getAsrScreen() {
        return asrScreen;
    }

    public String getScreen() {
        return asrScreen;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAsrText() {
        return asrText;
    }

    public String getText() {
        return asrText;
    }

    public String getUserLang() {
        return userLang;
    }

    public String getLanguage() {
        return userLang;
    }

    public String getProviderSessionId() {
        return providerSessionId;
    }

    /** Writes the five texts (null as absent); read them back with read. */
    public static void write(DataOutputStream out, TrafficPayload payload) throws IOException {
        SerializationUtil.writeOptionalString(out, payload.asrScreen);
        SerializationUtil.writeOptionalString(out, payload.sessionId);
        SerializationUtil.writeOptionalString(out, payload.asrText);
        SerializationUtil.writeOptionalString(out, payload.userLang);
        SerializationUtil.writeOptionalString(out, payload.providerSessionId);
    }

    public static TrafficPayload read(DataInputStream in) throws IOException {
        String screen = SerializationUtil.readOptionalString(in);
        String session = SerializationUtil.readOptionalString(in);
        String text = SerializationUtil.readOptionalString(in);
        String lang = SerializationUtil.readOptionalString(in);
        String provider = SerializationUtil.readOptionalString(in);
        return new TrafficPayload(screen, session, text, lang, provider);
    }
}
