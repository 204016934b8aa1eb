package com.jalnetec.core;

/**
 * A request of the request layer: what the request listeners receive with every callback.
 */
public interface NBRequest extends NBHandler {
}
