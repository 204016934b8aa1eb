package com.jalnetec.core;

public abstract class DataRequest {
}
