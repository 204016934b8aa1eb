/*
 * Declares a final class of public static final int constants, one per name, that other code uses
 * instead of the raw numbers. The 70 values fill the run from 2130771968 to 2130772037 with no
 * gaps or repeats, but they are not always in declaration order. Code must therefore refer to each
 * constant by name and never work one out from its neighbour in the list.
 */
package com.jalnetec.app.nexgen;

public final class AttrRes {
    /**
     * From here through mode each value is one higher than the line before, so show_pictures holds
     * the lowest value in the class.
     */
    public static final int show_pictures=2130771968;
    public static final int extra_fields=2130771969;
    public static final int show_title_bar=2130771970;
    public static final int title_text=2130771971;
    public static final int done_button_text=2130771972;
    public static final int title_bar_background=2130771973;
    public static final int done_button_background=2130771974;
    public static final int multi_select=2130771975;
    public static final int radius_in_meters=2130771976;
    public static final int results_limit=2130771977;
    public static final int search_text=2130771978;
    public static final int show_search_box=2130771979;
    public static final int confirm_logout=2130771980;
    public static final int fetch_user_info=2130771981;
    public static final int login_text=2130771982;
    public static final int logout_text=2130771983;
    public static final int preset_size=2130771984;
    public static final int is_cropped=2130771985;
    public static final int textSize=2130771986;
    public static final int nextTurnColor=2130771987;
    public static final int lg_highlightColor=2130771988;
    public static final int lg_nonhighlightColor=2130771989;
    public static final int mode=2130771990;
    /**
     * expand and slidingOffset are listed in swapped order: expand is 2130771992, while
     * slidingOffset, declared after it, is 2130771991.
     */
    public static final int expand=2130771992;
    public static final int slidingOffset=2130771991;
    public static final int centerLayout=2130771993;
    public static final int contentLayout=2130771994;
    public static final int backContentLayout=2130771995;
    public static final int animSwitchIn=2130771996;
    public static final int animSwitchOut=2130771997;
    public static final int content=2130771998;
    /**
     * The six ltk_nkui_ entries take 2130771999 to 2130772004 in shuffled order; for example,
     * allowSingleTap is listed first but holds the highest of the six.
     */
    public static final int ltk_nkui_allowSingleTap=2130772002;
    public static final int ltk_nkui_drawer_handle=2130771999;
    public static final int ltk_nkui_flingTriggerProportion=2130772001;
    public static final int ltk_nkui_flingTriggerVelocity=2130772000;
    public static final int ltk_nkui_indeterminate=2130772004;
    public static final int ltk_nkui_loadingtext=2130772003;
    /**
     * From mapType on, the values again rise by one per line, up to behindFadeDegree, the highest
     * value in the class.
     */
    public static final int mapType=2130772005;
    public static final int cameraBearing=2130772006;
    public static final int cameraTargetLat=2130772007;
    public static final int cameraTargetLng=2130772008;
    public static final int cameraTilt=2130772009;
    public static final int cameraZoom=2130772010;
    public static final int uiCompass=2130772011;
    public static final int uiRotateGestures=2130772012;
    public static final int uiScrollGestures=2130772013;
    public static final int uiTiltGestures=2130772014;
    public static final int uiZoomControls=2130772015;
    public static final int uiZoomGestures=2130772016;
    public static final int useViewLifecycle=2130772017;
    public static final int zOrderOnTop=2130772018;
    public static final int top=2130772019;
    public static final int columnNumber=2130772020;
    public static final int minColumnWidth=2130772021;
    public static final int drawSelectorOnTop=2130772022;
    public static final int editable=2130772023;
    /**
     * drawer_handle, flingTriggerVelocity, flingTriggerProportion and allowSingleTap repeat the
     * ltk_nkui_ names without the prefix but carry different values, so the two sets cannot stand
     * in for each other.
     */
    public static final int drawer_handle=2130772024;
    public static final int flingTriggerVelocity=2130772025;
    public static final int flingTriggerProportion=2130772026;
    public static final int allowSingleTap=2130772027;
    public static final int viewAbove=2130772028;
    public static final int viewBehind=2130772029;
    public static final int behindOffset=2130772030;
    public static final int behindScrollScale=2130772031;
    public static final int aboveTouchMode=2130772032;
    public static final int behindTouchMode=2130772033;
    public static final int shadowDrawable=2130772034;
    public static final int shadowWidth=2130772035;
    public static final int behindFadeEnabled=2130772036;
    public static final int behindFadeDegree=2130772037;
}
