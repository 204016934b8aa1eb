package com.evridor.common.jni;

/**
 * The network options handed to the native context when it is created; a new instance asks for
 * the native side's defaults (server, port and protocol come from the credential and settings).
 */
public class NetworkOptions {
}
