package com.jalnetec.core;

public class RequestContext {
}
