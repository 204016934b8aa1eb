/*
 * Adds no members; combines MessageAddress with the SearchResponse interface.
 */
package analytics;

public class BaseSearchResponse extends MessageAddress implements SearchResponse
{
}
