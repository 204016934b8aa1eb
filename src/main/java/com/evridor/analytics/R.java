package com.evridor.analytics;

public final class R {
}
