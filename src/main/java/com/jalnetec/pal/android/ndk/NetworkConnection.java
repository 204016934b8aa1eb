package com.jalnetec.pal.android.ndk;

public class NetworkConnection {
}
