/*
 * Loads navigation property resources and caches each parsed PropertyReader in one static map that
 * every caller shares. The map is keyed by file name and resource type and, depending on location,
 * the platform name and voice. Each public method names a file and a location and passes them to
 * loadResource. On a cache miss, loadResource opens the file through a ResourceLoader2, parses it
 * with an NbRequestHandler built from the host's session manager, and stores the result.
 * loadResourceArray does this for a list made of five default files followed by image residency
 * files.
 */
package analytics;

import com.evridor.common.LTKContext;
import com.jalnetec.core.NavSessionManager;

import java.util.HashMap;

/**
 * Helper class for loading resources.
 *
 */
public class ResourceLoader4
{
    /**
     * Passed to every ResourceLoader2 alongside the requested file name, whichever resource is
     * being loaded.
     */
    private static final String VOICE_PROPERTIES_FILE = "data.tpl";
    private static final String IMAGES_FILE = "images.tps";
    private static final String TTF_MAPPING_FILE = "ttfmapping.tps";
    private static final String HOV_MAPPING_FILE = "hovmapping.tps";
    private static final String VOICES_FILE = "voices.tps";
    private static final String VOICE_PROPERTIES_FILE_ALT = "voice_properties.tps";
    private static final String TTS_BASIC_AUDIO_FILE = "TTS_basicaudio.tps";
    
    private static final String VOICES_PREFIX = "voices-";
    private static final String VOICE_PROPERTIES_PREFIX = "voice_properties-";
    private static final String TTS_BASIC_AUDIO_PREFIX = "TTS_basicaudio-";
    private static final String TPS_EXTENSION = ".tps";
    private static final String ADMIN_FILE = "admin.tps";
    private static final String DISTANCE_FILE = "distance.tps";
    private static final String LANGCONF_FILE = "langconf.tps";
    
    /**
     * Entries are only ever added in this class and never removed, so a loaded reader stays cached
     * and is shared by every caller with the same key.
     */
    private static HashMap resourceCache;
    
    static
    {
        resourceCache = new HashMap();
    }
    
    private ResourceLoader4()
    {
    }
    
    /**
     * Utility method to load one voice property resource.
     * 
     * @param ltkContext
     * @param voice
     * @return PropertyReader
     */
    public static PropertyReader loadVoiceResource(LTKContext ltkContext, String voice)
    {
        // Uses the voice location. For voice en and a type printing as navres, the key is the
        // platform name followed by _voice_properties.tps_en_navres.
        return loadResource(ltkContext, voice, VOICE_PROPERTIES_FILE_ALT, ResourceLocation.voices, ResourceType.navres);
    }
    
    // Loads a resource, caching the result by its cache key
    private static PropertyReader loadResource(LTKContext ltkContext, String voice, String sourceFileName, ResourceLocation resourceLocation, ResourceType resourceType)
    {
        String cachedResourceName = buildCacheKey(ltkContext, sourceFileName, voice, resourceLocation, resourceType);
        
        // A hit returns the stored reader itself, without opening a stream, so every caller with
        // the same key gets the same object.
        PropertyReader pr = (PropertyReader) resourceCache.get(cachedResourceName);
        
        if (pr == null)
        {
            NavSessionManager manager = null;
            
            // The voice also goes to the loader. Common-location keys ignore the voice, so two
            // voices asking for the same common file share whichever reader was loaded first.
            ResourceLoader2 resourceLoader = new ResourceLoader2(ltkContext, voice, VOICE_PROPERTIES_FILE, sourceFileName, resourceLocation, resourceType);
            
            try
            {
                StreamSource2 streamData = new StreamSource2(resourceLoader, resourceLoader.getSecondaryStream(), resourceLoader.getName());
                
                // The LTK context's internal object must be an AndroidMapHost, or this cast throws
                // ClassCastException.
                manager = ((AndroidMapHost)ltkContext.getInternalObject()).getSessionManager();
                
                NbRequestHandler requestHandler = new NbRequestHandler(manager);
                pr = requestHandler.execute(streamData);
                
                // The reader is stored only after execute returns, so a failed load leaves no
                // entry and is tried again on the next call.
                resourceCache.put(cachedResourceName, pr);
            }
            finally
            {
                // The loader is released only after a cache miss, whether or not the load succeeded.
                resourceLoader.release(); 
            }
        }
        
        return pr;
    }
    
