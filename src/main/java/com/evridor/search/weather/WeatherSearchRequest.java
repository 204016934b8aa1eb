/*
 * Builds a weather search for one coordinate and wraps the result in a RequestPair. The pair holds
 * a service Request created through ServiceFactory with the host's service options, plus the
 * configured WeatherRequest. Responses go from analytics.WeatherSearchListener to
 * WeatherSearchListenerImpl and then to the caller's listener. cancelRequest and
 * isRequestInProgress delegate to the pair, and startRequest sets the pair's listener object on
 * the Request as its callback. Because the constructor either throws or sets internalRequest,
 * every other method can use it without a null check.
 */
package com.evridor.search.weather;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.Coordinates;
import com.evridor.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.GpsPoint;
import analytics.LocationLogger;
import analytics.Request;
import analytics.RequestPair;
import analytics.ServiceFactory;
import analytics.ValidationUtil;
import analytics.WeatherRequest;

/**
 * Weather search request.
 */
public class WeatherSearchRequest extends SearchRequest implements LTKObject
{

    private RequestPair internalRequest;

    public WeatherSearchRequest(LTKContext context, Coordinates center,
            int configuration, WeatherSearchListener listener)
    {
        // The checks run in order and the first failure wins: with both context and center null,
        // the message is "context is null". Any failed check throws before any field is set.
        if (context == null || center == null || listener == null 
                || !ValidationUtil.isKnownType(configuration))
        {
            if (context == null)
            {
                throw new IllegalArgumentException("context is null");
            }
            if (center == null)
            {
                throw new IllegalArgumentException("center is null");
            }
            if (listener == null)
            {
                throw new IllegalArgumentException("listener is null");
            }
            if (!ValidationUtil.isKnownType(configuration))
            {
                throw new IllegalArgumentException(
                        "extendedConfiguration is incorrect.");
            }
        }
        else {
            GpsPoint pt = new GpsPoint(center.getLatitude(),
                    center.getLongitude());
            WeatherRequest internalCenter = new WeatherRequest(pt);
            
            // The configuration selects which extra weather data is requested
            switch (configuration)
            {
                // Value 0 clears all three flags, 2 sets only the second and 4 sets only the
                // third. Any other value that ValidationUtil accepts falls to default and leaves
                // the WeatherRequest's own flag settings untouched.
                case 0:
                    internalCenter.setUseFlags(false, false, false);
                    break;

                case 2:
                    internalCenter.setUseFlags(false, true, false);
                    break;

                case 4:
                    internalCenter.setUseFlags(false, false, true);
                    break;

                default:
                    break;
            }
            
            // The locale comes from the app config of the AndroidMapHost behind the context. The
            // same host also supplies the service options below.
            internalCenter.setLocale(((AndroidMapHost) context.getInternalObject()).getAppConfig());
            
            WeatherSearchListenerImpl convertedListener = new WeatherSearchListenerImpl(this, listener);
            AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
            Request internalRequest_ = ServiceFactory.createRequest(new analytics.WeatherSearchListener(convertedListener), host.getServiceOptions());
            internalRequest = new RequestPair(internalRequest_, internalCenter);
        }
    }

    @Override
    public void cancelRequest()
    {
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 0,
                "WeatherSearchRequest.cancelRequest()", "");

        internalRequest.cancel();

        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 1,
                "WeatherSearchRequest.cancelRequest()", "");
    }

    @Override
    public Object getInternalObject()
    {
        return internalRequest;
    }

    @Override
    public boolean isRequestInProgress()
    {
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 0,
                "WeatherSearchRequest.isRequestInProgress()", "");

        boolean inProgress = internalRequest.isInProgress();

        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 1,
                "WeatherSearchRequest.isRequestInProgress()", "" + inProgress);

        return inProgress;
    }

    /**
     * The stored listener object is cast to WeatherRequest and set as the callback of the pair's
     * Request. The method does nothing else apart from debug logging.
     */
    @Override
    public void startRequest()
    {
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 0,
                "WeatherSearchRequest.startRequest()", "");

        ((Request) internalRequest.getRequest())
                .setCallback((WeatherRequest) internalRequest.getListener());

        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 1,
                "WeatherSearchRequest.startRequest()", "");
    }
}
