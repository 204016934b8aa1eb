/*
 * Package-private subclass that adds no behaviour to ProxPoiRequest and only forwards the search
 * parameters and listener.
 */
package tellanex;

import analytics.ContentListener;
import analytics.ProxPoiRequest;
import analytics.SearchParams2;

class PlainProxPoiRequest
  extends ProxPoiRequest
{
  PlainProxPoiRequest(SearchParams2 paramSearchParams, ContentListener paramContentListener)
  {
    super(paramSearchParams, paramContentListener);
  }
}
