/*
 * Turns a data response into a weather single-search callback: the received record collection is
 * wrapped in WeatherSearchInfo and passed, with the request, to the listener kept by the adapter
 * base.
 */
package analytics;

import com.evridor.search.singlesearch.WeatherSingleSearchListener;
import com.evridor.search.singlesearch.WeatherSingleSearchRequest;
import com.jalnetec.core.NBRequest;

public class WeatherSearchListenerImpl extends RequestListenerAdapter
                                       implements DataResponseListener {
    
    /**
     * The request and listener given here are cast back to these weather types when a response
     * arrives.
     */
    public WeatherSearchListenerImpl(WeatherSingleSearchRequest aRequest, WeatherSingleSearchListener aListener) {
        super(aRequest, aListener);
    }

    @Override
    public void onResponseReceived(RecordCollection aContext, NBRequest handler) {
        
        // In debug builds the listener call is logged with code 2 before it and code 3 after it.
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, 
                    "WeatherSingleSearchListenerImpl.onWeatherSingleSearch()", "");
        }
        
        ((WeatherSingleSearchListener)mListener).onWeatherSingleSearch(
                new WeatherSearchInfo(aContext), 
                (WeatherSingleSearchRequest)mRequest);        
                
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, 
                    "WeatherSingleSearchListenerImpl.onWeatherSingleSearch()", "");
        }
    }
}
