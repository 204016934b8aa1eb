package com.jalnetec.core;

public interface NBHandler {
}
