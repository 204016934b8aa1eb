package com.evridor.common;

public interface LTKRequest {
}