    /**
     * Utility method to load the distance resource.
     * 
     * @param ltkContext
     * @return PropertyReader
     */
    public static PropertyReader loadDistanceResource(LTKContext ltkContext, ResourceType resType)
    {
        return loadResource(ltkContext, null, DISTANCE_FILE, ResourceLocation.common, resType);
    }
    
    /**
     * Utility method to load navigation configuration.
     * 
     * @param ltkContext
     */
    public static PropertyReader loadNavConfig(LTKContext ltkContext, boolean pedestrian, ResourceType resType)
    {
        PropertyReader pr;
        
        try
        {
            pr = loadResource(ltkContext, null, ADMIN_FILE, ResourceLocation.common, resType);
            
            // Replaces the whole admin reader with its pedestrian or standard nav-config section.
            pr = pr.readNested(pedestrian ? "ped-nav-config" : "nav-config");
        }
        catch (SdkException2 e)
        {
            // Any SdkException2 from loading the file or reading the section surfaces as an
            // unchecked NullPointerException, without chaining the original exception.
            throw new NullPointerException("NavConfig object is NULL");
        }
        
        return pr;
    }
    
    /**
     * Utility method to load generic resources
     */
    public static PropertyReader[] loadResourceArray(LTKContext ltkContext, String sVoiceLang, String sFileNamePrefix, ResourceType resourceType, boolean basicTtsAudioSupport)
    {
        // Select TPS files to load based on resource type and language
        String sLoadVoicePropertiesFile = basicTtsAudioSupport ? TTS_BASIC_AUDIO_FILE : VOICE_PROPERTIES_FILE_ALT;
        // With basic TTS audio support, the basic-audio file and prefix are used and the file is
        // read from the localized location instead of voices.
        String sLoadVoicePropertiesPrefix = basicTtsAudioSupport ? TTS_BASIC_AUDIO_PREFIX : VOICE_PROPERTIES_PREFIX;
        
        // Based on basicTtsAudioSupport choose the resource location
        ResourceLocation eLocation = basicTtsAudioSupport ? ResourceLocation.localized : ResourceLocation.voices;
        
        // 0-based index to files, where the first 5 are default files, followed
        // by the image residency files.
        String[] sResourcesFiles =
        {IMAGES_FILE, VOICES_FILE, sLoadVoicePropertiesFile, TTF_MAPPING_FILE, HOV_MAPPING_FILE};
        
        // ----------------------
        // Default Residencies
        String sImageResidencyString = "images-USA";
        // With the fixed value images-USA, this yields one name, images-USA.tps, so six files are
        // loaded in all. A comma-separated value would add one file per entry.
        String[] sImageSourceStrings = new String[0];
        if (sImageResidencyString != null && !"".equals(sImageResidencyString))
        {
            String[] resources = sImageResidencyString.split(",");
            sImageSourceStrings = new String[resources.length];
            
            for (int iCnt = 0; iCnt < sImageSourceStrings.length; iCnt++)
            {
                sImageSourceStrings[iCnt] = resources[iCnt] + TPS_EXTENSION;
            }
        }
        
        // build array of file names to load
        String[] sFileNamesToLoad = new String[sResourcesFiles.length + sImageSourceStrings.length];
        // Default files fill slots 0 to 4 and image files follow, matching the order of the
        // location array built below.
        System.arraycopy(sResourcesFiles, 0, sFileNamesToLoad, 0, sResourcesFiles.length);
        System.arraycopy(sImageSourceStrings, 0, sFileNamesToLoad, sResourcesFiles.length, sImageSourceStrings.length);
        
        // Use language specific file names for map resources
        if (resourceType.equals(ResourceType.mapres))
        {
            // Only for map resources do slots 1 and 2 become language specific. For language en
            // without basic audio they become voices-en.tps and voice_properties-en.tps.
            sFileNamesToLoad[1] = VOICES_PREFIX + sVoiceLang + TPS_EXTENSION;
            sFileNamesToLoad[2] = sLoadVoicePropertiesPrefix + sVoiceLang + TPS_EXTENSION;
        }
        
        // ---------------------
        // resource locations, corresponding 1-1 with sFileNamesToLoad values.
        ResourceLocation[] resourceLocations = new ResourceLocation[]
        {ResourceLocation.common, ResourceLocation.localized, eLocation, ResourceLocation.common, ResourceLocation.common};
        
        ResourceLocation[] imgResidencyLocations = new ResourceLocation[sImageSourceStrings.length];
        for (int i = 0; i < imgResidencyLocations.length; i++)
        {
            imgResidencyLocations[i] = ResourceLocation.common;
        }
        
        // Store the resource locations
        ResourceLocation[] fileNamesToStore = new ResourceLocation[resourceLocations.length + imgResidencyLocations.length];
        // Index i here must describe the same file as index i of sFileNamesToLoad, so adding a
        // default file needs a matching location at the same position.
        System.arraycopy(resourceLocations, 0, fileNamesToStore, 0, resourceLocations.length);
        System.arraycopy(imgResidencyLocations, 0, fileNamesToStore, resourceLocations.length, imgResidencyLocations.length);
        //
        // ----------------------------------- //
        // Finished with common initialization //
        // ----------------------------------- //
        
        PropertyReader[] astreamSources = new PropertyReader[sFileNamesToLoad.length];
        
        for (int iCnt = 0; iCnt < sFileNamesToLoad.length; iCnt++)
        {
            // sFileNamePrefix is passed as the voice, which only the voices location puts into the
            // key. Results keep the order of the file list.
            astreamSources[iCnt] = loadResource(ltkContext, sFileNamePrefix, sFileNamesToLoad[iCnt], fileNamesToStore[iCnt], resourceType);
        }
        
        return astreamSources;
    }
    
