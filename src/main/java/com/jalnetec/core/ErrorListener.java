package com.jalnetec.core;

public interface ErrorListener {
}
