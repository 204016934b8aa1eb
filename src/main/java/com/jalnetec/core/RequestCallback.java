package com.jalnetec.core;

public interface RequestCallback {
}
