package com.evridor.common;

public interface LTKListener {
}
