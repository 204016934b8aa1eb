/*
 * Gives each named element a fixed int id, from 2131558400 (small) up to 2131559111
 * (menu_preference). The class has no methods, instances or mutable state. Callers read a field
 * and pass the number wherever an id is expected, and two ids are compared with plain int
 * equality. Each field is static final with a literal initializer, so each is a compile-time
 * constant that the Java compiler copies into every class that reads it. Changing a value here
 * does not reach already compiled callers until they are rebuilt.
 */
package com.app.resources;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold no fields; read the constants as
 * ResourceIds.name. Reading a constant variable does not trigger class initialization, because the
 * compiler has already put the value into the caller.
 */
public final class ResourceIds {
	/**
	 * Declaration order here does not follow numeric order. fullscreen (2131558410) is declared
	 * first, but small (2131558400) is the lowest value, and content (2131558411) appears only
	 * after os_version (2131558420). Any code that assumes the next declared field holds the
	 * previous value plus one gives wrong results in this group. Always look ids up by name.
	 */
	public static final int fullscreen=2131558410;
	/**
	 * Sorted by value, small, normal and large form the run 2131558400, 2131558401, 2131558402.
	 * They are declared in the order normal, large, small, so small sits one below normal even
	 * though it comes two lines later.
	 */
	public static final int normal=2131558401;
	public static final int large=2131558402;
	public static final int small=2131558400;
	/**
	 * margin is 2131558409, one below fullscreen, even though the two are separated by three
	 * declarations.
	 */
	public static final int margin=2131558409;
	/**
	 * hybrid, satellite and terrain are declared as 408, 406, 407 in the low digits. They form the
	 * contiguous span 2131558406 to 2131558408 only when sorted.
	 */
	public static final int hybrid=2131558408;
	/**
	 * satellite (2131558406) and cb_satellite (2131558679) are 273 apart. Unlike traffic and
	 * cb_traffic (2131558677 and 2131558678), they cannot be paired by adding one.
	 */
	public static final int satellite=2131558406;
	public static final int terrain=2131558407;
	/**
	 * next_turn, lane_guidance and none take 2131558403 to 2131558405. That fills the gap between
	 * large (2131558402) and satellite (2131558406), so the values from 400 to 410 are all used by
	 * this first group.
	 */
	public static final int next_turn=2131558403;
	public static final int lane_guidance=2131558404;
	public static final int none=2131558405;
	/**
	 * scrollview (2131558414) is a different constant from ltk_suk_scrollview (2131558718) and
	 * ltk_suk_explore_scroller (2131558803). Matching on the bare name would pick up only this
	 * value.
	 */
	public static final int scrollview=2131558414;
	/**
	 * eula and privacy are consecutive (2131558412, 2131558413). eula_title, eula_text and
	 * eula_content live far away at 2131558644 to 2131558646, so the eula-named ids do not form a
	 * single range.
	 */
	public static final int eula=2131558412;
	public static final int privacy=2131558413;
	/**
	 * imageView1 through os_version run without gaps from 2131558415 to 2131558420, declared in
	 * value order.
	 */
	public static final int imageView1=2131558415;
	public static final int app_version=2131558416;
	public static final int server_name=2131558417;
	public static final int ltk_version=2131558418;
	public static final int device=2131558419;
	public static final int os_version=2131558420;
	/**
	 * The identifier is spelled eula_containter and must be referenced exactly that way. A
	 * reference to eula_container fails to compile, because no such field is declared.
	 */
	public static final int eula_containter=2131558421;
	/**
	 * content is declared out of place: 2131558411 fills the slot between fullscreen (2131558410)
	 * and eula (2131558412), yet it is declared after eula_containter (2131558421).
	 */
	public static final int content=2131558411;
	/**
	 * Java identifiers are case-sensitive, so textView1 (2131558422), textview (2131559061) and
	 * text1 (2131558673) are three separate constants with unrelated values.
	 */
	public static final int textView1=2131558422;
	/**
	 * filepath_view through disable_btn run from 2131558423 to 2131558429 in declaration order.
	 * save_btn, reset_btn and disable_btn are consecutive at 427, 428 and 429.
	 */
	public static final int filepath_view=2131558423;
	public static final int filepath_edit=2131558424;
	public static final int start_nav_count=2131558425;
	public static final int arrival_count=2131558426;
	public static final int save_btn=2131558427;
	public static final int reset_btn=2131558428;
	public static final int disable_btn=2131558429;
	/**
	 * The picker, login and usersettingsfragment constants that follow take every value from
	 * 2131558430 to 2131558450. They are declared in value order with no gap.
	 */
	public static final int com_facebook_picker_list_view=2131558430;
	public static final int com_facebook_picker_activity_circle=2131558431;
	public static final int com_facebook_login_activity_progress_bar=2131558432;
	public static final int com_facebook_picker_row_activity_circle=2131558433;
	public static final int com_facebook_picker_checkbox=2131558434;
	public static final int com_facebook_picker_image=2131558435;
	public static final int com_facebook_picker_profile_pic_stub=2131558436;
	public static final int com_facebook_picker_title=2131558437;
	public static final int com_facebook_picker_checkbox_stub=2131558438;
	public static final int com_facebook_picker_list_section_header=2131558439;
	public static final int com_facebook_picker_top_bar=2131558440;
	public static final int com_facebook_picker_done_button=2131558441;
	public static final int com_facebook_picker_divider=2131558442;
	public static final int com_facebook_picker_title_bar_stub=2131558443;
	public static final int com_facebook_picker_title_bar=2131558444;
	/**
	 * picker_subtitle (2131558445) sits inside the prefixed picker run without sharing its prefix.
	 * A search by prefix for that run therefore misses this id, even though its value lies between
	 * the search bar view (2131558446) and the title bar (2131558444).
	 */
	public static final int picker_subtitle=2131558445;
	public static final int com_facebook_search_bar_view=2131558446;
	public static final int com_facebook_picker_search_text=2131558447;
	public static final int com_facebook_usersettingsfragment_logo_image=2131558448;
	public static final int com_facebook_usersettingsfragment_profile_name=2131558449;
	public static final int com_facebook_usersettingsfragment_login_button=2131558450;
	/**
	 * The com_evridor_billing_ constants span 2131558451 to 2131558469, but the span is not all
	 * prefixed. btn_decline, msg_title, msg, image and image1 to image5 take 455 and 457 to 464
	 * within it, so the span mixes both kinds of name.
	 */
	public static final int com_evridor_billing_header_back_icon=2131558451;
	public static final int com_evridor_billing_vPager=2131558452;
	public static final int com_evridor_billing_price_text=2131558453;
	public static final int com_evridor_billing_button=2131558454;
	/**
	 * btn_decline (2131558455) falls between com_evridor_billing_button (454) and
	 * com_evridor_billing_content (456), so the two billing ids around it are not adjacent.
	 */
	public static final int btn_decline=2131558455;
	public static final int com_evridor_billing_content=2131558456;
	public static final int msg_title=2131558457;
	public static final int msg=2131558458;
	/**
	 * image (2131558459) and image1 to image5 (2131558460 to 2131558464) are consecutive. They are
	 * distinct from ltk_suk_image (2131558826) and the other image-named ids later in the class.
	 */
	public static final int image=2131558459;
	public static final int image1=2131558460;
	public static final int image2=2131558461;
	public static final int image3=2131558462;
	public static final int image4=2131558463;
	public static final int image5=2131558464;
	/**
	 * com_evridor_billing_price_list (2131558465) is twelve above com_evridor_billing_price_text
	 * (2131558453); the two price ids are not neighbours.
	 */
	public static final int com_evridor_billing_price_list=2131558465;
	public static final int com_evridor_billing_gallery_container=2131558466;
	public static final int com_evridor_billing_gallery_item_header=2131558467;
	public static final int com_evridor_billing_gallery_item_img=2131558468;
	public static final int com_evridor_billing_gallery_item_caption=2131558469;
	/**
	 * The navui constants occupy 2131558470 to 2131558597 as one block. The plain lane_guidance
	 * (2131558404) and next_turn (2131558403) near the top are unrelated to
	 * com_evridor_navui_laneguidance (2131558473) and
	 * com_evridor_navui_nextmaneuver (2131558474).
	 */
	public static final int com_evridor_navui_bubblelayer=2131558470;
	/**
	 * The header and footer ids here each take one value, in the declared order from 2131558471 to
	 * 2131558499. Their inner widget ids come later in the block, so a container and its children
	 * are not numerically close.
	 */
	public static final int com_evridor_navui_routeselectheader=2131558471;
	public static final int com_evridor_navui_uncertainmapheader=2131558472;
	public static final int com_evridor_navui_laneguidance=2131558473;
	public static final int com_evridor_navui_nextmaneuver=2131558474;
	public static final int com_evridor_navui_stackedmaneuver=2131558475;
	public static final int com_evridor_navui_sar=2131558476;
	public static final int com_evridor_navui_tripoverviewheader=2131558477;
	public static final int com_evridor_navui_pedestrian_tripoverviewheader=2131558478;
	public static final int com_evridor_navui_detourrtsheader=2131558479;
	/**
	 * com_evridor_navui_arrivalheader (2131558480) and
	 * com_evridor_navui_widget_arrivalheader_container (2131558503) are 23 apart. The widget id is
	 * a separate constant, not an offset that can be computed from the header id.
	 */
	public static final int com_evridor_navui_arrivalheader=2131558480;
	public static final int com_evridor_navui_speedlimits=2131558481;
	/**
	 * Four of these minimap ids pair with an _image id declared later: nav 482 with 544, locateme
	 * 483 with 542, unlocked 484 with 547, overview 486 with 545, and ped 487 with 546. The
	 * offsets differ (62, 59, 63, 59, 59), so no fixed offset maps one to the other. No
	 * minimap_rts_image field is declared.
	 */
	public static final int com_evridor_navui_minimap_nav=2131558482;
	public static final int com_evridor_navui_minimap_locateme=2131558483;
	public static final int com_evridor_navui_minimap_unlocked=2131558484;
	public static final int com_evridor_navui_minimap_rts=2131558485;
	public static final int com_evridor_navui_minimap_overview=2131558486;
	public static final int com_evridor_navui_minimap_ped=2131558487;
	public static final int com_evridor_navui_currentroad=2131558488;
	public static final int com_evridor_navui_pedrecalc=2131558489;
	public static final int com_evridor_navui_requestfooter=2131558490;
	public static final int com_evridor_navui_rtsfooter=2131558491;
	public static final int com_evridor_navui_startingnavfooter=2131558492;
	/**
	 * com_evridor_navui_navfooter (2131558493), com_evridor_navui_widget_navfooter (2131558549)
	 * and com_evridor_navui_navfooter_container (2131558551) are three distinct values despite
	 * their near-identical names.
	 */
	public static final int com_evridor_navui_navfooter=2131558493;
	public static final int com_evridor_navui_planroutefooter=2131558494;
	public static final int com_evridor_navui_recalculatingfooter=2131558495;
	public static final int com_evridor_navui_detourrtsfooter=2131558496;
	public static final int com_evridor_navui_detourstartingfooter=2131558497;
	public static final int com_evridor_navui_arrivalfooter=2131558498;
	/**
	 * com_evridor_navui_nogps (2131558500) differs from com_evridor_navui_widget_nogps_image
	 * (2131558568) and from the unprefixed no_gps_flag (2131558975).
	 */
	public static final int com_evridor_navui_recalc_on_call=2131558499;
	public static final int com_evridor_navui_nogps=2131558500;
	public static final int com_evridor_navui_alert=2131558501;
	/**
	 * This arrival footer text id (2131558502) and
	 * com_evridor_navui_startingnav_footer_message_text (2131558590) are separate values, 88
	 * apart.
	 */
	public static final int com_evridor_navui_arrival_footer_message_text=2131558502;
	public static final int com_evridor_navui_widget_arrivalheader_container=2131558503;
	public static final int com_evridor_navui_widget_arrivalheader_destination_name=2131558504;
	public static final int com_evridor_navui_widget_arrivalheader_destination_address_line1=2131558505;
	public static final int com_evridor_navui_widget_currentroad_name=2131558506;
	public static final int com_evridor_navui_widget_detour_retry_text=2131558507;
	public static final int com_evridor_navui_widget_footer_sliding_layout=2131558508;
	/**
	 * The detour variants are their own constants. com_evridor_navui_widget_detour_rtsfooter
	 * (2131558509) and widget_detour_routedetailslist (2131558510) are not the same as
	 * widget_rtsfooter (2131558577) and widget_routedetailslist (2131558578), which are 68 higher.
	 */
	public static final int com_evridor_navui_widget_detour_rtsfooter=2131558509;
	public static final int com_evridor_navui_widget_detour_routedetailslist=2131558510;
	public static final int com_evridor_navui_widget_error_handle_text=2131558511;
	public static final int com_evridor_navui_widget_footer_bar_container=2131558512;
	public static final int com_evridor_navui_widget_footer_list_button=2131558513;
	public static final int com_evridor_navui_widget_footer_center_container=2131558514;
	public static final int com_evridor_navui_widget_footer_menu_button=2131558515;
	/**
	 * The five lane guidance widget ids run from 2131558516 to 2131558520. The order is
	 * top_layout, bottom_layout, bottom, bg_image_right and then top, so top (520) is four above
	 * top_layout (516).
	 */
	public static final int com_evridor_navui_widget_laneguidance_top_layout=2131558516;
	public static final int com_evridor_navui_widget_laneguidance_bottom_layout=2131558517;
	public static final int com_evridor_navui_widget_laneguidance_bottom=2131558518;
	public static final int com_evridor_navui_widget_laneguidance_bg_image_right=2131558519;
	public static final int com_evridor_navui_widget_laneguidance_top=2131558520;
	public static final int com_evridor_navui_widget_loading_footer_container=2131558521;
	public static final int com_evridor_navui_widget_loading_footer_loadingtext=2131558522;
	public static final int com_evridor_navui_widget_loading_footer_progressbar=2131558523;
	/**
	 * The maneuver list widget ids fill 2131558524 to 2131558540 in declaration order.
	 */
	public static final int com_evridor_navui_widget_maneuver_list_header_flipperview=2131558524;
	public static final int com_evridor_navui_widget_maneuver_list_headertext=2131558525;
	public static final int com_evridor_navui_widget_maneuver_list_header_roadname=2131558526;
	public static final int com_evridor_navui_widget_maneuver_list_info_item=2131558527;
	public static final int com_evridor_navui_widget_maneuver_list_distance=2131558528;
	public static final int com_evridor_navui_widget_maneuver_list_nextturn=2131558529;
	public static final int com_evridor_navui_widget_maneuver_list_exitnumber_layout=2131558530;
	public static final int com_evridor_navui_widget_maneuver_list_exitnumber=2131558531;
	public static final int com_evridor_navui_widget_maneuver_list_firstname=2131558532;
	public static final int com_evridor_navui_widget_maneuver_list_secondname=2131558533;
	/**
	 * This id (2131558534) lacks the widget_ part that its neighbours at 533 and 535 have. A
	 * search for widget_maneuver_list_ skips it even though it sits inside that run.
	 */
	public static final int com_evridor_navui_maneuver_list_traffic_item=2131558534;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_icon=2131558535;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_text=2131558536;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container=2131558537;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_title=2131558538;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_time=2131558539;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_dropdown=2131558540;
	public static final int com_evridor_navui_widget_menu_item_name=2131558541;
	public static final int com_evridor_navui_minimap_locateme_image=2131558542;
	public static final int com_evridor_navui_minimap_nav_traffic=2131558543;
	public static final int com_evridor_navui_minimap_nav_image=2131558544;
	public static final int com_evridor_navui_minimap_overview_image=2131558545;
	public static final int com_evridor_navui_minimap_ped_image=2131558546;
	public static final int com_evridor_navui_minimap_unlocked_image=2131558547;
	public static final int com_evridor_navui_widget_nav_retry_text=2131558548;
	public static final int com_evridor_navui_widget_navfooter=2131558549;
	public static final int com_evridor_navui_widget_navigationlist=2131558550;
	/**
	 * com_evridor_navui_navfooter_container (2131558551) also drops the widget_ part, while the
	 * navfooter ids on each side (549, 550, 552) keep it.
	 */
	public static final int com_evridor_navui_navfooter_container=2131558551;
	public static final int com_evridor_navui_widget_navfooter_traffic_indicator=2131558552;
	public static final int com_evridor_navui_widget_navfooter_distance=2131558553;
	public static final int com_evridor_navui_widget_navfooter_arriving=2131558554;
	public static final int com_evridor_navui_widget_navfooter_time=2131558555;
	/**
	 * The nextmaneuver widget ids from 2131558556 to 2131558567 are broken by two other ids at 559
	 * and 560: the destination header name and the offroute header routename. The stacked-turn
	 * widget (2131558589) lies far outside this run.
	 */
	public static final int com_evridor_navui_widget_nextmaneuver_nextturn_distance=2131558556;
	public static final int com_evridor_navui_widget_nextmaneuver_nextturn=2131558557;
	public static final int com_evridor_navui_widget_nextmaneuver_destination=2131558558;
	public static final int com_evridor_navui_destination_header_destination_name=2131558559;
	public static final int com_evridor_navui_offroute_header_routename=2131558560;
	public static final int com_evridor_navui_widget_nextmaneuver_normal=2131558561;
	public static final int com_evridor_navui_widget_nextmaneuver_firstname=2131558562;
	public static final int com_evridor_navui_widget_nextmaneuver_secondname=2131558563;
	public static final int com_evridor_navui_widget_nextmaneuver_exitnumber_layout=2131558564;
	public static final int com_evridor_navui_widget_nextmaneuver_exit=2131558565;
	public static final int com_evridor_navui_widget_nextmaneuver_exitnumber=2131558566;
	public static final int com_evridor_navui_widget_nextmaneuver_audio_toggle=2131558567;
	public static final int com_evridor_navui_widget_nogps_image=2131558568;
	/**
	 * The rtsheader widget ids come in two runs: 2131558569 to 2131558576, and 2131558583 to
	 * 2131558586. The rtsfooter, routedetailslist and start button ids from 577 to 582 come in
	 * between.
	 */
	public static final int com_evridor_navui_widget_rtsheader_flipper_container=2131558569;
	public static final int com_evridor_navui_widget_rtsheader_routeoption_btn=2131558570;
	public static final int com_evridor_navui_widget_rtsheader_flipper_view=2131558571;
	public static final int com_evridor_navui_widget_rtsheader_indicator_container=2131558572;
	public static final int com_evridor_navui_widget_rtsheader_cancel_rts=2131558573;
	public static final int com_evridor_navui_widget_rtsheader_additionalinfo=2131558574;
	public static final int com_evridor_navui_widget_rtsheader_traffic_indicator=2131558575;
	public static final int com_evridor_navui_widget_rtsheader_roadname=2131558576;
	public static final int com_evridor_navui_widget_rtsfooter=2131558577;
	public static final int com_evridor_navui_widget_routedetailslist=2131558578;
	public static final int com_evridor_navui_widget_rtsfooter_content=2131558579;
	public static final int com_evridor_navui_widget_rtsfooter_startbutton=2131558580;
	public static final int com_evridor_navui_widget_start_button_title=2131558581;
	public static final int com_evridor_navui_widget_rtsfooter_navinfo_content=2131558582;
	public static final int com_evridor_navui_widget_rtsheader_route_time=2131558583;
	public static final int com_evridor_navui_widget_rtsheader_distance=2131558584;
	public static final int com_evridor_navui_widget_rtsheader_eta_container=2131558585;
	public static final int com_evridor_navui_widget_rtsheader_eta=2131558586;
	public static final int com_evridor_navui_widget_sar_image=2131558587;
	public static final int com_evridor_navui_widget_speedlimits_image=2131558588;
	/**
	 * com_evridor_navui_widget_nextmaneuver_stackturn (2131558589) is 14 above
	 * com_evridor_navui_stackedmaneuver (2131558475) and unrelated to the nextmaneuver widget run.
	 */
	public static final int com_evridor_navui_widget_nextmaneuver_stackturn=2131558589;
	public static final int com_evridor_navui_startingnav_footer_message_text=2131558590;
	public static final int com_evridor_navui_widget_tovheader_routeoption_btn=2131558591;
	public static final int com_evridor_navui_widget_tovheader_destination_container=2131558592;
	public static final int com_evridor_navui_widget_tovheader_destination_name=2131558593;
	public static final int com_evridor_navui_widget_tovheader_destination_address_line1=2131558594;
	public static final int com_evridor_navui_widget_tovheader_destination_address_line2=2131558595;
	/**
	 * com_evridor_navui_widget_uncertainmapheader_majorroad_name (2131558596) is 124 above
	 * com_evridor_navui_uncertainmapheader (2131558472); the header and its widget are not
	 * adjacent.
	 */
	public static final int com_evridor_navui_widget_uncertainmapheader_majorroad_name=2131558596;
	public static final int com_evridor_navui_widget_waiting_to_update_text=2131558597;
	/**
	 * The com_evridor_notification_ ids take 2131558598 to 2131558627 in order. One id inside that
	 * span, at 623, carries the ltk_suk_ prefix instead.
	 */
	public static final int com_evridor_notification_action0=2131558598;
	public static final int com_evridor_notification_large_icon=2131558599;
	public static final int com_evridor_notification_content_title=2131558600;
	public static final int com_evridor_notification_when=2131558601;
	public static final int com_evridor_notification_content_text=2131558602;
	public static final int com_evridor_notification_small_icon=2131558603;
	/**
	 * The identifier ends in big_pictrue and must be referenced with that exact spelling.
	 */
	public static final int com_evridor_notification_content_big_pictrue=2131558604;
	public static final int com_evridor_notification_action_list=2131558605;
	public static final int com_evridor_notification_unread_count=2131558606;
	public static final int com_evridor_notification_widget_counter_text=2131558607;
	public static final int com_evridor_notification_detail_webview=2131558608;
	public static final int com_evridor_notification_detail_place=2131558609;
	public static final int com_evridor_notification_place_name=2131558610;
	public static final int com_evridor_notification_place_address=2131558611;
	public static final int com_evridor_notification_message=2131558612;
	public static final int com_evridor_notification_details_buttons=2131558613;
	public static final int com_evridor_notification_button_share_place=2131558614;
	public static final int com_evridor_notification_button_nav_place=2131558615;
	public static final int com_evridor_notification_progressContainer=2131558616;
	public static final int com_evridor_notification_listContainer=2131558617;
	public static final int com_evridor_notification_list=2131558618;
	public static final int com_evridor_notification_empty=2131558619;
	public static final int com_evridor_notification_widget_list_item_container=2131558620;
	public static final int com_evridor_notification_widget_list_title=2131558621;
	public static final int com_evridor_notification_widget_list_content=2131558622;
	/**
	 * ltk_suk_undo_panel (2131558623) sits inside the notification run, one below
	 * com_evridor_notification_undo_panel_text (2131558624). Numeric closeness here does not mean
	 * the ids share a prefix.
	 */
	public static final int ltk_suk_undo_panel=2131558623;
	/**
	 * com_evridor_notification_undo_panel_text (2131558624) and ltk_suk_undo_panel_text
	 * (2131558953) differ by 329 even though their names end the same way.
	 */
	public static final int com_evridor_notification_undo_panel_text=2131558624;
	/**
	 * The notification undo ids run from 2131558624 to 2131558627 in the order panel text, undo,
	 * icon button, vertical line. The ltk_suk_ undo ids later (2131558953 to 2131558956) use the
	 * same order, so the matching members differ by 329 in each case.
	 */
	public static final int com_evridor_notification_undo=2131558625;
	public static final int com_evridor_notification_undo_icon_btn=2131558626;
	public static final int com_evridor_notification_undo_vertical_line=2131558627;
	/**
	 * com_evridor_share_list_item_text (2131558628) is the last com_evridor_-prefixed id. From
	 * credential_spinner onward, the names until the ltk_suk_ block carry no shared prefix.
	 */
	public static final int com_evridor_share_list_item_text=2131558628;
	public static final int credential_spinner=2131558629;
	public static final int carrier_spinner=2131558630;
	public static final int mdn=2131558631;
	public static final int ssl=2131558632;
	/**
	 * cancel_btn (2131558633) differs from ltk_suk_btn_cancel (2131558711) and from cancel_message
	 * (2131558653).
	 */
	public static final int cancel_btn=2131558633;
	/**
	 * list (2131558634) is separate from result_list (2131559034), news_list (2131558749) and
	 * ltk_suk_menu_list (2131558840).
	 */
	public static final int list=2131558634;
	public static final int details_panel=2131558635;
	public static final int detail_inner_close=2131558636;
	public static final int detail_view=2131558637;
	public static final int map_parent=2131558638;
	/**
	 * The three doppler_ controls take 2131558639 to 2131558641. doppler and cb_doppler
	 * (2131558682, 2131558683) and doppler_toolbar (2131559016) are elsewhere.
	 */
	public static final int doppler_play_pause=2131558639;
	public static final int doppler_time=2131558640;
	public static final int doppler_opacity=2131558641;
	public static final int seekbar_def=2131558642;
	public static final int maplegend_bar=2131558643;
	public static final int eula_title=2131558644;
	public static final int eula_text=2131558645;
	public static final int eula_content=2131558646;
	/**
	 * header_back_icon (2131558647) is not the same value as
	 * com_evridor_billing_header_back_icon (2131558451) or header_back (2131559068).
	 */
	public static final int header_back_icon=2131558647;
	public static final int header_title=2131558648;
	public static final int issue_type_button=2131558649;
	public static final int message_text=2131558650;
	/**
	 * button_container is 2131558652 but is declared before user_email (2131558651). The two swap
	 * places relative to value order, so code stepping through adjacent declarations sees 650,
	 * 652, 651, 653.
	 */
	public static final int button_container=2131558652;
	public static final int user_email=2131558651;
	public static final int cancel_message=2131558653;
	public static final int send_message=2131558654;
	/**
	 * fc_icon, fc_text and fc_more are consecutive (2131558655 to 2131558657).
	 */
	public static final int fc_icon=2131558655;
	public static final int fc_text=2131558656;
	public static final int fc_more=2131558657;
	/**
	 * The identifier is spelled purchase_view_containter and must be written that way at every
	 * reference.
	 */
	public static final int purchase_view_containter=2131558658;
	public static final int linearLayout1=2131558659;
	public static final int first_start_enter_button=2131558660;
	public static final int condition_text=2131558661;
	public static final int condition_text_line1=2131558662;
	public static final int condition_text_line2=2131558663;
	public static final int subscribe_view=2131558664;
	public static final int skip=2131558665;
	/**
	 * title (2131558666) is a different value from header_title (2131558648), ltk_suk_title
	 * (2131558712) and feature_title (2131559019).
	 */
	public static final int title=2131558666;
	public static final int graphics=2131558667;
	public static final int icon=2131558668;
	public static final int description=2131558669;
	public static final int centeranchor=2131558670;
	public static final int fb_name=2131558671;
	public static final int fb_list_parent=2131558672;
	public static final int text1=2131558673;
	/**
	 * highway_switch (2131558674) is unrelated in value to avoid_highways (2131559054) and
	 * cb_avoid_highways (2131559055).
	 */
	public static final int highway_switch=2131558674;
	public static final int onOrOff=2131558675;
	public static final int dropdown=2131558676;
	/**
	 * Each of traffic, weather, doppler and fav_layer is paired with a cb_ id exactly one higher:
	 * 677 and 678, 680 and 681, 682 and 683, 684 and 685. cb_satellite at 679 breaks the run,
	 * because its partner satellite is 2131558406.
	 */
	public static final int traffic=2131558677;
	public static final int cb_traffic=2131558678;
	public static final int cb_satellite=2131558679;
	public static final int weather=2131558680;
	public static final int cb_weather=2131558681;
	public static final int doppler=2131558682;
	public static final int cb_doppler=2131558683;
	public static final int fav_layer=2131558684;
	public static final int cb_fav_layer=2131558685;
	public static final int portrait_space=2131558686;
	/**
	 * The paired items share and share_divider (687, 688), feedback and feedback_divider (696,
	 * 697), and dev_tool and dev_tool_divider (699, 700) each have their divider at the next
	 * value.
	 */
	public static final int share=2131558687;
	public static final int share_divider=2131558688;
	public static final int notifications=2131558689;
	public static final int notification_counter=2131558690;
	public static final int plan_route=2131558691;
	public static final int whats_new=2131558692;
	public static final int roadside_assistance=2131558693;
	public static final int my_account=2131558694;
	public static final int preference=2131558695;
	public static final int feedback=2131558696;
	public static final int feedback_divider=2131558697;
	public static final int about=2131558698;
	public static final int dev_tool=2131558699;
	public static final int dev_tool_divider=2131558700;
	/**
	 * The ltk_suk_ block starts here at 2131558701 and runs to 2131558970. Unprefixed ids are
	 * mixed in: txt_container 725, news_list 749, pin_text_container 909 and reviews_module 926. A
	 * prefix filter alone therefore misses some values in this range.
	 */
	public static final int ltk_suk_actions_module=2131558701;
	public static final int ltk_suk_actions1=2131558702;
	public static final int ltk_suk_actions2=2131558703;
	public static final int ltk_suk_actions3=2131558704;
	public static final int ltk_suk_category_name=2131558705;
	public static final int ltk_suk_interest_container=2131558706;
	public static final int ltk_suk_expand_indicator=2131558707;
	public static final int ltk_suk_name=2131558708;
	public static final int ltk_suk_address=2131558709;
	public static final int ltk_suk_btn_add=2131558710;
	public static final int ltk_suk_btn_cancel=2131558711;
	public static final int ltk_suk_title=2131558712;
	public static final int ltk_suk_search_box_view=2131558713;
	public static final int ltk_suk_brands_gridview=2131558714;
	public static final int ltk_suk_categories_gridview=2131558715;
	public static final int ltk_suk_left_arrow=2131558716;
	public static final int ltk_suk_progressbar=2131558717;
	public static final int ltk_suk_scrollview=2131558718;
	public static final int ltk_suk_category_list=2131558719;
	public static final int ltk_suk_bubble_view=2131558720;
	public static final int ltk_suk_progress_container=2131558721;
	public static final int ltk_suk_bubble_progress=2131558722;
	public static final int ltk_suk_bubble_progress_txt=2131558723;
	public static final int ltk_suk_main_area_container=2131558724;
	/**
	 * txt_container (2131558725) and ltk_suk_txt_container (2131558836) are distinct values, 111
	 * apart.
	 */
	public static final int txt_container=2131558725;
	public static final int ltk_suk_header_title=2131558726;
	public static final int ltk_suk_header_text1=2131558727;
	public static final int ltk_suk_header_text2=2131558728;
	public static final int ltk_suk_header_text3=2131558729;
	public static final int ltk_suk_review_go_container=2131558730;
	public static final int ltk_suk_review_module=2131558731;
	public static final int ltk_suk_ta_icon=2131558732;
	public static final int ltk_suk_ta_rating=2131558733;
	public static final int ltk_suk_ta_review_count=2131558734;
	public static final int ltk_suk_header_bookmark=2131558735;
	public static final int ltk_suk_go_btn=2131558736;
	public static final int ltk_suk_dropped_go_btn=2131558737;
	public static final int ltk_suk_super_fav_container=2131558738;
	public static final int ltk_suk_super_fav_spinner=2131558739;
	public static final int ltk_suk_super_fav_indicator=2131558740;
	public static final int ltk_suk_super_fav_info=2131558741;
	public static final int ltk_suk_bubble_gas_container=2131558742;
	public static final int ltk_suk_bubble_grey_line=2131558743;
	public static final int ltk_suk_bubble_gas_price_type=2131558744;
	public static final int ltk_suk_bubble_gas_cheapest=2131558745;
	public static final int ltk_suk_bubble_ad_container=2131558746;
	public static final int ltk_suk_bubble_grey_line1=2131558747;
	public static final int ltk_suk_bubble_sponsored_txt=2131558748;
	public static final int news_list=2131558749;
	public static final int ltk_suk_card_pic=2131558750;
	public static final int ltk_suk_card_bookmark=2131558751;
	public static final int ltk_suk_card_like=2131558752;
	public static final int ltk_suk_card_desc=2131558753;
	public static final int ltk_suk_card_divider=2131558754;
	public static final int ltk_suk_card_name=2131558755;
	public static final int ltk_suk_card_distance=2131558756;
	public static final int ltk_suk_card_reviews=2131558757;
	public static final int ltk_suk_expander_text=2131558758;
	/**
	 * ltk_suk_expand is 2131558760 but is declared before ltk_suk_collapse (2131558759), so these
	 * two are swapped relative to value order.
	 */
	public static final int ltk_suk_expand=2131558760;
	public static final int ltk_suk_collapse=2131558759;
	public static final int ltk_suk_cardlist_desc=2131558761;
	public static final int ltk_suk_category_item_text=2131558762;
	public static final int ltk_suk_date_picker=2131558763;
	public static final int ltk_suk_deal_module=2131558764;
	public static final int ltk_suk_buyticket=2131558765;
	public static final int ltk_suk_getFree=2131558766;
	public static final int ltk_suk_deal_expand=2131558767;
	public static final int ltk_suk_desc_line1=2131558768;
	public static final int ltk_suk_around_address=2131558769;
	public static final int ltk_suk_detail_container=2131558770;
	public static final int ltk_suk_top_margin_space=2131558771;
	public static final int ltk_suk_showtimes_info_header=2131558772;
	public static final int ltk_suk_showtimes_info_txt=2131558773;
	public static final int ltk_suk_calendar_icon=2131558774;
	public static final int ltk_suk_module_container=2131558775;
	public static final int ltk_suk_multi_movies_module=2131558776;
	public static final int ltk_suk_movie_image=2131558777;
	public static final int ltk_suk_movie_name=2131558778;
	public static final int ltk_suk_movie_length=2131558779;
	public static final int ltk_suk_movie_actor=2131558780;
	public static final int ltk_suk_movie_director=2131558781;
	public static final int ltk_suk_movie_down_arrow=2131558782;
	public static final int ltk_suk_movie_detail_desc_layout=2131558783;
	public static final int ltk_suk_movie_detail_desc=2131558784;
	public static final int ltk_suk_movie_up_arrow=2131558785;
	public static final int ltk_suk_movie_show_time=2131558786;
	public static final int ltk_suk_event_list_view=2131558787;
	public static final int ltk_suk_event_image=2131558788;
	/**
	 * ltk_suk_event_info (2131558790) is declared before ltk_suk_event_name (2131558789).
	 * Numerically, event_name lies between event_image (788) and event_info.
	 */
	public static final int ltk_suk_event_info=2131558790;
	public static final int ltk_suk_event_name=2131558789;
	public static final int ltk_suk_event_desc=2131558791;
	public static final int ltk_suk_down_arrow=2131558792;
	/**
	 * ltk_suk_detail_desc_layout (2131558793) and ltk_suk_movie_detail_desc_layout (2131558783)
	 * are ten apart; the event and movie variants are separate constants.
	 */
	public static final int ltk_suk_detail_desc_layout=2131558793;
	public static final int ltk_suk_event_detail_description=2131558794;
	public static final int ltk_suk_up_arrow=2131558795;
	public static final int ltk_suk_show_time=2131558796;
	public static final int ltk_suk_expandable_desc_module=2131558797;
	public static final int ltk_suk_expandable_desc=2131558798;
	public static final int ltk_suk_interest_name=2131558799;
	public static final int ltk_suk_interest_irremovable_btn=2131558800;
	public static final int ltk_suk_explore_item_opacity=2131558801;
	public static final int ltk_suk_root_container=2131558802;
	public static final int ltk_suk_explore_scroller=2131558803;
	public static final int ltk_suk_explore_panel_default_item_landscape=2131558804;
	public static final int ltk_suk_explore_panel_default_item=2131558805;
	public static final int ltk_suk_introduction=2131558806;
	public static final int ltk_suk_extended_info_module=2131558807;
	public static final int ltk_suk_premium_tag=2131558808;
	public static final int ltk_suk_normal_info_container=2131558809;
	public static final int ltk_suk_additional_info_list=2131558810;
	public static final int ltk_suk_more_info_container=2131558811;
	public static final int ltk_suk_premium_provider=2131558812;
	public static final int ltk_suk_extended_info_expander=2131558813;
	public static final int ltk_suk_extended_info_expander_text=2131558814;
	public static final int ltk_suk_header=2131558815;
	public static final int ltk_suk_favorite_title=2131558816;
	public static final int ltk_suk_favorite_content=2131558817;
	public static final int ltk_suk_favorite_name=2131558818;
	public static final int ltk_suk_favorite_subname=2131558819;
	public static final int ltk_suk_btn_done=2131558820;
	public static final int ltk_suk_favorites_thumb_icon=2131558821;
	public static final int ltk_suk_favorites_panel_default_text_sec_landscape_id=2131558822;
	public static final int ltk_suk_favorites_panel_default_text_sec_id=2131558823;
	public static final int ltk_suk_img_container=2131558824;
	public static final int ltk_suk_root=2131558825;
	public static final int ltk_suk_image=2131558826;
	public static final int ltk_suk_gas_module=2131558827;
	public static final int ltk_suk_gas_container=2131558828;
	public static final int ltk_suk_gas_price=2131558829;
	public static final int ltk_suk_gas_type=2131558830;
	public static final int ltk_suk_gas_mark=2131558831;
	public static final int ltk_suk_header_module=2131558832;
	public static final int ltk_suk_image_container=2131558833;
	public static final int ltk_suk_header_img=2131558834;
	public static final int ltk_suk_header_category=2131558835;
	public static final int ltk_suk_txt_container=2131558836;
	public static final int ltk_suk_ratingbar=2131558837;
	public static final int ltk_suk_image_switcher=2131558838;
	public static final int ltk_suk_btn_all_category=2131558839;
	public static final int ltk_suk_menu_list=2131558840;
	public static final int ltk_suk_sliding_menu_item=2131558841;
	public static final int ltk_suk_item_text=2131558842;
	public static final int ltk_suk_btn_delete_item=2131558843;
	/**
	 * ltk_suk_error_container (2131558845) is declared ahead of ltk_suk_loading_progress
	 * (2131558844), one value below it.
	 */
	public static final int ltk_suk_error_container=2131558845;
	public static final int ltk_suk_loading_progress=2131558844;
	public static final int ltk_suk_btn_retry=2131558846;
	public static final int ltk_suk_error_txt=2131558847;
	public static final int ltk_suk_location_item=2131558848;
	public static final int ltk_suk_location_item_arrow=2131558849;
	public static final int ltk_suk_collapsed_location_layout=2131558850;
	public static final int ltk_suk_expanded_location_layout=2131558851;
	public static final int ltk_suk_my_location=2131558852;
	public static final int ltk_suk_lm_search_box=2131558853;
	public static final int ltk_suk_det_title=2131558854;
	public static final int ltk_suk_det_value=2131558855;
	public static final int ltk_suk_main_panel_list_container=2131558856;
	public static final int ltk_suk_header_indicator=2131558857;
	public static final int ltk_suk_mainpanel_header_layout=2131558858;
	public static final int ltk_suk_btn_explore=2131558859;
	/**
	 * For the explore tab, the indicator (2131558861) is declared before the button text
	 * (2131558860). The favorites and recents tabs keep button, text and indicator in value order:
	 * 862 to 864, and 865 to 867.
	 */
	public static final int ltk_suk_explore_indicator=2131558861;
	public static final int ltk_suk_btn_explore_text=2131558860;
	public static final int ltk_suk_btn_favorites=2131558862;
	public static final int ltk_suk_btn_favorites_text=2131558863;
	public static final int ltk_suk_favorites_indicator=2131558864;
	public static final int ltk_suk_btn_recents=2131558865;
	public static final int ltk_suk_btn_recents_text=2131558866;
	public static final int ltk_suk_recents_indicator=2131558867;
	public static final int ltk_suk_mainpanel_edit_header=2131558868;
	public static final int ltk_suk_mainpanel_edit_checkmark=2131558869;
	public static final int ltk_suk_mainpanel_remove_header=2131558870;
	public static final int ltk_suk_remove_header_content=2131558871;
	public static final int ltk_suk_mainpanel_remove_xmark=2131558872;
	public static final int ltk_suk_movie_line1=2131558873;
	public static final int ltk_suk_movie_line2=2131558874;
	public static final int ltk_suk_movie_line3=2131558875;
	public static final int ltk_suk_movie_list_view=2131558876;
	public static final int ltk_suk_item_pic=2131558877;
	public static final int ltk_suk_item_name=2131558878;
	public static final int ltk_suk_item_mpaa_and_duration=2131558879;
	public static final int ltk_suk_item_actors=2131558880;
	public static final int ltk_suk_item_reviews_rating=2131558881;
	public static final int ltk_suk_text=2131558882;
	public static final int ltk_suk_movie_theater_container=2131558883;
	public static final int ltk_suk_drop_down=2131558884;
	public static final int ltk_suk_list_container=2131558885;
	public static final int ltk_suk_btn_movie=2131558886;
	public static final int ltk_suk_btn_movie_text=2131558887;
	public static final int ltk_suk_movie_btn_indicator=2131558888;
	public static final int ltk_suk_btn_theater=2131558889;
	public static final int ltk_suk_btn_theater_text=2131558890;
	public static final int ltk_suk_theater_btn_indicator=2131558891;
	public static final int ltk_suk_arrow=2131558892;
	public static final int ltk_suk_container=2131558893;
	public static final int ltk_suk_swipe_togo=2131558894;
	public static final int ltk_suk_swipe_to_del=2131558895;
	public static final int ltk_suk_list_item=2131558896;
	public static final int ltk_suk_item_line1=2131558897;
	public static final int ltk_suk_item_line2=2131558898;
	public static final int ltk_suk_item_line3=2131558899;
	public static final int ltk_suk_item_distance=2131558900;
	public static final int ltk_suk_item_category=2131558901;
	public static final int ltk_suk_item_bookmark=2131558902;
	public static final int ltk_suk_btn_edit=2131558903;
	public static final int ltk_suk_btn_delete=2131558904;
	public static final int ltk_suk_opening_day_text=2131558905;
	public static final int ltk_suk_picture_gallery_module=2131558906;
	public static final int ltk_suk_photo=2131558907;
	public static final int ltk_suk_all_photo=2131558908;
	public static final int pin_text_container=2131558909;
	public static final int ltk_suk_pin_banner_left=2131558910;
	public static final int ltk_suk_pintext=2131558911;
	public static final int ltk_suk_pin_banner_right=2131558912;
	public static final int ltk_suk_gas_station=2131558913;
	public static final int ltk_suk_gas_station_selected=2131558914;
	public static final int ltk_suk_suggestions_container=2131558915;
	public static final int ltk_suk_loading_indicator=2131558916;
	public static final int ltk_suk_suggestion_list=2131558917;
	public static final int ltk_suk_recents_view=2131558918;
	public static final int ltk_suk_place_selector_header=2131558919;
	/**
	 * The identifier ltk_suk_droped_pin is spelled with one p. ltk_suk_dropped_go_btn (2131558737)
	 * has two, so the two names cannot be matched by a shared substring.
	 */
	public static final int ltk_suk_droped_pin=2131558920;
	public static final int ltk_suk_location=2131558921;
	public static final int ltk_suk_recents_container=2131558922;
	public static final int ltk_suk_recents_thumb_icon=2131558923;
	public static final int ltk_suk_recents_desp_text_landscape=2131558924;
	public static final int ltk_suk_recents_desp_text=2131558925;
	public static final int reviews_module=2131558926;
	public static final int ltk_suk_reviews_adviser=2131558927;
	public static final int ltk_suk_reviews_rating=2131558928;
	public static final int ltk_suk_reviews_count=2131558929;
	public static final int ltk_suk_reviews_arrow=2131558930;
	public static final int ltk_suk_search_view=2131558931;
	public static final int ltk_suk_main_container=2131558932;
	public static final int ltk_suk_item_address_1=2131558933;
	public static final int ltk_suk_item_address_2=2131558934;
	public static final int ltk_suk_item_reviews=2131558935;
	/**
	 * ltk_suk_trip_adviser (2131558936) and ltk_suk_reviews_adviser (2131558927) are separate ids,
	 * nine apart.
	 */
	public static final int ltk_suk_trip_adviser=2131558936;
	public static final int ltk_suk_item_reviews_count=2131558937;
	public static final int ltk_suk_price_container=2131558938;
	public static final int ltk_suk_txt_price=2131558939;
	public static final int ltk_suk_txt_cheapest=2131558940;
	public static final int ltk_suk_xad_container=2131558941;
	public static final int ltk_suk_line1=2131558942;
	public static final int ltk_suk_line2=2131558943;
	public static final int ltk_suk_line3=2131558944;
	public static final int ltk_suk_divider=2131558945;
	public static final int ltk_suk_show_times_module=2131558946;
	public static final int ltk_suk_show_times=2131558947;
	public static final int ltk_suk_single_event_module=2131558948;
	public static final int ltk_suk_interest_icon=2131558949;
	public static final int ltk_suk_fav_normal_info=2131558950;
	public static final int ltk_suk_super_fav_section=2131558951;
	public static final int ltk_suk_item_address=2131558952;
	public static final int ltk_suk_undo_panel_text=2131558953;
	/**
	 * ltk_suk_undo, ltk_suk_undo_icon_btn and ltk_suk_undo_vertical_line follow the panel text at
	 * 954 to 956.
	 */
	public static final int ltk_suk_undo=2131558954;
	public static final int ltk_suk_undo_icon_btn=2131558955;
	public static final int ltk_suk_undo_vertical_line=2131558956;
	public static final int ltk_suk_detail_scroller=2131558957;
	public static final int ltk_suk_top_empty_space=2131558958;
	public static final int ltk_suk_weather_header=2131558959;
	public static final int ltk_suk_weather_place=2131558960;
	public static final int ltk_suk_weather_date=2131558961;
	public static final int ltk_suk_current_degree=2131558962;
	public static final int ltk_suk_highest_degree=2131558963;
	public static final int ltk_suk_lowest_degree=2131558964;
	public static final int ltk_suk_weather_desc=2131558965;
	public static final int ltk_suk_weather_icon=2131558966;
	public static final int ltk_suk_weather_detail_container=2131558967;
	public static final int ltk_suk_weather_forecast_container=2131558968;
	public static final int ltk_suk_weather_forecast_icon_container=2131558969;
	public static final int ltk_suk_weather_forecast_info_container=2131558970;
	/**
	 * webView (2131558971) is the first id after the ltk_suk_ block. From here to the end, the
	 * names carry no shared prefix.
	 */
	public static final int webView=2131558971;
	public static final int drawer_layout=2131558972;
	public static final int map_container=2131558973;
	public static final int nav_container=2131558974;
	public static final int no_gps_flag=2131558975;
	public static final int slidlist=2131558976;
	public static final int result_list_btn_container=2131558977;
	public static final int result_list_btn=2131558978;
	public static final int result_list_btn_landscape_container=2131558979;
	public static final int result_list_btn_landscape=2131558980;
	public static final int main_panel_btn=2131558981;
	public static final int main_panel_btn_prompt=2131558982;
	public static final int ssb_mask=2131558983;
	public static final int search_box_container=2131558984;
	public static final int search_box=2131558985;
	public static final int main_panel_container=2131558986;
	public static final int main_mask=2131558987;
	public static final int detailLayout_container=2131558988;
	public static final int detail_close=2131558989;
	public static final int detail_container=2131558990;
	public static final int sub_detailLayout_container=2131558991;
	public static final int sub_detail_container=2131558992;
	/**
	 * edit_search_fragment_container (2131558994) is declared before result_list_container
	 * (2131558993), swapping places with it relative to value order.
	 */
	public static final int edit_search_fragment_container=2131558994;
	public static final int result_list_container=2131558993;
	public static final int gallery_container=2131558995;
	public static final int gallery=2131558996;
	public static final int image_switcher_container=2131558997;
	public static final int image_switcher=2131558998;
	public static final int main_thumb=2131558999;
	/**
	 * The traffic_detail trio (2131559000 to 2131559002) mirrors detailLayout_container,
	 * detail_close and detail_container (2131558988 to 2131558990). Each traffic_ id is exactly 12
	 * above its counterpart.
	 */
	public static final int traffic_detailLayout_container=2131559000;
	public static final int traffic_detail_close=2131559001;
	public static final int traffic_detail_container=2131559002;
	public static final int menu_panel=2131559003;
	public static final int sliding_drawer=2131559004;
	public static final int list_button=2131559005;
	public static final int header=2131559006;
	public static final int header_content=2131559007;
	public static final int marqueePager=2131559008;
	/**
	 * indicatorImg1 to indicatorImg4 are consecutive (2131559009 to 2131559012). The suffix plus
	 * 2131559008 gives the value, for example indicatorImg3 → 2131559011.
	 */
	public static final int indicatorImg1=2131559009;
	public static final int indicatorImg2=2131559010;
	public static final int indicatorImg3=2131559011;
	public static final int indicatorImg4=2131559012;
	public static final int map_toolbar=2131559013;
	public static final int map_debug_view=2131559014;
	public static final int sub_toolbar=2131559015;
	public static final int doppler_toolbar=2131559016;
	public static final int locate_me_btn=2131559017;
	public static final int menu_container=2131559018;
	public static final int feature_title=2131559019;
	public static final int feature_description=2131559020;
	public static final int expiry_title=2131559021;
	public static final int expiry_date=2131559022;
	public static final int subscribe_button=2131559023;
	public static final int unsubscribe_button=2131559024;
	public static final int nav_bubble_view=2131559025;
	public static final int address_line1=2131559026;
	public static final int address_line2=2131559027;
	public static final int view_item=2131559028;
	public static final int view_name=2131559029;
	/**
	 * checkbox (2131559031) is declared before view_info (2131559030), so view_item, view_name,
	 * view_info and checkbox are contiguous only when sorted.
	 */
	public static final int checkbox=2131559031;
	public static final int view_info=2131559030;
	public static final int detail=2131559032;
	public static final int progress_bar=2131559033;
	public static final int result_list=2131559034;
	public static final int send_msg_btn=2131559035;
	public static final int check_send=2131559036;
	public static final int check_call=2131559037;
	public static final int text_call=2131559038;
	public static final int phone_number=2131559039;
	public static final int location_edit=2131559040;
	public static final int origin=2131559041;
	public static final int destination=2131559042;
	public static final int switch_button=2131559043;
	public static final int car_mode=2131559044;
	public static final int bike_mode=2131559045;
	public static final int walk_mode=2131559046;
	public static final int truck_mode=2131559047;
	/**
	 * Each avoid_ option and its cb_ id are one apart, but the declarations interleave them.
	 * avoid_tolls 048 is followed by avoid_carpool 050, then cb_avoid_tolls 049 and
	 * cb_avoid_carpool 051. The ferries and highways ids repeat the pattern at 052 to 055.
	 */
	public static final int avoid_tolls=2131559048;
	public static final int avoid_carpool=2131559050;
	public static final int cb_avoid_tolls=2131559049;
	public static final int cb_avoid_carpool=2131559051;
	public static final int avoid_ferries=2131559052;
	public static final int avoid_highways=2131559054;
	public static final int cb_avoid_ferries=2131559053;
	public static final int cb_avoid_highways=2131559055;
	public static final int give_feedback=2131559056;
	public static final int submit_btn=2131559057;
	public static final int place_selector=2131559058;
	public static final int fade_header=2131559059;
	public static final int header_button=2131559060;
	public static final int textview=2131559061;
	/**
	 * share_traffic and cb_share_traffic (2131559062, 2131559063) and share_wifi and cb_share_wifi
	 * (2131559064, 2131559065) follow the same label-then-cb pattern, with the cb id one higher.
	 */
	public static final int share_traffic=2131559062;
	public static final int cb_share_traffic=2131559063;
	public static final int share_wifi=2131559064;
	public static final int cb_share_wifi=2131559065;
	public static final int shared_message=2131559066;
	/**
	 * header_fade (2131559067) and fade_header (2131559059) are distinct values, eight apart,
	 * despite using the same two words.
	 */
	public static final int header_fade=2131559067;
	public static final int header_back=2131559068;
	public static final int switch1=2131559069;
	public static final int road=2131559070;
	public static final int dec=2131559071;
	public static final int distance=2131559072;
	public static final int start_time=2131559073;
	public static final int end_time=2131559074;
	public static final int incident_description=2131559075;
	public static final int video_layout=2131559076;
	public static final int video_view=2131559077;
	public static final int end_message=2131559078;
	public static final int tutorial_message=2131559079;
	public static final int whats_new_menu_image=2131559080;
	public static final int tutorial_button=2131559081;
	public static final int volume=2131559082;
	public static final int use_phone_speaker=2131559083;
	public static final int web_container=2131559084;
	public static final int icon_whats_new=2131559085;
	public static final int red_dot_pressed_message=2131559086;
	/**
	 * The identifier is spelled expore_title, while explore_feature_description and explore_image
	 * use explore. References must match each spelling exactly.
	 */
	public static final int expore_title=2131559087;
	public static final int explore_feature_description=2131559088;
	public static final int explore_image=2131559089;
	public static final int favorite_title=2131559090;
	public static final int favorite_feature_description=2131559091;
	public static final int favorite_image=2131559092;
	/**
	 * These feature ids mostly come as title, description, image triples in consecutive values.
	 * The navigation feature has two description and image pairs (2131559094 to 2131559097), and
	 * the movies feature pairs its title and description with theater_image (2131559103).
	 */
	public static final int navigation_title=2131559093;
	public static final int navigation_feature_description_1=2131559094;
	public static final int navigation_image_1=2131559095;
	public static final int navigation_feature_description_2=2131559096;
	public static final int navigation_image_2=2131559097;
	public static final int three_d_maps_title=2131559098;
	public static final int three_d_maps_feature_description=2131559099;
	public static final int three_d_maps_image=2131559100;
	public static final int movies_title=2131559101;
	public static final int movies_feature_description=2131559102;
	public static final int theater_image=2131559103;
	public static final int gas_title=2131559104;
	public static final int gas_feature_description=2131559105;
	public static final int gas_image=2131559106;
	public static final int weather_title=2131559107;
	public static final int weather_feature_description=2131559108;
	public static final int weather_image=2131559109;
	/**
	 * action_settings (2131559110) and menu_preference (2131559111) are the two highest values in
	 * the class. menu_preference differs from preference (2131558695).
	 */
	public static final int action_settings=2131559110;
	public static final int menu_preference=2131559111;
}
