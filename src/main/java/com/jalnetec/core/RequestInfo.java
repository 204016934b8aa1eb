package com.jalnetec.core;

public class RequestInfo {
}
