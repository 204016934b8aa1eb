package analytics;

import com.jalnetec.core.BaseListener;

/**
 * The client's listener on the enhanced data manager: the request events of a city download, the
 * progress of each city and the pausing and resuming of the preload. (The DataManager's own
 * store listener is the class DownloadListener.)
 */
public interface DataDownloadListener extends BaseListener {

    void onCityProgress(int progress, CityInfo city);

    void onPreloadPaused();

    void onPreloadResumed();
}
