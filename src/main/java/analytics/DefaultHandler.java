/*
 * Adds nothing to ProxPoiRequest; it passes both arguments to that constructor unchanged.
 */
package analytics;

class DefaultHandler extends ProxPoiRequest
{
    DefaultHandler( SearchParams2 params, ContentListener listener )
    {
        super( params, listener );
    }
}
