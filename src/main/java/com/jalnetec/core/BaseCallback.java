package com.jalnetec.core;

public interface BaseCallback {
}
