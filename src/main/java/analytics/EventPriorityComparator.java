/*
 * Ranks AnalyticsEvent items so that a larger listener value comes first and, on equal values, a
 * larger sequence number comes first; the manager must have a listener.
 */
package analytics;

class EventPriorityComparator implements PlaceSearchListener {
	
	final AnalyticsEventsReporter owner;
	final RequestManager settings;
	
	EventPriorityComparator(AnalyticsEventsReporter owner, RequestManager settings) {
		this.owner = owner;
		this.settings = settings;
	}
	
	@Override
	public int compare(Object l, Object r) {
		
		int lVal = settings.getListener().getValueByType((AnalyticsEvent) l);
		int rVal = settings.getListener().getValueByType((AnalyticsEvent) r);
		
		int result;
		// Example: values 5 and 3 return -1, so the value-5 event is ranked first. With equal
		// values and sequence numbers 7 and 9, the result is 1, so sequence 9 goes first.
		if (lVal >= rVal) {
			if (lVal > rVal) {
				result = -1;
			} else {
				if (((AnalyticsEvent) l).getSeqNumber() < ((AnalyticsEvent) r).getSeqNumber()) {
					result = 1;
				} else {
					result = -1;
				}
			}
		} else {
			result = 1;
		}
		return result;
		
	}
}
