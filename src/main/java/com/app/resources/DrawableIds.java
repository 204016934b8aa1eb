/*
 * Declares one int constant per name, each set to a hexadecimal literal; nothing here computes or
 * looks anything up, so callers only read the fields. The 961 values all lie between 0x7f020000
 * and 0x7f0203c0. In declaration order they rise by one each step, except for one entry near the
 * top that takes the top value 0x7f0203c0 instead of following its neighbours. Together they fill
 * one unbroken range with no value used twice. Every field is a static final int set from a
 * literal, so Java treats it as a constant and copies its number into each class that uses it at
 * compile time; changing a value here means rebuilding those classes too.
 */
package com.app.resources;

/** Drawable resource ids. */

public final class DrawableIds {
	/**
	 * Anchors the numbering: each field that keeps step equals 0x7f020000 plus the count of
	 * step-keeping fields declared before it, so breadcrumb_dot, ten places down, is 0x7f020000 +
	 * 10 = 0x7f02000a. Because these are compile-time constants, callers may use them as switch
	 * case labels, which only compiles while the values listed in one switch stay distinct; adding
	 * a field mid-list and renumbering the rest keeps them distinct but moves every later number.
	 */
	public static final int about_item_selector = 0x7f020000;
	public static final int about_logo = 0x7f020001;
	public static final int amber_dash = 0x7f020002;
	public static final int arrow_down_gray = 0x7f020003;
	public static final int arrow_gray_right = 0x7f020004;
	public static final int arrow_white_left = 0x7f020005;
	/**
	 * Several names here recur under a longer prefix further down, such as bg_holo_light and
	 * ltk_suk_bg_holo_light; they are separate fields with separate values (0x7f020006 here,
	 * 0x7f02013c there). Editing, renaming or removing one leaves the other untouched, and a
	 * caller gets whichever one its identifier names, so searching for one spelling does not find
	 * uses of the other.
	 */
	public static final int bg_holo_light = 0x7f020006;
	public static final int blank = 0x7f020007;
	/**
	 * blank_pin_fav_layer and pin_fav_layer, far lower at 0x7f020375, share a suffix but differ in
	 * value by 0x375 - 0x008 = 0x36d (877), so nothing ties them numerically and a caller holding
	 * one value cannot derive the other from it.
	 */
	public static final int blank_pin_fav_layer = 0x7f020008;
	public static final int breadcrumb_arrow = 0x7f020009;
	public static final int breadcrumb_dot = 0x7f02000a;
	public static final int btn_add_favorite = 0x7f02000b;
	/**
	 * The six radio-button fields run off then on, each as plain, disabled, pressed, so every on
	 * field is its off twin plus 3 (0x7f02000c + 3 = 0x7f02000f). That spacing comes only from
	 * declaration order; adding one more off state would move every on value up by one, so callers
	 * should name each field rather than add offsets.
	 */
	public static final int btn_radio_off = 0x7f02000c;
	public static final int btn_radio_off_disabled = 0x7f02000d;
	public static final int btn_radio_off_pressed = 0x7f02000e;
	public static final int btn_radio_on = 0x7f02000f;
	public static final int btn_radio_on_disabled = 0x7f020010;
	public static final int btn_radio_on_pressed = 0x7f020011;
	public static final int btn_selector = 0x7f020012;
	/**
	 * Twelve bubble fields cover left_down, left_up, right_down and right_up, each as plain, _off
	 * and _on in that order, giving 0x7f020013 to 0x7f02001e. The plain fields sit three apart
	 * (0x13, 0x16, 0x19, 0x1c) and each _on is its plain field plus 2; the navui bubble group
	 * further down has only _off and _on forms, eight fields instead of twelve.
	 */
	public static final int bubble_left_down = 0x7f020013;
	public static final int bubble_left_down_off = 0x7f020014;
	public static final int bubble_left_down_on = 0x7f020015;
	public static final int bubble_left_up = 0x7f020016;
	public static final int bubble_left_up_off = 0x7f020017;
	public static final int bubble_left_up_on = 0x7f020018;
	public static final int bubble_right_down = 0x7f020019;
	public static final int bubble_right_down_off = 0x7f02001a;
	public static final int bubble_right_down_on = 0x7f02001b;
	public static final int bubble_right_up = 0x7f02001c;
	public static final int bubble_right_up_off = 0x7f02001d;
	public static final int bubble_right_up_on = 0x7f02001e;
	/**
	 * button_bg, button_bg_pressed and button_selector take three consecutive values, 0x7f02001f
	 * to 0x7f020021; button_selector and btn_selector above (0x7f020012) are different fields
	 * despite the near-identical names, so a caller naming one never receives the other.
	 */
	public static final int button_bg = 0x7f02001f;
	public static final int button_bg_pressed = 0x7f020020;
	public static final int button_selector = 0x7f020021;
	public static final int check = 0x7f020022;
	/**
	 * Fourteen checkbox fields follow: checkbox_darktheme and checkbox_lighttheme, then on and off
	 * crossed with disabled, normal and pressed. Each state has a plain and a _darktheme form, and
	 * the _darktheme one always sits one above its twin, e.g. checkbox_off_normal 0x7f020027 and
	 * checkbox_off_normal_darktheme 0x7f020028; the twelve state fields fill 0x7f020025 to
	 * 0x7f020030 with no gap.
	 */
	public static final int checkbox_darktheme = 0x7f020023;
	public static final int checkbox_lighttheme = 0x7f020024;
	public static final int checkbox_off_disabled = 0x7f020025;
	public static final int checkbox_off_disabled_darktheme = 0x7f020026;
	public static final int checkbox_off_normal = 0x7f020027;
	public static final int checkbox_off_normal_darktheme = 0x7f020028;
	public static final int checkbox_off_pressed = 0x7f020029;
	public static final int checkbox_off_pressed_darktheme = 0x7f02002a;
	public static final int checkbox_on_disabled = 0x7f02002b;
	public static final int checkbox_on_disabled_darktheme = 0x7f02002c;
	public static final int checkbox_on_normal = 0x7f02002d;
	public static final int checkbox_on_normal_darktheme = 0x7f02002e;
	public static final int checkbox_on_pressed = 0x7f02002f;
	public static final int checkbox_on_pressed_darktheme = 0x7f020030;
	/**
	 * Starts a block of 33 names sharing one com_ prefix; 32 of them take the consecutive values
	 * 0x7f020031 to 0x7f020050, and one picker entry holds a value far outside that span. A
	 * numeric range test for membership in this block would therefore miss that entry; only
	 * listing the fields by name covers all 33.
	 */
	public static final int com_facebook_button_blue = 0x7f020031;
	public static final int com_facebook_button_blue_focused = 0x7f020032;
	public static final int com_facebook_button_blue_normal = 0x7f020033;
	public static final int com_facebook_button_blue_pressed = 0x7f020034;
	public static final int com_facebook_button_check = 0x7f020035;
	public static final int com_facebook_button_check_off = 0x7f020036;
	public static final int com_facebook_button_check_on = 0x7f020037;
	/**
	 * The grey focused, normal and pressed fields take 0x7f020038 to 0x7f02003a, while the blue
	 * set above has the same three states at 0x7f020032 to 0x7f020034; the matching grey state is
	 * 6 higher only because exactly three check fields sit between the two sets.
	 */
	public static final int com_facebook_button_grey_focused = 0x7f020038;
	public static final int com_facebook_button_grey_normal = 0x7f020039;
	public static final int com_facebook_button_grey_pressed = 0x7f02003a;
	public static final int com_facebook_close = 0x7f02003b;
	public static final int com_facebook_inverse_icon = 0x7f02003c;
	public static final int com_facebook_list_divider = 0x7f02003d;
	public static final int com_facebook_list_section_header_background = 0x7f02003e;
	public static final int com_facebook_loginbutton_silver = 0x7f02003f;
	public static final int com_facebook_logo = 0x7f020040;
    /**
     * Takes 0x7f0203c0, one above the last field of the class (0x7f0203bf), instead of the
     * 0x7f020041 its position would give; the next line takes that value. It is the only field
     * that breaks ascending declaration order, so sorting the fields by value does not reproduce
     * their source order, and any field added at the end must avoid this value.
     */
    public static final int com_facebook_picker_default_separator_color = 0x7f0203c0;
	/**
	 * Continues as if the entry above were absent: 0x7f020040 + 1 = 0x7f020041. From here to the
	 * end, each field is 0x7f020000 plus its zero-based position among all fields minus one; this
	 * field is at position 66, and 66 - 1 = 65 = 0x41.
	 */
	public static final int com_facebook_picker_item_background = 0x7f020041;
	public static final int com_facebook_picker_list_focused = 0x7f020042;
	public static final int com_facebook_picker_list_longpressed = 0x7f020043;
	public static final int com_facebook_picker_list_pressed = 0x7f020044;
	public static final int com_facebook_picker_list_selector = 0x7f020045;
	/**
	 * The selector, transition and disabled fields take 0x7f020045 to 0x7f020047. The group is
	 * ordered alphabetically by suffix rather than by any state sequence: focused is 0x42,
	 * longpressed 0x43 and pressed 0x44, so longpressed comes before pressed.
	 */
	public static final int com_facebook_picker_list_selector_background_transition = 0x7f020046;
	public static final int com_facebook_picker_list_selector_disabled = 0x7f020047;
	public static final int com_facebook_picker_magnifier = 0x7f020048;
	public static final int com_facebook_picker_top_button = 0x7f020049;
	public static final int com_facebook_place_default_icon = 0x7f02004a;
	public static final int com_facebook_profile_default_icon = 0x7f02004b;
	public static final int com_facebook_profile_picture_blank_portrait = 0x7f02004c;
	public static final int com_facebook_profile_picture_blank_square = 0x7f02004d;
	/**
	 * top_background and top_button take 0x7f02004e and 0x7f02004f, and picker_top_button above is
	 * a separate field at 0x7f020049. The block ends with the next field at 0x7f020050, and the
	 * following com_ block begins at 0x7f020051 with no gap.
	 */
	public static final int com_facebook_top_background = 0x7f02004e;
	public static final int com_facebook_top_button = 0x7f02004f;
	public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020050;
	/**
	 * Begins 19 billing fields, 0x7f020051 to 0x7f020063. This arrow_white_left, the unprefixed
	 * arrow_white_left (0x7f020005) and ltk_suk_arrow_white_left (0x7f020139) are three distinct
	 * fields with the same trailing words, so switching a caller between them changes the number
	 * it passes.
	 */
	public static final int com_evridor_billing_arrow_white_left = 0x7f020051;
	public static final int com_evridor_billing_gray_button = 0x7f020052;
	public static final int com_evridor_billing_gray_button_pressed = 0x7f020053;
	public static final int com_evridor_billing_header_actionbar = 0x7f020054;
	public static final int com_evridor_billing_header_button_selector = 0x7f020055;
	/**
	 * Five purchase-offer thumbnails each have a _small partner right after them, so thumbN is
	 * 0x7f020056 + 2(N - 1) and its _small form is one more: N = 3 gives 0x7f02005a and
	 * 0x7f02005b. The formula holds only for N from 1 to 5; the field after thumb5_small is
	 * screen_advance at 0x7f020060.
	 */
	public static final int com_evridor_billing_purchase_offer_thumb1 = 0x7f020056;
	public static final int com_evridor_billing_purchase_offer_thumb1_small = 0x7f020057;
	public static final int com_evridor_billing_purchase_offer_thumb2 = 0x7f020058;
	public static final int com_evridor_billing_purchase_offer_thumb2_small = 0x7f020059;
	public static final int com_evridor_billing_purchase_offer_thumb3 = 0x7f02005a;
	public static final int com_evridor_billing_purchase_offer_thumb3_small = 0x7f02005b;
	public static final int com_evridor_billing_purchase_offer_thumb4 = 0x7f02005c;
	public static final int com_evridor_billing_purchase_offer_thumb4_small = 0x7f02005d;
	public static final int com_evridor_billing_purchase_offer_thumb5 = 0x7f02005e;
	public static final int com_evridor_billing_purchase_offer_thumb5_small = 0x7f02005f;
	public static final int com_evridor_billing_screen_advance = 0x7f020060;
	public static final int com_evridor_billing_screen_route_selector = 0x7f020061;
	public static final int com_evridor_billing_screen_spoken_traffic = 0x7f020062;
	public static final int com_evridor_billing_thumbnail = 0x7f020063;
	/**
	 * Starts the largest com_ group: 103 navui fields from 0x7f020064 to 0x7f0200ca (0xca - 0x64 +
	 * 1 = 103). Within it the fields follow name order after the prefix, which is why
	 * arrivalheader_bg precedes the bubbles and button_bg_gray_selector precedes
	 * button_bg_selector.
	 */
	public static final int com_evridor_navui_actionbar_button_bg_selector = 0x7f020064;
	public static final int com_evridor_navui_arrivalheader_bg = 0x7f020065;
	/**
	 * Eight bubble fields cover four corners, each with _off then _on, so every _on is its _off
	 * plus 1, from left_down_off at 0x7f020066 to right_up_on at 0x7f02006d. Unlike the unprefixed
	 * bubble group there is no suffix-free form, so no field here matches a plain bubble name.
	 */
	public static final int com_evridor_navui_bubble_left_down_off = 0x7f020066;
	public static final int com_evridor_navui_bubble_left_down_on = 0x7f020067;
	public static final int com_evridor_navui_bubble_left_up_off = 0x7f020068;
	public static final int com_evridor_navui_bubble_left_up_on = 0x7f020069;
	public static final int com_evridor_navui_bubble_right_down_off = 0x7f02006a;
	public static final int com_evridor_navui_bubble_right_down_on = 0x7f02006b;
	public static final int com_evridor_navui_bubble_right_up_off = 0x7f02006c;
	public static final int com_evridor_navui_bubble_right_up_on = 0x7f02006d;
	public static final int com_evridor_navui_button_bg_gray_selector = 0x7f02006e;
	public static final int com_evridor_navui_button_bg_selector = 0x7f02006f;
	public static final int com_evridor_navui_end_flag = 0x7f020070;
	public static final int com_evridor_navui_footer_actionbar_bg = 0x7f020071;
	public static final int com_evridor_navui_gray_button_pressed = 0x7f020072;
	public static final int com_evridor_navui_header_actionbar_bg = 0x7f020073;
	/**
	 * Lane-guidance backgrounds come as left, right and strip, each with _0 and _1, filling
	 * 0x7f020074 to 0x7f020079; each _1 form is its _0 form plus 1. The unprefixed
	 * laneguidance_left, _right and _strip further down (0x7f020120 to 0x7f020122) carry no suffix
	 * and are separate fields.
	 */
	public static final int com_evridor_navui_laneguidance_bg_left_0 = 0x7f020074;
	public static final int com_evridor_navui_laneguidance_bg_left_1 = 0x7f020075;
	public static final int com_evridor_navui_laneguidance_bg_right_0 = 0x7f020076;
	public static final int com_evridor_navui_laneguidance_bg_right_1 = 0x7f020077;
	public static final int com_evridor_navui_laneguidance_bg_strip_0 = 0x7f020078;
	public static final int com_evridor_navui_laneguidance_bg_strip_1 = 0x7f020079;
	public static final int com_evridor_navui_list_down_icon = 0x7f02007a;
	public static final int com_evridor_navui_list_selector_background = 0x7f02007b;
	public static final int com_evridor_navui_list_selector_background_transition = 0x7f02007c;
	public static final int com_evridor_navui_list_up_icon = 0x7f02007d;
	public static final int com_evridor_navui_maneuver_list_item_selector = 0x7f02007e;
	public static final int com_evridor_navui_maneuver_list_overlay = 0x7f02007f;
	public static final int com_evridor_navui_maneuver_list_rts_header_bg = 0x7f020080;
	public static final int com_evridor_navui_maneuverlist_divider = 0x7f020081;
	public static final int com_evridor_navui_menu_bg = 0x7f020082;
	public static final int com_evridor_navui_menu_divider = 0x7f020083;
	public static final int com_evridor_navui_menu_icon_white = 0x7f020084;
	public static final int com_evridor_navui_minimap_backtonav = 0x7f020085;
	public static final int com_evridor_navui_minimap_rtsoverview = 0x7f020086;
	/**
	 * Six minimap traffic fields cross congestion and incident with orange, red and yellow, with
	 * the colours alphabetical within each, so incident_X is congestion_X plus 3: congestion_red
	 * 0x7f020088 + 3 = incident_red 0x7f02008b.
	 */
	public static final int com_evridor_navui_minimap_traffic_congestion_orange = 0x7f020087;
	public static final int com_evridor_navui_minimap_traffic_congestion_red = 0x7f020088;
	public static final int com_evridor_navui_minimap_traffic_congestion_yellow = 0x7f020089;
	public static final int com_evridor_navui_minimap_traffic_incident_orange = 0x7f02008a;
	public static final int com_evridor_navui_minimap_traffic_incident_red = 0x7f02008b;
	public static final int com_evridor_navui_minimap_traffic_incident_yellow = 0x7f02008c;
	public static final int com_evridor_navui_minimap_tripoverview = 0x7f02008d;
	public static final int com_evridor_navui_navigation_overlay = 0x7f02008e;
	public static final int com_evridor_navui_navigation_overlay_pressed = 0x7f02008f;
	public static final int com_evridor_navui_navigation_overlay_selector = 0x7f020090;
	public static final int com_evridor_navui_nextmaneuver_audio_off = 0x7f020091;
	public static final int com_evridor_navui_nextmaneuver_audio_on = 0x7f020092;
	public static final int com_evridor_navui_orange_traffic_overlay = 0x7f020093;
	/**
	 * The bg, primary and secondary progress fields each come as dark then light, with the two
	 * horizontal fields and the indeterminate field between bg and primary. The unprefixed set
	 * near the end has the same six names, but it has no horizontal fields, so the gap to it
	 * varies: 0x2e5 for the bg pair (0x379 - 0x94) and 0x2e2 for primary and secondary (0x37b -
	 * 0x99).
	 */
	public static final int com_evridor_navui_progress_bg_holo_dark = 0x7f020094;
	public static final int com_evridor_navui_progress_bg_holo_light = 0x7f020095;
	public static final int com_evridor_navui_progress_horizontal_holo_dark = 0x7f020096;
	public static final int com_evridor_navui_progress_horizontal_holo_light = 0x7f020097;
	public static final int com_evridor_navui_progress_indeterminate_horizontal_holo = 0x7f020098;
	public static final int com_evridor_navui_progress_primary_holo_dark = 0x7f020099;
	public static final int com_evridor_navui_progress_primary_holo_light = 0x7f02009a;
	public static final int com_evridor_navui_progress_secondary_holo_dark = 0x7f02009b;
	public static final int com_evridor_navui_progress_secondary_holo_light = 0x7f02009c;
	/**
	 * Eight indeterminate frames, holo1 to holo8, take consecutive values 0x7f02009d to
	 * 0x7f0200a4, so holo1 + 7 equals holo8. Adding an index to holo1 reaches the right frame only
	 * while the eight stay adjacent and in this order.
	 */
	public static final int com_evridor_navui_progressbar_indeterminate_holo1 = 0x7f02009d;
	public static final int com_evridor_navui_progressbar_indeterminate_holo2 = 0x7f02009e;
	public static final int com_evridor_navui_progressbar_indeterminate_holo3 = 0x7f02009f;
	public static final int com_evridor_navui_progressbar_indeterminate_holo4 = 0x7f0200a0;
	public static final int com_evridor_navui_progressbar_indeterminate_holo5 = 0x7f0200a1;
	public static final int com_evridor_navui_progressbar_indeterminate_holo6 = 0x7f0200a2;
	public static final int com_evridor_navui_progressbar_indeterminate_holo7 = 0x7f0200a3;
	public static final int com_evridor_navui_progressbar_indeterminate_holo8 = 0x7f0200a4;
	public static final int com_evridor_navui_red_traffic_overlay = 0x7f0200a5;
	/**
	 * Four route modes, bicycle, car, ped and truck, each have a plain and a _pressed field, so
	 * _pressed is the plain value plus 1 and each mode starts 2 above the one before: car is
	 * 0x7f0200a6 + 2 = 0x7f0200a8.
	 */
	public static final int com_evridor_navui_routeoption_bicycle = 0x7f0200a6;
	public static final int com_evridor_navui_routeoption_bicycle_pressed = 0x7f0200a7;
	public static final int com_evridor_navui_routeoption_car = 0x7f0200a8;
	public static final int com_evridor_navui_routeoption_car_pressed = 0x7f0200a9;
	public static final int com_evridor_navui_routeoption_ped = 0x7f0200aa;
	public static final int com_evridor_navui_routeoption_ped_pressed = 0x7f0200ab;
	public static final int com_evridor_navui_routeoption_truck = 0x7f0200ac;
	public static final int com_evridor_navui_routeoption_truck_pressed = 0x7f0200ad;
	public static final int com_evridor_navui_routeoptions_bg = 0x7f0200ae;
	public static final int com_evridor_navui_routeoptions_bg_selector = 0x7f0200af;
	public static final int com_evridor_navui_routeoptions_bg_shape = 0x7f0200b0;
	public static final int com_evridor_navui_rts_cancel_icon = 0x7f0200b1;
	public static final int com_evridor_navui_rts_overlay_selector = 0x7f0200b2;
	public static final int com_evridor_navui_rtsheader_carousel_off = 0x7f0200b3;
	public static final int com_evridor_navui_rtsheader_carousel_on = 0x7f0200b4;
	public static final int com_evridor_navui_start_flag = 0x7f0200b5;
	public static final int com_evridor_navui_start_icon = 0x7f0200b6;
	public static final int com_evridor_navui_toast = 0x7f0200b7;
	/**
	 * The delay colours gray, green, red and yellow take 0x7f0200b9 to 0x7f0200bc here. The same
	 * four suffixes appear twice more, under ltk_suk_ at 0x7f02031f to 0x7f020322 and unprefixed
	 * at 0x7f0203b1 to 0x7f0203b4. All three sets keep the same colour order, so the colour at
	 * zero-based index N is its set's start plus N, but no value is shared between sets.
	 */
	public static final int com_evridor_navui_traffic_congestion = 0x7f0200b8;
	public static final int com_evridor_navui_traffic_delay_gray = 0x7f0200b9;
	public static final int com_evridor_navui_traffic_delay_green = 0x7f0200ba;
	public static final int com_evridor_navui_traffic_delay_red = 0x7f0200bb;
	public static final int com_evridor_navui_traffic_delay_yellow = 0x7f0200bc;
	public static final int com_evridor_navui_traffic_dropdown_arrow_down = 0x7f0200bd;
	public static final int com_evridor_navui_traffic_dropdown_arrow_up = 0x7f0200be;
	public static final int com_evridor_navui_traffic_incident = 0x7f0200bf;
	/**
	 * Nine overlay fields cross orange, red and yellow with first, last and middle. Within a
	 * colour the order is first, last, middle rather than first, middle, last, so last is first
	 * plus 1 and middle is first plus 2: red_first 0x7f0200c3, red_last 0x7f0200c4, red_middle
	 * 0x7f0200c5.
	 */
	public static final int com_evridor_navui_traffic_orange_first_item_overlay = 0x7f0200c0;
	public static final int com_evridor_navui_traffic_orange_last_item_overlay = 0x7f0200c1;
	public static final int com_evridor_navui_traffic_orange_middle_item_overlay = 0x7f0200c2;
	public static final int com_evridor_navui_traffic_red_first_item_overlay = 0x7f0200c3;
	public static final int com_evridor_navui_traffic_red_last_item_overlay = 0x7f0200c4;
	public static final int com_evridor_navui_traffic_red_middle_item_overlay = 0x7f0200c5;
	public static final int com_evridor_navui_traffic_yellow_first_item_overlay = 0x7f0200c6;
	public static final int com_evridor_navui_traffic_yellow_last_item_overlay = 0x7f0200c7;
	public static final int com_evridor_navui_traffic_yellow_middle_item_overlay = 0x7f0200c8;
	public static final int com_evridor_navui_turnlist_overlay = 0x7f0200c9;
	public static final int com_evridor_navui_yellow_traffic_overlay = 0x7f0200ca;
	/**
	 * Five notification fields (0x7f0200cb to 0x7f0200cf) run straight into six notikit fields
	 * (0x7f0200d0 to 0x7f0200d5) with no gap. An undo name appears in both, as undo_panel_bg
	 * (0xcf) and undo_icon (0xd5), and again as ltk_suk_undo_icon (0x328); these are three
	 * unrelated values.
	 */
	public static final int com_evridor_notification_list_item_backview_bg = 0x7f0200cb;
	public static final int com_evridor_notification_list_item_unread_bg = 0x7f0200cc;
	public static final int com_evridor_notification_noti_count_indicator_bg = 0x7f0200cd;
	public static final int com_evridor_notification_noti_list_item_swip_bg = 0x7f0200ce;
	public static final int com_evridor_notification_undo_panel_bg = 0x7f0200cf;
	public static final int com_evridor_notikit_delete = 0x7f0200d0;
	public static final int com_evridor_notikit_msg_large_icon = 0x7f0200d1;
	public static final int com_evridor_notikit_msg_small_icon = 0x7f0200d2;
	public static final int com_evridor_notikit_navigation = 0x7f0200d3;
	public static final int com_evridor_notikit_share = 0x7f0200d4;
	public static final int com_evridor_notikit_undo_icon = 0x7f0200d5;
	/**
	 * Twenty-four sign-in fields split into an icon group and a text group of twelve each, both in
	 * the same name order with dark before light. The text group starts at 0x7f0200e2, exactly 12
	 * above the icon group's 0x7f0200d6, so each text field is its icon twin plus 12, e.g.
	 * icon_pressed_light 0x7f0200e1 and text_pressed_light 0x7f0200ed.
	 */
	public static final int common_signin_btn_icon_dark = 0x7f0200d6;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f0200d7;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0200d8;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0200d9;
	public static final int common_signin_btn_icon_disabled_light = 0x7f0200da;
	public static final int common_signin_btn_icon_focus_dark = 0x7f0200db;
	public static final int common_signin_btn_icon_focus_light = 0x7f0200dc;
	public static final int common_signin_btn_icon_light = 0x7f0200dd;
	public static final int common_signin_btn_icon_normal_dark = 0x7f0200de;
	public static final int common_signin_btn_icon_normal_light = 0x7f0200df;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f0200e0;
	public static final int common_signin_btn_icon_pressed_light = 0x7f0200e1;
	public static final int common_signin_btn_text_dark = 0x7f0200e2;
	public static final int common_signin_btn_text_disabled_dark = 0x7f0200e3;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200e4;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200e5;
	public static final int common_signin_btn_text_disabled_light = 0x7f0200e6;
	public static final int common_signin_btn_text_focus_dark = 0x7f0200e7;
	public static final int common_signin_btn_text_focus_light = 0x7f0200e8;
	public static final int common_signin_btn_text_light = 0x7f0200e9;
	public static final int common_signin_btn_text_normal_dark = 0x7f0200ea;
	public static final int common_signin_btn_text_normal_light = 0x7f0200eb;
	public static final int common_signin_btn_text_pressed_dark = 0x7f0200ec;
	public static final int common_signin_btn_text_pressed_light = 0x7f0200ed;
	public static final int congestion = 0x7f0200ee;
	public static final int detail_navigation_button_selector = 0x7f0200ef;
	/**
	 * detailscard_header_fade_tile and detailscard_topfade_tile (0xf0, 0xf1) reappear under
	 * ltk_suk_ at 0x14e and 0x14f, 94 higher, while down_arrow (0xf5) and ltk_suk_down_arrow
	 * (0x154) are 95 apart. The offset between a name and its prefixed twin is therefore not
	 * constant, and one cannot be computed from the other.
	 */
	public static final int detailscard_header_fade_tile = 0x7f0200f0;
	public static final int detailscard_topfade_tile = 0x7f0200f1;
	public static final int dialog_btn_bg = 0x7f0200f2;
	public static final int divider_horizontal_dim_gray = 0x7f0200f3;
	public static final int doppler_bar_background = 0x7f0200f4;
	public static final int down_arrow = 0x7f0200f5;
	public static final int down_icon = 0x7f0200f6;
	public static final int drop_down_menu = 0x7f0200f7;
	public static final int edittext_selector = 0x7f0200f8;
	public static final int empty_photo = 0x7f0200f9;
	public static final int feedback_button_border = 0x7f0200fa;
	public static final int feedback_edit_box_bg = 0x7f0200fb;
	public static final int feedback_text_border = 0x7f0200fc;
	/**
	 * Seven followme fields: button, compass and on each have a _pressed form right after them,
	 * while off has none. That gives button 0xfd, button_pressed 0xfe, compass 0xff,
	 * compass_pressed 0x100, off 0x101, on 0x102 and on_pressed 0x103.
	 */
	public static final int followme_button = 0x7f0200fd;
	public static final int followme_button_pressed = 0x7f0200fe;
	public static final int followme_compass = 0x7f0200ff;
	public static final int followme_compass_pressed = 0x7f020100;
	public static final int followme_off = 0x7f020101;
	public static final int followme_on = 0x7f020102;
	public static final int followme_on_pressed = 0x7f020103;
    /**
     * footer_actionbar (0x7f020104), ltk_suk_footer_actionbar (0x7f0201ee) and the navui
     * footer_actionbar_bg (0x7f020071) are three distinct fields. The same holds for
     * header_actionbar (0x7f020114) and its prefixed forms, so choosing among them chooses a
     * value, not just a naming style.
     */
    public static final int footer_actionbar = 0x7f020104;
	/**
	 * Twelve ftt fields, 0x7f020105 to 0x7f020110, include four marquee subjects, explore, gas,
	 * roadsideassistance and weather, each as _graphic then _icon, so an _icon value is its
	 * _graphic plus 1. The gray dot falls between gas and roadsideassistance and the white dot
	 * after weather because those names sort there.
	 */
	public static final int ftt_last_screen = 0x7f020105;
	public static final int ftt_marquee_bubble = 0x7f020106;
	public static final int ftt_marquee_explore_graphic = 0x7f020107;
	public static final int ftt_marquee_explore_icon = 0x7f020108;
	public static final int ftt_marquee_gas_graphic = 0x7f020109;
	public static final int ftt_marquee_gas_icon = 0x7f02010a;
	public static final int ftt_marquee_gray_dot = 0x7f02010b;
	public static final int ftt_marquee_roadsideassistance_graphic = 0x7f02010c;
	public static final int ftt_marquee_roadsideassistance_icon = 0x7f02010d;
	public static final int ftt_marquee_weather_graphic = 0x7f02010e;
	public static final int ftt_marquee_weather_icon = 0x7f02010f;
	public static final int ftt_marquee_white_dot = 0x7f020110;
	public static final int gray_button = 0x7f020111;
	public static final int gray_button_pressed = 0x7f020112;
	public static final int gray_gradient = 0x7f020113;
	public static final int header_actionbar = 0x7f020114;
	public static final int header_button_selector = 0x7f020115;
	public static final int highway_signs_thumb = 0x7f020116;
	public static final int ic_launcher = 0x7f020117;
	public static final int ic_menu_archive = 0x7f020118;
	public static final int ic_menu_compose = 0x7f020119;
	public static final int icon_audio_low = 0x7f02011a;
	public static final int icon_explore = 0x7f02011b;
	public static final int icon_list = 0x7f02011c;
	public static final int icon_whatsnew_reddot = 0x7f02011d;
	public static final int interest_big = 0x7f02011e;
	public static final int irremovable = 0x7f02011f;
	public static final int laneguidance_left = 0x7f020120;
	public static final int laneguidance_right = 0x7f020121;
	public static final int laneguidance_strip = 0x7f020122;
	public static final int left_arrow = 0x7f020123;
	public static final int left_menu_item_selector = 0x7f020124;
	public static final int list_bubble = 0x7f020125;
	public static final int list_item_selector = 0x7f020126;
	/**
	 * Four list_selector_background fields, disabled, focus, longpress and pressed, take
	 * 0x7f020127 to 0x7f02012a. They are unrelated in value to the picker list fields near the top
	 * (0x7f020042 to 0x7f020047), even where the suffixes are close, as with longpress and
	 * longpressed.
	 */
	public static final int list_selector_background_disabled = 0x7f020127;
	public static final int list_selector_background_focus = 0x7f020128;
	public static final int list_selector_background_longpress = 0x7f020129;
	public static final int list_selector_background_pressed = 0x7f02012a;
	public static final int local_info_pin = 0x7f02012b;
	public static final int locate_me_btn_selector = 0x7f02012c;
	public static final int logo = 0x7f02012d;
	public static final int logo_vznav_splash = 0x7f02012e;
	/**
	 * Opens the ltk_suk group, the largest in the class: 554 fields from 0x7f02012f to 0x7f020358
	 * (0x358 - 0x12f + 1 = 554). Unprefixed names resume right after it, so the group is one
	 * contiguous range, and a test of id between those two bounds matches exactly its fields as
	 * long as no field is added or removed above its end.
	 */
	public static final int ltk_suk_add_gray = 0x7f02012f;
	public static final int ltk_suk_add_icon = 0x7f020130;
	public static final int ltk_suk_add_interest_view_bg = 0x7f020131;
	public static final int ltk_suk_add_quick_search_header = 0x7f020132;
	/**
	 * Arrows in this group come as plain, gray and white, with directions in name order (down,
	 * left, right, up). So ltk_suk_arrow_white_down is 0x7f020138, and each further direction adds
	 * 1 up to white_up at 0x7f02013b; the gray set has only left and right, at 0x134 and 0x135.
	 */
	public static final int ltk_suk_arrow_down = 0x7f020133;
	public static final int ltk_suk_arrow_gray_left = 0x7f020134;
	public static final int ltk_suk_arrow_gray_right = 0x7f020135;
	public static final int ltk_suk_arrow_large = 0x7f020136;
	public static final int ltk_suk_arrow_up = 0x7f020137;
	public static final int ltk_suk_arrow_white_down = 0x7f020138;
	public static final int ltk_suk_arrow_white_left = 0x7f020139;
	public static final int ltk_suk_arrow_white_right = 0x7f02013a;
	public static final int ltk_suk_arrow_white_up = 0x7f02013b;
	public static final int ltk_suk_bg_holo_light = 0x7f02013c;
	public static final int ltk_suk_bookmark_small = 0x7f02013d;
	public static final int ltk_suk_button_background_selector = 0x7f02013e;
	public static final int ltk_suk_button_normal = 0x7f02013f;
	public static final int ltk_suk_button_pressed = 0x7f020140;
	public static final int ltk_suk_button_selector = 0x7f020141;
	public static final int ltk_suk_category_bg = 0x7f020142;
	public static final int ltk_suk_checkmark_holo_light = 0x7f020143;
	public static final int ltk_suk_delete = 0x7f020144;
	/**
	 * The delete_category fields come as focused, off, pressed and selector at 0x7f020145 to
	 * 0x7f020148, with the bare delete field just before at 0x7f020144 and delete_icon and
	 * delete_text after. None shares a value with the notikit delete field (0x7f0200d0) or with
	 * swipe_delete (0x7f020319).
	 */
	public static final int ltk_suk_delete_category_focused = 0x7f020145;
	public static final int ltk_suk_delete_category_off = 0x7f020146;
	public static final int ltk_suk_delete_category_pressed = 0x7f020147;
	public static final int ltk_suk_delete_category_selector = 0x7f020148;
	public static final int ltk_suk_delete_icon = 0x7f020149;
	public static final int ltk_suk_delete_text = 0x7f02014a;
	public static final int ltk_suk_detail_bg = 0x7f02014b;
	public static final int ltk_suk_detail_fullscreen_bg = 0x7f02014c;
	public static final int ltk_suk_detail_header_pressed = 0x7f02014d;
	public static final int ltk_suk_detailscard_header_fade_tile = 0x7f02014e;
	public static final int ltk_suk_detailscard_topfade_tile = 0x7f02014f;
	public static final int ltk_suk_dislike = 0x7f020150;
	public static final int ltk_suk_divider_horizontal_dim_dark = 0x7f020151;
	public static final int ltk_suk_divider_horizontal_dim_gray = 0x7f020152;
	public static final int ltk_suk_divider_vertical_dim_gray = 0x7f020153;
	public static final int ltk_suk_down_arrow = 0x7f020154;
	public static final int ltk_suk_down_icon = 0x7f020155;
	/**
	 * Four dropdown arrows combine down and up with a plain and a _gray form: down 0x156,
	 * down_gray 0x157, up 0x158, up_gray 0x159, all under 0x7f02. Each _gray form is its plain
	 * form plus 1, while the navui traffic dropdown arrows earlier have no gray form.
	 */
	public static final int ltk_suk_dropdown_arrow_down = 0x7f020156;
	public static final int ltk_suk_dropdown_arrow_down_gray = 0x7f020157;
	public static final int ltk_suk_dropdown_arrow_up = 0x7f020158;
	public static final int ltk_suk_dropdown_arrow_up_gray = 0x7f020159;
	public static final int ltk_suk_edit_icon = 0x7f02015a;
	public static final int ltk_suk_edittext_bg = 0x7f02015b;
	public static final int ltk_suk_edittext_bg_focused = 0x7f02015c;
	public static final int ltk_suk_edittext_selector = 0x7f02015d;
	public static final int ltk_suk_empty_photo = 0x7f02015e;
	public static final int ltk_suk_event_item_bg = 0x7f02015f;
	/**
	 * Starts the explore icon run. Category names here reappear under icon_ss_, but the runs are
	 * not parallel because only the ss run has _w forms: airports is 0x7f020160 here and
	 * 0x7f020208 there (168 apart), while aquariums is 0x161 and 0x20a (169 apart). The gap
	 * between matching names grows from one category to the next.
	 */
	public static final int ltk_suk_explore_ic_airports = 0x7f020160;
	public static final int ltk_suk_explore_ic_aquariums = 0x7f020161;
	public static final int ltk_suk_explore_ic_art = 0x7f020162;
	public static final int ltk_suk_explore_ic_atms = 0x7f020163;
	public static final int ltk_suk_explore_ic_auto_repair = 0x7f020164;
	public static final int ltk_suk_explore_ic_automotive = 0x7f020165;
	/**
	 * For numbers 1 to 50, the numbered b-entry's value is 0x7f020166 + (n - 1), so b0050 is
	 * 0x7f020166 + 49 = 0x7f020197. Number 51 is used by two differently named fields at
	 * 0x7f020198 and 0x7f020199, so in this run the number in a name is not unique but the value
	 * is.
	 */
	public static final int ltk_suk_explore_ic_b0001_walmart = 0x7f020166;
	public static final int ltk_suk_explore_ic_b0002_starbucks = 0x7f020167;
	public static final int ltk_suk_explore_ic_b0003_mcdonalds = 0x7f020168;
	public static final int ltk_suk_explore_ic_b0004_home_depot = 0x7f020169;
	public static final int ltk_suk_explore_ic_b0005_target = 0x7f02016a;
	public static final int ltk_suk_explore_ic_b0006_walgreens = 0x7f02016b;
	public static final int ltk_suk_explore_ic_b0007_bank_of_america = 0x7f02016c;
	public static final int ltk_suk_explore_ic_b0008_holiday_inn = 0x7f02016d;
	public static final int ltk_suk_explore_ic_b0009_hampton_inn = 0x7f02016e;
	public static final int ltk_suk_explore_ic_b0010_burger_king = 0x7f02016f;
	public static final int ltk_suk_explore_ic_b0011_lowes = 0x7f020170;
	public static final int ltk_suk_explore_ic_b0012_subway = 0x7f020171;
	public static final int ltk_suk_explore_ic_b0013_dunkin_donuts = 0x7f020172;
	public static final int ltk_suk_explore_ic_b0014_taco_bell = 0x7f020173;
	public static final int ltk_suk_explore_ic_b0015_marriot = 0x7f020174;
	public static final int ltk_suk_explore_ic_b0016_costco = 0x7f020175;
	public static final int ltk_suk_explore_ic_b0017_sams_club = 0x7f020176;
	public static final int ltk_suk_explore_ic_b0018_best_buy = 0x7f020177;
	public static final int ltk_suk_explore_ic_b0019_wells_fargo = 0x7f020178;
	public static final int ltk_suk_explore_ic_b0020_pizza_hut = 0x7f020179;
	public static final int ltk_suk_explore_ic_b0021_auto_zone = 0x7f02017a;
	public static final int ltk_suk_explore_ic_b0022_wendys = 0x7f02017b;
	public static final int ltk_suk_explore_ic_b0023_dairy_queen = 0x7f02017c;
	public static final int ltk_suk_explore_ic_b0024_ihop = 0x7f02017d;
	public static final int ltk_suk_explore_ic_b0025_olive_garden = 0x7f02017e;
	public static final int ltk_suk_explore_ic_b0026_dennys = 0x7f02017f;
	public static final int ltk_suk_explore_ic_b0027_courtyard_marriot = 0x7f020180;
	public static final int ltk_suk_explore_ic_b0028_hyatt = 0x7f020181;
	public static final int ltk_suk_explore_ic_b0029_chickfil_a = 0x7f020182;
	public static final int ltk_suk_explore_ic_b0030_chase_bank = 0x7f020183;
	public static final int ltk_suk_explore_ic_b0031_applebees = 0x7f020184;
	public static final int ltk_suk_explore_ic_b0032_panera_bread = 0x7f020185;
	public static final int ltk_suk_explore_ic_b0033_staples = 0x7f020186;
	public static final int ltk_suk_explore_ic_b0034_wawa = 0x7f020187;
	public static final int ltk_suk_explore_ic_b0035_cvs_pharmacy = 0x7f020188;
	public static final int ltk_suk_explore_ic_b0036_cracker_barrel = 0x7f020189;
	public static final int ltk_suk_explore_ic_b0037_trader_joes = 0x7f02018a;
	public static final int ltk_suk_explore_ic_b0038_barnes_noble = 0x7f02018b;
	public static final int ltk_suk_explore_ic_b0039_kfc = 0x7f02018c;
	public static final int ltk_suk_explore_ic_b0040_sonic = 0x7f02018d;
	public static final int ltk_suk_explore_ic_b0041_bass_pro_shop = 0x7f02018e;
	public static final int ltk_suk_explore_ic_b0042_red_lobster = 0x7f02018f;
	public static final int ltk_suk_explore_ic_b0043_golden_corral = 0x7f020190;
	public static final int ltk_suk_explore_ic_b0044_waffle_house = 0x7f020191;
	public static final int ltk_suk_explore_ic_b0045_double_tree = 0x7f020192;
	public static final int ltk_suk_explore_ic_b0046_petsmart = 0x7f020193;
	public static final int ltk_suk_explore_ic_b0047_kroger = 0x7f020194;
	public static final int ltk_suk_explore_ic_b0048_ikea = 0x7f020195;
	public static final int ltk_suk_explore_ic_b0049_chipotle = 0x7f020196;
	public static final int ltk_suk_explore_ic_b0050_bed_bath_beyond = 0x7f020197;
	public static final int ltk_suk_explore_ic_b0051_cricket_wireless = 0x7f020198;
	/**
	 * The second field numbered 0051, the last of the numbered run; the next field, banks, returns
	 * to category names at 0x7f02019a. Anything that reads the four digits out of these names must
	 * allow two fields for 0051 here, and only one in the ss run.
	 */
	public static final int ltk_suk_explore_ic_b0051_verizonwireless = 0x7f020199;
	public static final int ltk_suk_explore_ic_banks = 0x7f02019a;
	public static final int ltk_suk_explore_ic_barbers = 0x7f02019b;
	public static final int ltk_suk_explore_ic_bars_brewery = 0x7f02019c;
	public static final int ltk_suk_explore_ic_book_stores = 0x7f02019d;
	public static final int ltk_suk_explore_ic_bowling_alleys = 0x7f02019e;
	public static final int ltk_suk_explore_ic_bus_stations = 0x7f02019f;
	public static final int ltk_suk_explore_ic_camp_grounds = 0x7f0201a0;
	public static final int ltk_suk_explore_ic_car_rentals = 0x7f0201a1;
	public static final int ltk_suk_explore_ic_car_washes = 0x7f0201a2;
	public static final int ltk_suk_explore_ic_casinos = 0x7f0201a3;
	public static final int ltk_suk_explore_ic_category = 0x7f0201a4;
	public static final int ltk_suk_explore_ic_coffee_shops = 0x7f0201a5;
	public static final int ltk_suk_explore_ic_contact = 0x7f0201a6;
	public static final int ltk_suk_explore_ic_conventions = 0x7f0201a7;
	public static final int ltk_suk_explore_ic_courts = 0x7f0201a8;
	public static final int ltk_suk_explore_ic_customize = 0x7f0201a9;
	public static final int ltk_suk_explore_ic_dentists = 0x7f0201aa;
	public static final int ltk_suk_explore_ic_doughnuts = 0x7f0201ab;
	public static final int ltk_suk_explore_ic_entertainment = 0x7f0201ac;
	public static final int ltk_suk_explore_ic_events = 0x7f0201ad;
	public static final int ltk_suk_explore_ic_family = 0x7f0201ae;
	public static final int ltk_suk_explore_ic_fast_food = 0x7f0201af;
	public static final int ltk_suk_explore_ic_favorite = 0x7f0201b0;
	public static final int ltk_suk_explore_ic_ferry_terminal = 0x7f0201b1;
	public static final int ltk_suk_explore_ic_fire_stations = 0x7f0201b2;
	public static final int ltk_suk_explore_ic_fishing = 0x7f0201b3;
	public static final int ltk_suk_explore_ic_gas_stations = 0x7f0201b4;
	public static final int ltk_suk_explore_ic_golf_courses = 0x7f0201b5;
	public static final int ltk_suk_explore_ic_grocery = 0x7f0201b6;
	public static final int ltk_suk_explore_ic_hardware = 0x7f0201b7;
	public static final int ltk_suk_explore_ic_health_care = 0x7f0201b8;
	public static final int ltk_suk_explore_ic_hotels_motels = 0x7f0201b9;
	public static final int ltk_suk_explore_ic_hunting = 0x7f0201ba;
	public static final int ltk_suk_explore_ic_ice_cream = 0x7f0201bb;
	public static final int ltk_suk_explore_ic_ice_skating = 0x7f0201bc;
	public static final int ltk_suk_explore_ic_landmarks = 0x7f0201bd;
	public static final int ltk_suk_explore_ic_laundries = 0x7f0201be;
	public static final int ltk_suk_explore_ic_libraries = 0x7f0201bf;
	public static final int ltk_suk_explore_ic_liquor = 0x7f0201c0;
	public static final int ltk_suk_explore_ic_live_theaters = 0x7f0201c1;
	public static final int ltk_suk_explore_ic_lodging = 0x7f0201c2;
	public static final int ltk_suk_explore_ic_mailing = 0x7f0201c3;
	public static final int ltk_suk_explore_ic_malls = 0x7f0201c4;
	public static final int ltk_suk_explore_ic_marinas = 0x7f0201c5;
	public static final int ltk_suk_explore_ic_motorcycle = 0x7f0201c6;
	public static final int ltk_suk_explore_ic_movie_theaters = 0x7f0201c7;
	public static final int ltk_suk_explore_ic_music = 0x7f0201c8;
	public static final int ltk_suk_explore_ic_nightclubs = 0x7f0201c9;
	public static final int ltk_suk_explore_ic_optometrists = 0x7f0201ca;
	public static final int ltk_suk_explore_ic_parking = 0x7f0201cb;
	public static final int ltk_suk_explore_ic_parks = 0x7f0201cc;
	public static final int ltk_suk_explore_ic_personal_services = 0x7f0201cd;
	public static final int ltk_suk_explore_ic_pharmacies = 0x7f0201ce;
	public static final int ltk_suk_explore_ic_pizza = 0x7f0201cf;
	public static final int ltk_suk_explore_ic_poi = 0x7f0201d0;
	public static final int ltk_suk_explore_ic_police_stations = 0x7f0201d1;
	public static final int ltk_suk_explore_ic_post_offices = 0x7f0201d2;
	public static final int ltk_suk_explore_ic_race_tracks = 0x7f0201d3;
	public static final int ltk_suk_explore_ic_recents = 0x7f0201d4;
	public static final int ltk_suk_explore_ic_restaurants = 0x7f0201d5;
	public static final int ltk_suk_explore_ic_roadsideassistance = 0x7f0201d6;
	public static final int ltk_suk_explore_ic_rv_parks = 0x7f0201d7;
	public static final int ltk_suk_explore_ic_schools = 0x7f0201d8;
	public static final int ltk_suk_explore_ic_shopping = 0x7f0201d9;
	public static final int ltk_suk_explore_ic_skiing = 0x7f0201da;
	public static final int ltk_suk_explore_ic_sporting = 0x7f0201db;
	public static final int ltk_suk_explore_ic_sporting_goods = 0x7f0201dc;
	public static final int ltk_suk_explore_ic_sushi = 0x7f0201dd;
	public static final int ltk_suk_explore_ic_taxicabs = 0x7f0201de;
	public static final int ltk_suk_explore_ic_tourist_info = 0x7f0201df;
	public static final int ltk_suk_explore_ic_train_stations = 0x7f0201e0;
	public static final int ltk_suk_explore_ic_truck_stop = 0x7f0201e1;
	public static final int ltk_suk_explore_ic_wine_bar = 0x7f0201e2;
	public static final int ltk_suk_explore_ic_wineries = 0x7f0201e3;
	public static final int ltk_suk_explore_ic_worship = 0x7f0201e4;
	public static final int ltk_suk_explore_ic_zoos = 0x7f0201e5;
	/**
	 * The explore strip and its two thumbnails, plain and _landscape, sit at 0x7f0201e6 to
	 * 0x7f0201e8. Favorites repeat the pattern at 0x7f0201eb to 0x7f0201ed and recents at
	 * 0x7f020307 to 0x7f020309, and in each set the _landscape thumb is the plain thumb plus 1.
	 */
	public static final int ltk_suk_explore_strip = 0x7f0201e6;
	public static final int ltk_suk_explore_thumb = 0x7f0201e7;
	public static final int ltk_suk_explore_thumb_landscape = 0x7f0201e8;
	public static final int ltk_suk_favorite_banner_off = 0x7f0201e9;
	public static final int ltk_suk_favorite_banner_on = 0x7f0201ea;
	public static final int ltk_suk_favorite_strip = 0x7f0201eb;
	public static final int ltk_suk_favorites_thumb = 0x7f0201ec;
	public static final int ltk_suk_favorites_thumb_landscape = 0x7f0201ed;
	public static final int ltk_suk_footer_actionbar = 0x7f0201ee;
	/**
	 * The cheapest form comes first because its name sorts first, so here the plain generic gas
	 * icon is the cheapest form plus 1 (0x1ef, then 0x1f0). This is the reverse of the _pressed
	 * and _selected pairs elsewhere, where the base name comes first.
	 */
	public static final int ltk_suk_generic_gas_cheapest_icon = 0x7f0201ef;
	public static final int ltk_suk_generic_gas_icon = 0x7f0201f0;
	public static final int ltk_suk_go = 0x7f0201f1;
	public static final int ltk_suk_go_icon = 0x7f0201f2;
	public static final int ltk_suk_gray_button = 0x7f0201f3;
	public static final int ltk_suk_gray_button_pressed = 0x7f0201f4;
	public static final int ltk_suk_header_bg = 0x7f0201f5;
	public static final int ltk_suk_header_bg_shadow = 0x7f0201f6;
	public static final int ltk_suk_header_bg_with_shadow = 0x7f0201f7;
	public static final int ltk_suk_header_module_selector = 0x7f0201f8;
	public static final int ltk_suk_icon_address = 0x7f0201f9;
	public static final int ltk_suk_icon_airport = 0x7f0201fa;
	public static final int ltk_suk_icon_brand = 0x7f0201fb;
	public static final int ltk_suk_icon_category = 0x7f0201fc;
	public static final int ltk_suk_icon_contact = 0x7f0201fd;
	public static final int ltk_suk_icon_cricket_store = 0x7f0201fe;
	public static final int ltk_suk_icon_event = 0x7f0201ff;
	public static final int ltk_suk_icon_favorite = 0x7f020200;
	public static final int ltk_suk_icon_gas = 0x7f020201;
	public static final int ltk_suk_icon_movie = 0x7f020202;
	public static final int ltk_suk_icon_movie_w = 0x7f020203;
	public static final int ltk_suk_icon_pause = 0x7f020204;
	public static final int ltk_suk_icon_play = 0x7f020205;
	public static final int ltk_suk_icon_poi = 0x7f020206;
	public static final int ltk_suk_icon_recents = 0x7f020207;
	/**
	 * Most ss icons pair a plain field with a _w field one above it, as airports 0x7f020208 and
	 * airports_w 0x7f020209. Art and family also have a _g field, which takes the slot between, so
	 * their _w form is plain plus 2 (art 0x20c, art_g 0x20d, art_w 0x20e). For those names, adding
	 * 1 to the plain value lands on _g, not _w.
	 */
	public static final int ltk_suk_icon_ss_airports = 0x7f020208;
	public static final int ltk_suk_icon_ss_airports_w = 0x7f020209;
	public static final int ltk_suk_icon_ss_aquariums = 0x7f02020a;
	public static final int ltk_suk_icon_ss_aquariums_w = 0x7f02020b;
	public static final int ltk_suk_icon_ss_art = 0x7f02020c;
	public static final int ltk_suk_icon_ss_art_g = 0x7f02020d;
	public static final int ltk_suk_icon_ss_art_w = 0x7f02020e;
	public static final int ltk_suk_icon_ss_atms = 0x7f02020f;
	public static final int ltk_suk_icon_ss_atms_w = 0x7f020210;
	public static final int ltk_suk_icon_ss_auto_repair = 0x7f020211;
	public static final int ltk_suk_icon_ss_auto_repair_w = 0x7f020212;
	public static final int ltk_suk_icon_ss_automotive = 0x7f020213;
	public static final int ltk_suk_icon_ss_automotive_w = 0x7f020214;
	/**
	 * The numbered run here spans 0x7f020215 to 0x7f020248. Because b0006 has two fields, numbers
	 * 1 to 6 sit at 0x7f020215 + (n - 1) and numbers 7 to 51 at 0x7f020215 + n: b0007 is
	 * 0x7f02021c, b0050 is 0x7f020247, and a single field carries 0051.
	 */
	public static final int ltk_suk_icon_ss_b0001_walmart = 0x7f020215;
	public static final int ltk_suk_icon_ss_b0002_starbucks = 0x7f020216;
	public static final int ltk_suk_icon_ss_b0003_mcdonalds = 0x7f020217;
	public static final int ltk_suk_icon_ss_b0004_home_depot = 0x7f020218;
	public static final int ltk_suk_icon_ss_b0005_target = 0x7f020219;
	public static final int ltk_suk_icon_ss_b0006_walgreens = 0x7f02021a;
	/**
	 * Differs from the field above only by a trailing underscore, so Java treats the two as
	 * unrelated names with values 0x7f02021a and 0x7f02021b. An edit that drops the underscore
	 * still compiles but hands the caller the other value.
	 */
	public static final int ltk_suk_icon_ss_b0006_walgreens_ = 0x7f02021b;
	public static final int ltk_suk_icon_ss_b0007_bank_of_america = 0x7f02021c;
	public static final int ltk_suk_icon_ss_b0008_holiday_inn = 0x7f02021d;
	public static final int ltk_suk_icon_ss_b0009_hampton_inn = 0x7f02021e;
	public static final int ltk_suk_icon_ss_b0010_burger_king = 0x7f02021f;
	public static final int ltk_suk_icon_ss_b0011_lowes = 0x7f020220;
	public static final int ltk_suk_icon_ss_b0012_subway = 0x7f020221;
	public static final int ltk_suk_icon_ss_b0013_dunkin_donuts = 0x7f020222;
	public static final int ltk_suk_icon_ss_b0014_taco_bell = 0x7f020223;
	public static final int ltk_suk_icon_ss_b0015_marriot = 0x7f020224;
	public static final int ltk_suk_icon_ss_b0016_costco = 0x7f020225;
	public static final int ltk_suk_icon_ss_b0017_sams_club = 0x7f020226;
	public static final int ltk_suk_icon_ss_b0018_best_buy = 0x7f020227;
	public static final int ltk_suk_icon_ss_b0019_wells_fargo = 0x7f020228;
	public static final int ltk_suk_icon_ss_b0020_pizza_hut = 0x7f020229;
	public static final int ltk_suk_icon_ss_b0021_auto_zone = 0x7f02022a;
	public static final int ltk_suk_icon_ss_b0022_wendys = 0x7f02022b;
	public static final int ltk_suk_icon_ss_b0023_dairy_queen = 0x7f02022c;
	public static final int ltk_suk_icon_ss_b0024_ihop = 0x7f02022d;
	public static final int ltk_suk_icon_ss_b0025_olive_garden = 0x7f02022e;
	public static final int ltk_suk_icon_ss_b0026_dennys = 0x7f02022f;
	public static final int ltk_suk_icon_ss_b0027_courtyard_marriot = 0x7f020230;
	public static final int ltk_suk_icon_ss_b0028_hyatt = 0x7f020231;
	public static final int ltk_suk_icon_ss_b0029_chickfil_a = 0x7f020232;
	public static final int ltk_suk_icon_ss_b0030_chase_bank = 0x7f020233;
	public static final int ltk_suk_icon_ss_b0031_applebees = 0x7f020234;
	public static final int ltk_suk_icon_ss_b0032_panera_bread = 0x7f020235;
	public static final int ltk_suk_icon_ss_b0033_staples = 0x7f020236;
	public static final int ltk_suk_icon_ss_b0034_wawa = 0x7f020237;
	public static final int ltk_suk_icon_ss_b0035_cvs_pharmacy = 0x7f020238;
	public static final int ltk_suk_icon_ss_b0036_cracker_barrel = 0x7f020239;
	public static final int ltk_suk_icon_ss_b0037_trader_joes = 0x7f02023a;
	public static final int ltk_suk_icon_ss_b0038_barnes_noble = 0x7f02023b;
	public static final int ltk_suk_icon_ss_b0039_kfc = 0x7f02023c;
	public static final int ltk_suk_icon_ss_b0040_sonic = 0x7f02023d;
	public static final int ltk_suk_icon_ss_b0041_bass_pro_shop = 0x7f02023e;
	public static final int ltk_suk_icon_ss_b0042_red_lobster = 0x7f02023f;
	public static final int ltk_suk_icon_ss_b0043_golden_corral = 0x7f020240;
	public static final int ltk_suk_icon_ss_b0044_waffle_house = 0x7f020241;
	public static final int ltk_suk_icon_ss_b0045_double_tree = 0x7f020242;
	public static final int ltk_suk_icon_ss_b0046_petsmart = 0x7f020243;
	public static final int ltk_suk_icon_ss_b0047_kroger = 0x7f020244;
	public static final int ltk_suk_icon_ss_b0048_ikea = 0x7f020245;
	public static final int ltk_suk_icon_ss_b0049_chipotle = 0x7f020246;
	public static final int ltk_suk_icon_ss_b0050_bed_bath_beyond = 0x7f020247;
	public static final int ltk_suk_icon_ss_b0051_verizonwireless = 0x7f020248;
	public static final int ltk_suk_icon_ss_banks = 0x7f020249;
	public static final int ltk_suk_icon_ss_banks_w = 0x7f02024a;
	public static final int ltk_suk_icon_ss_barbers = 0x7f02024b;
	public static final int ltk_suk_icon_ss_barbers_w = 0x7f02024c;
	public static final int ltk_suk_icon_ss_bars_brewery = 0x7f02024d;
	public static final int ltk_suk_icon_ss_bars_brewery_w = 0x7f02024e;
	public static final int ltk_suk_icon_ss_book_stores = 0x7f02024f;
	public static final int ltk_suk_icon_ss_book_stores_w = 0x7f020250;
	public static final int ltk_suk_icon_ss_bowling_alleys = 0x7f020251;
	public static final int ltk_suk_icon_ss_bowling_alleys_w = 0x7f020252;
	public static final int ltk_suk_icon_ss_bus_stations = 0x7f020253;
	public static final int ltk_suk_icon_ss_bus_stations_w = 0x7f020254;
	public static final int ltk_suk_icon_ss_camp_grounds = 0x7f020255;
	public static final int ltk_suk_icon_ss_camp_grounds_w = 0x7f020256;
	public static final int ltk_suk_icon_ss_car_rentals = 0x7f020257;
	public static final int ltk_suk_icon_ss_car_rentals_w = 0x7f020258;
	public static final int ltk_suk_icon_ss_car_washes = 0x7f020259;
	public static final int ltk_suk_icon_ss_car_washes_w = 0x7f02025a;
	public static final int ltk_suk_icon_ss_casinos = 0x7f02025b;
	public static final int ltk_suk_icon_ss_casinos_w = 0x7f02025c;
	public static final int ltk_suk_icon_ss_category = 0x7f02025d;
	public static final int ltk_suk_icon_ss_category_w = 0x7f02025e;
	public static final int ltk_suk_icon_ss_coffee_shops = 0x7f02025f;
	public static final int ltk_suk_icon_ss_coffee_shops_w = 0x7f020260;
	public static final int ltk_suk_icon_ss_contact = 0x7f020261;
	public static final int ltk_suk_icon_ss_contact_w = 0x7f020262;
	public static final int ltk_suk_icon_ss_conventions = 0x7f020263;
	public static final int ltk_suk_icon_ss_conventions_w = 0x7f020264;
	public static final int ltk_suk_icon_ss_courts = 0x7f020265;
	public static final int ltk_suk_icon_ss_courts_w = 0x7f020266;
	public static final int ltk_suk_icon_ss_customize = 0x7f020267;
	public static final int ltk_suk_icon_ss_customize_w = 0x7f020268;
	public static final int ltk_suk_icon_ss_dentists = 0x7f020269;
	public static final int ltk_suk_icon_ss_dentists_w = 0x7f02026a;
	public static final int ltk_suk_icon_ss_doughnuts = 0x7f02026b;
	public static final int ltk_suk_icon_ss_doughnuts_w = 0x7f02026c;
	public static final int ltk_suk_icon_ss_entertainment = 0x7f02026d;
	public static final int ltk_suk_icon_ss_entertainment_w = 0x7f02026e;
	public static final int ltk_suk_icon_ss_events = 0x7f02026f;
	public static final int ltk_suk_icon_ss_events_w = 0x7f020270;
	public static final int ltk_suk_icon_ss_family = 0x7f020271;
	public static final int ltk_suk_icon_ss_family_g = 0x7f020272;
	public static final int ltk_suk_icon_ss_family_w = 0x7f020273;
	public static final int ltk_suk_icon_ss_fast_food = 0x7f020274;
	public static final int ltk_suk_icon_ss_fast_food_w = 0x7f020275;
	public static final int ltk_suk_icon_ss_favorite = 0x7f020276;
	public static final int ltk_suk_icon_ss_favorite_w = 0x7f020277;
	public static final int ltk_suk_icon_ss_ferry_terminal = 0x7f020278;
	public static final int ltk_suk_icon_ss_ferry_terminal_w = 0x7f020279;
	public static final int ltk_suk_icon_ss_fire_stations = 0x7f02027a;
	public static final int ltk_suk_icon_ss_fire_stations_w = 0x7f02027b;
	public static final int ltk_suk_icon_ss_fishing = 0x7f02027c;
	public static final int ltk_suk_icon_ss_fishing_w = 0x7f02027d;
	public static final int ltk_suk_icon_ss_gas_stations = 0x7f02027e;
	public static final int ltk_suk_icon_ss_gas_stations_w = 0x7f02027f;
	public static final int ltk_suk_icon_ss_golf_courses = 0x7f020280;
	public static final int ltk_suk_icon_ss_golf_courses_w = 0x7f020281;
	public static final int ltk_suk_icon_ss_grocery = 0x7f020282;
	public static final int ltk_suk_icon_ss_grocery_w = 0x7f020283;
	public static final int ltk_suk_icon_ss_hardware = 0x7f020284;
	public static final int ltk_suk_icon_ss_hardware_w = 0x7f020285;
	public static final int ltk_suk_icon_ss_health_care = 0x7f020286;
	public static final int ltk_suk_icon_ss_health_care_w = 0x7f020287;
	public static final int ltk_suk_icon_ss_hunting = 0x7f020288;
	public static final int ltk_suk_icon_ss_hunting_w = 0x7f020289;
	public static final int ltk_suk_icon_ss_ice_cream = 0x7f02028a;
	public static final int ltk_suk_icon_ss_ice_cream_w = 0x7f02028b;
	public static final int ltk_suk_icon_ss_ice_skating = 0x7f02028c;
	public static final int ltk_suk_icon_ss_ice_skating_w = 0x7f02028d;
	public static final int ltk_suk_icon_ss_landmarks = 0x7f02028e;
	public static final int ltk_suk_icon_ss_landmarks_w = 0x7f02028f;
	public static final int ltk_suk_icon_ss_laundries = 0x7f020290;
	public static final int ltk_suk_icon_ss_laundries_w = 0x7f020291;
	public static final int ltk_suk_icon_ss_libraries = 0x7f020292;
	public static final int ltk_suk_icon_ss_libraries_w = 0x7f020293;
	public static final int ltk_suk_icon_ss_liquor = 0x7f020294;
	public static final int ltk_suk_icon_ss_liquor_w = 0x7f020295;
	public static final int ltk_suk_icon_ss_live_theaters = 0x7f020296;
	public static final int ltk_suk_icon_ss_live_theaters_w = 0x7f020297;
	public static final int ltk_suk_icon_ss_lodging = 0x7f020298;
	public static final int ltk_suk_icon_ss_lodging_w = 0x7f020299;
	public static final int ltk_suk_icon_ss_mailing = 0x7f02029a;
	public static final int ltk_suk_icon_ss_mailing_w = 0x7f02029b;
	public static final int ltk_suk_icon_ss_motorcycle = 0x7f02029c;
	public static final int ltk_suk_icon_ss_motorcycle_w = 0x7f02029d;
	public static final int ltk_suk_icon_ss_movie_theaters = 0x7f02029e;
	public static final int ltk_suk_icon_ss_movie_theaters_w = 0x7f02029f;
	public static final int ltk_suk_icon_ss_music = 0x7f0202a0;
	public static final int ltk_suk_icon_ss_music_w = 0x7f0202a1;
	public static final int ltk_suk_icon_ss_nightclubs = 0x7f0202a2;
	public static final int ltk_suk_icon_ss_nightclubs_w = 0x7f0202a3;
	public static final int ltk_suk_icon_ss_optometrists = 0x7f0202a4;
	public static final int ltk_suk_icon_ss_optometrists_w = 0x7f0202a5;
	public static final int ltk_suk_icon_ss_parking = 0x7f0202a6;
	public static final int ltk_suk_icon_ss_parking_w = 0x7f0202a7;
	public static final int ltk_suk_icon_ss_parks = 0x7f0202a8;
	public static final int ltk_suk_icon_ss_parks_w = 0x7f0202a9;
	public static final int ltk_suk_icon_ss_personal_services = 0x7f0202aa;
	public static final int ltk_suk_icon_ss_personal_services_w = 0x7f0202ab;
	public static final int ltk_suk_icon_ss_pharmacies = 0x7f0202ac;
	public static final int ltk_suk_icon_ss_pharmacies_w = 0x7f0202ad;
	public static final int ltk_suk_icon_ss_pizza = 0x7f0202ae;
	public static final int ltk_suk_icon_ss_pizza_w = 0x7f0202af;
	public static final int ltk_suk_icon_ss_poi = 0x7f0202b0;
	public static final int ltk_suk_icon_ss_poi_w = 0x7f0202b1;
	public static final int ltk_suk_icon_ss_police_stations = 0x7f0202b2;
	public static final int ltk_suk_icon_ss_police_stations_w = 0x7f0202b3;
	public static final int ltk_suk_icon_ss_post_offices = 0x7f0202b4;
	public static final int ltk_suk_icon_ss_post_offices_w = 0x7f0202b5;
	public static final int ltk_suk_icon_ss_race_tracks = 0x7f0202b6;
	public static final int ltk_suk_icon_ss_race_tracks_w = 0x7f0202b7;
	public static final int ltk_suk_icon_ss_recents = 0x7f0202b8;
	public static final int ltk_suk_icon_ss_recents_w = 0x7f0202b9;
	public static final int ltk_suk_icon_ss_restaurants = 0x7f0202ba;
	public static final int ltk_suk_icon_ss_restaurants_w = 0x7f0202bb;
	public static final int ltk_suk_icon_ss_schools = 0x7f0202bc;
	public static final int ltk_suk_icon_ss_schools_w = 0x7f0202bd;
	public static final int ltk_suk_icon_ss_shopping = 0x7f0202be;
	public static final int ltk_suk_icon_ss_shopping_w = 0x7f0202bf;
	public static final int ltk_suk_icon_ss_skiing = 0x7f0202c0;
	public static final int ltk_suk_icon_ss_skiing_w = 0x7f0202c1;
	/**
	 * Name order puts five sporting fields as sporting, sporting_g, sporting_goods,
	 * sporting_goods_w, sporting_w. So sporting_w is sporting plus 4 (0x7f0202c2 + 4 =
	 * 0x7f0202c6), and the goods pair sits inside the sporting set rather than after it.
	 */
	public static final int ltk_suk_icon_ss_sporting = 0x7f0202c2;
	public static final int ltk_suk_icon_ss_sporting_g = 0x7f0202c3;
	public static final int ltk_suk_icon_ss_sporting_goods = 0x7f0202c4;
	public static final int ltk_suk_icon_ss_sporting_goods_w = 0x7f0202c5;
	public static final int ltk_suk_icon_ss_sporting_w = 0x7f0202c6;
	public static final int ltk_suk_icon_ss_sushi = 0x7f0202c7;
	public static final int ltk_suk_icon_ss_sushi_w = 0x7f0202c8;
	public static final int ltk_suk_icon_ss_taxicabs = 0x7f0202c9;
	public static final int ltk_suk_icon_ss_taxicabs_w = 0x7f0202ca;
	public static final int ltk_suk_icon_ss_tourist_info = 0x7f0202cb;
	public static final int ltk_suk_icon_ss_tourist_info_w = 0x7f0202cc;
	public static final int ltk_suk_icon_ss_train_stations = 0x7f0202cd;
	public static final int ltk_suk_icon_ss_train_stations_w = 0x7f0202ce;
	public static final int ltk_suk_icon_ss_truck_stop = 0x7f0202cf;
	public static final int ltk_suk_icon_ss_truck_stop_w = 0x7f0202d0;
	public static final int ltk_suk_icon_ss_wine_bar = 0x7f0202d1;
	public static final int ltk_suk_icon_ss_wine_bar_w = 0x7f0202d2;
	public static final int ltk_suk_icon_ss_wineries = 0x7f0202d3;
	public static final int ltk_suk_icon_ss_wineries_w = 0x7f0202d4;
	public static final int ltk_suk_icon_ss_worship = 0x7f0202d5;
	public static final int ltk_suk_icon_ss_worship_w = 0x7f0202d6;
	public static final int ltk_suk_icon_ss_zoos = 0x7f0202d7;
	public static final int ltk_suk_icon_ss_zoos_w = 0x7f0202d8;
	public static final int ltk_suk_icon_theater = 0x7f0202d9;
	public static final int ltk_suk_interest_selected = 0x7f0202da;
	public static final int ltk_suk_irremovable_icon = 0x7f0202db;
	public static final int ltk_suk_item_normal = 0x7f0202dc;
	public static final int ltk_suk_item_selected = 0x7f0202dd;
	public static final int ltk_suk_item_selector = 0x7f0202de;
	public static final int ltk_suk_like = 0x7f0202df;
	public static final int ltk_suk_like_small = 0x7f0202e0;
	public static final int ltk_suk_list_bg = 0x7f0202e1;
	public static final int ltk_suk_list_bubble = 0x7f0202e2;
	public static final int ltk_suk_list_bubble_overlay_pressed = 0x7f0202e3;
	public static final int ltk_suk_list_bubble_selector = 0x7f0202e4;
	public static final int ltk_suk_list_item_swip_bg = 0x7f0202e5;
	public static final int ltk_suk_lm_location_item_arrow = 0x7f0202e6;
	public static final int ltk_suk_lm_up_arrow = 0x7f0202e7;
	public static final int ltk_suk_main_header_selector = 0x7f0202e8;
	public static final int ltk_suk_map_bubble = 0x7f0202e9;
	public static final int ltk_suk_map_bubble_pressed = 0x7f0202ea;
	public static final int ltk_suk_map_bubble_selector = 0x7f0202eb;
	public static final int ltk_suk_no_data_tile = 0x7f0202ec;
	public static final int ltk_suk_other_icon_category = 0x7f0202ed;
	public static final int ltk_suk_photo_frame = 0x7f0202ee;
	public static final int ltk_suk_pin = 0x7f0202ef;
	/**
	 * The pin banner pieces left, right and strip each have a _gr form one above them, filling
	 * 0x7f0202f0 to 0x7f0202f5, so left_gr is left plus 1 and strip is left plus 4.
	 */
	public static final int ltk_suk_pin_banner_left = 0x7f0202f0;
	public static final int ltk_suk_pin_banner_left_gr = 0x7f0202f1;
	public static final int ltk_suk_pin_banner_right = 0x7f0202f2;
	public static final int ltk_suk_pin_banner_right_gr = 0x7f0202f3;
	public static final int ltk_suk_pin_banner_strip = 0x7f0202f4;
	public static final int ltk_suk_pin_banner_strip_gr = 0x7f0202f5;
	/**
	 * Pin fields pair a state with a _selected form, but the gap is not always 1. ltk_suk_pin_gas
	 * is 0x7f0202f9 and its _selected form 0x7f0202fc, 3 above, because the two gas_cheapest
	 * fields sort between them. Dropped, normal and premium sit one below their _selected forms,
	 * while the bare pin (0x2ef) and pin_selected (0x301) are 18 apart.
	 */
	public static final int ltk_suk_pin_dropped = 0x7f0202f6;
	public static final int ltk_suk_pin_dropped_selected = 0x7f0202f7;
	public static final int ltk_suk_pin_favorite = 0x7f0202f8;
	public static final int ltk_suk_pin_gas = 0x7f0202f9;
	public static final int ltk_suk_pin_gas_cheapest = 0x7f0202fa;
	public static final int ltk_suk_pin_gas_cheapest_selected = 0x7f0202fb;
	public static final int ltk_suk_pin_gas_selected = 0x7f0202fc;
	public static final int ltk_suk_pin_normal = 0x7f0202fd;
	public static final int ltk_suk_pin_normal_selected = 0x7f0202fe;
	public static final int ltk_suk_pin_premium = 0x7f0202ff;
	public static final int ltk_suk_pin_premium_selected = 0x7f020300;
	public static final int ltk_suk_pin_selected = 0x7f020301;
	public static final int ltk_suk_pin_small = 0x7f020302;
	/**
	 * ratingstar comes as full, half, none (0x7f020303 to 0x7f020305), while ta_rate_star further
	 * down comes as half, off, on (0x7f02031a to 0x7f02031c). The two families use different
	 * suffixes and orders, so picking a star by index only works within the family being read.
	 */
	public static final int ltk_suk_ratingstar_full = 0x7f020303;
	public static final int ltk_suk_ratingstar_half = 0x7f020304;
	public static final int ltk_suk_ratingstar_none = 0x7f020305;
	public static final int ltk_suk_recents_item_bg = 0x7f020306;
	public static final int ltk_suk_recents_strip = 0x7f020307;
	public static final int ltk_suk_recents_thumb = 0x7f020308;
	public static final int ltk_suk_recents_thumb_landscape = 0x7f020309;
	public static final int ltk_suk_red_button = 0x7f02030a;
	public static final int ltk_suk_red_button_pressed = 0x7f02030b;
	public static final int ltk_suk_remove = 0x7f02030c;
	public static final int ltk_suk_round_spinner = 0x7f02030d;
	public static final int ltk_suk_search_box = 0x7f02030e;
	public static final int ltk_suk_search_box_selected = 0x7f02030f;
	public static final int ltk_suk_search_gray = 0x7f020310;
	public static final int ltk_suk_search_icon = 0x7f020311;
	public static final int ltk_suk_search_white = 0x7f020312;
	public static final int ltk_suk_sheet_overlay = 0x7f020313;
	public static final int ltk_suk_star_rating_bar = 0x7f020314;
	public static final int ltk_suk_stroke_gray_round_corner = 0x7f020315;
	public static final int ltk_suk_stroke_grey = 0x7f020316;
	public static final int ltk_suk_stroke_grey_solid = 0x7f020317;
	public static final int ltk_suk_stroke_top = 0x7f020318;
	public static final int ltk_suk_swipe_delete = 0x7f020319;
	public static final int ltk_suk_ta_rate_star_half = 0x7f02031a;
	public static final int ltk_suk_ta_rate_star_off = 0x7f02031b;
	public static final int ltk_suk_ta_rate_star_on = 0x7f02031c;
	public static final int ltk_suk_ta_rating_bar = 0x7f02031d;
	public static final int ltk_suk_toast = 0x7f02031e;
	public static final int ltk_suk_traffic_delay_gray = 0x7f02031f;
	public static final int ltk_suk_traffic_delay_green = 0x7f020320;
	public static final int ltk_suk_traffic_delay_red = 0x7f020321;
	public static final int ltk_suk_traffic_delay_yellow = 0x7f020322;
	public static final int ltk_suk_transparent = 0x7f020323;
	public static final int ltk_suk_trip_adviser_icon = 0x7f020324;
	public static final int ltk_suk_trip_adviser_rating_full = 0x7f020325;
	public static final int ltk_suk_trip_adviser_rating_half = 0x7f020326;
	public static final int ltk_suk_trip_adviser_rating_none = 0x7f020327;
	public static final int ltk_suk_undo_icon = 0x7f020328;
	public static final int ltk_suk_up_icon = 0x7f020329;
	public static final int ltk_suk_voice_icon = 0x7f02032a;
	public static final int ltk_suk_voice_icon_gray = 0x7f02032b;
	/**
	 * The 45 weathericon fields fill 0x7f02032c to 0x7f020358 in name order and close the ltk_suk
	 * group. Related conditions are spread out by that order: heavy_fog 0x33b, light_fog 0x340 and
	 * moderate_fog 0x345 are 5 apart, and rain and snow follow the same spacing one and two slots
	 * later.
	 */
	public static final int ltk_suk_weathericon_blizzard = 0x7f02032c;
	public static final int ltk_suk_weathericon_blowing_dust_sand = 0x7f02032d;
	public static final int ltk_suk_weathericon_blowing_shower = 0x7f02032e;
	public static final int ltk_suk_weathericon_blowing_snow = 0x7f02032f;
	public static final int ltk_suk_weathericon_clear = 0x7f020330;
	public static final int ltk_suk_weathericon_cloudy = 0x7f020331;
	public static final int ltk_suk_weathericon_cold = 0x7f020332;
	public static final int ltk_suk_weathericon_drizzle = 0x7f020333;
	public static final int ltk_suk_weathericon_dust = 0x7f020334;
	public static final int ltk_suk_weathericon_flurries = 0x7f020335;
	public static final int ltk_suk_weathericon_fog = 0x7f020336;
	public static final int ltk_suk_weathericon_freezing = 0x7f020337;
	public static final int ltk_suk_weathericon_freezing_rain = 0x7f020338;
	public static final int ltk_suk_weathericon_funnel_cloud = 0x7f020339;
	public static final int ltk_suk_weathericon_hazy = 0x7f02033a;
	public static final int ltk_suk_weathericon_heavy_fog = 0x7f02033b;
	public static final int ltk_suk_weathericon_heavy_rain = 0x7f02033c;
	public static final int ltk_suk_weathericon_heavy_snow = 0x7f02033d;
	public static final int ltk_suk_weathericon_hot = 0x7f02033e;
	public static final int ltk_suk_weathericon_ice_pellets = 0x7f02033f;
	public static final int ltk_suk_weathericon_light_fog = 0x7f020340;
	public static final int ltk_suk_weathericon_light_rain = 0x7f020341;
	public static final int ltk_suk_weathericon_light_snow = 0x7f020342;
	public static final int ltk_suk_weathericon_mist = 0x7f020343;
	public static final int ltk_suk_weathericon_mixed = 0x7f020344;
	public static final int ltk_suk_weathericon_moderate_fog = 0x7f020345;
	public static final int ltk_suk_weathericon_moderate_rain = 0x7f020346;
	public static final int ltk_suk_weathericon_moderate_snow = 0x7f020347;
	public static final int ltk_suk_weathericon_morning_rain_afternoon_sun = 0x7f020348;
	public static final int ltk_suk_weathericon_morning_sun_afternoon_rain = 0x7f020349;
	public static final int ltk_suk_weathericon_morning_sun_afternoon_thunder = 0x7f02034a;
	public static final int ltk_suk_weathericon_morning_thunder_afternoon_sun = 0x7f02034b;
	public static final int ltk_suk_weathericon_mostly_sunny = 0x7f02034c;
	public static final int ltk_suk_weathericon_partly_cloudy = 0x7f02034d;
	public static final int ltk_suk_weathericon_rain = 0x7f02034e;
	public static final int ltk_suk_weathericon_rain_shower = 0x7f02034f;
	public static final int ltk_suk_weathericon_sand_dust_storm = 0x7f020350;
	public static final int ltk_suk_weathericon_shower = 0x7f020351;
	public static final int ltk_suk_weathericon_sleet = 0x7f020352;
	public static final int ltk_suk_weathericon_smoke = 0x7f020353;
	public static final int ltk_suk_weathericon_snow = 0x7f020354;
	public static final int ltk_suk_weathericon_snow_shower = 0x7f020355;
	public static final int ltk_suk_weathericon_sunny = 0x7f020356;
	public static final int ltk_suk_weathericon_thunderstorm = 0x7f020357;
	public static final int ltk_suk_weathericon_wind = 0x7f020358;
	public static final int main_thumb = 0x7f020359;
	public static final int mainview_find_button = 0x7f02035a;
	/**
	 * map_bubble, map_bubble_arrow and map_bubble_pressed take 0x7f02035b to 0x7f02035d. The
	 * ltk_suk map bubble set at 0x7f0202e9 to 0x7f0202eb has plain, pressed and selector forms
	 * instead of an arrow, so the two sets do not line up name for name.
	 */
	public static final int map_bubble = 0x7f02035b;
	public static final int map_bubble_arrow = 0x7f02035c;
	public static final int map_bubble_pressed = 0x7f02035d;
	/**
	 * Eleven menu_icon fields take 0x7f02035e to 0x7f020368 in name order, about first and weather
	 * last. menu_icon_fav_layer (0x7f020361), pin_fav_layer (0x7f020375) and blank_pin_fav_layer
	 * (0x7f020008) are three different values.
	 */
	public static final int menu_icon_about = 0x7f02035e;
	public static final int menu_icon_doppler = 0x7f02035f;
	public static final int menu_icon_eula = 0x7f020360;
	public static final int menu_icon_fav_layer = 0x7f020361;
	public static final int menu_icon_feedback = 0x7f020362;
	public static final int menu_icon_notifications = 0x7f020363;
	public static final int menu_icon_preferences = 0x7f020364;
	public static final int menu_icon_privacy = 0x7f020365;
	public static final int menu_icon_satellite = 0x7f020366;
	public static final int menu_icon_traffic = 0x7f020367;
	public static final int menu_icon_weather = 0x7f020368;
	public static final int menu_item_bg = 0x7f020369;
	public static final int menu_logo = 0x7f02036a;
	public static final int more_menu = 0x7f02036b;
	public static final int more_normal = 0x7f02036c;
	public static final int more_white = 0x7f02036d;
	public static final int nav_bubble_selector = 0x7f02036e;
	public static final int navigation_lookahead_overlay = 0x7f02036f;
	public static final int navigation_pressed = 0x7f020370;
	public static final int no_data_tile = 0x7f020371;
	public static final int no_gps_bg = 0x7f020372;
	public static final int notification_icon = 0x7f020373;
	public static final int pause = 0x7f020374;
	public static final int pin_fav_layer = 0x7f020375;
	public static final int preference_list_divider = 0x7f020376;
	public static final int preference_summary_text_selector = 0x7f020377;
	public static final int preference_title_text_selector = 0x7f020378;
	public static final int progress_bg_holo_dark = 0x7f020379;
	public static final int progress_bg_holo_light = 0x7f02037a;
	public static final int progress_primary_holo_dark = 0x7f02037b;
	public static final int progress_primary_holo_light = 0x7f02037c;
	public static final int progress_secondary_holo_dark = 0x7f02037d;
	public static final int progress_secondary_holo_light = 0x7f02037e;
	/**
	 * A second set of eight indeterminate frames, 0x7f02037f to 0x7f020386, follows the navui set:
	 * frame k is holo1 + (k - 1) in both. The two holo1 values are 0x2e2 (738) apart, the same gap
	 * as between the two primary sets.
	 */
	public static final int progressbar_indeterminate_holo1 = 0x7f02037f;
	public static final int progressbar_indeterminate_holo2 = 0x7f020380;
	public static final int progressbar_indeterminate_holo3 = 0x7f020381;
	public static final int progressbar_indeterminate_holo4 = 0x7f020382;
	public static final int progressbar_indeterminate_holo5 = 0x7f020383;
	public static final int progressbar_indeterminate_holo6 = 0x7f020384;
	public static final int progressbar_indeterminate_holo7 = 0x7f020385;
	public static final int progressbar_indeterminate_holo8 = 0x7f020386;
	public static final int radio_btn_bg = 0x7f020387;
	public static final int red_dash = 0x7f020388;
	public static final int reverse_start_destination = 0x7f020389;
	/**
	 * Four route_option_mode selectors (bicycle, car, truck, walk) and five route_options fields
	 * follow at 0x7f02038a to 0x7f020392. They are separate from the navui routeoption fields at
	 * 0x7f0200a6 to 0x7f0200ad, whose names use ped where these use walk and so sort in a
	 * different order.
	 */
	public static final int route_option_mode_bicycle_selector = 0x7f02038a;
	public static final int route_option_mode_car_selector = 0x7f02038b;
	public static final int route_option_mode_truck_selector = 0x7f02038c;
	public static final int route_option_mode_walk_selector = 0x7f02038d;
	public static final int route_options_avoid_selector = 0x7f02038e;
	public static final int route_options_btn_bg_selector = 0x7f02038f;
	public static final int route_options_change_location_ssb_bg = 0x7f020390;
	public static final int route_options_mode_bg_selector = 0x7f020391;
	public static final int route_options_text_color_selector = 0x7f020392;
	public static final int rule_selecter = 0x7f020393;
	public static final int search_box = 0x7f020394;
	public static final int search_white = 0x7f020395;
	public static final int seek_bg = 0x7f020396;
	public static final int seek_thumb_blue_off = 0x7f020397;
	public static final int seek_thumb_blue_on = 0x7f020398;
	public static final int seekbar_define_style = 0x7f020399;
	public static final int seekbar_thumb = 0x7f02039a;
	public static final int share_normal = 0x7f02039b;
	public static final int share_white = 0x7f02039c;
	public static final int sheet_overlay = 0x7f02039d;
	public static final int skip_btn = 0x7f02039e;
	public static final int slid_list = 0x7f02039f;
	public static final int slide_menu_shadow = 0x7f0203a0;
	public static final int splash_background = 0x7f0203a1;
	public static final int splash_screen_background = 0x7f0203a2;
	public static final int splash_screen_background_land = 0x7f0203a3;
	public static final int start = 0x7f0203a4;
	public static final int stroke_button_grey = 0x7f0203a5;
	public static final int stroke_grey = 0x7f0203a6;
	/**
	 * Three switch backgrounds (disabled, focused, plain) take 0x7f0203a7 to 0x7f0203a9, then
	 * switch_thumb and four holo-light thumb states take 0x7f0203aa to 0x7f0203ae. Activated sorts
	 * before disabled, so the thumb states run activated, disabled, plain, pressed.
	 */
	public static final int switch_bg_disabled_holo_light = 0x7f0203a7;
	public static final int switch_bg_focused_holo_light = 0x7f0203a8;
	public static final int switch_bg_holo_light = 0x7f0203a9;
	public static final int switch_thumb = 0x7f0203aa;
	public static final int switch_thumb_activated_holo_light = 0x7f0203ab;
	public static final int switch_thumb_disabled_holo_light = 0x7f0203ac;
	public static final int switch_thumb_holo_light = 0x7f0203ad;
	public static final int switch_thumb_pressed_holo_light = 0x7f0203ae;
	public static final int tcs_logo = 0x7f0203af;
	public static final int text_field = 0x7f0203b0;
	public static final int traffic_delay_gray = 0x7f0203b1;
	public static final int traffic_delay_green = 0x7f0203b2;
	public static final int traffic_delay_red = 0x7f0203b3;
	public static final int traffic_delay_yellow = 0x7f0203b4;
	public static final int traffic_incident_bubble_bg = 0x7f0203b5;
	public static final int up_icon = 0x7f0203b6;
	/**
	 * Eight whatsnew fields take 0x7f0203b7 to 0x7f0203be in name order, with nav1 and nav2
	 * adjacent. 3dmaps comes first because digits sort before letters in the character order these
	 * names follow.
	 */
	public static final int whatsnew_3dmaps = 0x7f0203b7;
	public static final int whatsnew_explore = 0x7f0203b8;
	public static final int whatsnew_favorites = 0x7f0203b9;
	public static final int whatsnew_gas = 0x7f0203ba;
	public static final int whatsnew_movie = 0x7f0203bb;
	public static final int whatsnew_nav1 = 0x7f0203bc;
	public static final int whatsnew_nav2 = 0x7f0203bd;
	public static final int whatsnew_weather = 0x7f0203be;
	/**
	 * Holds 0x7f0203bf = 0x7f020000 + 959, the highest value that keeps step with field order. The
	 * out-of-step field near the top already holds 0x7f0203c0, so a field appended after this one
	 * must start at 0x7f0203c1; otherwise two fields would share a value, and any switch listing
	 * both would fail to compile.
	 */
	public static final int x = 0x7f0203bf;
}
