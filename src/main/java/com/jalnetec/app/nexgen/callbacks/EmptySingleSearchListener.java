package com.jalnetec.app.nexgen.callbacks;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;

/**
 * The Class EmptySingleSearchListener.
 */
public class EmptySingleSearchListener implements SingleSearchListener {

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onSingleSearch(com.evridor.search.singlesearch.SingleSearchInformation, com.evridor.search.singlesearch.SingleSearchRequest)
     */
    @Override
    public void onSingleSearch(SingleSearchInformation singleSearchInfo, SingleSearchRequest singleSearchRequest) {}

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onRequestCancelled(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestCancelled(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onRequestComplete(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestComplete(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onRequestError(com.evridor.common.LTKException, com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestError(LTKException e, LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onRequestProgress(int, com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestProgress(int progress, LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onRequestStart(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestStart(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.search.singlesearch.SingleSearchListener#onRequestTimeOut(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestTimeOut(LTKRequest request) {}
}
