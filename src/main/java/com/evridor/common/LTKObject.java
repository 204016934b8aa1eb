package com.evridor.common;

/**
 * An object of the Location Toolkit that wraps an internal (engine) object.
 */
public interface LTKObject {

    Object getInternalObject();
}
