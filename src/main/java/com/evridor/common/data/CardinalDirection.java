package com.evridor.common.data;

public enum CardinalDirection {
}
