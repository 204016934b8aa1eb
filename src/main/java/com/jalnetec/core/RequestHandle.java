package com.jalnetec.core;

public interface RequestHandle {
}
