/*
 * Static helpers for navigation audio and announcements. They discover installed voice styles from
 * bundled asset zips, load voice and tone clips as AAC bytes, trigger navigation resource loading,
 * classify maneuver identifiers and turn announcement clips into per-locale speech markup. The two
 * speech entry points validate their input, build a speech builder, set its address flag, run the
 * resolve and commit stages in that order, and return the collected synthesis items after logging
 * their markup. Assets are read through the Android AssetManager, either directly or through the
 * resource loaders. The nested AACCombiner forwards clear, combine and getData to an AacCombiner
 * it creates itself.
 */
package com.evridor.navigation;

import android.content.Context;
import android.content.res.AssetManager;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.util.Logt;
import com.evridor.navigation.data.AnnouncementInformation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.AndroidMapHost;
import analytics.ConfigPaths;
import analytics.Log2;
import analytics.PropertyReader;
import analytics.ResourceLoader3;
import analytics.ResourceLoader4;
import analytics.ResourceType;
import analytics.SdkException2;
import analytics.AacCombiner;

public class NavUtils {
    private static final String TAG = "NavUtils: ";

    public static Map getAvailableAudioStyle(LTKContext ltkContext) {
        Map avail = new HashMap();

        // Only assets in the NavKit folder whose names start with NK_, the language, a dash and
        // the country, and end in _audio.zip count; for language en and country US the prefix is
        // NK_en-US.
        String postFix = "_audio.zip";
        String pathFromAT = "NavKit";
        String countryCode = ltkContext.getCountryCode();
        String filterStart = (new StringBuilder()).append("NK_").append(
                ltkContext.getLanguage()).append("-").append(countryCode)
                .toString();

        AndroidMapHost amh = (AndroidMapHost) ltkContext.getInternalObject();
        Context app = amh.getAppContext();

        AssetManager am = app.getAssets();
        List styleTags = new ArrayList();

        String assets[] = null;

        // A listing failure is logged and leaves styleTags empty, so the method returns an empty
        // map rather than throwing.
        try {
            assets = am.list(pathFromAT);

            for (int assetsIndex = 0; assetsIndex < assets.length; assetsIndex++) {
                String filename = assets[assetsIndex];

                if (filename.startsWith(filterStart)
                        && filename.endsWith(postFix)) {
                    // The endsWith check guarantees that extractStyleName finds the suffix.
                    styleTags.add(extractStyleName(filename));
                }
            }
        }
        catch (IOException e) {
            Logt.e(TAG, (new StringBuilder()).append(
                    "Error when getAvailableAudioStyle:").append(e.toString())
                    .toString());
        }

        Iterator styleTagsItr = styleTags.iterator();

        // Each tag's metadata must provide a stylename property; the map is keyed tag to that
        // name, and tags whose read fails are logged and left out.
        while (styleTagsItr.hasNext()) {
            String styleTag = (String) styleTagsItr.next();
            PropertyReader metaDataReader = ResourceLoader4.loadVoiceResource(
                    ltkContext, styleTag);

            try {
                String styleName = metaDataReader.readString("stylename");
                avail.put(styleTag, styleName);
            }
            catch (SdkException2 e) {
                Logt.e(TAG, (new StringBuilder()).append(
                        "Error when getAvailableAudioStyle:").append(
                        e.toString()).toString());
            }
        }

        return avail;
    }

