package com.jalnetec.core;

public interface MetadataListener {
}
