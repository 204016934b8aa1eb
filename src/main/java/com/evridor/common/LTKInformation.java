package com.evridor.common;

/**
 * The result information that an {@link LTKRequest} delivers; results may come in slices.
 */
public interface LTKInformation extends LTKObject {

    /** Whether the server has more results than this information holds. */
    boolean hasMoreResults();
}
