package com.jalnetec.core;

public interface RequestBase {
}
