package com.jalnetec.core;

public class NetworkResult {
}
