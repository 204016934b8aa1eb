/*
 * Names numeric ids as public static final int fields, one literal per name, with no methods,
 * lookups or mutable state. Callers read a field by name and pass the number on; nothing here
 * checks that a value is in use, unique or valid. Each field is a compile-time constant, so the
 * compiler copies its value into every class that reads it, and a changed number reaches a caller
 * only when that caller is recompiled. Values lie between 2131230720 (app_name) and 2131231543
 * (IDS_YOUR_EMAIL), and declaration order does not follow them.
 */
package com.jalnetec.app.nexgen;

/**
 * Final and holding only static members, so callers write ResourceIds.IDS_OK and need no instance.
 * Every field is a plain int, so the compiler accepts any of them wherever another id, or any
 * other int, is expected; only the name at the call site tells one id from another. Because they
 * are constant variables, the fields can serve as switch case labels, and two labels with the same
 * value in one switch would fail to compile.
 */
public final class ResourceIds {	
	
	/**
	 * Declared first but numbered 2131231100, between IDS_SKIP (2131231099) and IDS_SETTINGS
	 * (2131231101). With it, the twenty-five fields from here down to IDS_NAVIGATION fill every
	 * one of the twenty-five values from 2131231093 to 2131231117. Any new entry numbered inside
	 * that span would share a value with an existing field.
	 */
	public static final int	IDS_PREFERENCE	= 2131231100;
	/**
	 * Lowest of the opening run at 2131231093. The value just below it, 2131231092, belongs to
	 * IDS_ALL_MY_INTERESTS, which is declared much further down, so in value order the run
	 * continues into fields declared elsewhere.
	 */
	public static final int	IDS_NOTIFICATION_REGISTER_FAILED	= 2131231093;
	public static final int	IDS_TO_OBTAIN_YOUR_CURRENT_POSITION	= 2131231094;
	public static final int	IDS_THERE_IS_NO_AVAILABLE_KNOWN_LOCATION	= 2131231095;
	public static final int	IDS_OK	= 2131231096;
	/**
	 * IDS_CANCEL (2131231097) and the lower-case cancel field (2131231091) are different numbers,
	 * as are IDS_SAVE (2131231192) and save (2131231089). Code that compares an id against one of
	 * them will not match the other, so use the one the receiving code expects.
	 */
	public static final int	IDS_CANCEL	= 2131231097;
	public static final int	IDS_RETRY	= 2131231098;
	public static final int	IDS_SKIP	= 2131231099;
	public static final int	IDS_SETTINGS	= 2131231101;
	public static final int	IDS_GENERAL	= 2131231102;
	public static final int	IDS_NOTIFICATIONS	= 2131231103;
	/**
	 * Each settings heading in this run is numbered one below its first choice. IDS_NIGHT_MODE at
	 * 2131231104 is followed by IDS_AUTOMATIC, IDS_DAY and IDS_NIGHT at 2131231105 to 2131231107,
	 * and IDS_LANGUAGE at 2131231108 by IDS_ENGLISH and IDS_SPANISH at 2131231109 and 2131231110.
	 * The same holds for IDS_DISTANCE (2131231111), IDS_TEMPERATURE (2131231114) and IDS_VOICE
	 * (2131231119).
	 */
	public static final int	IDS_NIGHT_MODE	= 2131231104;
	public static final int	IDS_AUTOMATIC	= 2131231105;
	public static final int	IDS_DAY	= 2131231106;
	public static final int	IDS_NIGHT	= 2131231107;
	public static final int	IDS_LANGUAGE	= 2131231108;
	public static final int	IDS_ENGLISH	= 2131231109;
	public static final int	IDS_SPANISH	= 2131231110;
	public static final int	IDS_DISTANCE	= 2131231111;
	public static final int	IDS_FTMI	= 2131231112;
	public static final int	IDS_MKM	= 2131231113;
	public static final int	IDS_TEMPERATURE	= 2131231114;
	public static final int	IDS_FAHRENHEIT	= 2131231115;
	public static final int	IDS_C	= 2131231116;
	public static final int	IDS_NAVIGATION	= 2131231117;
	public static final int	IDS_ROUTE_OPTIONS	= 2131231118;
	public static final int	IDS_VOICE	= 2131231119;
	public static final int	IDS_FEMALE	= 2131231120;
	public static final int	IDS_MALE	= 2131231121;
	/**
	 * IDS_HIGHWAY_SIGNS (2131231122) is followed directly by IDS_ON and IDS_OFF at 2131231123 and
	 * 2131231124. The next value after IDS_SPEED_LIMIT_SIGNS (2131231125) is IDS_SPEED_ALERTS at
	 * 2131231126.
	 */
	public static final int	IDS_HIGHWAY_SIGNS	= 2131231122;
	public static final int	IDS_ON	= 2131231123;
	public static final int	IDS_OFF	= 2131231124;
	public static final int	IDS_SPEED_LIMIT_SIGNS	= 2131231125;
	public static final int	IDS_SPEED_ALERTS	= 2131231126;
	/**
	 * IDS_WARNING_TONE, IDS_SPEEDING_ALERT, IDS_WARNING_SPEED and IDS_ALERT_SPEED take 2131231127
	 * to 2131231130 in that order. The last two are declared in the opposite order.
	 */
	public static final int	IDS_WARNING_TONE	= 2131231127;
	public static final int	IDS_SPEEDING_ALERT	= 2131231128;
	/**
	 * Declared ahead of IDS_WARNING_SPEED yet one higher: 2131231130 against 2131231129. Swapping
	 * the two declarations changes nothing, while swapping their numbers would send each caller to
	 * the other's entry.
	 */
	public static final int IDS_ALERT_SPEED 	= 2131231130;
	public static final int	IDS_WARNING_SPEED	= 2131231129;
	/**
	 * The MPH steps 1, 5, 10, 15, 20 and 25 hold consecutive values 2131231131 to 2131231136, and
	 * the KPH steps follow at 2131231137 to 2131231142. Each KPH id is therefore its MPH
	 * counterpart plus 6: IDS_10_MPH 2131231133 + 6 = 2131231139 = IDS_10_KPH. Any code that
	 * relies on that distance would break if only one of the two runs were renumbered.
	 */
	public static final int	IDS_1_MPH	= 2131231131;
	public static final int	IDS_5_MPH	= 2131231132;
	public static final int	IDS_10_MPH	= 2131231133;
	public static final int	IDS_15_MPH	= 2131231134;
	public static final int	IDS_20_MPH	= 2131231135;
	public static final int	IDS_25_MPH	= 2131231136;
	/**
	 * The six KPH ids use the same step order as the MPH ids above. IDS_25_KPH at 2131231142 is
	 * followed by IDS_CONDITION_TEXT_LINE1 at 2131231143, so a seventh step added here would need
	 * a number from outside the run.
	 */
	public static final int	IDS_1_KPH	= 2131231137;
	public static final int	IDS_5_KPH	= 2131231138;
	public static final int	IDS_10_KPH	= 2131231139;
	public static final int	IDS_15_KPH	= 2131231140;
	public static final int	IDS_20_KPH	= 2131231141;
	public static final int	IDS_25_KPH	= 2131231142;
	/**
	 * The two condition lines are consecutive at 2131231143 and 2131231144, and
	 * IDS_FIRST_ENTER_BUTTON_TEXT follows at 2131231145.
	 */
	public static final int	IDS_CONDITION_TEXT_LINE1	= 2131231143;
	public static final int	IDS_CONDITION_TEXT_LINE2	= 2131231144;
	public static final int	IDS_FIRST_ENTER_BUTTON_TEXT	= 2131231145;
	public static final int	IDS_LOADING	= 2131231146;
	/**
	 * IDS_TRAFFIC (2131231147) is a different number from no_traffic (2131231082) and
	 * zoom_in_for_traffic (2131231083), both of which are declared further down among the
	 * lower-case fields.
	 */
	public static final int IDS_TRAFFIC = 2131231147;
	public static final int IDS_SATELLITE = 2131231148;
	/**
	 * Several weather ids exist side by side with distinct values: IDS_WEATHER 2131231149,
	 * IDS_WEATHER_FORECAST 2131231406, IDS_WEATHER_UPPERCASE 2131231472 and IDS_WEATHER_TITLE
	 * 2131231535. None is an alias of another, so choose by exact name.
	 */
	public static final int IDS_WEATHER = 2131231149;
	/**
	 * In the same way, IDS_DOPPLER (2131231150), IDS_DOPPLER_RADAR (2131231405) and no_doppler
	 * (2131231084) are three separate numbers.
	 */
	public static final int IDS_DOPPLER = 2131231150;
	/**
	 * The entries from IDS_ABOUT (2131231151) through IDS_GIVE_FEEDBACK (2131231157) are numbered
	 * one apart, in declaration order.
	 */
	public static final int IDS_ABOUT = 2131231151;
	public static final int IDS_MY_ACCOUNT = 2131231152;
	public static final int IDS_SEND_FEEDBACK = 2131231153;
	public static final int IDS_EULA = 2131231154;
	public static final int IDS_TERMS_AND_CONDITIONS = 2131231155;
	public static final int IDS_PRIVACY = 2131231156;
	public static final int IDS_GIVE_FEEDBACK = 2131231157;
	public static final int IDS_PLEASE_TELL_US_ABOUT_MISSING_OR = 2131231158;
	public static final int IDS_PLAN_ROUTE = 2131231159;
	/**
	 * IDS_ROADSIDE_ASSISTANCE (2131231160) and IDS_ROADSIDE_ASSISTANCE_CAPS (2131231473) differ in
	 * name only by suffix but are 313 apart in value. The nine fields from here to
	 * IDS_PRESS_CALL_TO_CONNECT_TO run without gaps from 2131231160 to 2131231168.
	 */
	public static final int IDS_ROADSIDE_ASSISTANCE = 2131231160;
	public static final int IDS_CONTACT_CARRIER_ROADSIDE = 2131231161;
	public static final int IDS_TRANSMIT_MY_CURRENT_LOCATION_AND = 2131231162;
	public static final int IDS_CALL_CARRIER_ROADSIDE = 2131231163;
	public static final int IDS_ROADSIDE_DEFAULT_VZ_PHONE_NUMBER = 2131231164;
	public static final int IDS_TRANSMITTING = 2131231165;
	public static final int IDS_CASE_OF_EMERGENCY = 2131231166;
	public static final int IDS_SELECT_OK_TO_SEND_LOCATION = 2131231167;
	public static final int IDS_PRESS_CALL_TO_CONNECT_TO = 2131231168;
	public static final int IDS_MY_LOCATION = 2131231169;
	/**
	 * Four travel modes in consecutive order, IDS_CAR at 2131231170 through IDS_TRUCK at
	 * 2131231173, directly after IDS_MY_LOCATION at 2131231169.
	 */
	public static final int IDS_CAR = 2131231170;
	public static final int IDS_BICYCLE = 2131231171;
	public static final int IDS_WALK = 2131231172;
	public static final int IDS_TRUCK = 2131231173;
	public static final int IDS_AVOID_UPPER = 2131231174;
	public static final int IDS_CARPOOL = 2131231176;
	public static final int IDS_FERRIES = 2131231177;
	public static final int IDS_HIGHWAYS = 2131231178;
	/**
	 * Declared last of the avoid options but numbered 2131231175, between IDS_AVOID_UPPER
	 * (2131231174) and IDS_CARPOOL (2131231176). In value order the run reads AVOID_UPPER, TOLLS,
	 * CARPOOL, FERRIES, HIGHWAYS, from 2131231174 to 2131231178.
	 */
	public static final int IDS_TOLLS = 2131231175;
	public static final int IDS_UPDATE = 2131231179;
	public static final int IDS_GO = 2131231180;
	public static final int IDS_CHANGE_START_LOCATION = 2131231181;
	public static final int IDS_CHANGE_END_LOCATION = 2131231182;
	/**
	 * IDS_START (2131231183) and IDS_END (2131231184) are separate from IDS_END_TRIP (2131231186)
	 * and from IDS_END_TIME (2131231497), which is declared much lower.
	 */
	public static final int IDS_START = 2131231183;
	public static final int IDS_END = 2131231184;
	public static final int IDS_DESTINATION = 2131231185;
	public static final int IDS_END_TRIP = 2131231186;
	public static final int IDS_SHARE = 2131231187;
	public static final int IDS_SEARCH = 2131231188;
	public static final int IDS_STOP_NAVIGATION = 2131231189;
	/**
	 * IDS_YES, IDS_NO and IDS_SAVE are consecutive at 2131231190 to 2131231192, just after
	 * IDS_STOP_NAVIGATION at 2131231189.
	 */
	public static final int IDS_YES = 2131231190;
	public static final int IDS_NO = 2131231191;
	public static final int IDS_SAVE = 2131231192;
	public static final int IDS_ADD_FAVORITE = 2131231193;
	public static final int IDS_RESULTS_LIST = 2131231194;
	public static final int IDS_EXIT_APP_CONFIRM = 2131231195;
	/**
	 * Time units come in three sets with different numbers. IDS_HOUR, IDS_MIN and IDS_SEC are at
	 * 2131231196 to 2131231198. The _SHORT forms are at 2131231199 and 2131231200, with no seconds
	 * entry. The _FULL set is at 2131231498 to 2131231500.
	 */
	public static final int IDS_HOUR = 2131231196;
	public static final int IDS_MIN = 2131231197;
	public static final int IDS_SEC = 2131231198;
	public static final int IDS_HOUR_SHORT = 2131231199;
	public static final int IDS_MIN_SHORT = 2131231200;
	/**
	 * IDS_VIA (2131231201) is distinct from IDS_SENT_VIA (2131231229) and from IDS_VIA_DETAIL
	 * (2131231490).
	 */
	public static final int IDS_VIA = 2131231201;
	public static final int IDS_SPACE = 2131231202;	
	/**
	 * Its value, 2131231222, is not next to IDS_SPACE (2131231202). It sits between
	 * IDS_SHARE_I_AM_RUNNING_LATE (2131231221) and IDS_SHARE_WRITE_CUSTOM_MESSAGE (2131231223),
	 * among the share fields declared further down.
	 */
	public static final int IDS_SHARE_STUCK_IN_TRAFFIC = 2131231222;
	public static final int IDS_KM_AWAY = 2131231203;
	public static final int IDS_GETTING_SUMMARY = 2131231204;
	/**
	 * Also declared out of value order. 2131231215 falls between IDS_MESSAGE_REQUEST_ERROR
	 * (2131231214) and IDS_NO_DETOUR_FOUND (2131231216), not beside IDS_GETTING_SUMMARY
	 * (2131231204) above it.
	 */
	public static final int IDS_FINDING_LOCATION = 2131231215;
	/**
	 * IDS_METER_SMALL, IDS_KM, IDS_FT and IDS_MI take 2131231205 to 2131231208, followed by
	 * IDS_AWAY at 2131231209. The lower-case navui unit fields run meter_small, km, ft, yd, mi
	 * from 2131230848 to 2131230852. The first three match these at a fixed distance of 357
	 * (2131230848 + 357 = 2131231205), but the mile entry does not: 2131230852 + 357 is
	 * 2131231209.
	 */
	public static final int IDS_METER_SMALL = 2131231205;
	public static final int IDS_KM = 2131231206;
	public static final int IDS_FT = 2131231207;
	public static final int IDS_MI = 2131231208;
	public static final int IDS_AWAY = 2131231209;
	/**
	 * Five request messages take 2131231210 to 2131231214 in declaration order. The next value,
	 * 2131231215, is IDS_FINDING_LOCATION, declared a few entries above.
	 */
	public static final int IDS_MESSAGE_INVALID_LOCATIONS = 2131231210;
	public static final int IDS_MESSAGE_FIND_LOCATION_ERROR = 2131231211;
	public static final int IDS_MESSAGE_REQURST_CANCELLED = 2131231212;
	public static final int IDS_MESSAGE_REQUEST_TIMEOUT = 2131231213;
	public static final int IDS_MESSAGE_REQUEST_ERROR = 2131231214;
	/**
	 * IDS_NO_DETOUR_FOUND (2131231216) and IDS_NO_DETOUR (2131231339), which is declared with the
	 * server errors, are distinct numbers.
	 */
	public static final int IDS_NO_DETOUR_FOUND = 2131231216;
	public static final int IDS_ADD_TO_FAVORITE = 2131231217;
	public static final int IDS_MODE = 2131231218;
	public static final int IDS_START_AND_DESTINATION = 2131231219;
	public static final int IDS_SHARE_ON_MY_WAY = 2131231220;
	public static final int IDS_SHARE_I_AM_RUNNING_LATE = 2131231221;
	public static final int IDS_SHARE_WRITE_CUSTOM_MESSAGE = 2131231223;
	public static final int IDS_SHARE_SELECT_A_MESSAGE = 2131231224;
	public static final int IDS_NO_SHARE_INFORMATION = 2131231225;
	public static final int IDS_CHECK_IT_OUT_HERE = 2131231226;
	public static final int IDS_SEE_WHERE_I_AM = 2131231227;
	public static final int IDS_SEND_WITH = 2131231228;
	public static final int IDS_SENT_VIA = 2131231229;
	/**
	 * Each format id is its share-message counterpart plus 10. IDS_SHARE_ON_MY_WAY is 2131231220
	 * and IDS_ON_MY_WAY_FORMAT is 2131231230. The same holds for running late (2131231221 and
	 * 2131231231), stuck in traffic (2131231222 and 2131231232) and the custom message (2131231223
	 * and 2131231233).
	 */
	public static final int IDS_ON_MY_WAY_FORMAT = 2131231230;
	public static final int IDS_I_AM_RUNNING_LATE_FORMAT = 2131231231;	
	public static final int IDS_STUCK_IN_TRAFFIC_FORMAT = 2131231232;
	public static final int IDS_CUSTOM_FORMAT = 2131231233;
	/**
	 * Eight issue types hold consecutive values, IDS_ADDRESS_IS_INCORRECT at 2131231234 through
	 * IDS_OTHER at 2131231241. IDS_ISSUE_TYPE and IDS_PLEASE_ENTER_DESCRIPTION follow at
	 * 2131231242 and 2131231243.
	 */
	public static final int IDS_ADDRESS_IS_INCORRECT = 2131231234;
	public static final int IDS_LOCATION_DOES_NOT_EXIST = 2131231235;
	public static final int IDS_IS_A_RESIDENCE = 2131231236;
	public static final int IDS_BUSINESS_NAME_IS_INCORRECT = 2131231237;
	public static final int IDS_PHONE_NUMBER_IS_INCORRECT = 2131231238;
	public static final int IDS_ONE_WAY_OR_RESTRICTED_STREET = 2131231239;
	public static final int IDS_DIRECTIONS_ARE_NOT_CORRECTS = 2131231240;
	public static final int IDS_OTHER = 2131231241;
	public static final int IDS_ISSUE_TYPE = 2131231242;
	public static final int IDS_PLEASE_ENTER_DESCRIPTION = 2131231243;
	/**
	 * These three are declared in descending value order: IDS_DESCRIPTION 2131231246, IDS_SEND
	 * 2131231245, IDS_REPORT_SENT_THANK_YOU_FOR 2131231244.
	 */
	public static final int IDS_DESCRIPTION = 2131231246;
	public static final int IDS_SEND = 2131231245;
	public static final int IDS_REPORT_SENT_THANK_YOU_FOR = 2131231244;
	/**
	 * Values jump here from 2131231246 to 2131231512. The numbers in between belong to fields
	 * declared elsewhere, for example IDS_DATE_SUNDAY at 2131231247 and IDS_ABOUT_LINE1 at
	 * 2131231453. Taking "one more than the previous declaration" for a new entry can therefore
	 * collide. The six share settings occupy 2131231511 to 2131231516, starting with
	 * IDS_SHARE_SETTINGS, which is declared fourth.
	 */
	public static final int IDS_SHARE_TRAFFIC = 2131231512;
	public static final int IDS_SHARE_WIFI = 2131231513;
	public static final int IDS_WIFI = 2131231514;
	public static final int IDS_SHARE_SETTINGS = 2131231511;
	public static final int IDS_SHARE_MESSAGE = 2131231515;
	public static final int IDS_SHARE_MESSAGE_TITLE = 2131231516;
	/**
	 * The tutorial pair is at 2131231517 and 2131231518. The two entries after it are declared in
	 * reverse: IDS_INCALL_PROMPT is 2131231520 and IDS_ALWAYS_USE_PHONE_SPEAKER is 2131231519.
	 */
	public static final int IDS_TUTORIAL_MESSAGE = 2131231517;
	public static final int IDS_TUTORIAL_BUTTON = 2131231518;
	public static final int IDS_INCALL_PROMPT = 2131231520;
	public static final int IDS_ALWAYS_USE_PHONE_SPEAKER = 2131231519;
	public static final int IDS_RED_DOT_MESSAGE = 2131231521;
	/**
	 * Each feature has a title and a description one above it; for example, IDS_GAS_TITLE
	 * 2131231533 + 1 = IDS_GAS_DESCRIPTION 2131231534. Navigation breaks the step. Its title at
	 * 2131231526 has two descriptions, at 2131231527 and 2131231528, which pushes
	 * IDS_THREE_D_MAPS_TITLE to 2131231529.
	 */
	public static final int IDS_EXPLORE_TITLE = 2131231522;	
	public static final int IDS_EXPLORE_DESCRIPTION = 2131231523;
	public static final int IDS_FAVORITES_TITLE = 2131231524;
	public static final int IDS_FAVORITES_DESCRIPTION = 2131231525;
	public static final int IDS_NAVIGATION_TITLE = 2131231526;
	public static final int IDS_NAVIGATION_DESCRIPTION_1 = 2131231527;
	public static final int IDS_NAVIGATION_DESCRIPTION_2 = 2131231528;
	public static final int IDS_THREE_D_MAPS_TITLE	= 2131231529;
	public static final int IDS_THREE_D_MAPS_DESCRIPTION = 2131231530;	
	public static final int IDS_MOVIES_TITLE = 2131231531;
	public static final int IDS_MOVIES_DESCRIPTION = 2131231532;
	public static final int IDS_GAS_TITLE = 2131231533;
	public static final int IDS_GAS_DESCRIPTION = 2131231534;
	public static final int IDS_WEATHER_TITLE = 2131231535;
	public static final int IDS_WEATHER_DESCRIPTION = 2131231536;	
	/**
	 * The tail of this run reaches 2131231540 with IDS_POLYLINE_WIDTH. Only the two avatar scales
	 * and IDS_YOUR_EMAIL, declared further down, are higher, up to 2131231543.
	 */
	public static final int IDS_WHATS_NEW_TITLE	= 2131231537;
	public static final int IDS_WHATS_NEW = 2131231538;
	public static final int IDS_REPLAY = 2131231539;
	public static final int IDS_POLYLINE_WIDTH = 2131231540;
	/**
	 * IDS_CALL_DESTINATION (2131231316) and IDS_EXIT (2131231317) directly follow IDS_CALL
	 * (2131231315), which is declared near the end of the class.
	 */
	public static final int IDS_CALL_DESTINATION = 2131231316;
	public static final int IDS_EXIT = 2131231317;
	public static final int IDS_MESSAGE_APPNAME_AUTH_ERROR = 2131231318;
    public static final int IDS_MESSAGE_APPNAME_PURCHASE_ERROR = 2131231319;
	/**
	 * IDS_PURCHASE_ERROR (2131231324) is not next to IDS_MESSAGE_APPNAME_PURCHASE_ERROR
	 * (2131231319). In value order it follows IDS_MESSAGE_BIND_LICENSE_FAILED (2131231322) and
	 * IDS_AUTH_ERROR (2131231323), the latter declared much further down.
	 */
	public static final int IDS_PURCHASE_ERROR = 2131231324;
    public static final int IDS_MESSAGE_APPNAME_INELIGIBLE_USER = 2131231320;
    public static final int IDS_MESSAGE_APPNAME_CHECK_ELIGIBILITY_FAILED = 2131231321;
    public static final int IDS_MESSAGE_BIND_LICENSE_FAILED = 2131231322;
	/**
	 * IDS_APPNAME_NAVIGATOR (2131231325), IDS_APPNAME_NAV (2131231395) and
	 * IDS_APPNAME_NAVIGATOR_TITLE (2131231444) are three unrelated numbers despite their shared
	 * prefix.
	 */
	public static final int IDS_APPNAME_NAVIGATOR = 2131231325;
	public static final int IDS_PURCHASE_OFFER	= 2131231326;
	public static final int IDS_LOCALE_CHANGED_DETECTION = 2131231327;
	public static final int IDS_NO_RESULT = 2131231328;
	public static final int IDS_PLEASE_WAITING = 2131231330;
	/**
	 * Declared before IDS_THE_REQUEST_FAILED_FOR but higher: 2131231333 against 2131231331. The
	 * value between them, 2131231332, is IDS_AN_ERROR_RESPONSE_WAS_RECEIVED in the error group
	 * below.
	 */
	public static final int IDS_NO_RESPONSE_WAS_RECEIVED_FROM = 2131231333;
	public static final int IDS_THE_REQUEST_FAILED_FOR = 2131231331;

