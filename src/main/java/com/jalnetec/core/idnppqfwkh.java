package com.jalnetec.core;

public interface idnppqfwkh {
}
