package com.jalnetec.core;

public interface NbRequest {
}
