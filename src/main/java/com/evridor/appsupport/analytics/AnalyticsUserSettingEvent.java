package com.evridor.appsupport.analytics;

/** 
 * An AnalyticsUserSettingEvent object represents a user setting event object that 
 * will be used to log user setting event to analytics server
 */
public class AnalyticsUserSettingEvent 
{
	/**
	 * These codes only have meaning within their own group. The value 1 stands for feet, auto
	 * night mode, car and every ON value alike, so pass each code only to the setter of its group.
	 */
	public static long GEN_SETTING_DISTANCE_DISPLAY_FT = 1;
	public static long GEN_SETTING_DISTANCE_DISPLAY_M =2;
	/**
	 * Night mode uses three codes, 1 to 3, unlike the two-value groups.
	 */
	public static long GEN_SETTING_NIGHT_MODE_AUTO = 1;
	public static long GEN_SETTING_NIGHT_MODE_ON =2;
	public static long GEN_SETTING_NIGHT_MODE_OFF =3;
	/**
	 * Every on/off setting in this class uses 1 for ON and 2 for OFF.
	 */
	public static long NAV_SETTING_HIGHWAY_SIGN_ON =1;
	public static long NAV_SETTING_HIGHWAY_SIGN_OFF =2;
	public static long NAV_SETTING_SPEED_LIMIT_SIGN_ON =1;
	public static long NAV_SETTING_SPEED_LIMIT_SIGN_OFF =2;
	public static long NAV_SETTING_SPEED_ALERT_SIGN_ON =1;
	public static long NAV_SETTING_SPEED_ALERT_SIGN_OFF =2;
	public static long NAV_SETTING_SPEED_ALERT_WARN_TONE_SIGN_ON =1;
	public static long NAV_SETTING_SPEED_ALERT_WARN_TONE_SIGN_OFF =2;
	/**
	 * Codes 1 to 4 are miles per hour and 5 to 8 are kilometres per hour. For example, 10 km/h is
	 * code 7 and 10 mph is code 3.
	 */
	public static long NAV_SETTING_WARNING_SPEED_1_MPH =1;
	public static long NAV_SETTING_WARNING_SPEED_5_MPH =2;
	public static long NAV_SETTING_WARNING_SPEED_10_MPH =3;
	public static long NAV_SETTING_WARNING_SPEED_15_MPH =4;
	public static long NAV_SETTING_WARNING_SPEED_1_KPH =5;
	public static long NAV_SETTING_WARNING_SPEED_5_KPH =6;
	public static long NAV_SETTING_WARNING_SPEED_10_KPH =7;
	public static long NAV_SETTING_WARNING_SPEED_15_KPH =8;
	/**
	 * Vehicle mode runs from 1 for car to 4 for truck.
	 */
	public static long ROUTE_SETTING_VEHICLE_MODE_CAR =1;
	public static long ROUTE_SETTING_VEHICLE_MODE_BICYCLE =2;
	public static long ROUTE_SETTING_VEHICLE_MODE_PEDESTRIAN =3;
	public static long ROUTE_SETTING_VEHICLE_MODE_TRUCK =4;
	public static long ROUTE_SETTING_AVOID_TOLLS_ON =1;
	public static long ROUTE_SETTING_AVOID_TOLLS_OFF =2;
	public static long ROUTE_SETTING_AVOID_CAR_POOL_ON =1;
	public static long ROUTE_SETTING_AVOID_CAR_POOL_OFF =2;
	public static long ROUTE_SETTING_AVOID_FERRIES_ON =1;
	public static long ROUTE_SETTING_AVOID_FERRIES_OFF =2;
	public static long ROUTE_SETTING_AVOID_HIGHWAYS_ON =1;
	public static long ROUTE_SETTING_AVOID_HIGHWAYS_OFF =2;
	public static long MAP_SETTING_TRAFFIC_LAYER_ON =1;
	public static long MAP_SETTING_TRAFFIC_LAYER_OFF =2;
	public static long MAP_SETTING_SATELLITE_LAYER_ON =1;
	public static long MAP_SETTING_SATELLITE_LAYER_OFF =2;
	public static long MAP_SETTING_DOPPLER_LAYER_ON =1;
	public static long MAP_SETTING_DOPPLER_LAYER_OFF =2;
	
