package com.evridor.common.data;

public interface SerializeToBytes {
}
