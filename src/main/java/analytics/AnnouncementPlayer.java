/*
 * Turns tile-config callbacks into announcement notifications on the shared navigation object.
 * setMode notifies the announcement listeners with null, while setListener first wraps the search
 * result in an AnnouncementInfoAdapter.
 */
package analytics;

import android.media.ToneGenerator;

class AnnouncementPlayer
    implements TileConfigListener
{
    final NavigationImpl navigation;

    AnnouncementPlayer(NavigationImpl navigation)
    {
       this.navigation = navigation;
    }

    public void setMode(byte byte0)
    {
        navigation.notifyAnnouncementListeners(null);
    }

    public void setListener(SearchResultInfo searchresultinfo)
    {
        Log2.log("NavigationImpl: AnnouncementListener.play");
        navigation.notifyAnnouncementListeners(new AnnouncementInfoAdapter(searchresultinfo));
    }

    private ToneGenerator toneGenerator;

    
}
