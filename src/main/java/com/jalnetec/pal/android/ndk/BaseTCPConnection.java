package com.jalnetec.pal.android.ndk;

public abstract class BaseTCPConnection {
}
