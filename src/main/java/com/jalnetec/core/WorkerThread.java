package com.jalnetec.core;

public abstract class WorkerThread extends Thread {
}
