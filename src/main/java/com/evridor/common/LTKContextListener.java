package com.evridor.common;

public interface LTKContextListener {
}
