package com.jalnetec.core;

/**
 * A request listener (the life-cycle callbacks of {@link BaseListener}); the listener names
 * that extend it are this listener under the names that their users give it.
 */
public interface NBListener extends RequestListener {
}
