package com.jalnetec.jni;

public class NativeQALog {
}
