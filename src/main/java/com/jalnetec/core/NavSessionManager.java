package com.jalnetec.core;

public class NavSessionManager {
}
