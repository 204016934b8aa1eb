package com.evridor.common;

public interface LTKNetworkListener {
}
