package com.jalnetec.core;

public class NBError extends Exception {
}
