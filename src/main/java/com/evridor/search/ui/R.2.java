package com.evridor.search.ui;

public final class R {
}
