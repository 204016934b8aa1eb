package com.jalnetec.core;

public interface EventListener {
}