	/** Gets the avoid car pools setting value, such as AVOID_CAR_POOL_ON, AVOID_CAR_POOL_OFF*/
	public Long getAvoidCardPools()
	{
		// Fields are boxed Long so that null can mean not set. Each getter returns null until its
		// setter is called, and logUserSetting skips null values, so unset settings are left out
		// of the upload.
		return avoidCardPools;
	}
	
	/** Gets the avoid ferries setting value, such as AVOID_FERRIES_ON, AVOID_FERRIES_OFF*/
	public Long getAvoidFerries()
	{
		return avoidFerries;
	}
	
	/** Gets the avoid highway setting value, such as AVOID_HIGHWAYS_ON, AVOID_HIGHWAYS_OFF*/
	public Long getAvoidHighway()
	{
		return avoidHighway;
	}
	
	/** Gets the avoid tolls setting value, such as AVOID_TOLLS_ON, AVOID_TOLLS_OFF*/
	public Long getAvoidTolls()
	{
		return avoidTolls;
	}

	
	/** Gets the distance setting value, such as DISTANCE_FT, DISTANCE_M */
	public Long getDistance()
	{
		return distance;
	}
	
	
	/** Gets the doppler layer setting value, such as DOPPLER_LAYER_ON, DOPPLER_LAYER_OFF*/
	public Long getDopplerLayer()
	{
		return dopplerLayer;
	}
	
	/** Gets the highway sign setting value, such as HIGHWAY_SIGN_ON, HIGHWAY_SIGN_OFF */
	public Long getHighWaySign()
	{
		return highWaySign;
	}
	
	/** Gets the night mode setting value, such as NIGHT_MODE_AUTO, NIGHT_MODE_ON, NIGHT_MODE_OFF */
	public Long getNightMode()
	{
		return nightMode;
	}
	
	/** Gets the satellite layer setting value, such as SATELLITE_LAYER_ON, SATELLITE_LAYER_OFF */
	public Long getSatelliteLayer()
	{
		return satelliteLayer;
	}
	
	/** Gets the speed alert setting value, such as SPEED_ALERT_SIGN_ON, SPEED_ALERT_SIGN_OFF */
	public Long getSpeedAlert()
	{
		return speedAlert;
	}
	
	/** Gets the speed limit sign setting value, such as SPEED_LIMIT_SIGN_ON, SPEED_LIMIT_SIGN_OFF */
	public Long getSpeedLimitSign()
	{
		return  speedLimitSign;
	}
	
	/** Gets the traffic layer setting value, such as TRAFFIC_LAYER_ON, TRAFFIC_LAYER_OFF */
	public Long getTrafficLayer()
	{
		return trafficLayer;
	}
	
	/** Gets the vehicle mode setting value, such as VEHICLE_MODE_CAR, VEHICLE_MODE_BICYCLE, etc*/
	public Long getVehicleMode()
	{
		return vehicleMode;
	}
	
	/** Gets the warning speed setting value, such as WARNING_SPEED_1_MPH, WARNING_SPEED_5_MPH, etc*/
	public Long getWarningSpeed()
	{
		return warningSpeed;
	}
	
	/** Gets the warning tone setting value, such as WARNING_TONE_SIGN_ON, WARNING_TONE_SIGN_OFF*/
	public Long getWarningTone()
	{
		return warningTone;
	}

	/** Sets the avoid car pools setting value, such as AVOID_CAR_POOL_ON, AVOID_CAR_POOL_OFF*/
	public void setAvoidCardPools(Long avoidCardPools)
	{
		// Setters store the value as given with no range check, so any long is accepted. Passing
		// null drops that setting from the next upload.
		this.avoidCardPools = avoidCardPools;
	}
	
	/** Sets the avoid ferries setting value, such as AVOID_FERRIES_ON, AVOID_FERRIES_OFF*/
	public void setAvoidFerries(Long avoidFerries)
	{
		this.avoidFerries = avoidFerries;
	}

