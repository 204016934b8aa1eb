package com.jalnetec.core;

public interface NBRequest {
}
