package com.evridor.common;

public interface LTKObject {
}
