package analytics;

/**
* Receives interpreted data.
*/
public abstract class DataCallback extends ResultCallbackBase {


	/**
	* Called with a completed result.
	*
	* @param r a completed result
	*/
	public abstract void onResult(MultiLayerListener r);
	/**
	* Called for each interpreted chunk.
	*
	* @param r the elements of the chunk
	* @param status the status of the chunk
	*/
	public abstract void onChunk(Interpolator2[] r, byte status);


}
