package com.evridor.billing;

public final class R$menu {
    /**
     * main is 0x7F0F0000: type 0x0F, entry 0.
     */
    public static final int main = 2131689472;
}