	/**
	 * In this group, every field except this one and IDS_CORRUPT_DATA_DETECTED_INVALID lies
	 * between 2131231332 and 2131231365, in no particular order. This one, at 2131231391, sits in
	 * value between IDS_THERE_ARE_NO_BUTTONS (2131231390) and
	 * IDS_THE_URL_DOES_NOT_CONTAIN_SIZE_PARAMETER (2131231392). Search by value across the whole
	 * class before reusing a number.
	 */
	public static final int IDS_TIMEOUT_STATUS_RETURNED_FROM_SERVER = 2131231391;
	public static final int IDS_A_TIMEOUT_OCCURRED_WAITING = 2131231361;
	public static final int IDS_FAILED_TO_READ_FROM_A_NETWORK = 2131231337;
	public static final int IDS_FAILED_TO_WRITE_TO_A_NETWORK = 2131231336;
	public static final int IDS_A_CONNECTION_NOT_FOUND_EXCEPTION = 2131231359;
	public static final int IDS_AN_IOEXCEPTION_WAS_RAISED_DURING = 2131231334;
	public static final int IDS_AN_ERROR_OCCURRED_TRYING_TO_CONNECT = 2131231335;
	public static final int IDS_AN_ERROR_RESPONSE_WAS_RECEIVED = 2131231332;
	public static final int IDS_FEATURE_NOT_AVAILABLE_IN_THIS = 2131231357;
	public static final int IDS_FEATURE_NOT_SUPPORTED = 2131231358;	
	public static final int IDS_DATABASE_ERROR = 2131231347;
	public static final int IDS_INTERNAL_ERROR = 2131231364;
	public static final int IDS_GENERAL_ERROR_THAT_COULD_BE = 2131231360;
	public static final int IDS_GENERAL_ERROR_ONE_OR_MORE = 2131231365;	
	public static final int IDS_INTERNAL_SERVER_ERROR = 2131231343;
	/**
	 * An outlier at 2131231423. Its neighbours in value are IDS_ERROR_PRIVACY_SETTING (2131231422)
	 * and IDS_ERROR_WEAK_SIGNAL (2131231424), declared much further down, not the server errors
	 * around it.
	 */
	public static final int IDS_CORRUPT_DATA_DETECTED_INVALID = 2131231423;
	public static final int IDS_REQUESTED_FEATURE_IS_UNSUPPORTED = 2131231344;
	public static final int IDS_UNSUPPORTED_VEHICLE_TYPE = 2131231345;
	public static final int IDS_UNSUPPORTED_AVOID_ELEMENT = 2131231346;	
	public static final int IDS_USER_DATABASE_ERROR = 2131231348;
	public static final int IDS_UNABLE_TO_PROCESS_REQUEST = 2131231349;
	public static final int IDS_TOO_BUSY_TO_PROCESS_REQUEST = 2131231350;
	public static final int IDS_UNABLE_TO_CONTACT_EXTERNAL_SERVER = 2131231351;
	public static final int IDS_THE_MAXIMUM_DAILY_QUERIES_LIMIT = 2131231352;
	public static final int IDS_VALUE_SPECIFIED_IN_REQUEST = 2131231353;
	public static final int IDS_LATITUDE_OR_LONGITUDE_IS_OUT_OF_RANGE = 2131231354;
	public static final int IDS_THE_SPECIFIED_API_KEY_IS = 2131231355;
	/**
	 * This pair is declared in reverse value order: IDS_COUPON_KEYS_DISABLED is 2131231363 and
	 * IDS_NOT_AUTHORIZED_TO_USE_COUPONS is 2131231362.
	 */
	public static final int IDS_COUPON_KEYS_DISABLED= 2131231363;
	public static final int IDS_NOT_AUTHORIZED_TO_USE_COUPONS	= 2131231362;
	public static final int IDS_THE_MAXIMUM_NUMBER_OF_USERS_FOR = 2131231356;
	/**
	 * The last five of the group descend roughly from 2131231342 to 2131231338.
	 * IDS_MALFORMED_PACKET is at 2131231341, IDS_MALFORMED_TPS_DOCUMENT at 2131231342, and
	 * IDS_NO_DETOUR closes the group at 2131231339.
	 */
	public static final int IDS_MALFORMED_PACKET = 2131231341;
	public static final int IDS_MALFORMED_TPS_DOCUMENT = 2131231342;
	public static final int IDS_UNABLE_TO_LOAD_TEMPLATE_LIBRARY = 2131231340;
	public static final int IDS_UNABLE_TO_REVERSE_GEOCODE = 2131231338;	
	public static final int IDS_NO_DETOUR = 2131231339;

	
	/**
	 * Together with the three small groups below, these map errors fill 2131231366 to 2131231382.
	 * IDS_IF_NO_PINS_ARE_SELECTED and IDS_THERE_ARE_NO_PINS_IN_THE are at 2131231375 and
	 * 2131231376.
	 */
	public static final int IDS_IF_NO_PINS_ARE_SELECTED = 2131231375;
	public static final int IDS_THERE_ARE_NO_PINS_IN_THE = 2131231376;
	public static final int IDS_USE_SETPINIMAGE_INSTEAD = 2131231377;
	public static final int IDS_THE_TRAFFIC_INCIDENTS_LAYER = 2131231378;
	public static final int IDS_THE_TRAFFIC_LAYER_IS_NOT_SUPPORTED = 2131231379;
	/**
	 * This field and IDS_THE_MAP_OBJECT_HAS_NOT share a name prefix but are 7 apart, 2131231380
	 * against 2131231373. Choose by the full name.
	 */
	public static final int IDS_THE_MAP_OBJECT_HAS_NOT_BEEN = 2131231380;
	public static final int IDS_THE_MAP_OBJECT_HAS_NOT = 2131231373;
	public static final int IDS_THE_REQUESTED_POSITION_IS_NOT = 2131231372;
	public static final int IDS_UNKNOWN_PIN_TYPE = 2131231371;
	public static final int IDS_THE_CODE_PASSED_IS_NOT = 2131231381;
	public static final int IDS_A_REQUIRED_IMAGE_IS_MISSING = 2131231382;
	public static final int IDS_TRYING_TO_ADD_AN_IMAGE = 2131231374;
	/**
	 * Numbered 2131231463, next to IDS_OPEN (2131231462) and IDS_SYSTEM_MEMORY_IS_LOW
	 * (2131231464), not next to the map errors around it. It is also distinct from
	 * IDS_NOT_ENOUGH_MEMORY_AVAILABLE at 2131231384.
	 */
	public static final int IDS_LOW_MEMORY = 2131231463;
	
