/*
 * Reports the outcome of an asynchronous tile load, either a source or an NBException, together
 * with the TableProvider requested.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface TileCallback {

	void onTileLoaded(TableProvider tok, ResourceSource source);

    void onTileError(TableProvider tok, NBException e);

}
