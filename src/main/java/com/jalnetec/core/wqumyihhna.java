package com.jalnetec.core;

public class wqumyihhna {
}