	/** Sets the avoid highway setting value, such as AVOID_HIGHWAYS_ON, AVOID_HIGHWAYS_OFF*/
	public void setAvoidHighway(Long avoidHighway)
	{
		this.avoidHighway = avoidHighway;
	}

	/** Sets the avoid tolls setting value, such as AVOID_TOLLS_ON, AVOID_TOLLS_OFF*/
	public void setAvoidTolls(Long avoidTolls)
	{
		this.avoidTolls = avoidTolls;
	}

	/** Sets the distance setting value, such as DISTANCE_FT, DISTANCE_M*/
	public void setDistance(Long distance)
	{
		this.distance = distance;
	}

	/** Sets the doppler layer setting value, such as DOPPLER_LAYER_ON, DOPPLER_LAYER_OFF*/
	public void setDopplerLayer(Long dopplerLayer)
	{
		this.dopplerLayer = dopplerLayer;
	}

	/** Sets the highway sign setting value, such as HIGHWAY_SIGN_ON, HIGHWAY_SIGN_OFF*/
	public void setHighWaySign(Long highWaySign)
	{
		this.highWaySign = highWaySign;
	}

	/** Sets the night mode setting value, such as NIGHT_MODE_AUTO, NIGHT_MODE_ON, NIGHT_MODE_OFF*/
	public void setNightMode(Long nightMode)
	{
		this.nightMode = nightMode;
	}

	/** Sets the satellite layer setting value, such as  SATELLITE_LAYER_ON, SATELLITE_LAYER_OFF*/
	public void setSatelliteLayer(Long satelliteLayer)
	{
		this.satelliteLayer = satelliteLayer;
	}

	/** Sets the speed alert setting value, such as SPEED_ALERT_SIGN_ON, SPEED_ALERT_SIGN_OFF*/
	public void setSpeedAlert(Long speedAlert)
	{
		this.speedAlert = speedAlert;
	}

	/** Sets the speed limit sign setting value, such as SPEED_LIMIT_SIGN_ON, SPEED_LIMIT_SIGN_OFF*/
	public void setSpeedLimitSign(Long speedLimitSign)
	{
		this.speedLimitSign = speedLimitSign;
	}

	/** Sets the traffic layer setting value, such as TRAFFIC_LAYER_ON, TRAFFIC_LAYER_OFF*/
	public void setTrafficLayer(Long trafficLayer)
	{
		this.trafficLayer = trafficLayer;
	}

	/** Sets the vehicle mode setting value, such as VEHICLE_MODE_CAR, VEHICLE_MODE_BICYCLE, etc*/
	public void setVehicleMode(Long vehicleMode)
	{
		this.vehicleMode = vehicleMode;
	}

	/** Sets the warning speed setting value, such as WARNING_SPEED_1_MPH, WARNING_SPEED_5_MPH, etc*/
	public void setWarningSpeed(Long warningSpeed)
	{
		this.warningSpeed = warningSpeed;
	}

	/** Sets the warning tone setting value, such as WARNING_TONE_SIGN_ON, WARNING_TONE_SIGN_OFF*/
	public void setWarningTone(Long warningTone)
	{
		this.warningTone = warningTone;
	}
	
	/** General Setting **/
	private Long nightMode;
	private Long distance;
	
	/** Navigation Setting **/
	private Long highWaySign;
	private Long speedLimitSign;
	private Long speedAlert;
	/**
	 * This takes the NAV_SETTING_SPEED_ALERT_WARN_TONE_SIGN codes and is sent as the speed-limit
	 * warning tone.
	 */
	private Long warningTone;
	private Long warningSpeed;
	
	/** Route Setting **/
	private Long vehicleMode;
	private Long avoidTolls;
	/**
	 * This takes the ROUTE_SETTING_AVOID_CAR_POOL codes and is sent through setAvoidCarPool.
	 */
	private Long avoidCardPools;
	private Long avoidFerries;
	private Long avoidHighway;
	
	
	/** Map Setting **/
	private Long trafficLayer;
	private Long satelliteLayer;
	private Long dopplerLayer;

}
