/*
 * Pairs each int array of attribute ids with int constants named after that array plus an
 * attribute suffix, whose value is that attribute's position in the array; code obtains a
 * TypedArray for the array and indexes it with the matching constant. Every array here has exactly
 * one constant per entry, and an index gives a position in its array that need not match the
 * alphabetical order in which each group's constants are declared. For example, MapAttrs holds
 * fourteen entries and its constants cover 0 through 13 once each.
 */
package com.jalnetec.app.nexgen;

public final class StyleableResources {
	public static final int[] CardViewAttrs={
		0x7f010033
	};
	/**
	 * With a single entry, the only valid index is 0.
	 */
	public static final int CardViewAttrs_top=0;
	public static final int[] CostomStaggeredGridView={
		0x7f010034, 0x7f010035, 0x7f010036
	};
	/**
	 * Declared order gives 0, 2, 1: columnNumber reads the first entry, minColumnWidth the second
	 * and drawSelectorOnTop the third.
	 */
	public static final int CostomStaggeredGridView_columnNumber=0;
	public static final int CostomStaggeredGridView_drawSelectorOnTop=2;
	public static final int CostomStaggeredGridView_minColumnWidth=1;
	public static final int[] MapAttrs={
		0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
		0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
		0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
		0x7f010031, 0x7f010032
	};
	/**
	 * mapType at 0 heads the array, the five camera values fill 1 to 5 and the remaining settings
	 * fill 6 to 13; cameraZoom, for instance, reads the sixth entry.
	 */
	public static final int MapAttrs_cameraBearing=1;
	public static final int MapAttrs_cameraTargetLat=2;
	public static final int MapAttrs_cameraTargetLng=3;
	public static final int MapAttrs_cameraTilt=4;
	public static final int MapAttrs_cameraZoom=5;
	public static final int MapAttrs_mapType=0;
	public static final int MapAttrs_uiCompass=6;
	public static final int MapAttrs_uiRotateGestures=7;
	public static final int MapAttrs_uiScrollGestures=8;
	public static final int MapAttrs_uiTiltGestures=9;
	public static final int MapAttrs_uiZoomControls=10;
	public static final int MapAttrs_uiZoomGestures=11;
	public static final int MapAttrs_useViewLifecycle=12;
	public static final int MapAttrs_zOrderOnTop=13;
	public static final int[] SearchUIKit={
		0x7f010037
	};
	/**
	 * Single entry, so editable is index 0.
	 */
	public static final int SearchUIKit_editable=0;
	/**
	 * The index positions here match com_evridor_navui_slidingdrawerlayout name for name.
	 * However, the attribute IDs differ, so each index must be read against the TypedArray
	 * obtained with its own array.
	 */
	public static final int[] SlidingDrawerLayout={
		0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b
	};
	public static final int SlidingDrawerLayout_allowSingleTap=3;
	public static final int SlidingDrawerLayout_drawer_handle=0;
	public static final int SlidingDrawerLayout_flingTriggerProportion=2;
	public static final int SlidingDrawerLayout_flingTriggerVelocity=1;
	public static final int[] SlidingMenu={
		0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
		0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
		0x7f010044, 0x7f010045
	};
	/**
	 * Ten entries: viewAbove and viewBehind take 0 and 1, the offset and scroll scale 2 and 3, the
	 * touch modes 4 and 5, the shadow pair 6 and 7, and the fade pair the last two slots, enabled
	 * before degree.
	 */
	public static final int SlidingMenu_aboveTouchMode=4;
	public static final int SlidingMenu_behindFadeDegree=9;
	public static final int SlidingMenu_behindFadeEnabled=8;
	public static final int SlidingMenu_behindOffset=2;
	public static final int SlidingMenu_behindScrollScale=3;
	public static final int SlidingMenu_behindTouchMode=5;
	public static final int SlidingMenu_shadowDrawable=6;
	public static final int SlidingMenu_shadowWidth=7;
	public static final int SlidingMenu_viewAbove=0;
	public static final int SlidingMenu_viewBehind=1;
	public static final int[] com_facebook_friend_picker_fragment={
		0x7f010007
	};
	/**
	 * The friend picker array holds one entry, so multi_select is 0.
	 */
	public static final int com_facebook_friend_picker_fragment_multi_select=0;
	public static final int[] com_facebook_login_view={
		0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
	};
	/**
	 * Four entries, indexed 0 to 3 in the same order the constants are declared.
	 */
	public static final int com_facebook_login_view_confirm_logout=0;
	public static final int com_facebook_login_view_fetch_user_info=1;
	public static final int com_facebook_login_view_login_text=2;
	public static final int com_facebook_login_view_logout_text=3;
	public static final int[] com_facebook_picker_fragment={
		0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
		0x7f010004, 0x7f010005, 0x7f010006
	};
	/**
	 * Seven entries, declared alphabetically but indexed from show_pictures at 0 to
	 * done_button_background at 6, the last slot.
	 */
	public static final int com_facebook_picker_fragment_done_button_background=6;
	public static final int com_facebook_picker_fragment_done_button_text=4;
	public static final int com_facebook_picker_fragment_extra_fields=1;
	public static final int com_facebook_picker_fragment_show_pictures=0;
	public static final int com_facebook_picker_fragment_show_title_bar=2;
	public static final int com_facebook_picker_fragment_title_bar_background=5;
	public static final int com_facebook_picker_fragment_title_text=3;
	public static final int[] com_facebook_place_picker_fragment={
		0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
	};
	/**
	 * Index 0 here is radius_in_meters, while index 0 of com_facebook_picker_fragment is
	 * show_pictures, so reading an index against the wrong array's TypedArray yields a different
	 * attribute.
	 */
	public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
	public static final int com_facebook_place_picker_fragment_results_limit=1;
	public static final int com_facebook_place_picker_fragment_search_text=2;
	public static final int com_facebook_place_picker_fragment_show_search_box=3;
	public static final int[] com_facebook_profile_picture_view={
		0x7f010010, 0x7f010011
	};
	/**
	 * preset_size is 0 and is_cropped is 1, the reverse of their declared order.
	 */
	public static final int com_facebook_profile_picture_view_is_cropped=1;
	public static final int com_facebook_profile_picture_view_preset_size=0;
	public static final int[] com_evridor_navui_footerlayout={
		0x7f010019
	};
	public static final int com_evridor_navui_footerlayout_centerLayout=0;
	public static final int[] com_evridor_navui_loadingfooter={
		0x7f010023, 0x7f010024
	};
	/**
	 * loadingtext sits at 0 and indeterminate at 1.
	 */
	public static final int com_evridor_navui_loadingfooter_ltk_nkui_indeterminate=1;
	public static final int com_evridor_navui_loadingfooter_ltk_nkui_loadingtext=0;
	public static final int[] com_evridor_navui_minimapview={
		0x7f01001e
	};
	public static final int com_evridor_navui_minimapview_content=0;
	public static final int[] com_evridor_navui_nextturnview={
		0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
		0x7f010016
	};
	/**
	 * textSize is the first of five entries and mode the last, at 4.
	 */
	public static final int com_evridor_navui_nextturnview_lg_highlightColor=2;
	public static final int com_evridor_navui_nextturnview_lg_nonhighlightColor=3;
	public static final int com_evridor_navui_nextturnview_mode=4;
	public static final int com_evridor_navui_nextturnview_nextTurnColor=1;
	public static final int com_evridor_navui_nextturnview_textSize=0;
	public static final int[] com_evridor_navui_slidingdrawerlayout={
		0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022
	};
	public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_allowSingleTap=3;
	public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_drawer_handle=0;
	public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerProportion=2;
	public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerVelocity=1;
	public static final int[] com_evridor_navui_slidinglayout={
		0x7f010017, 0x7f010018
	};
	/**
	 * slidingOffset is 0 and expand is 1.
	 */
	public static final int com_evridor_navui_slidinglayout_expand=1;
	public static final int com_evridor_navui_slidinglayout_slidingOffset=0;
	public static final int[] com_evridor_navui_switchview={
		0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
	};
	/**
	 * contentLayout and backContentLayout take 0 and 1, and the switch-in and switch-out
	 * animations take 2 and 3.
	 */
	public static final int com_evridor_navui_switchview_animSwitchIn=2;
	public static final int com_evridor_navui_switchview_animSwitchOut=3;
	public static final int com_evridor_navui_switchview_backContentLayout=1;
	public static final int com_evridor_navui_switchview_contentLayout=0;
}