	/**
	 * Declared out of order: IDS_THE_DIRECTIONS_OBJECT_HAS is 2131231368,
	 * IDS_THE_INDEX_DOES_NOT_EXIST is 2131231369 and this coordinate entry is 2131231370.
	 */
	public static final int IDS_AT_LEAST_ONE_OF_THE_COORDINATE_VALUES = 2131231370;
	public static final int IDS_THE_DIRECTIONS_OBJECT_HAS = 2131231368;
	public static final int IDS_THE_INDEX_DOES_NOT_EXIST = 2131231369;
	
	/**
	 * These two are the lowest of the map block. IDS_THE_REQUESTED_CENTER_IS_NOT at 2131231366
	 * comes right after the last server error, IDS_GENERAL_ERROR_ONE_OR_MORE, at 2131231365.
	 */
	public static final int IDS_THE_PLACE_STRUCTURE_CONTAINS_ERRORS = 2131231367;
	public static final int IDS_THE_REQUESTED_CENTER_IS_NOT = 2131231366;
	
	/**
	 * Continues directly from IDS_A_REQUIRED_IMAGE_IS_MISSING (2131231382). The four entries from
	 * here run from 2131231383 to 2131231386.
	 */
	public static final int IDS_INITIALIZATION_ERROR = 2131231383;
	public static final int IDS_NOT_ENOUGH_MEMORY_AVAILABLE = 2131231384;
	public static final int IDS_REQUEST_IS_ALREADY_IN_PROGRESS = 2131231385;
	public static final int IDS_ERROR_GETTING_INFORMATION = 2131231386;
	/**
	 * Between 2131231386 and this field's 2131231390, the values 2131231387 to 2131231389 belong
	 * to IDS_INVALID_ALTITUDE, IDS_INVALID_HEADING and IDS_INVALID_SPEED, declared further down.
	 */
	public static final int IDS_THERE_ARE_NO_BUTTONS = 2131231390;
	public static final int IDS_THE_URL_DOES_NOT_CONTAIN_SIZE_PARAMETER = 2131231392;
	public static final int IDS_UNCAUGHT_EXCEPTION = 2131231393;
	/**
	 * These three are not in declaration order by value: IDS_ARE_YOU_STILL_DRIVING is 2131231394,
	 * IDS_APPNAME_NAV is 2131231395 and IDS_NAV_NOTIFICATION_CONTENT is 2131231396.
	 */
	public static final int IDS_ARE_YOU_STILL_DRIVING = 2131231394;
	public static final int IDS_NAV_NOTIFICATION_CONTENT = 2131231396;
	public static final int IDS_APPNAME_NAV = 2131231395;
	/**
	 * Six category ids are consecutive, from IDS_CATEGORY_RESTAURANTS at 2131231397 to
	 * IDS_CATEGORY_COFFEE at 2131231402.
	 */
	public static final int IDS_CATEGORY_RESTAURANTS = 2131231397;
	public static final int IDS_CATEGORY_MOVIES  = 2131231398;
	public static final int IDS_CATEGORY_GAS_STATIONS  = 2131231399;
	public static final int IDS_CATEGORY_ATMS  = 2131231400;
	public static final int IDS_CATEGORY_APPNAME_STORE = 2131231401;
	public static final int IDS_CATEGORY_COFFEE = 2131231402;
	/**
	 * IDS_VIEWS (2131231403) and IDS_VIEW_NOT_AVAILABLE_DURING_NAV (2131231404) follow the
	 * categories directly.
	 */
	public static final int IDS_VIEWS = 2131231403;
	public static final int IDS_VIEW_NOT_AVAILABLE_DURING_NAV = 2131231404;
	
	
	/**
	 * The six fields from IDS_DOPPLER_RADAR to IDS_RETURN_TO take 2131231405 to 2131231410 in
	 * declaration order.
	 */
	public static final int IDS_DOPPLER_RADAR = 2131231405;
	public static final int IDS_WEATHER_FORECAST  = 2131231406;
	public static final int IDS_VIEW_ROUTE = 2131231407;
	public static final int IDS_WEBPAGE = 2131231408;
	public static final int IDS_PLEASE_SELECT_A_SPECIAL_ISSUE  = 2131231409;
	public static final int IDS_RETURN_TO = 2131231410;
	
