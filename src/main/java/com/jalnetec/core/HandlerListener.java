package com.jalnetec.core;

public interface HandlerListener {
}
