package com.evridor.common.analytics;

public enum Analytics$EventType {
}
