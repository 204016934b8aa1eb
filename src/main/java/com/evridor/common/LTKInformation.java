package com.evridor.common;

/**
 * The result information that an {@link LTKRequest} delivers.
 */
public interface LTKInformation extends LTKObject {
}
