package com.evridor.common;

import com.jalnetec.core.NBException;

/**
 * A wrapper whose code, text and internal object all come from the wrapped NBException. Only the
 * Object constructor supplies one.
 */
public class LTKException extends Exception implements LTKObject {

    /** Generated serial version UID. */
    private static final long serialVersionUID = 1L;
    /** the NBException. */
    private NBException nbException;

    /**
     * LTK Error code (8000) indicates that the travel request object doesn't
     * contain user info and account info is required for the traveler
     * service.
     */
    public final static int LTK_ERROR_8000 = 8000;
    /**
     * LTK Error code (8001) indicates that the travel request object doesn't
     * contain reservation and confirmation info.
     */
    public final static int LTK_ERROR_8001 = 8001;
    /**
     * LTK Error code (8002) indicates that the travel request object contains invalid
     * location info.
     */
    public final static int LTK_ERROR_8002 = 8002;
    /**
     * LTK Error code (8003) indicates that the travel request object contains invalid
     * reservation info.
     */
    public final static int LTK_ERROR_8003 = 8003;
    /**
     * LTK Error code (8004) indicates that the travel request object contains invalid
     * confirmation info.
     */
    public final static int LTK_ERROR_8004 = 8004;

    /**
     * This exception will be thrown when client trying to execute the request that requires 
     * valid credentials where the credential is not valid.
     */
    public final static int LTK_SERVER_ERROR_INVALID_API_KEY = 4040;
    // Error code list

    /**
     * Extension download failed, unable to open the local file for writing.
     */
    public static final int LTK_NETWORK_ERROR2000 = 2000;
    /** Error code 2001:data read error. */
    public static final int LTK_NETWORK_ERROR2001 = 2001;
    /** Error code 2002:content length unavailable. */
    public static final int LTK_NETWORK_ERROR2002 = 2002;
    /** Error code 2003:Unable to open the local file for writing. */
    public static final int LTK_NETWORK_ERROR2003 = 2003;
    /** Error code 2004 Unable to create a connection. */
    public static final int LTK_NETWORK_ERROR2004 = 2004;
    /** Error code 2005 Network Write error. */
    public static final int LTK_NETWORK_WRITE_ERROR = 2005;
    /** Error code 2006 Network Read error. */
    public static final int LTK_NETWORK_READ_ERROR = 2006;
    
    /**
     * No constants for 2007 or 2008 are declared here.
     */
    public static final int LTK_NETWORK_NO_REVERSE_GEOCODE = 2009;
    

    /**
     * Error code 4000: Server cannot complete the search because of internal
     * error, cant parse XML.
     */
    public static final int LTK_SERVER_ERROR4000 = 4000;

    /** Error code 4001 : Server cannot complete the service. */
    public static final int LTK_SERVER_ERROR4001 = 4001;

    /** Error code 4002 : Unable to parse data from the message. */
    public static final int LTK_SERVER_ERROR4002 = 4002;

    /** Error code 4003 : Travel guide file is corrupt. */
    public static final int LTK_SERVER_ERROR4003 = 4003;

    /** Error code 4010: The server does not support the user service. */
    public static final int LTK_SERVER_ERROR4010 = 4010;

    /** Error code 4014: Cannot send request for user service. */
    public static final int LTK_SERVER_ERROR4014 = 4014;

    /** Error code 4015: Response from server is invalid. */
    public static final int LTK_SERVER_ERROR4015 = 4015;

    /** Error code 4016: Authorization of the request fails. */
    public static final int LTK_SERVER_ERROR4016 = 4016;

    /** Error code 4017: Request to server fails. */
    public static final int LTK_SERVER_ERROR4017 = 4017;

    /** Error code 4020: The Client id is invalid. */
    public static final int LTK_SERVER_ERROR4020 = 4020;

    /** Error code 4021 : In valid user Id. */
    public static final int LTK_SERVER_ERROR4021 = 4021;

    /** Error code 4022: In valid Token id. */
    public static final int LTK_SERVER_ERROR4022 = 4022;

    /**
     * Error code 4026 : The MarketClient reports to user with this error code,
     * it indicates the client credential has reached the query limit. Clients
     * should register its own credential.
     */
    public static final int LTK_SERVER_ERROR_QUERY_LIMIT_REACHED = 4026;

    /** Error code 4030: The service is not available. */
    public static final int LTK_SERVER_ERROR4030 = 4030;

    /** Error code 4031: Service status unknown; request timedout. */
    public static final int LTK_SERVER_ERROR4031 = 4031;

    /**
     * Error code 4046 MDN query limit reached, it indicates that the client MDN
     * has reached it's query limit. This could mean the particular user of MDN
     * generates excessive traffic.
     */
    public static final int LTK_SERVER_ERROR_MDN_LIMIT_REACHED = 4046;

    /**
     * Error code 4299: Fails to provide feature since the feature is not
     * supported by server.
     */
    public static final int LTK_SERVER_FEATURE_NOT_SUPPORTED = 4299;

    /** Error code 4277: Cant find matching feature name and code. */
    public static final int LTK_SERVER_FEATURE_NOT_AVAILABLE = 4277;

    /** Error code 3010: No Detour Route found. */
    public static final int LTK_ROUTE_NODETOUR = 3010;

    /**
     * Internal error code.
     */
    public static final int INTERNAL_ERROR = 9000;

    /**
     * Internal Error code 9002 : Information provided is insufficient or not
     * what the server expects.
     */
    public static final int LTK_ERROR_9002 = 9002;

    /** Internal Error code 9003 : Location not found or Invalid. */
    public static final int LTK_ERROR_INVALID_LOCATION = 9003;
    
