/*
 * Builds NavKit archive and directory paths from the locale of the AndroidMapHost behind the
 * context.
 */
package analytics;

import com.evridor.common.LTKContext;

public class ConfigPaths
{
	public final static String COMMON_ZIP_PATH = "NavKit/NK_common.zip";

	public static String getZipPath(LTKContext ltkContext)
	{
		return "NavKit/NK_" + getPlatformName(ltkContext) + ".zip";
	}
	
	/**
	 * A null or empty voiceSet leaves out the voice part. With locale en-US and voiceSet f, the
	 * path is NavKit/NK_en-US-f_audio.zip.
	 */
	public static String getAudioZipPath(LTKContext ltkContext, String voiceSet)
	{	
		if((null == voiceSet) || (true == voiceSet.isEmpty()))
		{
			return "NavKit/NK_" + getPlatformName(ltkContext) + "_audio.zip";
		}
		else
		{
			return "NavKit/NK_" + getPlatformName(ltkContext) + "-" +voiceSet+  "_audio.zip";			
		}
	}

	public static String getPlatformName(LTKContext ltkContext)
	{
		// Throws ClassCastException if the internal object is not an AndroidMapHost.
		return ((AndroidMapHost)ltkContext.getInternalObject()).getLocale();
	}
	
	public static String getAudioDirPath(LTKContext ltkContext, String voiceSet)
	{	
		if((null == voiceSet) || (true == voiceSet.isEmpty()))
		{
			return "NavKit/NK_"+ getPlatformName(ltkContext)+ "_audio";
		}
		else
		{
			return "NavKit/NK_" +  getPlatformName(ltkContext) +"-"+ voiceSet +"_audio";
		}
	}
}
