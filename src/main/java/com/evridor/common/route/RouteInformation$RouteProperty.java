package com.evridor.common.route;

/**
 * <p>Route properties.</p>
 **/
public enum RouteInformation$RouteProperty {
	   /**
	    * Whether the route has HOV lanes
	    */
		HOV,

		/**
		 * Whether the route is a highway
		 */
		HIGHWAY,

		/**
		 * Whether the route travels over toll road
		 */
		TOLL_ROAD,

		/**
		 * Whether the route travels on a ferry
		 */
		FERRY,

		/**
		 * Whether the route travels on unpaved road
		 */
		UNPAVED_ROAD,

		/**
		 * Whether the route passes congestion
		*/
		CONGESTION,

		/**
		 * Whether the route passes accidents
		*/
		ACCIDENT,

		/**
		 * Whether the route passes maintenance (construction)
		*/
		CONSTRUCTION,

		/**
		 * Whether the route enters other country
		*/
		ENTERING_COUNTRY,

		/**
		 * Whether the route travels on private road
		*/
		PRIVATE_ROAD,

		/**
		 * Whether the route has closure
		*/
		CLOSURE,

		/**
		 * Whether the route has seasonal closure
		*/
		SEASONAL_CLOSURE
	}
