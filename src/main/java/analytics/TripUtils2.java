/*
 * Applies parsed configuration to a NavSettings object in one static call: it sets a cache length
 * derived from the current visible and preload ranges, then fills a table of OrbitParams from the
 * orbit data, and finally clears the pending flag.
 */
package analytics;

public class TripUtils2
{	
	
	private static final String TAG = "TripUtils";
	
	private TripUtils2()
	{}

	public static void applyConfig(NavSettings settings, PropertyReader config, PropertyReader orbitInfo)
	{
		for(int i = 0, count = config.count(); i < count; i++)
		{
			PropertyReader propertyReader = config.withIndex(i);
			String name = propertyReader.readName();
			
			// The loop stops at the first child named nav-vecmap-config without reading it; the
			// cache length comes from the ranges already held in settings.
			if(name.equals("nav-vecmap-config"))
			{
				int vis = settings.getVisibleRange();
				int preload = settings.getPreloadRange();
				// The length is the other leg of a right triangle: visible 500 and preload 300
				// give sqrt(250000 - 90000) = 400. If preload exceeds visible, the root is NaN and
				// the cast yields 0.
				int cacheLength = (int)(Math.sqrt(vis*vis - preload*preload));

				settings.setCacheLength(cacheLength);
				break;
			}		
			
		}
		
		if(orbitInfo != null && orbitInfo.count() > 0)
		{				
			// Each slot of instructParams belongs to the key at the same index; a slot with no
			// matching child stays null, and a later child with the same name replaces an earlier
			// one.
			String[] polySpeedKeys = {"normal", "keep", "highway", "destination", "origin", "merge", "camera"};
			OrbitParams[] instructParams = new OrbitParams[polySpeedKeys.length];
			
			// only the first child is read
			if(orbitInfo.count() > 0)
			{                   
				PropertyReader propReader = orbitInfo.withIndex(0);
				String pName = propReader.readName();

				if(pName != null && pName.equals("distance"))
				{							
					for(int j = 0, size = propReader.count(); j < size; j++)
					{
						PropertyReader distReader = propReader.withIndex(j);
						String rn = distReader.readName();
						
						if(rn != null && rn.equals("nav-instruct-distance"))
						{
							// A read failure in one child is logged and skips only that child.
							try{
								String key = distReader.readString("name");
								
								if(key != null && !key.equals(""))
								{
									float bdm = distReader.readFloat("bdm");
									float bda = distReader.readFloat("bda");
									float adm = distReader.readFloat("adm");
									float cdm = distReader.readFloat("cdm");
									float pdm = distReader.readFloat("pdm");
									float pmm = distReader.readFloat("pmm");
									float idm = distReader.readFloat("idm");
									float xdm = distReader.readFloat("xdm");
									float vdm = distReader.readFloat("vdm");
									float vlm = distReader.readFloat("vlm");
									float tdi = distReader.readFloat("tdi");
									float tdm = distReader.readFloat("tdm");
									float stdi = distReader.readFloat("stdi");
									float stdm = distReader.readFloat("stdm");
									
									for(int u = 0; u < polySpeedKeys.length; u++)
									{
										if(key.equals(polySpeedKeys[u]))
										{
											instructParams[u] = new OrbitParams(bdm, bda, adm, cdm, pdm, pmm, idm, xdm, vlm, vdm, tdi, tdm, stdi, stdm);
											break;
										}
									}
								}
							}
							catch(SdkException2 e)
							{
								Log2.logThrowable(e);
							}
						}	
					}	
					// Set whenever the first orbit child is named distance, even if no slot was
					// filled.
					settings.setInstructParams(instructParams);
				}
			}
		}
        
		// Runs in every case, including when config has no matching child and when orbitInfo is
		// null or empty.
		settings.setPending(false);

	}
	
    
}