	/**
	 * Two add/remove pairs exist with different numbers and a different order. IDS_FAV_REMOVED
	 * (2131231411) comes before IDS_FAV_ADDED (2131231412), while IDS_FAVORITE_ADDED_SUC
	 * (2131231486) comes before IDS_FAVORITE_REMOVED_SUC (2131231487).
	 */
	public static final int IDS_FAV_REMOVED = 2131231411;
	public static final int IDS_FAV_ADDED = 2131231412;
	public static final int IDS_ERROR_SERVER_COMMUNICATION = 2131231413;
	/**
	 * Declared ahead of IDS_ERROR_SENDING_REQUEST but higher: 2131231417 against 2131231416. The
	 * values 2131231414 and 2131231415 in this stretch are
	 * IDS_COULD_NOT_PROCESS_YOUR_REQUEST_HTTP_ERROR and IDS_CONNECTION_NOT_AVAILABLE_PLEASE,
	 * declared lower.
	 */
	public static final int IDS_ERROR_NO_RESULTS = 2131231417;
	public static final int IDS_ERROR_SENDING_REQUEST = 2131231416;
	public static final int IDS_ERROR_PERMISSION_SETTINGS = 2131231418;
	public static final int IDS_ERROR_LOCATION_SETTING = 2131231426;
	public static final int IDS_ERROR_RESET_BATTERY = 2131231428;
	public static final int IDS_NO_LOCATION_AVAILABLE = 2131231302;
	/**
	 * Version and device entries interleave across two places. In value order they are IDS_VERSION
	 * 2131231448, IDS_LTK_VERSION 2131231449, IDS_SERVER 2131231450, IDS_DEVICE 2131231451 and
	 * IDS_SYSTEM_VERSION 2131231452.
	 */
	public static final int IDS_LTK_VERSION = 2131231449;
	public static final int IDS_SYSTEM_VERSION = 2131231452;
	/**
	 * The six about lines are consecutive, so line n is 2131231452 + n: IDS_ABOUT_LINE4 is
	 * 2131231452 + 4 = 2131231456.
	 */
	public static final int IDS_ABOUT_LINE1 = 2131231453;
	public static final int IDS_ABOUT_LINE2 = 2131231454;
	public static final int IDS_ABOUT_LINE3 = 2131231455;
	public static final int IDS_ABOUT_LINE4 = 2131231456;
	public static final int IDS_ABOUT_LINE5 = 2131231457;
	public static final int IDS_ABOUT_LINE6 = 2131231458;
	public static final int IDS_LOADING_DETAILS = 2131231459;
	/**
	 * IDS_ADD_FAV_FAILED (2131231460) is followed by IDS_REMOVE_FAV_FAILED (2131231461), which is
	 * declared lower. Both differ from ltk_suk_failed_to_add_as_fav at 2131230974.
	 */
	public static final int IDS_ADD_FAV_FAILED = 2131231460;
	
	
	/**
	 * 2131231444 sits between IDS_ERROR_START_NOT_NEAR_A_ROAD (2131231443) and IDS_EULA_CONTENT
	 * (2131231445).
	 */
	public static final int IDS_APPNAME_NAVIGATOR_TITLE = 2131231444;

	public static final int IDS_HIGHWAY_SIGN_CONTENT = 2131231446;
	
	/**
	 * 2131231441 sits between IDS_ERROR_CONNECTING_TO_FACEBOOK (2131231440) and
	 * IDS_ERROR_INVALID_ACTIVATION_CODE (2131231442), both declared a few entries below.
	 */
	public static final int IDS_ACCESS_TOKEN_IS_NOT_VALID = 2131231441;
	
	/**
	 * The destination and start variants are 10 apart, 2131231433 against 2131231443 for
	 * IDS_ERROR_START_NOT_NEAR_A_ROAD. They are declared far apart, so a change to one will not
	 * show the other.
	 */
	public static final int IDS_ERROR_DESTINATION_NOT_NEAR_A_ROAD = 2131231433;
	public static final int IDS_NO_DATA_AVIALABLE_FOR_REQUESTED = 2131231431;
	public static final int IDS_ERROR_UNSUPPORTED_REGION = 2131231438;
	/**
	 * These three are declared in descending order, speed 2131231389, heading 2131231388 and
	 * altitude 2131231387, and fill the gap just below IDS_THERE_ARE_NO_BUTTONS.
	 */
	public static final int IDS_INVALID_SPEED = 2131231389;
	public static final int IDS_INVALID_HEADING = 2131231388;
	public static final int IDS_INVALID_ALTITUDE = 2131231387;
	/**
	 * This run descends from 2131231427 to 2131231419. Two values inside it are taken from
	 * elsewhere: 2131231423 by IDS_CORRUPT_DATA_DETECTED_INVALID and 2131231426 by
	 * IDS_ERROR_LOCATION_SETTING.
	 */
	public static final int IDS_ERROR_RECHARGE_BATTERY = 2131231427;
	public static final int IDS_ERROR_FINDING_YOUR_LOCATION = 2131231425;
	public static final int IDS_ERROR_WEAK_SIGNAL = 2131231424;
	public static final int IDS_ERROR_PRIVACY_SETTING = 2131231422;
	public static final int IDS_ERROR_NAV_VOICE_CALL = 2131231421;
	public static final int IDS_FINDING_YOUR_LOCATION_FOR_BEST = 2131231420;
	public static final int IDS_COULD_NOT_PROCESS_YOUR_GPS = 2131231419;	
	
	
	public static final int IDS_CONNECTION_NOT_AVAILABLE_PLEASE = 2131231415;
	/**
	 * These follow IDS_ERROR_RESET_BATTERY (2131231428) at 2131231429 and 2131231430.
	 * IDS_NO_DATA_AVIALABLE_FOR_REQUESTED then takes 2131231431.
	 */
	public static final int IDS_ERROR_MDN_INACTIVE = 2131231429;
	public static final int IDS_ERROR_AIRPLANE_MODE = 2131231430;

	public static final int IDS_COULD_NOT_PROCESS_YOUR_REQUEST = 2131231432;
	
	/**
	 * The five errors declared from here are not in value order. IDS_ERROR_INVALID_DESTINATION is
	 * 2131231434, IDS_ERROR_UPDATING_ROUTE is 2131231435, IDS_ERROR_NO_MAP_DATA is 2131231436 and
	 * this field is 2131231437. IDS_ERROR_UNSUPPORTED_REGION at 2131231438, declared earlier,
	 * fills the next value.
	 */
	public static final int IDS_PLEASE_ENSURE_THAT_THE_PHONE_YOU = 2131231437;
	public static final int IDS_ERROR_NO_MAP_DATA = 2131231436;
	public static final int IDS_ERROR_INVALID_DESTINATION = 2131231434;
	public static final int IDS_ERROR_UPDATING_ROUTE = 2131231435;
	public static final int IDS_ERROR_EXPIRED_SUBSCRIPTION = 2131231439;
	public static final int IDS_ERROR_CONNECTING_TO_FACEBOOK = 2131231440;
	public static final int IDS_ERROR_INVALID_ACTIVATION_CODE = 2131231442;
	/**
	 * This id (2131231414) is not IDS_COULD_NOT_PROCESS_YOUR_REQUEST (2131231432), and neither is
	 * com_evridor_notikit_could_not_process_your_request (2131230948).
	 */
	public static final int IDS_COULD_NOT_PROCESS_YOUR_REQUEST_HTTP_ERROR = 2131231414;
	
	/**
	 * 2131231443 closes the error run that starts at IDS_CONNECTION_NOT_AVAILABLE_PLEASE
	 * (2131231415). IDS_EULA_CONTENT at 2131231445 follows after IDS_APPNAME_NAVIGATOR_TITLE.
	 */
	public static final int IDS_ERROR_START_NOT_NEAR_A_ROAD = 2131231443;
	public static final int IDS_EULA_CONTENT = 2131231445;


