package com.evridor.navigation.ui;

/**
 * Attribute ids share package 0x7F but use type 0x01. For example, 2130771986 is 0x7F010012. The
 * constants are listed by name, not by value, and the ids come from the resource build, not from
 * this order.
 */
public final class R$attr {
    public static final int animSwitchIn = 2130771996;
    public static final int animSwitchOut = 2130771997;
    public static final int backContentLayout = 2130771995;
    public static final int centerLayout = 2130771993;
    public static final int content = 2130771998;
    public static final int contentLayout = 2130771994;
    public static final int expand = 2130771992;
    public static final int lg_highlightColor = 2130771988;
    public static final int lg_nonhighlightColor = 2130771989;
    public static final int ltk_nkui_allowSingleTap = 2130772002;
    public static final int ltk_nkui_drawer_handle = 2130771999;
    public static final int ltk_nkui_flingTriggerProportion = 2130772001;
    public static final int ltk_nkui_flingTriggerVelocity = 2130772000;
    public static final int ltk_nkui_indeterminate = 2130772004;
    public static final int ltk_nkui_loadingtext = 2130772003;
    public static final int mode = 2130771990;
    public static final int nextTurnColor = 2130771987;
    public static final int slidingOffset = 2130771991;
    public static final int textSize = 2130771986;
}
