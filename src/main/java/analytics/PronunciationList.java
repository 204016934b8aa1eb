/*
 * Works out which pronunciation names a route still lacks and requests them in one query. The
 * constructor collects the names straight away, so the route's voices and the exclude table at
 * that point fix the list. populateQuery writes the style, an optional play-time flag and one
 * pronun-item per name. onResult stores each returned clip, and its play time if one is present,
 * back on the route.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PronunciationList
	extends BaseRequest
{
	private RouteReply        route;
	private String                r_style;
	private Hashtable             exclude;
	private Vector                names;
	private boolean               includeplaytime;

    public PronunciationList( DataAccessor aroute, String style,
                              boolean nausea, Hashtable ignore, boolean playTimeRequested )
    {
        route = (RouteReply)aroute;
        r_style = style;
		exclude = ignore;
		names   = collectNames(nausea);
		
		includeplaytime = playTimeRequested;
	}

    /**
     * For each maneuver in order, names are gathered as follows: destination and origin
     * pronunciations when the flag is set, then the satellite and route style keys, then the
     * origin and destination exit names.
     */
    private Vector collectNames( boolean nausea ) 
	{
        Vector result = new Vector();
                
        // A null route yields an empty list, which gives a query with no items.
        if (route != null)
		{
            int leglength = route.getManeuverTotal();

            for (int index = 0; index < leglength; ++index) 
			{
                MapSettings5 rseg = route.getManeuver(index);
                
			    if (nausea)
				{
        			addName( rseg.getDestination().getPronun(), result );
        			addName( rseg.getOrigin().getPronun(), result );
				}
				
				GuidancePoint satmap = rseg.getSatelliteStyle();
				
				if( satmap != null )
				{
					addName( satmap.getPrepPronunKey(), result );
					addName( satmap.getPronunKey(), result );
				}
				
				GuidancePoint roadmap = rseg.getRouteStyle();
				
				if( roadmap != null )
				{
					addName( roadmap.getPrepPronunKey(), result );
					addName( roadmap.getPronunKey(), result );
				}
				
				PlaceName arrivi = rseg.getOrigin();
				if (arrivi != null) addName( arrivi.getExitPronun(), result );
				
				PlaceName deparzi = rseg.getDestination();
				if (deparzi != null) addName( deparzi.getExitPronun(), result );
            }
        }

        return result;
    }
	
	/**
	 * Drops null or empty names, names starting with "NIM", names the route already has a voice
	 * for, excluded names and duplicates; the rest keep their first-seen order.
	 */
	private void addName( String name, Vector list )
	{
		// empty name?
		
		if( StringUtils2.isNullOrEmpty( name ) ) return;
		
		// NIM name?
		
		if( name.startsWith( "NIM" ) ) return;
		
		// voice has already been seen?
		
		if( route.hasVoice(name, true) ) return;
		
		// pronunciation in the ignore/exclude list?
		
		if( this.exclude.containsKey(name) ) return;
		
		// already added?
		
		if( list.contains(name) ) return;
		
		list.addElement(name);
	}

	@Override
	protected String requestName() 
	{
        // Request name that identifies this query type.
        return "pronun";
    }

    @Override
    public void onResult( RequestHandler4 source, XmlNode reply ) 
	{
		String key;
		long playTime;
		int playTimeInt;
	    Enumeration files;
		
		// while we're at it, get the play time for each file
		
			for( files = reply.getChildren("file");
					files.hasMoreElements(); )
		{
			XmlNode file = (XmlNode)files.nextElement();
			
			key = XmlUtils.getString(file,"name");
			
			byte[] abuf = file.getBytes("data");
			
			// Clips with no bytes are skipped, but their play time is still recorded below.
			if( abuf.length > 0 )
				route.addVoiceAudio( key, abuf );
			
			// and play time
			
			Enumeration pt = file.getChildren("play-time");
			// Only the first play-time child of a file is read.
			if( pt.hasMoreElements() )
			{
				XmlNode time = (XmlNode)pt.nextElement();
				
				playTime = NumericXmlUtils.getLong(time,"time");
				// For example, a time of 2500 becomes the text "2.5" through 2500/1000.0; values
				// beyond the int range wrap when cast.
				playTimeInt = (int)playTime;
				
				// play time is stored as text, in seconds
				route.addVoiceText(key,String.valueOf(playTimeInt/1000.0));
			}
        }
    }

    @Override
    public void populateQuery( WrappedNode rootQuery ) 
	{
        int cnt = names.size();

        XmlUtils.putString(rootQuery, "pronun-style", r_style );
		
		if( includeplaytime ) 
		{ 
			rootQuery.addChild( new WrappedNode("want-play-times") );
		}
        
		String item;
		
		for( int x = 0; x < cnt; x++ ) 
		{
            WrappedNode  elem = new WrappedNode("pronun-item", rootQuery);
			item = (String)names.elementAt(x);
            elem.setAttribute("name", item);

			// log the requested pronunciation name
			if( SdkConfig2.enableMaps )
			{
				LogRecorder.logPronunDownload( item );
			}
        }
    }

    /**
     * Returns the number of names to request, 0 when the route needs nothing.
     */
    public int buildQuery() 
	{
        return names.size();
    }
}
