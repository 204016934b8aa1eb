package com.evridor.billing;

public final class R {
}
