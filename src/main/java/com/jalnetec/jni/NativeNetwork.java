package com.jalnetec.jni;

public class NativeNetwork {
}
