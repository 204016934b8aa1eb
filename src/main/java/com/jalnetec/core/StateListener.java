package com.jalnetec.core;

public interface StateListener {
}
