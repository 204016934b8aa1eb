package com.evridor.common.data;

public enum ColorSegment$COLORS {
}
