package com.jalnetec.jni;

public class NativeMutableTPSElement {
}
