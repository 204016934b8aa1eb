package com.jalnetec.core;

public interface NBRequestListener {
}
