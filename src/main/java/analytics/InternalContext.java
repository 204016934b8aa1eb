package analytics;

import android.content.Context;

/**
 * The host behind an LTKContext (its internal object, an AndroidMapHost) as the map layers see
 * it: the Android context that they read display metrics and resources from.
 */
public interface InternalContext {
    Context getContext();
}