    /*
     * Builds the cache Key for the input resource file.
     */
    private static String buildCacheKey(LTKContext ltkContext, String sourceFileName, String voice, ResourceLocation resourceLocation, ResourceType resourceType)
    {
        String cachedResourceName = null;
        // A null location makes this switch throw NullPointerException.
        switch (resourceLocation)
        {
            case common:
                // Common resources ignore the platform and the voice. The distance file with a
                // type printing as navres gives distance.tps_navres.
                cachedResourceName = sourceFileName + '_' + resourceType;
                break;
            
            case voices:
                // The platform name is always included, and the voice only when it is non-null and
                // non-empty, so null and empty voices share one entry.
                String mapDataID = ConfigPaths.getPlatformName(ltkContext);
                if (voice == null || voice.isEmpty())
                {
                    cachedResourceName = mapDataID + '_' + sourceFileName + '_' + resourceType;
                }
                else
                {
                    cachedResourceName = mapDataID + '_' + sourceFileName + '_' + voice + '_' + resourceType;
                }
                break;
            
            default:
                // Any other location, such as localized, keys on platform name, file and type, and
                // the voice is dropped.
                cachedResourceName = ConfigPaths.getPlatformName(ltkContext) + '_' + sourceFileName + '_' + resourceType;
                break;
        }
        
        return cachedResourceName;
    }

    /**
     * Utility method to load LangConf Resources.
     * @param ltkContext
     * @param resType
     */
    public static PropertyReader loadLangconfResource(LTKContext ltkContext, ResourceType resType)
    {
        return loadResource(ltkContext, null, LANGCONF_FILE, ResourceLocation.common, resType);
    }
}
