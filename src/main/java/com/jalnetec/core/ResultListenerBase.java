package com.jalnetec.core;

public interface ResultListenerBase {
}
