package com.jalnetec.core;

public class ExceptionReportingThread extends Thread {
}
