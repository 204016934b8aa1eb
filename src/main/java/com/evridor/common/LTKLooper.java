package com.evridor.common;

public class LTKLooper {
}