    /**
     * No description accompanies 9021, 9023 or 9024. They sit out of numeric order between 9003
     * and 9004.
     */
    public static final int LTK_ERROR_9021 = 9021;

    public static final int LTK_ERROR_9023 = 9023;

    public static final int LTK_ERROR_9024 = 9024;

    /**
     * Internal Error code 9004 : Location details in case of directional
     * guidance is wrong
     */
    public static final int LTK_ERROR_BAD_PLACE = 9004;

    /** Internal Error code 9005 : No driving directions are found */
    public static final int LTK_ERROR_INVALID_DIRECTIONS = 9005;

    /** Internal Error code 9006 : Index out of bounds. */
    public static final int LTK_ERROR_INVALID_INDEX = 9006;

    /**
     * Internal Error code 9007 : Leftover error code we sends it with out
     * specifying the meaning .
     */
    public static final int LTK_ERROR_INVALID_PARAMETER = 9007;

    /** Internal Error code 9008 : Unrecognized PIN type used for Map View. */
    public static final int LTK_ERROR_INVALID_PIN_TYPE = 9008;

    /**
     * Internal Error code 9009: Directions starting Position or End potion is
     * not specified in the request, mostly we will not allow this condition to
     * occur.
     */
    public static final int LTK_ERROR_INVALID_POSITION = 9009;

    /** Internal Error code 9011: Map object is not initialized. */
    public static final int LTK_ERROR_MAP_NOT_INITIALIZED = 9011;

    /**
     * Internal Error code 9012: The image is used or linked in another map
     * object
     */
    public static final int LTK_ERROR_NO_IMAGE_ALLOWED = 9012;

    /**
     * Internal Error code 9013: No pin is selected in the map by the user in
     * map view.
     */
    public static final int LTK_ERROR_NO_PIN_SELECTED = 9013;

    /** Internal Error code 9014: No pins are found on given location for map. */
    public static final int LTK_ERROR_NO_PINS_FOUND = 9014;

    /** Internal Error code 9015: Set of API functions requested for pin type is invalid when it is a custom image. */
    public static final int LTK_ERROR_PINTYPE_CUSTOM_IMAGE = 9015;

    /** Internal Error code 9016: There are no traffic incidents to show at that time. */
    public static final int LTK_ERROR_TRAFFIC_INCIDENTS_UNAVAILABLE = 9016;

    /** Internal Error code 9017: No traffic channel available at that location. */
    public static final int LTK_ERROR_TRAFFIC_UNAVAILABLE = 9017;

    /** Internal Error code 9018: The map overlay has not been initialized yet, and the method attempted to use it. */
    public static final int LTK_ERROR_UNINITIALIZED_MAP = 9018;

    /**
     * Internal Error code 9019: Language we used is not supported on this
     * device.
     */
    public static final int LTK_ERROR_UNKNOWN_LANGUAGE_CODE = 9019;

    /** 
     * Error code 9020: The image is not specified using 
     * MapMedia::setImageByData or MapMedia::setImageByUri. */
    public static final int LTK_ERROR_MISSING_IMAGE = 9020;

    /** Internal Error code 9022 : Unable to allocate Memory.*/
    public static final int LTK_ERROR_NO_MEMORY = 9022;

    /** Internal Error code 9025 : Parameter altitude is invalid. */
    public static final int LTK_ERROR_INVALID_ALTITUDE = 9025;

    /** Internal Error code 9027 : Parameter speed is invalid. */
    public static final int LTK_ERROR_INVALID_SPEED = 9027;

    /** Internal Error code 9026 : Parameter heading is invalid. */
    public static final int LTK_ERROR_INVALID_HEADING = 9026;
    
    /** Internal Error code 9034 : missing Tile Size parameter. */
    public static final int LTK_ERROR_MISSING_TILE_SIZE_PARAMETER = 9034;

    /**
     * No description accompanies 9028.
     */
    public static final int LTK_ERROR_9028 = 9028;
    
    /** Internal Error code 9029 : Need to start an activity for result. */
    public static final int LTK_ERROR_9029 = 9029;

    /**
     * Error code 10001: indicates that there's an uncaught exception in Android
     * code.
     */
    public static final int LTK_ERROR_UNCAUGHT_EXCEPTION = 10001;

    /**
     * Creates a new instance of <code>LTKException</code>.
     */
    public LTKException() {

    }

    /**
     * Creates a new instance of <code>LTKException</code>.
     * 
     * @param nbException NBException
     */
    public LTKException(Object nbException) {
        // The argument must be an NBException or null. Any other type throws ClassCastException
        // here, at construction. The parameter type is Object, so callers need not reference
        // NBException.
        this.nbException = (NBException) nbException;
    }

    /**
     * Returns the error code associated with the exception.
     * 
     * @return error code
     */
    public int getErrorCode() {
        // This relies on a wrapped exception. An instance made with the no-argument constructor
        // throws NullPointerException here. Compare the result against the constants above.
        return nbException.getErrorCode();
    }

    /**
     * Returns robin object associated with the LTKException.
     * 
     * @return robin object.
     */
    @Override
    public Object getInternalObject() {
        // Returns null for an instance made with the no-argument constructor.
        return nbException;
    }

    /**
     * Gets the error message associated with this exception.
     * 
     * @return The error message.
     */
    @Override
    public String toString() {
        // Replaces Throwable's default text with the wrapped exception's text, when there is one.
        // getMessage() is not
        // overridden and no message reaches the superclass, so it returns null.
        return nbException != null ? nbException.toString() : super.toString();
    }

}
