package com.jalnetec.core;

public class NBException extends Exception {
}
