package com.jalnetec.core;

public interface Request {
}
