/*
 * Callback that receives a single PlaceStore2 result through onResult.
 */
package analytics;

public interface ResultListener12 {
    public void onResult(PlaceStore2 result);
}
