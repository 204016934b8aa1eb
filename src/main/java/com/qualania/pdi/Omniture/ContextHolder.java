package com.qualania.pdi.Omniture;

public class ContextHolder {
}
