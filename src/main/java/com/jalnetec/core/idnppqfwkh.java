package com.jalnetec.core;

/**
 * A request listener (the life-cycle callbacks of {@link BaseListener}), under the name that some
 * of its users give it.
 */
public interface idnppqfwkh extends MetadataListener {
}
