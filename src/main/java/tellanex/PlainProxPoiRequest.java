package tellanex;

/**
 * Adds nothing; both arguments go to ProxPoiRequest unchanged.
 */
class PlainProxPoiRequest
  extends ProxPoiRequest
{
  PlainProxPoiRequest(SearchParams2 paramSearchParams, ContentListener paramContentListener)
  {
    super(paramSearchParams, paramContentListener);
  }
}
