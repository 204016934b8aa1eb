package com.jalnetec.core;

public interface AudioPlayback {
}
