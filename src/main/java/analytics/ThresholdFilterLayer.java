package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The ThresholdFilterLayer keeps track of the signs whose remaining distance
 * lies within their threshold and passes them to the navigation state.
 */
public class ThresholdFilterLayer extends BaseProcessor
{
    // signs currently within their threshold
    private ItemList5 filterState = new ItemList5();
    
    /**
     * Constructor to initialize the ThresholdFilterLayer object.
     *
     * @param source
     *            ResourceSource2 representing the resource source
     */
    public ThresholdFilterLayer(ResourceSource2 source)
    {
        super(source);
    }
    
    /**
     * Releases the filter state list.
     */
    @Override
    public void release()
    {
        filterState = null;
    }
    
    /**
     * Updates the filter state after the base class filtering.
     *
     * @param n
     *            the viewport
     * @param profile
     *            the map session
     * @param e
     *            the layer listener
     */
    @Override
    public void process(ZoomableViewport n, MapSession profile, LayerListener2 e)
    {
        // Set when any sign is within its threshold. The loop still visits every sign.
        boolean exitLoop = false;
        
        super.process(n, profile, e);
        
        // Without the feature, the navigation state is left untouched.
        if (profile.getProfile().getFeatures().getBoolean(ParamStore.THRESHOLD_FILTER))
        {
            // only states 5 and 7 are processed; otherwise the filter state is reset
            NavigationState s = (NavigationState) profile.getGuidance();
            int state = s.getType(); 
            // Any other state clears the road info and the toll flag.
            if (state == 5 || state == 7)
            {
                Vector highways = ((RouteReply) profile.getSettings()).getHighways();
                // A null or empty list leaves the navigation state as it was.
                if (highways != null)
                {
                    if (highways.size() != 0)
                    {
                        double totalLeftToTravel = profile.getGuidance().getSpeed();
                        
                        // go through the list of signs and update the filter state based on
                        // whether or not they fall within their threshold
                        double leftToNextHighway;
                        for (Enumeration it = highways.elements(); it.hasMoreElements(); /*intentionally blank*/)
                        {
                            RegionSignInfo signInfo = (RegionSignInfo) it.nextElement();
                            
                            // For example, 1500 remaining with weight 1000 leaves 500. That sign
                            // is shown when its priority is at least 500.
                            leftToNextHighway = totalLeftToTravel - signInfo.getWeight();
                            
                            if (leftToNextHighway < 0)
                            {
                                // A sign with a negative result is skipped. It is neither added
                                // nor removed, so it keeps its current membership.
                                continue;
                            }
                            else if (leftToNextHighway >= 0 && leftToNextHighway <= signInfo.getPriority())
                            {
                                // signInfo is within the threshold so set it to be displayed
                                if (!filterState.contains(signInfo))
                                {
                                    filterState.add(signInfo);
                                }
                                exitLoop = true;
                            }
                            else
                            {
                                // sign should NOT be displayed
                                if (filterState.contains(signInfo))
                                {
                                    filterState.remove(signInfo);
                                }
                            }
                        }
                        
                        // set the filter state in nav state
                        s.setRoadInfo(filterState);
                        s.setTollAhead(exitLoop);
                    }
                }
            }
            else
            {
                s.setRoadInfo(null);
                s.setTollAhead(false);
            }
        }
    }
}
