package com.evridor.common.jni;

public class NetworkOptions {
}