	/**
	 * IDS_REVIEWS (2131231447) follows IDS_HIGHWAY_SIGN_CONTENT (2131231446), declared earlier.
	 */
	public static final int IDS_REVIEWS = 2131231447;
	public static final int IDS_VERSION = 2131231448;
	public static final int IDS_SERVER = 2131231450;
	public static final int IDS_DEVICE = 2131231451;
    public static final int IDS_INSTALL_REQUEST_TITLE = 2131230766;
	
	/**
	 * The avatar scales are declared in reverse value order: map 2131231542, nav 2131231541.
	 * IDS_YOUR_EMAIL at 2131231543 is the highest value in the class, which leaves 2147483647 -
	 * 2131231543 = 16252104 numbers below the int limit. A larger literal would fail to compile.
	 */
	public static final int IDS_MAP_AVATAR_SCALE = 2131231542;
	public static final int IDS_NAV_AVATAR_SCALE = 2131231541;
	public static final int IDS_YOUR_EMAIL = 2131231543;
    /**
     * Three pin ids are consecutive: IDS_DROP_PIN 2131231508, IDS_FAVORITE_PIN 2131231509 and this
     * one at 2131231510, right below IDS_SHARE_SETTINGS at 2131231511.
     */
    public static final int IDS_AVATAR_PIN = 2131231510;	
	/**
	 * At 2131231092 this is the lowest IDS_ value outside the low run described above
	 * IDS_NO_THANKS, and it sits right after the lower-case cancel (2131231091). It differs from
	 * ltk_suk_all_my_interests at 2131230968.
	 */
	public static final int IDS_ALL_MY_INTERESTS = 2131231092;
	/**
	 * IDS_GAS, IDS_WEATHER_UPPERCASE and IDS_ROADSIDE_ASSISTANCE_CAPS are consecutive at
	 * 2131231471 to 2131231473. The five promotional lines below continue at 2131231474 to
	 * 2131231478.
	 */
	public static final int IDS_GAS = 2131231471;
	public static final int IDS_WEATHER_UPPERCASE = 2131231472;
	public static final int IDS_ROADSIDE_ASSISTANCE_CAPS = 2131231473;

	public static final int IDS_PERSONALIZE_WITH_PLACES = 2131231474;
	public static final int IDS_FIND_THE_CHEAPEST_GAS = 2131231475;
	public static final int IDS_SEE_WEATHER_RADAR_AT = 2131231476;
	public static final int IDS_START_EXPLORING_NOW = 2131231477;
	public static final int IDS_PEACE_OF_MIND_WITH_ROADSIDE = 2131231478;
	/**
	 * The rating run climbs from 2131231479 to 2131231483. IDS_UPGRADE jumps to 2131231489 because
	 * 2131231484 to 2131231488 belong to IDS_EXPIRY, IDS_FAV_LAYER and the favourite messages
	 * declared below.
	 */
	public static final int IDS_LIKE_PRODUCT = 2131231479;
	public static final int IDS_PLEASE_TAKE_A_MOMENT = 2131231480;
	public static final int IDS_RATE_GIVE_FEEDBACK = 2131231481;
	public static final int IDS_RATE = 2131231482;
	public static final int IDS_UNSUBSCRIBE = 2131231483;
	public static final int IDS_UPGRADE = 2131231489;

	/**
	 * 2131231462 follows IDS_REMOVE_FAV_FAILED (2131231461), declared lower, and precedes
	 * IDS_LOW_MEMORY (2131231463).
	 */
	public static final int IDS_OPEN = 2131231462;

	public static final int IDS_SYSTEM_MEMORY_IS_LOW = 2131231464;

	public static final int IDS_CAN_NOT_TALK_TO_THE_SERVER = 2131231465;
	
	/**
	 * These three run 2131231486 to 2131231488. IDS_FAV_LAYER (2131231485) and IDS_EXPIRY
	 * (2131231484) below them are declared after them in descending order.
	 */
	public static final int IDS_FAVORITE_ADDED_SUC = 2131231486;
	public static final int IDS_FAVORITE_REMOVED_SUC = 2131231487;
	public static final int IDS_CAN_NOT_ADD_MORE_THAN = 2131231488;
	public static final int IDS_FAV_LAYER = 2131231485;
	public static final int IDS_REMOVE_FAV_FAILED = 2131231461;
	public static final int IDS_EXPIRY = 2131231484;

    /**
     * Declared first but lowest: IDS_ENHANCED_SEARCH is 2131231466. IDS_EXPLORE, declared second,
     * is the highest at 2131231470, after IDS_TAP_TO_ACCESS at 2131231469.
     */
    public static final int IDS_ENHANCED_SEARCH = 2131231466;
	public static final int IDS_EXPLORE = 2131231470;
	public static final int IDS_TYPE_ADDRESSES = 2131231467;
	public static final int IDS_QUICK_ACCESS = 2131231468;
	public static final int IDS_TAP_TO_ACCESS = 2131231469;

	/**
	 * IDS_REPORTED_TIME and IDS_END_TIME are 2131231496 and 2131231497. The detail fields below
	 * descend from IDS_NO_MESSAGE at 2131231495 to IDS_VIA_DETAIL at 2131231490.
	 */
	public static final int IDS_REPORTED_TIME = 2131231496;
	public static final int IDS_END_TIME = 2131231497;
	/**
	 * Declared seconds first but valued hours first: HOUR_FULL 2131231498, MIN_FULL 2131231499,
	 * SEC_FULL 2131231500.
	 */
	public static final int IDS_SEC_FULL = 2131231500;
	public static final int IDS_MIN_FULL = 2131231499;	
	public static final int IDS_HOUR_FULL = 2131231498;
	/**
	 * IDS_EDIT_FAVORITE (2131231311) and IDS_EDIT_FAVORITE_NAME (2131231310) are reversed and
	 * belong in value with the request fields further down. There, IDS_DO_YOU_WANT_TO_STOP_NAV is
	 * 2131231309 and IDS_CHECK_YOUR_ELIGIBILITY is 2131231312.
	 */
	public static final int IDS_EDIT_FAVORITE = 2131231311;
	public static final int IDS_EDIT_FAVORITE_NAME = 2131231310;
	public static final int IDS_NO_MESSAGE = 2131231495;
	public static final int IDS_DETAILS = 2131231494;
	public static final int IDS_DELAY_DETAIL = 2131231493;
	public static final int IDS_INCLUDING_DETAIL = 2131231492;
	public static final int IDS_ETA_DETAIL = 2131231491;
	public static final int IDS_VIA_DETAIL = 2131231490;
	
	/**
	 * 2131231323 lies between IDS_MESSAGE_BIND_LICENSE_FAILED (2131231322) and IDS_PURCHASE_ERROR
	 * (2131231324), both declared near the top.
	 */
	public static final int IDS_AUTH_ERROR = 2131231323;

    /**
     * This block mixes three ranges. Most fields are in 2131231291 to 2131231315.
     * IDS_UNKNOWN_SOURCES_TITLE, IDS_LATER and IDS_INSTALL are in the low run near 2131230765, and
     * the store and pin ids are at 2131231507 to 2131231509. Check the number, not the
     * neighbouring declaration, before adding one.
     */
    public static final int IDS_PLEAES_WAIT = 2131231303;
    public static final int IDS_GPS_TURN_OFF = 2131231300;
    public static final int IDS_CHECK_YOUR_ELIGIBILITY = 2131231312;
    public static final int IDS_PROCESSING_REQUEST = 2131231313;
    public static final int IDS_CALL = 2131231315;
    public static final int IDS_DO_YOU_WANT_TO_STOP_NAV = 2131231309;
    public static final int IDS_UNKNOWN_SOURCES_TITLE = 2131230767;
    public static final int IDS_LOCATION_TURN_OFF = 2131231301;
    public static final int IDS_LATER = 2131230765;
    public static final int IDS_INSTALL = 2131230764;
    /**
     * Numbered 2131231507, right after the route colour defaults that end at 2131231506 and just
     * before the pin ids at 2131231508 and 2131231509.
     */
    public static final int IDS_VERIZON_WIRELESS_STORES = 2131231507;
    public static final int IDS_DROP_PIN = 2131231508;
    public static final int IDS_FAVORITE_PIN = 2131231509;
    /**
     * The request fields run from IDS_AUTHENTICATING_YOUR_SUBSCRIPTION at 2131231304 to
     * IDS_SSB_HINT at 2131231308. Going by value, IDS_REQUEST_ERROR is 2131231305,
     * IDS_REQUEST_ERROR_MESSAGE 2131231306 and IDS_REQUEST_TIMEOUT 2131231307.
     */
    public static final int IDS_REQUEST_ERROR = 2131231305;
    public static final int IDS_SSB_HINT = 2131231308;
    public static final int IDS_PROCESSING_REQUEST_AGAIN = 2131231314;
    public static final int IDS_REQUEST_ERROR_MESSAGE = 2131231306;
    public static final int IDS_REQUEST_TIMEOUT = 2131231307;
    public static final int IDS_AUTHENTICATING_YOUR_SUBSCRIPTION = 2131231304;
    public static final int IDS_GPS_TIMEOUT = 2131231298;
    public static final int IDS_LOCATION_ERROR = 2131231297;
    public static final int IDS_NAVIGATION_ERROR = 2131231296;
    /**
     * IDS_ERROR through IDS_NO_LOCATION_AVAILABLE (2131231295 to 2131231302) follow the same order
     * as the lower-case navui error fields from error (2131230909) to no_location_available
     * (2131230917). The navui run has internal_error at 2131230912 between location_error and
     * gps_timeout, so the distance is 386 up to the location error and 385 after it. For example,
     * 2131230913 + 385 = 2131231298 = IDS_GPS_TIMEOUT.
     */
    public static final int IDS_ERROR = 2131231295;
    public static final int IDS_NETWORK_TIMEOUT = 2131231299;
    /**
     * IDS_UPDATING_LOCATION (2131231291) is lowest here, followed by the three route failures at
     * 2131231292 to 2131231294.
     */
    public static final int IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG = 2131231292;
    public static final int IDS_COULD_NOT_GET_A_ROUTE_BETWEEN = 2131231293;
    public static final int IDS_PROBLEM_GETTING_ROUTE_PLEASE = 2131231294;
    public static final int IDS_UPDATING_LOCATION = 2131231291;
    
