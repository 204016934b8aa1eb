package com.evridor.common.plugin;

public interface LTKConfig {
}
