package com.jalnetec.core;

public interface Task {
}