    /**
     * The date fields are declared in descending value order, from 2131231290 down to
     * IDS_DATE_SUNDAY at 2131231247. Each one is its upper-case navui namesake plus 390: the navui
     * SUNDAY field is 2131230857 and 2131230857 + 390 = 2131231247. The full month names hold
     * eleven values, with APRIL at 2131231283 and JUNE at 2131231284 adjacent, so IDS_DATE_JANUARY
     * + 4 is IDS_DATE_JUNE.
     */
    public static final int IDS_DATE_DECEMBER = 2131231290;
    public static final int IDS_DATE_NOVEMBER = 2131231289;
    public static final int IDS_DATE_OCTOBER = 2131231288;
    public static final int IDS_DATE_SEPTEMBER = 2131231287;
    public static final int IDS_DATE_AUGUST = 2131231286;
    public static final int IDS_DATE_JULY = 2131231285;
    public static final int IDS_DATE_JUNE = 2131231284;
    public static final int IDS_DATE_APRIL = 2131231283;
    public static final int IDS_DATE_MARCH = 2131231282;
    public static final int IDS_DATE_FEBRUARY = 2131231281;
    public static final int IDS_DATE_JANUARY = 2131231280;
    /**
     * The abbreviated months are the twelve consecutive values 2131231268 to 2131231279, so
     * IDS_DATE_JAN + 11 = 2131231279 = IDS_DATE_DEC, and IDS_DATE_MAY sits at IDS_DATE_JAN + 4.
     */
    public static final int IDS_DATE_DEC = 2131231279;
    public static final int IDS_DATE_NOV = 2131231278;
    public static final int IDS_DATE_OCT = 2131231277;
    public static final int IDS_DATE_SEPT = 2131231276;
    public static final int IDS_DATE_AUG = 2131231275;
    public static final int IDS_DATE_JUL = 2131231274;
    public static final int IDS_DATE_JUN = 2131231273;
    public static final int IDS_DATE_MAY = 2131231272;
    public static final int IDS_DATE_APR = 2131231271;
    public static final int IDS_DATE_MAR = 2131231270;
    public static final int IDS_DATE_FEB = 2131231269;
    public static final int IDS_DATE_JAN = 2131231268;
    public static final int IDS_DATE_F = 2131231267;
    public static final int IDS_DATE_SA = 2131231266;
    public static final int IDS_DATE_SU = 2131231265;
    public static final int IDS_DATE_TH = 2131231264;
    public static final int IDS_DATE_WED_SMALL = 2131231263;
    public static final int IDS_DATE_TU = 2131231262;
    public static final int IDS_DATE_M = 2131231261;
    /**
     * The day abbreviations start on Monday: IDS_DATE_MON is 2131231254, rising to IDS_DATE_SAT at
     * 2131231259, with IDS_DATE_SUN last at 2131231260. An offset taken from a Sunday-first index
     * does not map onto this run.
     */
    public static final int IDS_DATE_SUN = 2131231260;
    public static final int IDS_DATE_SAT = 2131231259;
    public static final int IDS_DATE_FRI = 2131231258;
    public static final int IDS_DATE_THUR = 2131231257;
    public static final int IDS_DATE_WED = 2131231256;
    public static final int IDS_DATE_TUE = 2131231255;
    public static final int IDS_DATE_MON = 2131231254;
    /**
     * The full day names, by contrast, start on Sunday: IDS_DATE_SUNDAY is 2131231247 and
     * IDS_DATE_SATURDAY is 2131231253, so day i counted from Sunday is 2131231247 + i. For
     * example, Wednesday is 2131231247 + 3 = 2131231250.
     */
    public static final int IDS_DATE_SATURDAY = 2131231253;
    public static final int IDS_DATE_FRIDAY = 2131231252;
    public static final int IDS_DATE_THURSDAY = 2131231251;
    public static final int IDS_DATE_WEDNESDAY = 2131231250;
    public static final int IDS_DATE_TUESDAY = 2131231249;
    public static final int IDS_DATE_MONDAY = 2131231248;
    public static final int IDS_DATE_SUNDAY = 2131231247;
    public static final int IDS_UNKNOWN_SOURCES_MESSAGE = 2131230768;
	
	/**
	 * An upper-case name without the IDS_ prefix, numbered 2131231086 between opacity (2131231085)
	 * and select_credential (2131231087).
	 */
	public static final int REAL_GPS	= 2131231086;
	
	/**
	 * These lower-case fields and the ones around them form one unbroken stretch. The doppler
	 * entries start it at 2131231079, right after ltk_suk_additional_info_caps (2131231078). It
	 * climbs through no_traffic 2131231082, zoom_in_for_traffic 2131231083, no_doppler 2131231084,
	 * opacity, REAL_GPS, select_credential, select_carrier and save, up to restart_required
	 * 2131231090 and cancel 2131231091.
	 */
	public static final int	zoom_in_for_traffic	= 2131231083;
	public static final int	no_traffic	= 2131231082;
	public static final int	no_doppler	= 2131231084;
	public static final int	restart_required	= 2131231090;
	public static final int	doppler_mixed_ice	= 2131231080;
	public static final int	doppler_rain	= 2131231079;
	public static final int	doppler_snow	= 2131231081;
	
	/**
	 * IDS_DOWNLOAD, IDS_ENABLE and IDS_NO_THANKS belong to one run, 2131230761 to 2131230768. That
	 * run also holds IDS_INSTALL, IDS_LATER, IDS_INSTALL_REQUEST_TITLE, IDS_UNKNOWN_SOURCES_TITLE
	 * and IDS_UNKNOWN_SOURCES_MESSAGE, which are declared elsewhere in the class. The run sits
	 * just above com_evridor_billing_productname (2131230760) and below every other IDS_
	 * field.
	 */
	public static final int IDS_NO_THANKS = 2131230763;
	public static final int IDS_ENABLE = 2131230762;
	public static final int IDS_DOWNLOAD = 2131230761;
	
	/**
	 * Declared beside IDS_DOWNLOAD but nowhere near it in value. 2131231329 lies between
	 * IDS_NO_RESULT (2131231328) and IDS_PLEASE_WAITING (2131231330).
	 */
	public static final int IDS_DOWNLOAD_CATEGORY_FROM_SEVER	= 2131231329;

