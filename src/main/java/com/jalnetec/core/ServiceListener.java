package com.jalnetec.core;

public interface ServiceListener {
}
