/*
 * Pairs int arrays of attribute ids with int positions into them. Each array holds a run of
 * consecutive ids. Every int constant whose name is an array's name plus an underscore is an index
 * into that array, and the indexes under one prefix cover 0 to length minus 1 once each. For
 * example, MapAttrs_cameraZoom is 5, and MapAttrs[5] is 2130772010. Together the 18 arrays hold
 * the 70 ids from 2130771968 to 2130772037, with no value in two arrays.
 */
package com.app.resources;

/**
 * The index constants come first and the arrays after them. Each index is a compile-time constant
 * usable as a switch label, while the arrays are built when the class is initialized.
 */
public final class Styleable {
    public static final int CardViewAttrs_top = 0;
    public static final int CostomStaggeredGridView_columnNumber = 0;
    /**
     * drawSelectorOnTop is 2 and minColumnWidth is 1, even though minColumnWidth is declared
     * later. The number, not the order of the lines, gives the position, so
     * CostomStaggeredGridView[2] is 2130772022 and [1] is 2130772021.
     */
    public static final int CostomStaggeredGridView_drawSelectorOnTop = 2;
    public static final int CostomStaggeredGridView_minColumnWidth = 1;
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    /**
     * mapType is index 0 even though it is listed after the camera fields. MapAttrs_cameraBearing
     * at 1 reads MapAttrs[1], which is 2130772006, and MapAttrs_zOrderOnTop at 13 reads the last
     * element, 2130772018.
     */
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
    public static final int SearchUIKit_editable = 0;
    /**
     * These four indexes match those of com_evridor_navui_slidingdrawerlayout below, from
     * drawer_handle at 0 to allowSingleTap at 3, but the arrays differ. SlidingDrawerLayout[0] is
     * 2130772024, while com_evridor_navui_slidingdrawerlayout[0] is 2130771999, so an index only
     * means something with the array of its own prefix.
     */
    public static final int SlidingDrawerLayout_allowSingleTap = 3;
    public static final int SlidingDrawerLayout_drawer_handle = 0;
    public static final int SlidingDrawerLayout_flingTriggerProportion = 2;
    public static final int SlidingDrawerLayout_flingTriggerVelocity = 1;
    public static final int SlidingMenu_aboveTouchMode = 4;
    public static final int SlidingMenu_behindFadeDegree = 9;
    public static final int SlidingMenu_behindFadeEnabled = 8;
    public static final int SlidingMenu_behindOffset = 2;
    public static final int SlidingMenu_behindScrollScale = 3;
    public static final int SlidingMenu_behindTouchMode = 5;
    public static final int SlidingMenu_shadowDrawable = 6;
    public static final int SlidingMenu_shadowWidth = 7;
    public static final int SlidingMenu_viewAbove = 0;
    public static final int SlidingMenu_viewBehind = 1;
    public static final int com_facebook_friend_picker_fragment_multi_select = 0;
    public static final int com_facebook_login_view_confirm_logout = 0;
    public static final int com_facebook_login_view_fetch_user_info = 1;
    public static final int com_facebook_login_view_login_text = 2;
    public static final int com_facebook_login_view_logout_text = 3;
    /**
     * done_button_background is 6, the last slot of the seven-element
     * com_facebook_picker_fragment, so it reads 2130771974. show_pictures at 0 reads 2130771968,
     * the lowest id in this class.
     */
    public static final int com_facebook_picker_fragment_done_button_background = 6;
    public static final int com_facebook_picker_fragment_done_button_text = 4;
    public static final int com_facebook_picker_fragment_extra_fields = 1;
    public static final int com_facebook_picker_fragment_show_pictures = 0;
    public static final int com_facebook_picker_fragment_show_title_bar = 2;
    public static final int com_facebook_picker_fragment_title_bar_background = 5;
    public static final int com_facebook_picker_fragment_title_text = 3;
    public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
    public static final int com_facebook_place_picker_fragment_results_limit = 1;
    public static final int com_facebook_place_picker_fragment_search_text = 2;
    public static final int com_facebook_place_picker_fragment_show_search_box = 3;
    public static final int com_facebook_profile_picture_view_is_cropped = 1;
    public static final int com_facebook_profile_picture_view_preset_size = 0;
    public static final int com_evridor_navui_footerlayout_centerLayout = 0;
    public static final int com_evridor_navui_loadingfooter_ltk_nkui_indeterminate = 1;
    public static final int com_evridor_navui_loadingfooter_ltk_nkui_loadingtext = 0;
    public static final int com_evridor_navui_minimapview_content = 0;
    public static final int com_evridor_navui_nextturnview_lg_highlightColor = 2;
    public static final int com_evridor_navui_nextturnview_lg_nonhighlightColor = 3;
    /**
     * mode is index 4, the last of five, so it reads com_evridor_navui_nextturnview[4], which is
     * 2130771990. textSize at 0 reads 2130771986.
     */
    public static final int com_evridor_navui_nextturnview_mode = 4;
    public static final int com_evridor_navui_nextturnview_nextTurnColor = 1;
    public static final int com_evridor_navui_nextturnview_textSize = 0;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_allowSingleTap = 3;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_drawer_handle = 0;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerProportion = 2;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerVelocity = 1;
    public static final int com_evridor_navui_slidinglayout_expand = 1;
    public static final int com_evridor_navui_slidinglayout_slidingOffset = 0;
    public static final int com_evridor_navui_switchview_animSwitchIn = 2;
    public static final int com_evridor_navui_switchview_animSwitchOut = 3;
    public static final int com_evridor_navui_switchview_backContentLayout = 1;
    public static final int com_evridor_navui_switchview_contentLayout = 0;
    /**
     * An array with one element, such as CardViewAttrs, pairs with a single index constant of 0.
     */
    public static final int[] CardViewAttrs = new int[]{2130772019};
    public static final int[] CostomStaggeredGridView = new int[]{2130772020, 2130772021, 2130772022};
    public static final int[] MapAttrs = new int[]{2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
            2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
            2130772018};
    public static final int[] SearchUIKit = new int[]{2130772023};
    public static final int[] SlidingDrawerLayout = new int[]{2130772024, 2130772025, 2130772026, 2130772027};
    /**
     * SlidingMenu holds ten ids, 2130772028 to 2130772037, the highest in this class. Its indexes
     * 0 to 9 are spread over the fields above out of numeric order; for example, behindFadeDegree
     * is 9 and reads 2130772037.
     */
    public static final int[] SlidingMenu = new int[]{2130772028, 2130772029, 2130772030, 2130772031, 2130772032,
            2130772033, 2130772034, 2130772035, 2130772036, 2130772037};
    /**
     * The com_facebook and com_evridor arrays fill the lower part of the span in an order that
     * differs from their listing. com_facebook_picker_fragment starts at 2130771968, before
     * com_facebook_friend_picker_fragment at 2130771975.
     */
    public static final int[] com_facebook_friend_picker_fragment = new int[]{2130771975};
    public static final int[] com_facebook_login_view = new int[]{2130771980, 2130771981, 2130771982, 2130771983};
    public static final int[] com_facebook_picker_fragment = new int[]{2130771968, 2130771969, 2130771970,
            2130771971, 2130771972, 2130771973, 2130771974};
    public static final int[] com_facebook_place_picker_fragment = new int[]{2130771976, 2130771977, 2130771978,
            2130771979};
    public static final int[] com_facebook_profile_picture_view = new int[]{2130771984, 2130771985};
    public static final int[] com_evridor_navui_footerlayout = new int[]{2130771993};
    public static final int[] com_evridor_navui_loadingfooter = new int[]{2130772003, 2130772004};
    public static final int[] com_evridor_navui_minimapview = new int[]{2130771998};
    public static final int[] com_evridor_navui_nextturnview = new int[]{2130771986, 2130771987, 2130771988,
            2130771989, 2130771990};
    public static final int[] com_evridor_navui_slidingdrawerlayout = new int[]{2130771999, 2130772000,
            2130772001, 2130772002};
    public static final int[] com_evridor_navui_slidinglayout = new int[]{2130771991, 2130771992};
    /**
     * switchview holds 2130771994 to 2130771997, between footerlayout at 2130771993 and
     * minimapview at 2130771998, so the com_evridor arrays interleave without sharing a value.
     */
    public static final int[] com_evridor_navui_switchview = new int[]{2130771994, 2130771995, 2130771996,
            2130771997};
}
