package com.jalnetec.core;

public interface BaseListener {
}
