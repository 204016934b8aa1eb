package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.POI;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.ResultDescription;

/**
 * The result of a single search: the matched POIs, the movie/theater summaries and contents, and
 * the description of the result. Handed to the single search listeners.
 */
public interface SingleSearchInformation extends LTKObject {

    public int getResultCount();

    public POI getPOI(int index);

    public int getProxMatchSummaryCount();

    public EventSummary getProxMatchSummary(int index);

    public int getProxMatchContentCount();

    public ProxMatchContent getProxMatchContent(int index);

    public ResultDescription getResultDescription();

    public boolean hasMoreResults();
}
