package com.evridor.common.plugin;

/**
 * Device and product settings that the Location Toolkit reads from the application: carrier,
 * device name, serial number and unique id, MDN, whether to use SSL, and the TPS template
 * library.
 */
public interface LTKConfig {

    String getCarrier();

    String getDevice();

    String getDeviceSerialNumber();

    String getDeviceUniqueIdentifier();

    boolean getEnableSSL();

    String getMDN();

    byte[] getTpsBody();
}
