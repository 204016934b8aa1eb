package com.evridor.common.data;

/**
 * Data that can be stored as bytes (and rebuilt from them by its class).
 */
public interface SerializeToBytes {

    byte[] toByteArray();
}
