package com.evridor.connector.dispatch;

public class PimEvent extends Event {
}
