package com.evridor.navigation.ui;

public final class R {
}
