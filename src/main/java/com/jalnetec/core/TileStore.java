package com.jalnetec.core;

public interface TileStore {
}
