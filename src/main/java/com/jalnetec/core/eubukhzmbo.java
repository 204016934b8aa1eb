package com.jalnetec.core;

public interface eubukhzmbo {
}
