package com.evridor.common;

public interface LTKInformation extends LTKObject {
}
