package com.jalnetec.core;

public interface SearchHandler {
}
