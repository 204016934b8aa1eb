package com.jalnetec.core;

/**
 * A request listener (the life-cycle callbacks of {@link NBListener}), under the name that some
 * of its users give it.
 */
public interface EventListener extends NBListener {
}
