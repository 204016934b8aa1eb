/*
 * Orders AnalyticsEvent objects by start time; both arguments are cast, so any other type throws
 * ClassCastException.
 */
package analytics;

class FixComparator
implements PlaceSearchListener
{
    final AnalyticsManager2 owner;

    FixComparator( AnalyticsManager2 manager )
    {
        owner = manager;
    }

    @Override
    public int compare( Object first, Object second )
    {
        AnalyticsEvent firstEvent = (AnalyticsEvent) first;
        AnalyticsEvent secondEvent = (AnalyticsEvent) second;
        // No case returns 0: equal start times give -1, so the first argument sorts first.
        int result = 1;
        if ( firstEvent.getStartTime() <= secondEvent.getStartTime() )
        {
            result = -1;
        }
        return result;
    }
}
