package com.jalnetec.core;

public interface NetworkRequest {
}
