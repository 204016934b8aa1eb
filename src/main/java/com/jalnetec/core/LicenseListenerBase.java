package com.jalnetec.core;

public interface LicenseListenerBase {
}