	/**
	 * From here, fields are sorted by name in ASCII order, with upper case before lower case. That
	 * is why com_evridor_navui_WED_SMALL precedes com_evridor_navui_and. Values do
	 * not follow this order, so insert new entries by name.
	 */
	public static final int action_settings = 2131230919;
	/**
	 * Holds the smallest value in the class, 2131230720. The forty billing fields fill every value
	 * from 2131230721 to 2131230760, so none of those numbers is free.
	 */
	public static final int app_name = 2131230720;
	/**
	 * The auth_client fields occupy 2131230936 to 2131230941. auth_client_using_bad_version_title,
	 * sorted last by name, has the lowest of them.
	 */
	public static final int auth_client_needs_enabling_title = 2131230937;
	public static final int auth_client_needs_installation_title = 2131230938;
	public static final int auth_client_needs_update_title = 2131230939;
	public static final int auth_client_play_services_err_notification_msg = 2131230940;
	public static final int auth_client_requested_by_msg = 2131230941;
	public static final int auth_client_using_bad_version_title = 2131230936;
	/**
	 * 2131231091 is one below IDS_ALL_MY_INTERESTS and six below IDS_CANCEL (2131231097). The two
	 * cancel fields are not interchangeable.
	 */
	public static final int cancel = 2131231091;
	public static final int com_facebook_choose_friends = 2131230784;
	/**
	 * This prefix's fields fill 2131230769 to 2131230793, starting with this one at 2131230769,
	 * one above IDS_UNKNOWN_SOURCES_MESSAGE (2131230768). The share fields continue at 2131230794.
	 */
	public static final int com_facebook_dialogloginactivity_ok_button = 2131230769;
	public static final int com_facebook_internet_permission_error_message = 2131230788;
	public static final int com_facebook_internet_permission_error_title = 2131230787;
	public static final int com_facebook_loading = 2131230786;
	public static final int com_facebook_loginview_cancel_action = 2131230775;
	public static final int com_facebook_loginview_log_in_button = 2131230771;
	public static final int com_facebook_loginview_log_out_action = 2131230774;
	public static final int com_facebook_loginview_log_out_button = 2131230770;
	public static final int com_facebook_loginview_logged_in_as = 2131230772;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131230773;
	public static final int com_facebook_logo_content_description = 2131230776;
	public static final int com_facebook_nearby = 2131230785;
	public static final int com_facebook_picker_done_button_text = 2131230783;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131230781;
	public static final int com_facebook_placepicker_subtitle_format = 2131230780;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131230782;
	public static final int com_facebook_requesterror_password_changed = 2131230791;
	public static final int com_facebook_requesterror_permissions = 2131230793;
	public static final int com_facebook_requesterror_reconnect = 2131230792;
	public static final int com_facebook_requesterror_relogin = 2131230790;
	public static final int com_facebook_requesterror_web_login = 2131230789;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131230777;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131230778;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131230779;
	public static final int com_evridor_billing_accept = 2131230725;
	public static final int com_evridor_billing_advanced_guidance = 2131230743;
	public static final int com_evridor_billing_auth_error = 2131230740;
	public static final int com_evridor_billing_auth_error_message = 2131230741;
	public static final int com_evridor_billing_bundleDescription = 2131230745;
	public static final int com_evridor_billing_congratulations_on_your_upgrade = 2131230735;
	public static final int com_evridor_billing_decline = 2131230726;
	public static final int com_evridor_billing_downloading_data = 2131230729;
	public static final int com_evridor_billing_error_expired_subscription = 2131230723;
	public static final int com_evridor_billing_error_server_communication = 2131230721;
	public static final int com_evridor_billing_feature_gallery_header = 2131230746;
	public static final int com_evridor_billing_free_directions = 2131230749;
	public static final int com_evridor_billing_google_billing_setup_error = 2131230722;
	public static final int com_evridor_billing_no = 2131230732;
	public static final int com_evridor_billing_no_thanks = 2131230748;
	public static final int com_evridor_billing_ok = 2131230730;
	public static final int com_evridor_billing_please_confirm_your_selection = 2131230724;
	public static final int com_evridor_billing_please_wait = 2131230737;
	public static final int com_evridor_billing_productname = 2131230760;
	public static final int com_evridor_billing_purchase_error = 2131230733;
	/**
	 * Captions pair with headers at a distance of 5: header1 is 2131230750 and caption1 is
	 * 2131230755, up to header5 at 2131230754 and caption5 at 2131230759. The un-numbered
	 * purchase_offer_header is separate, at 2131230747.
	 */
	public static final int com_evridor_billing_purchase_offer_caption1 = 2131230755;
	public static final int com_evridor_billing_purchase_offer_caption2 = 2131230756;
	public static final int com_evridor_billing_purchase_offer_caption3 = 2131230757;
	public static final int com_evridor_billing_purchase_offer_caption4 = 2131230758;
	public static final int com_evridor_billing_purchase_offer_caption5 = 2131230759;
	public static final int com_evridor_billing_purchase_offer_header = 2131230747;
	public static final int com_evridor_billing_purchase_offer_header1 = 2131230750;
	public static final int com_evridor_billing_purchase_offer_header2 = 2131230751;
	public static final int com_evridor_billing_purchase_offer_header3 = 2131230752;
	public static final int com_evridor_billing_purchase_offer_header4 = 2131230753;
	public static final int com_evridor_billing_purchase_offer_header5 = 2131230754;
	public static final int com_evridor_billing_purchase_request_is_not_authorized = 2131230734;
	public static final int com_evridor_billing_request_authenticating_your_subsription = 2131230739;
	public static final int com_evridor_billing_request_error = 2131230736;
	public static final int com_evridor_billing_request_error_message = 2131230738;
	public static final int com_evridor_billing_route_selector = 2131230744;
	public static final int com_evridor_billing_spoken_traffic_alert = 2131230742;
	public static final int com_evridor_billing_validating_license = 2131230728;
	public static final int com_evridor_billing_validating_subscription = 2131230727;
	public static final int com_evridor_billing_yes = 2131230731;
	/**
	 * Values for this prefix run from the start field at 2131230800 to no_gps at 2131230918. The
	 * upper-case date names take 2131230857 to 2131230900 in calendar order, days first, then
	 * abbreviations and full months.
	 */
	public static final int com_evridor_navui_APR = 2131230881;
	public static final int com_evridor_navui_APRIL = 2131230893;
	public static final int com_evridor_navui_AUG = 2131230885;
	public static final int com_evridor_navui_AUGUST = 2131230896;
	public static final int com_evridor_navui_DEC = 2131230889;
	public static final int com_evridor_navui_DECEMBER = 2131230900;
	public static final int com_evridor_navui_F = 2131230877;
	public static final int com_evridor_navui_FEB = 2131230879;
	public static final int com_evridor_navui_FEBRUARY = 2131230891;
	public static final int com_evridor_navui_FRI = 2131230868;
	public static final int com_evridor_navui_FRIDAY = 2131230862;
	/**
	 * The only upper-case entry with this prefix outside the date names. 2131230823 sits between
	 * highways (2131230822) and delay_colon (2131230824).
	 */
	public static final int com_evridor_navui_HOVs = 2131230823;
	public static final int com_evridor_navui_JAN = 2131230878;
	public static final int com_evridor_navui_JANUARY = 2131230890;
	public static final int com_evridor_navui_JUL = 2131230884;
	public static final int com_evridor_navui_JULY = 2131230895;
	public static final int com_evridor_navui_JUN = 2131230883;
	public static final int com_evridor_navui_JUNE = 2131230894;
	public static final int com_evridor_navui_M = 2131230871;
	public static final int com_evridor_navui_MAR = 2131230880;
	public static final int com_evridor_navui_MARCH = 2131230892;
	public static final int com_evridor_navui_MAY = 2131230882;
	public static final int com_evridor_navui_MON = 2131230864;
	public static final int com_evridor_navui_MONDAY = 2131230858;
	public static final int com_evridor_navui_NOV = 2131230888;
	public static final int com_evridor_navui_NOVEMBER = 2131230899;
	public static final int com_evridor_navui_OCT = 2131230887;
	public static final int com_evridor_navui_OCTOBER = 2131230898;
	public static final int com_evridor_navui_SA = 2131230876;
	public static final int com_evridor_navui_SAT = 2131230869;
	public static final int com_evridor_navui_SATURDAY = 2131230863;
	public static final int com_evridor_navui_SEPT = 2131230886;
	public static final int com_evridor_navui_SEPTEMBER = 2131230897;
	public static final int com_evridor_navui_SU = 2131230875;
	public static final int com_evridor_navui_SUN = 2131230870;
	public static final int com_evridor_navui_SUNDAY = 2131230857;
	public static final int com_evridor_navui_TH = 2131230874;
	public static final int com_evridor_navui_THUR = 2131230867;
	public static final int com_evridor_navui_THURSDAY = 2131230861;
	public static final int com_evridor_navui_TU = 2131230872;
	public static final int com_evridor_navui_TUE = 2131230865;
	public static final int com_evridor_navui_TUESDAY = 2131230859;
	public static final int com_evridor_navui_WED = 2131230866;
	public static final int com_evridor_navui_WEDNESDAY = 2131230860;
	public static final int com_evridor_navui_WED_SMALL = 2131230873;
	public static final int com_evridor_navui_and = 2131230810;
	public static final int com_evridor_navui_arrival_navigation = 2131230829;
	public static final int com_evridor_navui_arriving_at = 2131230807;
	public static final int com_evridor_navui_arriving_in = 2131230808;
	public static final int com_evridor_navui_bicycle_route_is_too_long = 2131230906;
	public static final int com_evridor_navui_coarse_gps = 2131230841;
	public static final int com_evridor_navui_could_not_get_a_route_between = 2131230907;
	public static final int com_evridor_navui_current = 2131230817;
	public static final int com_evridor_navui_delay_colon = 2131230824;
	public static final int com_evridor_navui_destination = 2131230831;
	public static final int com_evridor_navui_detour = 2131230816;
	public static final int com_evridor_navui_detour_retry = 2131230839;
	public static final int com_evridor_navui_driving_on = 2131230827;
	/**
	 * This starts the error run, 2131230909 to 2131230918, which mirrors the IDS_ERROR run except
	 * for internal_error at 2131230912 and no_gps at 2131230918.
	 */
	public static final int com_evridor_navui_error = 2131230909;
	public static final int com_evridor_navui_eta = 2131230806;
	public static final int com_evridor_navui_exit = 2131230801;
	public static final int com_evridor_navui_ferries = 2131230821;
	public static final int com_evridor_navui_ft = 2131230850;
	public static final int com_evridor_navui_getting_detours = 2131230813;
	public static final int com_evridor_navui_getting_location = 2131230803;
	public static final int com_evridor_navui_getting_route = 2131230804;
	public static final int com_evridor_navui_gps_timeout = 2131230913;
	public static final int com_evridor_navui_gps_turn_off = 2131230915;
	public static final int com_evridor_navui_h = 2131230855;
	public static final int com_evridor_navui_head_toward = 2131230835;
	public static final int com_evridor_navui_highlighted_route = 2131230842;
	public static final int com_evridor_navui_highways = 2131230822;
	public static final int com_evridor_navui_hrs = 2131230854;
	public static final int com_evridor_navui_incidents_reported = 2131230836;
	public static final int com_evridor_navui_internal_error = 2131230912;
	public static final int com_evridor_navui_is_ahead = 2131230834;
	public static final int com_evridor_navui_is_ontheleft = 2131230832;
	public static final int com_evridor_navui_is_ontheright = 2131230833;
	public static final int com_evridor_navui_km = 2131230849;
	public static final int com_evridor_navui_location_error = 2131230911;
	public static final int com_evridor_navui_location_turn_off = 2131230916;
	public static final int com_evridor_navui_menu_item_detour = 2131230847;
	public static final int com_evridor_navui_menu_item_endtrip = 2131230846;
	/**
	 * menu_item_recalc is 2131230903, far from menu_item_endtrip (2131230846) and menu_item_detour
	 * (2131230847). It sits right after navretry_prefix and navretry_suffix at 2131230901 and
	 * 2131230902.
	 */
	public static final int com_evridor_navui_menu_item_recalc = 2131230903;
	public static final int com_evridor_navui_meter_small = 2131230848;
	public static final int com_evridor_navui_mi = 2131230852;
	public static final int com_evridor_navui_min = 2131230853;
	public static final int com_evridor_navui_min_small = 2131230856;
	public static final int com_evridor_navui_navigation_error = 2131230910;
	public static final int com_evridor_navui_navretry_prefix = 2131230901;
	public static final int com_evridor_navui_navretry_suffix = 2131230902;
	public static final int com_evridor_navui_network_timeout = 2131230914;
	public static final int com_evridor_navui_no_detour = 2131230840;
	public static final int com_evridor_navui_no_gps = 2131230918;
	public static final int com_evridor_navui_no_location_available = 2131230917;
	public static final int com_evridor_navui_of = 2131230830;
	public static final int com_evridor_navui_offroute_info = 2131230843;
	public static final int com_evridor_navui_pedestrian_route_is_too_long = 2131230904;
	public static final int com_evridor_navui_period = 2131230845;
	public static final int com_evridor_navui_problem_getting_route_please = 2131230908;
	public static final int com_evridor_navui_recalculatingroute = 2131230811;
	public static final int com_evridor_navui_resume = 2131230814;
	/**
	 * route_is_too_long (2131230905) sits between pedestrian_route_is_too_long (2131230904) and
	 * bicycle_route_is_too_long (2131230906).
	 */
	public static final int com_evridor_navui_route_is_too_long = 2131230905;
	public static final int com_evridor_navui_start = 2131230800;
	public static final int com_evridor_navui_starting_navigation = 2131230805;
	public static final int com_evridor_navui_starting_on = 2131230826;
	public static final int com_evridor_navui_starting_route = 2131230815;
	public static final int com_evridor_navui_tap_to_recalc = 2131230844;
	public static final int com_evridor_navui_then = 2131230802;
	public static final int com_evridor_navui_this_route_includes = 2131230818;
	public static final int com_evridor_navui_toll_roads = 2131230819;
	public static final int com_evridor_navui_total_delay_colon = 2131230837;
	public static final int com_evridor_navui_traffic_congestion_reported = 2131230825;
	public static final int com_evridor_navui_unpaved_roads = 2131230820;
	public static final int com_evridor_navui_updatingroute = 2131230812;
	public static final int com_evridor_navui_via = 2131230809;
	public static final int com_evridor_navui_waiting_to_update = 2131230838;
	public static final int com_evridor_navui_walking_on = 2131230828;
	public static final int com_evridor_navui_yd = 2131230851;
	/**
	 * The thirteen fields of this prefix fill the thirteen values 2131230942 to 2131230954, so
	 * none in that range is free. This one, at 2131230948, is distinct from both IDS_
	 * request-failure ids.
	 */
	public static final int com_evridor_notikit_could_not_process_your_request = 2131230948;
	public static final int com_evridor_notikit_downloading_messages = 2131230946;
	public static final int com_evridor_notikit_go = 2131230950;
	public static final int com_evridor_notikit_list_empty_text = 2131230943;
	public static final int com_evridor_notikit_loading = 2131230952;
	public static final int com_evridor_notikit_navigate = 2131230951;
	public static final int com_evridor_notikit_notification_removed = 2131230954;
	public static final int com_evridor_notikit_prodname_message = 2131230944;
	public static final int com_evridor_notikit_request_error = 2131230947;
	public static final int com_evridor_notikit_share = 2131230949;
	public static final int com_evridor_notikit_undo_upper = 2131230953;
	public static final int com_evridor_notikit_wait_for_register = 2131230942;
	public static final int com_evridor_notikit_you_have_unread_messages = 2131230945;
	/**
	 * The six share fields fill 2131230794 to 2131230799, with share_via lowest and not_summitted
	 * highest.
	 */
	public static final int com_evridor_share_cancel = 2131230795;
	public static final int com_evridor_share_cancelled = 2131230798;
	public static final int com_evridor_share_error_share_msg = 2131230796;
	public static final int com_evridor_share_not_summitted = 2131230799;
	public static final int com_evridor_share_share_via = 2131230794;
	public static final int com_evridor_share_success = 2131230797;
	/**
	 * The fifteen common_ fields fill 2131230921 to 2131230935. The install title is lowest and
	 * the two sign-in texts end the run at 2131230934 and 2131230935.
	 */
	public static final int common_google_play_services_enable_button = 2131230927;
	public static final int common_google_play_services_enable_text = 2131230926;
	public static final int common_google_play_services_enable_title = 2131230925;
	public static final int common_google_play_services_install_button = 2131230924;
	public static final int common_google_play_services_install_text_phone = 2131230922;
	public static final int common_google_play_services_install_text_tablet = 2131230923;
	public static final int common_google_play_services_install_title = 2131230921;
	public static final int common_google_play_services_unknown_issue = 2131230930;
	public static final int common_google_play_services_unsupported_text = 2131230932;
	public static final int common_google_play_services_unsupported_title = 2131230931;
	public static final int common_google_play_services_update_button = 2131230933;
	public static final int common_google_play_services_update_text = 2131230929;
	public static final int common_google_play_services_update_title = 2131230928;
	public static final int common_signin_button_text = 2131230934;
	public static final int common_signin_button_text_long = 2131230935;
	/**
	 * hello_world (2131230920) is one above action_settings (2131230919). Together they lie
	 * between the navui run ending at 2131230918 and the common_ run starting at 2131230921.
	 */
	public static final int hello_world = 2131230920;
	/**
	 * The ltk_suk fields span 2131230955 (already_exists) to 2131231078 (additional_info_caps).
	 * Their name order and value order differ, as with add_category at 2131230967.
	 */
	public static final int ltk_suk_add_category = 2131230967;
	public static final int ltk_suk_add_favorite_add_button = 2131231027;
	public static final int ltk_suk_add_favorite_title = 2131231026;
	public static final int ltk_suk_add_place_suggestion_box = 2131231025;
	public static final int ltk_suk_additional_info_caps = 2131231078;
	public static final int ltk_suk_age_demographic = 2131231007;
	public static final int ltk_suk_alcohol = 2131231012;
	public static final int ltk_suk_all_my_interests = 2131230968;
	public static final int ltk_suk_all_photos = 2131230992;
	/**
	 * already_exists (2131230955), fav_already_exists (2131231075) and shortcut_exist (2131231066)
	 * are three separate numbers.
	 */
	public static final int ltk_suk_already_exists = 2131230955;
	public static final int ltk_suk_amenities = 2131231009;
	public static final int ltk_suk_atmosphere = 2131231006;
	public static final int ltk_suk_attribution = 2131231002;
	public static final int ltk_suk_away = 2131230986;
	public static final int ltk_suk_bookmarks = 2131230969;
	public static final int ltk_suk_brands = 2131230964;
	public static final int ltk_suk_cagegories = 2131230965;
	public static final int ltk_suk_category_caps = 2131231038;
	public static final int ltk_suk_cheapest = 2131230981;
	public static final int ltk_suk_closed = 2131231046;
	public static final int ltk_suk_cuisine = 2131231004;
	public static final int ltk_suk_default_user_action = 2131231013;
	public static final int ltk_suk_description = 2131231001;
	public static final int ltk_suk_downloading_results = 2131230971;
	public static final int ltk_suk_dress_code = 2131230998;
	public static final int ltk_suk_droped_pin = 2131230984;
	public static final int ltk_suk_error_code = 2131231067;
	public static final int ltk_suk_events = 2131230980;
	public static final int ltk_suk_explore_custom_quick_search = 2131231071;
	public static final int ltk_suk_explore_panel_default_text = 2131230978;
	public static final int ltk_suk_explore_quick_add = 2131231022;
	public static final int ltk_suk_explore_quick_add_custom = 2131231023;
	public static final int ltk_suk_explore_quick_add_error_full = 2131231074;
	public static final int ltk_suk_explore_quick_add_search_box_hint = 2131231024;
	public static final int ltk_suk_explore_quick_custom_add = 2131231070;
	public static final int ltk_suk_failed_to_add_as_fav = 2131230974;
	public static final int ltk_suk_fav_already_exists = 2131231075;
	public static final int ltk_suk_favorite_edit_name_hint = 2131231068;
	public static final int ltk_suk_favorite_removed = 2131230987;
	public static final int ltk_suk_favorites_panel_default_text = 2131230976;
	public static final int ltk_suk_favorites_panel_default_text_sec = 2131230977;
	public static final int ltk_suk_fax = 2131231014;
	public static final int ltk_suk_feature = 2131230994;
	public static final int ltk_suk_gallery = 2131230985;
	public static final int ltk_suk_handicap_accessible = 2131231015;
	public static final int ltk_suk_hotel_class = 2131231008;
	public static final int ltk_suk_hotel_rate = 2131231010;
	public static final int ltk_suk_hours_caps = 2131231034;
	public static final int ltk_suk_hr = 2131231049;
	public static final int ltk_suk_kidscore = 2131231016;
	public static final int ltk_suk_loading = 2131231041;
	public static final int ltk_suk_mainpanel_add_a_favorite = 2131230963;
	public static final int ltk_suk_mainpanel_done = 2131230962;
	public static final int ltk_suk_mainpanel_edit_mode = 2131231072;
	public static final int ltk_suk_mainpanel_explore = 2131230959;
	public static final int ltk_suk_mainpanel_explore_add = 2131230961;
	public static final int ltk_suk_mainpanel_recents = 2131230958;
	public static final int ltk_suk_mainpanel_remove_mode = 2131231073;
	public static final int ltk_suk_mainpanel_title_explore = 2131230956;
	public static final int ltk_suk_mainpanel_title_favorites = 2131230960;
	public static final int ltk_suk_mainpanel_title_recents = 2131230957;
	public static final int ltk_suk_midnight = 2131231044;
	public static final int ltk_suk_mile_away = 2131231077;
	public static final int ltk_suk_min = 2131231050;
	public static final int ltk_suk_more_info = 2131230990;
	public static final int ltk_suk_movies_caps = 2131231028;
	public static final int ltk_suk_my_location = 2131230983;
	public static final int ltk_suk_name = 2131231017;
	public static final int ltk_suk_neighborhoods = 2131231005;
	public static final int ltk_suk_no_show_times = 2131231040;
	public static final int ltk_suk_open = 2131231045;
	public static final int ltk_suk_open_24_hours = 2131231047;
	public static final int ltk_suk_opens = 2131231048;
	public static final int ltk_suk_parking_caps = 2131231037;
	public static final int ltk_suk_payment = 2131231011;
	public static final int ltk_suk_phone_caps = 2131231032;
	public static final int ltk_suk_photos = 2131230991;
	public static final int ltk_suk_price = 2131231003;
	public static final int ltk_suk_price_caps = 2131231036;
	public static final int ltk_suk_rating = 2131231018;
	public static final int ltk_suk_recent_removed = 2131230988;
	public static final int ltk_suk_recents_panel_default_text = 2131230975;
	public static final int ltk_suk_request_canceled = 2131230973;
	public static final int ltk_suk_request_timeout = 2131230972;
	public static final int ltk_suk_reservations = 2131230996;
	public static final int ltk_suk_retry = 2131231069;
	public static final int ltk_suk_review_count = 2131231019;
	public static final int ltk_suk_room_information = 2131231020;
	public static final int ltk_suk_search_error_2001 = 2131231076;
	public static final int ltk_suk_search_hint_interests = 2131230982;
	public static final int ltk_suk_select_date = 2131231042;
	public static final int ltk_suk_services = 2131231021;
	public static final int ltk_suk_shortcut_add = 2131231065;
	public static final int ltk_suk_shortcut_exist = 2131231066;
	public static final int ltk_suk_show_times = 2131231039;
	public static final int ltk_suk_showtimes_for = 2131231030;
	public static final int ltk_suk_shuttle_service = 2131231000;
	public static final int ltk_suk_smoking = 2131230999;
	public static final int ltk_suk_some_shops_nearby = 2131230966;
	public static final int ltk_suk_special_feature = 2131230993;
	public static final int ltk_suk_sponsored = 2131230979;
	public static final int ltk_suk_theaters_caps = 2131231029;
	public static final int ltk_suk_things_todo = 2131230970;
	public static final int ltk_suk_tips = 2131230995;
	public static final int ltk_suk_today = 2131231043;
	public static final int ltk_suk_todays_hours_caps = 2131231033;
	public static final int ltk_suk_undo = 2131230989;
	/**
	 * The long unit names alternate singular and plural: mile 2131231051, miles 2131231052, foot
	 * 2131231053, feet 2131231054, and so on up to kilometers at 2131231060. The four _short forms
	 * follow at 2131231061 to 2131231064.
	 */
	public static final int ltk_suk_unit_feet = 2131231054;
	public static final int ltk_suk_unit_foot = 2131231053;
	public static final int ltk_suk_unit_foot_short = 2131231062;
	public static final int ltk_suk_unit_kilometer = 2131231059;
	public static final int ltk_suk_unit_kilometer_short = 2131231064;
	public static final int ltk_suk_unit_kilometers = 2131231060;
	public static final int ltk_suk_unit_meter = 2131231057;
	public static final int ltk_suk_unit_meter_short = 2131231063;
	public static final int ltk_suk_unit_meters = 2131231058;
	public static final int ltk_suk_unit_mile = 2131231051;
	public static final int ltk_suk_unit_mile_short = 2131231061;
	public static final int ltk_suk_unit_miles = 2131231052;
	public static final int ltk_suk_unit_yard = 2131231055;
	public static final int ltk_suk_unit_yards = 2131231056;
	public static final int ltk_suk_website_caps = 2131231035;
	public static final int ltk_suk_what_showing = 2131231031;
	public static final int ltk_suk_wifi = 2131230997;
	/**
	 * 2131231085 is one below REAL_GPS and one above no_doppler.
	 */
	public static final int opacity = 2131231085;
	/**
	 * Each route state's _color_def entry is that state plus 3: unhighlight_day 2131231501 + 3 =
	 * 2131231504, unhighlight_night 2131231502 + 3 = 2131231505, and highlight 2131231503 + 3 =
	 * 2131231506.
	 */
	public static final int route_highlight = 2131231503;
	public static final int route_highlight_color_def = 2131231506;
	public static final int route_unhighlight_day = 2131231501;
	public static final int route_unhighlight_day_color_def = 2131231504;
	public static final int route_unhighlight_night = 2131231502;
	public static final int route_unhighlight_night_color_def = 2131231505;
	/**
	 * save, select_carrier and select_credential descend from 2131231089 to 2131231087, between
	 * REAL_GPS (2131231086) and restart_required (2131231090).
	 */
	public static final int save = 2131231089;
	public static final int select_carrier = 2131231088;
	public static final int select_credential = 2131231087;
}
