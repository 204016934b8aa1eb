package com.jalnetec.core;

public class ResultInformation {
}
