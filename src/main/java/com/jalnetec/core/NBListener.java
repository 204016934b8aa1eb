package com.jalnetec.core;

public interface NBListener {
}
