package com.jalnetec.core;

public interface NavComponent {
}
