/*
 * Names each dialog that startup tasks can show or hide; AppConfig records them in a list and
 * checks membership by constant.
 */
package com.jalnetec.app.nexgen.startup;

public enum DialogType {
    GPS_SETTING_DIALOG,
    NO_AVAIL_LOC_DIALOG,
    API_NOT_SUPPORT_DIALOG,
    NOTIFICATION_REGISTER_FAILED_DIALOG,
    EULA_DIALOG,
    PRIVACY_POLICY_DIALOG,
    ENVIRONMENT_SETTINGS_DIALOG,
    INSTALL_REQUEST_DIALOG,
    UNKNOWN_SOURCE_DIALOG,
    INSUFFICIENT_MEMORY_DIALOG,
    MOTD_DIALOG

}
