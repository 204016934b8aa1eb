package com.jalnetec.core;

public interface ServiceRequest {
}
