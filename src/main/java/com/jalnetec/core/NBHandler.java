package com.jalnetec.core;

/**
 * Root type of every request that the dispatcher queues events for and that the request
 * listeners receive.
 */
public interface NBHandler {
}
