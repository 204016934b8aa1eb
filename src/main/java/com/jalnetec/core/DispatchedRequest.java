package com.jalnetec.core;

public interface DispatchedRequest {
}