    public static byte[] getNavAssetsFileAsByteArray(Context context,
            String filePath) {
        InputStream is = null;
        BufferedInputStream bufStream = null;
        // Reads in 2048-byte chunks until end of stream.
        byte buffer[] = new byte[2048];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Open and read failures are swallowed, so the caller gets the bytes read so far, or an
        // empty array if the asset could not be opened; this method never returns null.
        try {
            is = context.getResources().getAssets().open(filePath);
            bufStream = new BufferedInputStream(is);
            int bytesRead;
            while ((bytesRead = bufStream.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
        }
        catch (IOException e) {
            // ignore
        }
        finally {
            try {
                // Closing the buffered stream also closes the asset stream it wraps; if open
                // failed, both are null and nothing is closed.
                if (bufStream != null) {
                    bufStream.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }

        return bos.toByteArray();
    }

    /**
     * Returns navigation voice in default locale.
     * 
     * @param ltkContext
     *            LTKContext handle
     * @param filename
     *            name of specific voice resource
     * @return a byte[] of voice data
     */
    public static byte[] getNavigationVoice(LTKContext ltkContext,
            String filename) {
        // null will launch getNavigationVoice to use default config
        return getNavigationVoice(ltkContext, null, filename);
    }

    /**
     * @param ltkContext
     *            LTKContext handle
     * @param configName
     *            configuration name, the resource zip name in asset folder
     * @param filename
     *            name of specific voice resource
     * @return a byte[] of voice data
     */
    public static byte[] getNavigationVoice(LTKContext ltkContext,
            String configName, String filename) {
        // The tone branch returns whatever loadAudio gives; the other branch always returns an
        // array, possibly empty.
        byte[] musicByteArray = null;

        AndroidMapHost amh = (AndroidMapHost) ltkContext.getInternalObject();

        // if asking tone resource just only look into common zip and ignore the
        // demanded config name.
        if (filename.contains("-tone")) {
            String resName = "NavKit/NK_common.zip";
            ResourceLoader3 resLoader = new ResourceLoader3(amh.getAppContext(),
                    resName);
            String assetPath = filename + ".aac";
            if (resLoader != null) {
                musicByteArray = resLoader
                        .loadAudio(assetPath, ResourceType.navres);
            }

        }
        else {
            // Other clips come from the audio subfolder of the configuration's directory, such as
            // the directory plus /audio/x.aac for filename x; a null configName is passed through
            // to ConfigPaths.
            String path = ConfigPaths.getAudioDirPath(ltkContext, configName)
                    + "/audio/" + filename + ".aac";
            musicByteArray = getNavAssetsFileAsByteArray(amh.getAppContext(),
                    path);
        }

        return musicByteArray;
    }

    private static String extractStyleName(String audioFileName) {
        // Names longer than 18 characters drop a 9-character prefix and shorter ones an
        // 8-character prefix; the suffix must be present or substring throws.
        // NK_en-US-abc_audio.zip, 22 characters long, gives abc.
        if (audioFileName.length() > 18) {
            return audioFileName.substring(9, audioFileName
                    .indexOf("_audio.zip"));
        }
        else {
            return audioFileName.substring(8, audioFileName
                    .indexOf("_audio.zip"));
        }
    }

    public static void initiateConfig(final LTKContext ltkContext,
            final String configName, final boolean onlyCheckResourceChanged) {
        AndroidMapHost amh = (AndroidMapHost) ltkContext.getInternalObject();

        // Runs on the caller's thread with the host's locale; the last argument is the negation of
        // onlyCheckResourceChanged.
        ResourceLoader4.loadResourceArray(ltkContext, amh.getLocale(),
                configName, ResourceType.navres, !onlyCheckResourceChanged);

    }

    public static void initiateConfig(final LTKContext ltkContext, final boolean onlyCheckResourceChanged) {

        final AndroidMapHost amh = (AndroidMapHost) ltkContext.getInternalObject();
        // Unlike the overload above, the load is posted to the host's navigation context and runs
        // later, with no configuration name. The parameters are final so the Runnable can capture
        // them.
        amh.getNavContext().post(new Runnable() {
            @Override
            public void run() {
                ResourceLoader4.loadResourceArray(ltkContext, amh.getLocale(),
                        null, ResourceType.navres, !onlyCheckResourceChanged);
            }
        });
    }

    public static boolean isDestinationManuever(String maneuverId) {
        // Maneuver ids must not be null; destination ids start with DT.
        return maneuverId.startsWith("DT.");
    }

    public static boolean isOriginManuever(String maneuverId) {
        // Only the exact id OR. counts as origin, while any id beginning with OR., including OR.
        // itself, passes isOffRouteStartupManeuver.
        return maneuverId.equals("OR.");
    }

    public static boolean isOffRouteStartupManeuver(String maneuverId) {
        return maneuverId.startsWith("OR.");
    }

    public static boolean isPreciseLocation(Location location) {
        boolean preciseLocation = false;

        if (location != null) {
            // A null location is treated as not precise; only location type 1 counts.
            preciseLocation = location.getLocationType() == 1;
        }

        return preciseLocation;
    }

    /**
     * Resolves the given audio clips into speech markup suitable for TTS,
     * adding an address tag to text clips.
     * @param ctx 
     *            LTKContext handle
     * @param audioClips clip to resolve
     * @param audioLocale user locale
     * @param notationMappings locale mapping
     * @return a SpeechSynthesis object array
     */
    public static AnnouncementInformation.SpeechSynthesis[] speechSynthesesAddressTagged(LTKContext ctx, 
            AnnouncementInformation.AudioClip[] audioClips, AnnouncementInformation.AudioLocale audioLocale,
            HashMap notationMappings) {
        // The clips and the locale holder, including its user and available locales, are checked
        // here; the builder itself only rejects a null clip array.
        if (audioClips == null || audioClips.length == 0) {
            throw new IllegalArgumentException("invalid audio clip");
        }

        if (audioLocale == null || audioLocale.getUserLocale() == null 
                || audioLocale.getAvailableLocales() == null) {
            throw new IllegalArgumentException("invalid audio locale");
        }

        Locale userLocale = audioLocale.getUserLocale();
        Locale[] availableLocales = audioLocale
                .getAvailableLocales();

        // The user locale becomes the builder's default for clips that carry text but no locale.
        // The flag must be set before the stages because runStage copies it into every clip, and
        // stage 1 must precede stage 2 because commit uses what resolve computed.
        NavUtils$SpeechBuilder builder = new NavUtils$SpeechBuilder(audioClips, userLocale,
                availableLocales, notationMappings);
        // set address tag as `true`
        builder.setAddressTagged(true);
        // prepare, then finalize
        builder.runStage(1).runStage(2);

        // synthesisList holds one item per flushed segment, in the order the segments were
        // completed.
        AnnouncementInformation.SpeechSynthesis[] speeches = (AnnouncementInformation.SpeechSynthesis[]) builder.synthesisList
                .toArray(new AnnouncementInformation.SpeechSynthesis[builder.synthesisList.size()]);

        // Markups are joined with newlines only for logging; the returned array is left as built.
        StringBuffer synthesisText = new StringBuffer();
        for (int i = 0; i < speeches.length; i++) {
            synthesisText.append(speeches[i].getMarkup()).append("\n");
        }

        // Logging is skipped when nothing was synthesized.
        if (synthesisText.length() > 0) {
            Log2.log("TTS speech synthesis: "
                    + synthesisText.toString().trim(), 9007199254740992L,
                    (byte) 8);
        }

        return speeches;
    }

    /**
     * Resolves the given audio clips into speech markup suitable for TTS without address tag
     * @param ctx 
     *            LTKContext handle
     * @param audioClips
     *            clip to resolve
     * @param audioLocale
     *            user locale
     * @param notationMappings
     *            locale mapping
     * @return a SpeechSynthesis object array
     */
    public static AnnouncementInformation.SpeechSynthesis[] speechSyntheses(LTKContext ctx, AnnouncementInformation.AudioClip[] audioClips,
            AnnouncementInformation.AudioLocale audioLocale, HashMap notationMappings) {
        if (audioClips == null || audioClips.length == 0) {
            throw new IllegalArgumentException("invalid audio clip");
        }

        if (audioLocale == null || audioLocale.getUserLocale() == null
                || audioLocale.getAvailableLocales() == null) {
            throw new IllegalArgumentException("invalid audio locale");
        }

        Locale userLocale = audioLocale.getUserLocale();
        Locale[] availableLocales = audioLocale
                .getAvailableLocales();
        // Same checks and stage sequence as speechSynthesesAddressTagged; only the address flag
        // differs, so text clips are appended without say-as wrapping.
        NavUtils$SpeechBuilder builder = new NavUtils$SpeechBuilder(audioClips, userLocale,
                availableLocales, notationMappings);

        // No need to set addressTagged
        builder.setAddressTagged(false);
        // prepare, then finalize
        builder.runStage(1).runStage(2);

        AnnouncementInformation.SpeechSynthesis[] speeches = (AnnouncementInformation.SpeechSynthesis[]) builder.synthesisList
                .toArray(new AnnouncementInformation.SpeechSynthesis[builder.synthesisList.size()]);

        // Log output mirrors the address-tagged variant, with one formatted markup per line.
        StringBuffer synthesisText = new StringBuffer();
        for (int i = 0; i < speeches.length; i++) {
            synthesisText.append(speeches[i].getMarkup()).append("\n");
        }

        if (synthesisText.length() > 0) {
            Log2.log("TTS speech synthesis: "
                    + synthesisText.toString().trim(), 9007199254740992L,
                    (byte) 8);
        }

        return speeches;
    }

    /**
     * The utility to combine multiple AAC audio data together.
     */
    public static class AACCombiner {

        // Original combiner. Helper is actually a wrapper of it.
        private AacCombiner combiner = null;

        public AACCombiner() {
            combiner = new AacCombiner();
        }

        /**
         * Clear the internal audio buffer.
         */
        public void clear() {
            // Delegates to the combiner's reset and does nothing without a combiner.
            if (combiner != null) {
                combiner.reset();
            }
        }

        /**
         * Combine current buffer with new audio.
         * 
         * @param newAudioData
         *            AAC audio data to append
         * @return true if new audio is combined to buffer successfully
         */
        public boolean combine(byte[] newAudioData) {
            // Returns false when there is no combiner; otherwise it reports the combiner's own
            // result for this chunk.
            boolean success = false;
            if (combiner != null) {
                success = combiner.combine(newAudioData);
            }
            return success;
        }

        /**
         * Get the buffer of combined data.
         * 
         * @return buffer with combined data.
         */
        public ByteArrayOutputStream getData() {
            // Returns what the combiner's getBuffer gives, or null when there is no combiner.
            ByteArrayOutputStream data = null;
            if (combiner != null) {
                data = combiner.getBuffer();
            }

            return data;
        }
    }
}
