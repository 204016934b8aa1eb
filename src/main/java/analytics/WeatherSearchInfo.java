/*
 * Adapts a search record collection to the weather single-search interface, passing count,
 * more-results and data through, and wrapping each item in a WeatherPOI.
 */
package analytics;

import com.evridor.common.data.WeatherPOI;
import com.evridor.search.singlesearch.WeatherSingleSearchInformation;

public class WeatherSearchInfo implements WeatherSingleSearchInformation {

    private RecordCollection source;

    public WeatherSearchInfo(Object sourceObject) {
        // The cast throws ClassCastException when the object is not a RecordCollection.
        this.source = (RecordCollection)sourceObject;
    }

    public Object getData() {
        return source.getData();
    }

    @Override
    public Object getInternalObject() {
        return source;
    }

    @Override
    public int getResultCount() {
        return source.getCount();
    }

    @Override
    public WeatherPOI getWeatherPOI(int i) {
        // Items must be RouteLayer instances, and a new WeatherPOI is built on each call.
        return new WeatherPOI((RouteLayer)source.getItem(i));
    }

    @Override
    public boolean hasMoreResults() {
        return source.hasMoreResults();
    }
}
