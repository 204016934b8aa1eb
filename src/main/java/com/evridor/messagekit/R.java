package com.evridor.messagekit;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f020117;
    }
    public static final class string {
        public static final int IDS_DOWNLOAD = 0x7f080029;
        public static final int IDS_ENABLE = 0x7f08002a;
        public static final int IDS_INSTALL = 0x7f08002c;
        public static final int IDS_INSTALL_REQUEST_TITLE = 0x7f08002e;
        public static final int IDS_LATER = 0x7f08002d;
        public static final int IDS_NO_THANKS = 0x7f08002b;
        public static final int IDS_UNKNOWN_SOURCES_MESSAGE = 0x7f080030;
        public static final int IDS_UNKNOWN_SOURCES_TITLE = 0x7f08002f;
        public static final int app_name = 0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
    }
}
