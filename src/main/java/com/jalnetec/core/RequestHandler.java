package com.jalnetec.core;

public interface RequestHandler {
}
