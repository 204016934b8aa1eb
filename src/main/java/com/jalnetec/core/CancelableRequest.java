package com.jalnetec.core;

public interface CancelableRequest {
}
