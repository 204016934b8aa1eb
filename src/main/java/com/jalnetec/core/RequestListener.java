package com.jalnetec.core;

public interface RequestListener {
}
