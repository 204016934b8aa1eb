package com.jalnetec.jni;

public class NativeRequest {
}
