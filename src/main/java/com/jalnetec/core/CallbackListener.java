package com.jalnetec.core;

public interface CallbackListener {
}
