package com.jalnetec.core;

public class ErrorSource {
}
