package com.evridor.connector.dispatch;

public class PlatformDispatcher implements IDispatcher {
}
