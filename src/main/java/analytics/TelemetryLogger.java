/*
 * Writes fixed-layout binary telemetry records about routing, map tiles, traffic, positioning,
 * cell and wifi lookups, and content downloads. Each record writer takes the LogRecorder class
 * lock, opens a record with beginRecord(id, length), writes its fields in a fixed order through
 * the inherited logWriter, and ends with flush(). Any exception thrown along the way is passed to
 * logError and goes no further. Strings go into fixed-width slots, so a record's size does not
 * depend on its text. A few public methods only gather values from model objects, and a few small
 * helpers turn names or ids into byte codes.
 */
package analytics;

import java.util.Vector;

/**
 * All members are static. The record plumbing (beginRecord, logWriter, flush, logError) is
 * inherited, since none of it is declared here. Each record writer below holds the LogRecorder
 * class lock from beginRecord until flush, so two writers in this class cannot mix their fields
 * into one record.
 */
public class TelemetryLogger extends LogRecorder {
    /**
     * Public codes grouped by prefix, for callers to pass in byte fields. The record writers take
     * plain bytes and do not check them against any group, so an out-of-group value is written
     * unchanged.
     */
    public static final byte ACCESS_0 = 0;
    public static final byte ACCESS_1 = 1;
    public static final byte ACCESS_2 = 2;
    public static final byte ACCESS_3 = 3;
    public static final byte ACCESS_4 = 4;
    public static final byte ACCESS_5 = 5;
    public static final byte ACCESS_6 = 6;
    public static final byte ALIGN_0 = 0;
    public static final byte ALIGN_1 = 1;
    public static final byte ALIGN_1_ALT = 1;
    public static final byte ALIGN_2 = 2;
    public static final int BUFFER_SIZE = 64;
    public static final byte CLASS_0 = 0;
    public static final byte CLASS_1 = 1;
    public static final byte CLASS_2 = 2;
    public static final byte CLASS_3 = 3;
    public static final byte CLASS_4 = 4;
    public static final byte CLASS_5 = 5;
    public static final byte CODE_0 = 0;
    public static final byte CODE_1 = 1;
    public static final byte CODE_2 = 2;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;
    public static final byte CODE_6 = 6;
    public static final byte CODE_7 = 7;
    public static final byte CODE_8 = 8;
    public static final byte CODE_9 = 9;
    /**
     * toStatusCode and toContentTypeCode both return values from -1 to 9, the range the CODE group
     * covers.
     */
    public static final byte CODE_LIMIT_50 = 50;
    public static final byte CODE_NEGATIVE_ONE = -1;
    public static final byte DIRECTION_0 = 0;
    public static final byte DIRECTION_1 = 1;
    public static final byte DIRECTION_2 = 2;
    public static final byte DIRECTION_3 = 3;
    public static final byte DIRECTION_4 = 4;
    public static final byte FLAG_0 = 0;
    public static final byte FLAG_1 = 1;
    public static final byte FLAG_2 = 2;
    public static final byte FLAG_3 = 2;
    public static final byte KIND_0 = 0;
    public static final byte KIND_1 = 1;
    public static final byte KIND_2 = 2;
    public static final byte LAYER_0 = 0;
    public static final byte LAYER_1 = 1;
    public static final byte LAYER_2 = 2;
    public static final byte LEVEL_NONE = 0;
    public static final byte LEVEL_LOW = 1;
    public static final byte LEVEL_MEDIUM = 2;
    public static final byte LEVEL_HIGH = 3;
    public static final byte MODE_0 = 0;
    public static final byte MODE_1 = 1;
    public static final byte MODE_2 = 2;
    public static final byte MODE_3 = 3;
    public static final byte MODE_4 = 4;
    public static final byte MODE_5 = 5;
    public static final byte OPTION_0 = 0;
    public static final byte OPTION_1 = 1;
    public static final byte OPTION_2 = 2;
    public static final byte ORIENT_0 = 0;
    public static final byte ORIENT_1 = 1;

    public static final byte PHASE_0 = 0;
    public static final byte PHASE_1 = 1;
    public static final byte POLARITY_0 = 0;
    public static final byte POLARITY_1 = 1;

    /**
     * The ROLE codes are ints, unlike the byte groups around them. Passed to logWriter.write
     * without a cast, one would take the 4-byte int overload rather than the 1-byte one.
     */
    public static final int ROLE_0 = 0;
    public static final int ROLE_1 = 1;
    public static final int ROLE_2 = 2;
    public static final byte RESULT_0 = 0;
    public static final byte RESULT_1 = 1;
    public static final byte RESULT_2 = 2;
    public static final byte RESULT_3 = 3;
    public static final byte RESULT_4 = 4;
    public static final byte RESULT_5 = 5;
    public static final byte RESULT_6 = 6;
    public static final byte RESULT_7 = 7;
    public static final byte SIDE_0 = 0;
    public static final byte SIDE_1 = 1;
    public static final byte SIDE_2 = 2;
    public static final byte SIDE_3 = 3;
    public static final byte SOURCE_UNKNOWN = 0;
    public static final byte SOURCE_GPS = 1;
    public static final byte SOURCE_NETWORK = 2;

    public static final byte STATE_0 = 0;
    public static final byte STATE_1 = 1;
    public static final byte STATE_2 = 2;
    public static final byte STATE_3 = 3;

    public static final byte TYPE_0 = 0;
    public static final byte TYPE_1 = 1;
    public static final byte TYPE_2 = 2;
    public static final byte TYPE_3 = 3;
    public static final byte VISIBILITY_0 = 0;
    public static final byte VISIBILITY_1 = 1;

    /**
     * Protected, so only subclasses and the package can construct it. Nothing here needs an
     * instance, because every method is static.
     */
    protected TelemetryLogger() {
    }

    /**
     * Maps a tile's map type, compared without regard to case, to a one-byte layer code: base_map
     * 0, traffic 1, route 2, any of the three route selectors 8, and anything else 100. getMapType
     * is called again for each comparison. If it returns null, the first call throws, and the
     * exception reaches the calling record writer's catch.
     */
    private static byte byteValueFor(MapTileKey layer) {
        return layer.getMapType().equalsIgnoreCase("base_map") ? (byte) 0 : layer.getMapType().equalsIgnoreCase("route") ? (byte) 2 : layer.getMapType().equalsIgnoreCase("traffic") ? (byte) 1 : (layer.getMapType().equalsIgnoreCase("routeselector1") || layer.getMapType().equalsIgnoreCase("routeselector2") || layer.getMapType().equalsIgnoreCase("routeselector3")) ? (byte) 8 : (byte) 100;
    }

    /**
     * Maps an identifier type from -1 to 6 onto a status code, in an order that is not numeric.
     * For example, type 0 gives 3 and type 2 gives 6.
     */
    public static byte toStatusCode(DataItemIdentifier id) {
        // Any type the switch does not list, such as 7, falls through and returns this starting
        // value of 0.
        byte code = 0;
        switch (id.getType()) {
            case -1:
                code = -1;
                break;
            case 0:
                code = 3;
                break;
            case 1:
                code = (byte) 1;
                break;
            case 2:
                code = 6;
                break;
            case 3:
                code = 7;
                break;
            case 4:
                code = (byte) 2;
                break;
            case 5:
                code = 8;
                break;
            case 6:
                code = 9;
                break;
        }
        return code;
    }

    /**
     * Records a search-cache event under id 171 as a cache-type byte, an event byte and a 4-byte
     * capacity.
     */
    public static void logSearchCacheStatus(byte searchCacheType, byte event, int capacity) {
        synchronized (LogRecorder.class) {
            try {
                // The length passed to beginRecord matches the total of the fields written after
                // it, counting a byte as 1, an int as 4, a double as 8 and a string as its width
                // argument: here 1 + 1 + 4 = 6. The length is given before any field is written,
                // so it has to change whenever a field is added, removed or resized.
                beginRecord((short) 171, 6);
                logWriter.write(searchCacheType);
                logWriter.write(event);
                logWriter.write(capacity);
                flush();
            } catch (Exception e) {
                logError("logSearchCacheStatus : " + e.getMessage());
            }
        }
    }

    /**
     * Reverse-geocode request, id 115: a type byte, then latitude and longitude as raw doubles,
     * giving 1 + 8 + 8 = 17. Unlike the fixed-point positions written further down, these
     * coordinates are not scaled.
     */
    public static void logRevGeocodeRequest(byte type, double lt, double ln) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 115, 17);
                logWriter.write(type);
                logWriter.write(lt);
                logWriter.write(ln);
                flush();
            } catch (Exception e) {
                logError("logRevGeocodeRequest > " + e.getMessage());
            }
        }
    }

    /**
     * Route request, id 92, length 39 = 1 + 4 × 8 + 1 + 1 + 4. The mode byte is followed by start
     * and destination as lat/lng pairs, then the route options. A null params is only reached
     * after the coordinates have been written, and then throws into the catch.
     */
    public static void logRouteQuery(byte transportationMode, double startLat, double startLng, double destLat, double destLng, RouteOptions2 params) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 92, 39);
                logWriter.write(transportationMode);
                logWriter.write(startLat);
                logWriter.write(startLng);
                logWriter.write(destLat);
                logWriter.write(destLng);
                // Route type and vehicle type are narrowed to one byte each, so values above 127
                // wrap around. The avoid flags that follow are written as a 4-byte value.
                logWriter.write((byte) params.getRouteType());
                logWriter.write((byte) params.getVehicleType());
                logWriter.write(params.getAvoidFlags());
                flush();
            } catch (Exception e) {
                logError("logRouteQuery : " + e.getMessage());
            }
        }
    }

    /** A route request is sent: its name, origin, destination and tag. */
    public static void logRequestStart(String name, double startLat, double startLng, double destLat, double destLng, String tag) {
        synchronized (LogRecorder.class) {
            try {
                // Both text fields take 40 bytes whatever their length: 112 = 40 + 4 × 8 + 40.
                beginRecord((short) 216, 112);
                logWriter.write(name, 40);
                logWriter.write(startLat);
                logWriter.write(startLng);
                logWriter.write(destLat);
                logWriter.write(destLng);
                logWriter.write(tag, 40);
                flush();
            } catch (Exception e) {
                logError("logRequestStart : " + e.getMessage());
            }
        }
    }

    /** A fix of the route log: time, position, speed, accuracy and bearing. */
    public static void logFix(ZoomableViewport fix) {
        synchronized (LogRecorder.class) {
            try {
                // Length 44 = 4 + 5 × 8: a 4-byte timestamp followed by five doubles.
                beginRecord((short) 218, 44);
                // The cast keeps the timestamp to 4 bytes. Readers get only what fits in an int,
                // not the full value.
                logWriter.write((int) fix.getTimestamp());
                logWriter.write(fix.getLatitude2());
                logWriter.write(fix.getLongitude2());
                logWriter.write(fix.getSpeed());
                logWriter.write(fix.getAccuracy());
                logWriter.write(fix.getBearing());
                flush();
            } catch (Exception e) {
                logError("logFix : " + e.getMessage());
            }
        }
    }

    /** A failed download is retried: what is fetched, the attempt number and the error code. */
    public static void logRetry(byte type, int attempt, int errorCode) {
        synchronized (LogRecorder.class) {
            try {
                // Length 9 = 1 + 4 + 4, for the fetched-item byte, the attempt number and the
                // error code.
                beginRecord((short) 217, 9);
                logWriter.write(type);
                logWriter.write(attempt);
                logWriter.write(errorCode);
                flush();
            } catch (Exception e) {
                logError("logRetry : " + e.getMessage());
            }
        }
    }

    /**
     * Search-cache request counts under id 177. The layout is the same 1 + 4 + 4 = 9 bytes as the
     * retry record, but with its own id.
     */
    public static void logSearchCacheRequests(byte requestType, int reqs, int avgWaitMs) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 177, 9);
                logWriter.write(requestType);
                logWriter.write(reqs);
                logWriter.write(avgWaitMs);
                flush();
            } catch (Exception e) {
                logError("logSearchCacheStatus : " + e.getMessage());
            }
        }
    }

    /**
     * DTS reply, id 81: a result byte and then the latlon text in a 200-byte slot, giving 201.
     */
    public static void logDtsReply(byte result, String latlon) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 81, 201);
                logWriter.write(result);
                logWriter.write(latlon, 200);
                flush();
            } catch (Exception e) {
                logError("logDTSReplyEvent > " + e.getMessage());
            }
        }
    }

    /**
     * Speed-limit state, id 188, length 54 = 1 + 16 + 8 + 8 + 4 + 8 + 8 + 1. The road name takes
     * 16 bytes, and the limit is the only int among the doubles.
     */
    public static void logSpeedLimitState(byte flag, String road, double lat, double lon, int limit, double speed, double accuracy, byte state) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 188, 54);
                logWriter.write(flag);
                logWriter.write(road, 16);
                logWriter.write(lat);
                logWriter.write(lon);
                logWriter.write(limit);
                logWriter.write(speed);
                logWriter.write(accuracy);
                logWriter.write(state);
                flush();
            } catch (Exception e) {
                logError("logSpeedLimitState : " + e.getMessage());
            }
        }
    }

    /**
     * Metadata-source template, id 147. Length 230 = 140 bytes of text (80 + 20 + 10 + 30), two
     * ints (8), two bytes (2) and ten doubles (80).
     */
    public static void logMetadataSourceTemplate(byte format, String key, int keyLength, String city, String ecId, int entryCount, String countryCode, double nbiDigest, double nbiVersion, double catchTime, double cacheEvent, byte httpMethod, double dataBarcode, double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, double scale) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 147, 230);
                logWriter.write(format);
                logWriter.write(key, 80);
                logWriter.write(keyLength);
                logWriter.write(city, 20);
                logWriter.write(ecId, 10);
                logWriter.write(entryCount);
                logWriter.write(countryCode, 30);
                logWriter.write(nbiDigest);
                logWriter.write(nbiVersion);
                logWriter.write(catchTime);
                logWriter.write(cacheEvent);
                logWriter.write(httpMethod);
                logWriter.write(dataBarcode);
                logWriter.write(minLatitude);
                logWriter.write(minLongitude);
                logWriter.write(maxLatitude);
                logWriter.write(maxLongitude);
                logWriter.write(scale);
                flush();
            } catch (Exception e) {
                logError("logMetadataSourceTemplate : " + e.getMessage());
            }
        }
    }

    /**
     * Geocode request record, id 163, built only by logGeocodeRequest in this class. By position
     * it carries the request type byte, nine address texts, three range bytes, the position-source
     * byte, fixed-point latitude and longitude, the azimuth byte and the heading int. Length 238 =
     * 220 bytes of text + 6 bytes + 3 × 4.
     */
    private static void logGeocodeRequestRecord(byte payloadCompression, String ecId, String ecVersion, String fsIDN, String Timestamp, String refUrl, String SsoData, String ecCommand, String tripId, String osVersion, byte catchTime, byte configState, byte httpMethod, byte chargeAmount, int startNav, int stopNav, byte sliceControl, int cacheEvent) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 163, 238);
                logWriter.write(payloadCompression);
                logWriter.write(ecId, 50);
                logWriter.write(ecVersion, 50);
                logWriter.write(fsIDN, 20);
                logWriter.write(Timestamp, 20);
                // This text slot is only 4 bytes wide. logGeocodeRequest puts the location's
                // district value here.
                logWriter.write(refUrl, 4);
                logWriter.write(SsoData, 10);
                logWriter.write(ecCommand, 11);
                logWriter.write(tripId, 5);
                logWriter.write(osVersion, 50);
                logWriter.write(catchTime);
                logWriter.write(configState);
                logWriter.write(httpMethod);
                logWriter.write(chargeAmount);
                logWriter.write(startNav);
                logWriter.write(stopNav);
                logWriter.write(sliceControl);
                logWriter.write(cacheEvent);
                flush();
            } catch (Exception e) {
                logError("loglogGeoCodeRequest : " + e.getMessage());
            }
        }
    }

    /**
     * One corner position for the prefetch area, id 67: two doubles, 16 bytes.
     */
    public static void logPrefetchArea2(double lt1, double ln1) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 67, 16);
                logWriter.write(lt1);
                logWriter.write(ln1);
                flush();
            } catch (Exception e) {
                logError("logPrefetchArea_2 : " + e.getMessage());
            }
        }
    }

    /**
     * Length 32 = 4 × 8. Both latitudes come first and then both longitudes, not alternating
     * pairs, so a reader has to use this same order.
     */
    public static void logNavStartUpRegion(double lt1, double lt2, double ln1, double ln2) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 106, 32);
                logWriter.write(lt1);
                logWriter.write(lt2);
                logWriter.write(ln1);
                logWriter.write(ln2);
                flush();
            } catch (Exception e) {
                logError("logNavStartUpRegion : " + e.getMessage());
            }
        }
    }

    /**
     * Length 96 = 12 × 8. The first four values are two latitudes and then two longitudes, as in
     * logNavStartUpRegion. The remaining eight alternate as latitude/longitude pairs.
     */
    public static void logPrefetchArea1(double lt1, double lt2, double ln1, double ln2, double lt3, double ln3, double lt4, double ln4, double lt5, double ln5, double lt6, double ln6) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 65, 96);
                logWriter.write(lt1);
                logWriter.write(lt2);
                logWriter.write(ln1);
                logWriter.write(ln2);
                logWriter.write(lt3);
                logWriter.write(ln3);
                logWriter.write(lt4);
                logWriter.write(ln4);
                logWriter.write(lt5);
                logWriter.write(ln5);
                logWriter.write(lt6);
                logWriter.write(ln6);
                flush();
            } catch (Exception e) {
                logError("logPrefetchArea_1 : " + e.getMessage());
            }
        }
    }

    /**
     * Route reply, id 93, length 97 = 4 × 8 + 64 + 1. The reply text is kept to a 64-byte slot.
     */
    public static void logRouteReply(double lt1, double lt2, double ln1, double ln2, String resp) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 93, 97);
                logWriter.write(lt1);
                logWriter.write(lt2);
                logWriter.write(ln1);
                logWriter.write(ln2);
                logWriter.write(resp, 64);
                // A constant 1 closes the route reply record, and callers cannot change it.
                logWriter.write((byte) 1);
                flush();
            } catch (Exception e) {
                logError("logRouteReply : " + e.getMessage());
            }
        }
    }

    /**
     * POI search along a route, id 105, length 452 = 4 × 8 + 32 + 32 + 4 + 32 × 11.
     * Total_POI_Count is written as given, and nothing ties it to the size of POIList.
     */
    public static void logPoiSearchAlongRoute(double lt1, double lt2, double ln1, double ln2, String poiType, String resp, int Total_POI_Count, Vector POIList) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 105, 452);
                logWriter.write(lt1);
                logWriter.write(lt2);
                logWriter.write(ln1);
                logWriter.write(ln2);
                logWriter.write(poiType, 32);
                logWriter.write(resp, 32);
                logWriter.write(Total_POI_Count);
                // always 32 slots; missing entries are written empty
                for (int i = 0; i < 32; i++) {
                    // Only the first 32 list entries are logged, each in an 11-byte slot. Each
                    // entry must be a String, or the cast throws into the catch partway through
                    // the slots. A null POIList throws at the first size() call.
                    if (i < POIList.size()) {
                        logWriter.write((String) POIList.elementAt(i), 11);
                    } else {
                        logWriter.write("", 11);
                    }
                }
                flush();
            } catch (Exception e) {
                logError("logPOISearchAlongRoute > " + e.getMessage());
            }
        }
    }

    /**
     * Cell-id reply, id 114, length 24 = 8 + 8 + 4 + 4. The public wrappers below feed it:
     * logCellIdResponse passes a real cell id, the two logCellIdReplyFor overloads pass zeros, and
     * logCellIdReplyError passes zero coordinates with a message type in the last slot.
     */
    private static void logCellIdReply(double lat, double lng, int CID, int LAC) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 114, 24);
                logWriter.write(lat);
                logWriter.write(lng);
                logWriter.write(CID);
                logWriter.write(LAC);
                flush();
            } catch (Exception e) {
                logError("logCellIDReply > " + e.getMessage());
            }
        }
    }

    /**
     * Raster-tile event, id 87, length 71 = 8 + 8 + 4 + 50 + 1. The polyline text is kept to 50
     * bytes.
     */
    public static void logRasterTileEvent(double lt, double ln, int zoomL, String polyline, byte style) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 87, 71);
                logWriter.write(lt);
                logWriter.write(ln);
                logWriter.write(zoomL);
                logWriter.write(polyline, 50);
                logWriter.write(style);
                flush();
            } catch (Exception e) {
                logError("logRasterTileEvent > " + e.getMessage());
            }
        }
    }

    /**
     * Length 96 = 2 × 8 + 20 + 3 × 8 + 20 + 2 × 8. The two year fields go out as 20-byte text, and
     * the other date parts as doubles.
     */
    public static void logNbiMovedWifi(double lat, double lon, String gnssYear, double gnssMonth, double gnssDay, double gnssHour, String utcYear, double utcMonth, double utcDay) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 181, 96);
                logWriter.write(lat);
                logWriter.write(lon);
                logWriter.write(gnssYear, 20);
                logWriter.write(gnssMonth);
                logWriter.write(gnssDay);
                logWriter.write(gnssHour);
                logWriter.write(utcYear, 20);
                logWriter.write(utcMonth);
                logWriter.write(utcDay);
                flush();
            } catch (Exception e) {
                logError("logNbiMovedWifi : " + e.getMessage());
            }
        }
    }

    /**
     * Navigation start-up, id 26, length 72 = 8 + 8 + 50 + 1 + 1 + 4. The last three fields use
     * the same route-option encoding as logRouteQuery.
     */
    public static void logNavStartUp(double lt, double ln, String variantKey, RouteOptions2 params) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 26, 72);
                logWriter.write(lt);
                logWriter.write(ln);
                logWriter.write(variantKey, 50);
                logWriter.write((byte) params.getRouteType());
                logWriter.write((byte) params.getVehicleType());
                logWriter.write(params.getAvoidFlags());
                flush();
            } catch (Exception e) {
                logError("logNavStartUp : " + e.getMessage());
            }
        }
    }

    /**
     * Recalculation event, id 97, length 5 = 4 + 1. logNavSessionRecalcEvent writes the same
     * layout under id 157.
     */
    public static void logNavSessionRecalc(int capacity, byte cacheEvent) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 97, 5);
                logWriter.write(capacity);
                logWriter.write(cacheEvent);
                flush();
            } catch (Exception e) {
                logError("logNavSessionRecalc : " + e.getMessage());
            }
        }
    }

    /**
     * Length 85 = 4 + 1 + 4 × 20: an int, a byte, and four 20-byte text slots.
     */
    public static void logDataRoadInfo(int cfg, byte cacheEvent, String city, String ecId, String ecVersion, String ecCommand) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 200, 85);
                logWriter.write(cfg);
                logWriter.write(cacheEvent);
                logWriter.write(city, 20);
                logWriter.write(ecId, 20);
                logWriter.write(ecVersion, 20);
                logWriter.write(ecCommand, 20);
                flush();
            } catch (Exception e) {
                logError("logDataRoadInfo : " + e.getMessage());
            }
        }
    }

    /**
     * Length 12 = 4 + 8: an entry count followed by an average as a double.
     */
    public static void logRasterTilePerformance(int CacheEntryCount, double AvgCacheBuildTime) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 107, 12);
                logWriter.write(CacheEntryCount);
                logWriter.write(AvgCacheBuildTime);
                flush();
            } catch (Exception e) {
                logError("logRasterTilePerformanceEvent > " + e.getMessage());
            }
        }
    }

    /**
     * Zoom change, id 83: the old and new zoom as two ints, 8 bytes.
     */
    public static void logRasterTileZoomChange(int zoomFrom, int zoomTo) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 83, 8);
                logWriter.write(zoomFrom);
                logWriter.write(zoomTo);
                flush();
            } catch (Exception e) {
                logError("logRasterTileZoomChange > " + e.getMessage());
            }
        }
    }

    /**
     * Tile download failure, id 180, length 26 = 3 × 4 + 10 + 4. The sequence text is kept to 10
     * bytes.
     */
    public static void logTileDownloadFailure(int i_x, int j_y, int k_z, String seq, int errorTime) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 180, 26);
                logWriter.write(i_x);
                logWriter.write(j_y);
                logWriter.write(k_z);
                logWriter.write(seq, 10);
                logWriter.write(errorTime);
                flush();
            } catch (Exception e) {
                logError("logTileDownloadFailure : " + e.getMessage());
            }
        }
    }

    /**
     * Tile download success, id 179, length 34 = 3 × 4 + 10 + 4 + 8. The first 22 bytes have the
     * same layout as the failure record.
     */
    public static void logTileDownloadSuccess(int x, int y, int z, String seq, int status, double catchTime) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 179, 34);
                logWriter.write(x);
                logWriter.write(y);
                logWriter.write(z);
                logWriter.write(seq, 10);
                logWriter.write(status);
                logWriter.write(catchTime);
                flush();
            } catch (Exception e) {
                logError("logTileDownloadSuccess : " + e.getMessage());
            }
        }
    }

    /**
     * Session route, id 95, length 68 = 4 + 64. logNavSessionRouteId uses the same id and layout,
     * so the 64-byte slot holds either a destination name or an encoded route id.
     */
    public static void logNavSessionRoute(int capacity, String destName) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 95, 68);
                logWriter.write(capacity);
                logWriter.write(destName, 64);
                flush();
            } catch (Exception e) {
                logError("logNavSessionRoute : " + e.getMessage());
            }
        }
    }

    /**
     * Lane info, id 209, length 60 = 4 + 8 + 4 + 4 + 20 + 20.
     */
    public static void logLaneInfo(int catchHit, String Catchtime, int CID, int RX, String RY, String objTime) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 209, 60);
                logWriter.write(catchHit);
                logWriter.write(Catchtime, 8);
                logWriter.write(CID);
                logWriter.write(RX);
                logWriter.write(RY, 20);
                logWriter.write(objTime, 20);
                flush();
            } catch (Exception e) {
                logError("logLaneInfo : " + e.getMessage());
            }
        }
    }

    /**
     * Guidance point, id 210, length 97 = 4 + 8 + 1 + 3 × 20 + 3 × 8. The two side booleans are
     * packed into one byte before the record starts.
     */
    public static void logGuidancePoint(int capacity, String catchHit, boolean leftSide, boolean rightSide, String firstName, String secondName, String dataBarcode, double fsIDN, double Timestamp, double NbiDigest) {
        synchronized (LogRecorder.class) {
            // Left side only gives 1, right side only gives 2, both give 3, and neither keeps 0.
            // In effect bit 0 marks left and bit 1 marks right.
            byte sideFlags = 0;
            if (leftSide && !rightSide) {
                sideFlags = 1;
            } else if (!leftSide && rightSide) {
                sideFlags = 2;
            } else if (leftSide && rightSide) {
                sideFlags = 3;
            }
            try {
                beginRecord((short) 210, 97);
                logWriter.write(capacity);
                logWriter.write(catchHit, 8);
                logWriter.write(sideFlags);
                logWriter.write(firstName, 20);
                logWriter.write(secondName, 20);
                logWriter.write(dataBarcode, 20);
                logWriter.write(fsIDN);
                logWriter.write(Timestamp);
                logWriter.write(NbiDigest);
                flush();
            } catch (Exception e) {
                logError("logGuidancePoint : " + e.getMessage());
            }
        }
    }

    /**
     * Congestion form of traffic record 140, which shares its id and its 524-byte length with
     * logTrafficIncidentEvent. A null road name is written as the text NO ROAD NAME, as the
     * incident forms do.
     */
    public static void logTrafficCongestionEvent(int capacity, TrafficRegion speed, String roadName) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 140, 524);
                logWriter.write(capacity);
                // This int tells the two forms of record 140 apart: 2 here, 1 in
                // logTrafficIncidentEvent.
                logWriter.write(2);
                logWriter.write(speed.getCategory());
                logWriter.write(roadName == null ? "NO ROAD NAME" : roadName, 51);
                logWriter.write(speed.getCount());
                logWriter.write(speed.getDistance());
                // Placeholder in the same slot where the incident form also writes -1.0.
                logWriter.write(-1.0d);
                logWriter.write(speed.getStatus());
                logWriter.write(speed.getWeight());
                logWriter.write(speed.getSpeed());
                // Placeholders: -1 sits in the slot where the incident form writes its delay, the
                // -999.0 pair where it writes latitude and longitude, and the empty 401-byte text
                // where it writes the description.
                logWriter.write(-1);
                logWriter.write(-999.0d);
                logWriter.write(-999.0d);
                logWriter.write("", 401);
                flush();
            } catch (Exception e) {
                logError("logTrafficEvent-Congestion > " + e.getMessage());
            }
        }
    }

    public static void logTrafficIncidentEvent(int sessionNumber, Incident speed) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 140, 524);
                logWriter.write(sessionNumber);
                // Marks the incident form of record 140. Its field order mirrors
                // logTrafficCongestionEvent slot for slot.
                logWriter.write(1);
                logWriter.write(speed.getIncidentType());
                logWriter.write(speed.getRoadName() == null ? "NO ROAD NAME" : speed.getRoadName(), 51);
                logWriter.write(speed.getSegmentIndex());
                logWriter.write(speed.getOffset());
                logWriter.write(-1.0d);
                logWriter.write(speed.getSeverity());
                // These two -1.0 values fill the slots that the congestion form uses for the
                // region's weight and speed.
                logWriter.write(-1.0d);
                logWriter.write(-1.0d);
                logWriter.write(speed.getDelay());
                // A null location throws here, after most fields are written, and the exception is
                // caught below.
                logWriter.write(speed.getLocation().getLatitude());
                logWriter.write(speed.getLocation().getLongitude());
                logWriter.write(speed.getDescription(), 401);
                flush();
            } catch (Exception e) {
                logError("logTrafficEvent-Incident > " + e.getMessage());
            }
        }
    }

    public static void logNavSessionRouteId(int capacity, byte[] route) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 95, 68);
                logWriter.write(capacity);
                // The route bytes pass through ByteEncoder.encode and are stored as text in the
                // same 64-byte slot that logNavSessionRoute uses for the destination name.
                logWriter.write(ByteEncoder.encode(route), 64);
                flush();
            } catch (Exception e) {
                logError("logNavSessionRoute : " + e.getMessage());
            }
        }
    }

    public static void logEnhancedContentState(String status, byte stateFlags, byte commandFlags, double azimuthL2, double azimuthL3) {
        synchronized (LogRecorder.class) {
            try {
                // Length 38 = 20 + 1 + 1 + 8 + 8: status text, two flag bytes, and two azimuth
                // doubles.
                beginRecord((short) 165, 38);
                logWriter.write(status, 20);
                logWriter.write(stateFlags);
                logWriter.write(commandFlags);
                logWriter.write(azimuthL2);
                logWriter.write(azimuthL3);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentState : " + e.getMessage());
            }
        }
    }

    public static void logEnhancedContentDownloadResult(String source, byte kind, byte state, String stateFlags, int contentCount, byte result) {
        synchronized (LogRecorder.class) {
            try {
                // Length 37 = 20 + 1 + 1 + 10 + 4 + 1. Id 159 is the result form. The detail form,
                // logEnhancedContentDownload under id 158, replaces the final result byte with 200
                // bytes of text.
                beginRecord((short) 159, 37);
                logWriter.write(source, 20);
                logWriter.write(kind);
                logWriter.write(state);
                logWriter.write(stateFlags, 10);
                logWriter.write(contentCount);
                logWriter.write(result);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentDownloadResult : " + e.getMessage());
            }
        }
    }

    public static void logEnhancedContentDownload(String source, byte kind, byte state, String stateFlags, int contentCount, String detail) {
        synchronized (LogRecorder.class) {
            try {
                // Length 236 = 20 + 1 + 1 + 10 + 4 + 200. The first 36 bytes match the result
                // record.
                beginRecord((short) 158, 236);
                logWriter.write(source, 20);
                logWriter.write(kind);
                logWriter.write(state);
                logWriter.write(stateFlags, 10);
                logWriter.write(contentCount);
                logWriter.write(detail, 200);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentDownload : " + e.getMessage());
            }
        }
    }

    public static void logRealisticSignState(String status, byte stateFlags, double azimuthL2, double azimuthL3) {
        synchronized (LogRecorder.class) {
            try {
                // Length 37 = 20 + 1 + 8 + 8. This is logEnhancedContentState's layout without the
                // command byte, under id 152.
                beginRecord((short) 152, 37);
                logWriter.write(status, 20);
                logWriter.write(stateFlags);
                logWriter.write(azimuthL2);
                logWriter.write(azimuthL3);
                flush();
            } catch (Exception e) {
                logError("logRealisticSignState : " + e.getMessage());
            }
        }
    }

    public static void logContentDownloadResult(String status, byte source, String stateFlags, byte result) {
        synchronized (LogRecorder.class) {
            try {
                // Length 32 = 20 + 1 + 10 + 1.
                beginRecord((short) 155, 32);
                logWriter.write(status, 20);
                logWriter.write(source);
                logWriter.write(stateFlags, 10);
                logWriter.write(result);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentDownloadResult : " + e.getMessage());
            }
        }
    }

    public static void logContentDownload(String status, byte source, String stateFlags, String detail) {
        synchronized (LogRecorder.class) {
            try {
                // Length 231 = 20 + 1 + 10 + 200. This is the detail counterpart of record 155,
                // with the result byte replaced by the detail text.
                beginRecord((short) 154, 231);
                logWriter.write(status, 20);
                logWriter.write(source);
                logWriter.write(stateFlags, 10);
                logWriter.write(detail, 200);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentDownload : " + e.getMessage());
            }
        }
    }

    public static void logEnhancedContentInfo(String contentKey, byte source, String status, String datasetId, int fileSize, double startDistance, int itemIndex, double endDistance, byte kind, byte stateFlags, double azimuthL2, double azimuthL3, double latitude, double longitude, double catchTime, double dataBarcode) {
        synchronized (LogRecorder.class) {
            try {
                // Length 115 = 20 + 1 + 10 + 10 + 4 + 8 + 4 + 8 + 1 + 1 + 6 × 8. The ints and
                // doubles interleave, so readers must keep this exact order.
                beginRecord((short) 153, 115);
                logWriter.write(contentKey, 20);
                logWriter.write(source);
                logWriter.write(status, 10);
                logWriter.write(datasetId, 10);
                logWriter.write(fileSize);
                logWriter.write(startDistance);
                logWriter.write(itemIndex);
                logWriter.write(endDistance);
                logWriter.write(kind);
                logWriter.write(stateFlags);
                logWriter.write(azimuthL2);
                logWriter.write(azimuthL3);
                logWriter.write(latitude);
                logWriter.write(longitude);
                logWriter.write(catchTime);
                logWriter.write(dataBarcode);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentInfo : " + e.getMessage());
            }
        }
    }

    public static void logNavUpdatePos(String contentKey, int time, double latitude, String source, double longitude, double heading, int segmentId, double speed, String roadName, double distance, double accuracy) {
        synchronized (LogRecorder.class) {
            try {
                // Length 96 = 20 + 4 + 8 + 10 + 8 + 8 + 4 + 8 + 10 + 8 + 8. The source text sits
                // between latitude and longitude.
                beginRecord((short) 204, 96);
                logWriter.write(contentKey, 20);
                logWriter.write(time);
                logWriter.write(latitude);
                logWriter.write(source, 10);
                logWriter.write(longitude);
                logWriter.write(heading);
                logWriter.write(segmentId);
                logWriter.write(speed);
                logWriter.write(roadName, 10);
                logWriter.write(distance);
                logWriter.write(accuracy);
                flush();
            } catch (Exception e) {
                logError("logNavUpdatePos : " + e.getMessage());
            }
        }
    }

    public static void logMetadataSourceRequest(String branchName, int protocolVersion, int magic, int formatVersion, int responseLatencyMs) {
        synchronized (LogRecorder.class) {
            try {
                // Length 24 = 8 + 4 × 4. The branch name is kept to 8 bytes.
                beginRecord((short) 173, 24);
                logWriter.write(branchName, 8);
                logWriter.write(protocolVersion);
                logWriter.write(magic);
                logWriter.write(formatVersion);
                logWriter.write(responseLatencyMs);
                flush();
            } catch (Exception e) {
                logError("logMetadataSourceRequest : " + e.getMessage());
            }
        }
    }

    public static void logManifestResponse(String contentKey, int version, String region, double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, String projection, double originX, double originY, double scaleX, double scaleY) {
        synchronized (LogRecorder.class) {
            try {
                // Manifest response, id 149, length 128 = 20 + 4 + 20 + 4 × 8 + 20 + 4 × 8.
                beginRecord((short) 149, 128);
                logWriter.write(contentKey, 20);
                logWriter.write(version);
                logWriter.write(region, 20);
                logWriter.write(minLatitude);
                logWriter.write(minLongitude);
                logWriter.write(maxLatitude);
                logWriter.write(maxLongitude);
                logWriter.write(projection, 20);
                logWriter.write(originX);
                logWriter.write(originY);
                logWriter.write(scaleX);
                logWriter.write(scaleY);
                flush();
            } catch (Exception e) {
                logError("logManifestResponse : " + e.getMessage());
            }
        }
    }

    public static void logMetadataSourceQuery(String branchName, int branchNumber, boolean remoteSignal, int timeout, int transmitFlag, int responseCode) {
        synchronized (LogRecorder.class) {
            try {
                // Length 25 = 8 + 4 + 1 + 4 + 4 + 4.
                beginRecord((short) 144, 25);
                logWriter.write(branchName, 8);
                logWriter.write(branchNumber);
                // The boolean becomes one byte: 1 for true, 0 for false.
                logWriter.write((byte) (remoteSignal ? 1 : 0));
                logWriter.write(timeout);
                logWriter.write(transmitFlag);
                logWriter.write(responseCode);
                flush();
            } catch (Exception e) {
                logError("logMetadataSourceRequest : " + e.getMessage());
            }
        }
    }

    public static void logUmMetadataSourceTemplate(String contentKey, String template, String baseUrl, int version, int size, int minZoom, int maxZoom, int tileSize, int refreshInterval, int cacheTtl, int priority) {
        synchronized (LogRecorder.class) {
            try {
                // Length 162 = 10 + 60 + 60 + 8 × 4. The template and base URL texts are each kept
                // to 60 bytes.
                beginRecord((short) 172, 162);
                logWriter.write(contentKey, 10);
                logWriter.write(template, 60);
                logWriter.write(baseUrl, 60);
                logWriter.write(version);
                logWriter.write(size);
                logWriter.write(minZoom);
                logWriter.write(maxZoom);
                logWriter.write(tileSize);
                logWriter.write(refreshInterval);
                logWriter.write(cacheTtl);
                logWriter.write(priority);
                flush();
            } catch (Exception e) {
                logError("logUmMetadataSourceTempalte : " + e.getMessage());
            }
        }
    }

    public static void logMetadataSourceResponse(String contentKey, String sourceId, byte sourceKind, int sourceIndex) {
        synchronized (LogRecorder.class) {
            try {
                // Length 245 = 40 + 200 + 1 + 4.
                beginRecord((short) 146, 245);
                logWriter.write(contentKey, 40);
                logWriter.write(sourceId, 200);
                logWriter.write(sourceKind);
                logWriter.write(sourceIndex);
                flush();
            } catch (Exception e) {
                logError("logMetadataSourceResponse : " + e.getMessage());
            }
        }
    }

    public static void logEnhancedContentDownloadStatus(String contentKey, String sourceId, byte extraFlag, int extraCount, String detail, byte resultCode) {
        synchronized (LogRecorder.class) {
            try {
                // Length 276 = 40 + 30 + 1 + 1 + 4 + 200.
                beginRecord((short) 164, 276);
                logWriter.write(contentKey, 40);
                logWriter.write(sourceId, 30);
                logWriter.write(extraFlag);
                // The result code is written right after the flag byte and before the count, not
                // in parameter order.
                logWriter.write(resultCode);
                logWriter.write(extraCount);
                logWriter.write(detail, 200);
                flush();
            } catch (Exception e) {
                logError("logEnhancedContentDownloadResult : " + e.getMessage());
            }
        }
    }

    public static void logManifestResponseContent(String contentKey, String contentType, double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        synchronized (LogRecorder.class) {
            try {
                // Length 62 = 20 + 10 + 4 × 8. This is the content-entry counterpart of the
                // manifest response's bounding box.
                beginRecord((short) 150, 62);
                logWriter.write(contentKey, 20);
                logWriter.write(contentType, 10);
                logWriter.write(minLatitude);
                logWriter.write(minLongitude);
                logWriter.write(maxLatitude);
                logWriter.write(maxLongitude);
                flush();
            } catch (Exception e) {
                logError("logManifestResponseContent : " + e.getMessage());
            }
        }
    }

    public static void logRealisticSignInfo(String contentKey, String contentType, String datasetId, String version, int fileSize) {
        synchronized (LogRecorder.class) {
            try {
                // Length 64 = 20 + 10 + 20 + 10 + 4.
                beginRecord((short) 151, 64);
                logWriter.write(contentKey, 20);
                logWriter.write(contentType, 10);
                logWriter.write(datasetId, 20);
                logWriter.write(version, 10);
                logWriter.write(fileSize);
                flush();
            } catch (Exception e) {
                logError("logRealisticSignInfo : " + e.getMessage());
            }
        }
    }

    public static void logPlace(String contentKey, Place2 place) {
        // A null place writes nothing, and no lock is taken. Any other null along the getter chain
        // throws inside the try and is logged.
        if (place != null) {
            synchronized (LogRecorder.class) {
                try {
                    // Length 893 = 16 + 101 + 101 + 21 + 5 × 51 + 11 + 4 + 5 + 2 × 8 + 1 + 4 × 28
                    // + 1 + 4 × 62 + 1. logTrafficIncident repeats this block at the start of its
                    // own record.
                    beginRecord((short) 28, 893);
                    logWriter.write(contentKey, 16);
                    logWriter.write(place.getName(), 101);
                    logWriter.write(place.getLocation().getAirportCode(), 101);
                    logWriter.write(place.getLocation().getStreet(), 21);
                    logWriter.write(place.getLocation().getSecondaryLine(), 51);
                    logWriter.write(place.getLocation().getCounty(), 51);
                    logWriter.write(place.getLocation().getState(), 51);
                    logWriter.write(place.getLocation().getCountry(), 51);
                    logWriter.write(place.getLocation().getDistrict(), 51);
                    logWriter.write(place.getLocation().getZip(), 11);
                    logWriter.write(place.getLocation().getPostalCode(), 4);
                    logWriter.write(place.getLocation().getAirportName(), 5);
                    logWriter.write(place.getLocation().getLatitude());
                    logWriter.write(place.getLocation().getLongitude());
                    // A zero byte, then four phone slots of 28 bytes each: a zero byte, two empty
                    // 7-byte texts, and the phone's text in 13 bytes, or empty once the place's
                    // phones run out.
                    logWriter.write((byte) 0);
                    for (int i = 0; i < 4; i++) {
                        logWriter.write((byte) 0);
                        logWriter.write("", 7);
                        logWriter.write("", 7);
                        if (i < place.getPhoneCount()) {
                            logWriter.write(place.getPhone(i).toString(), 13);
                        } else {
                            logWriter.write("", 13);
                        }
                    }
                    // The real phone count comes after the four slots, narrowed to a byte. A place
                    // with 6 phones still shows only 4 of them, but the count says 6.
                    logWriter.write((byte) place.getPhoneCount());
                    // Four URL slots of 11 + 51 bytes, holding each URL's code and value. Unused
                    // slots are written as empty text of the same widths.
                    for (int i2 = 0; i2 < 4; i2++) {
                        if (i2 < place.getUrlCount()) {
                            logWriter.write(place.getUrl(i2).getCode(), 11);
                            logWriter.write(place.getUrl(i2).getValue(), 51);
                        } else {
                            logWriter.write("", 11);
                            logWriter.write("", 51);
                        }
                    }
                    // The URL count follows the same rule as the phone count: it is written as
                    // given even when it is above 4.
                    logWriter.write((byte) place.getUrlCount());
                    flush();
                } catch (Exception e) {
                    logError("logPlace : " + e.getMessage());
                }
            }
        }
    }

    public static void logNavPos(NumericState s, short matchState, short fixSource, String roadName) {
        synchronized (LogRecorder.class) {
            try {
                // Navigation position, id 170, length 130. Most fields come straight from the
                // state's getters, in getter order.
                beginRecord((short) 170, 130);
                logWriter.write(s.getCount());
                logWriter.write(s.getIndex());
                logWriter.write(s.getScale());
                logWriter.write(s.getOffset());
                logWriter.write(s.getWidth());
                logWriter.write(s.getHeight());
                logWriter.write(s.getDepth());
                logWriter.write(s.getRadius());
                // The enabled flag becomes 1 or 0 in a single byte.
                logWriter.write((byte) (s.isEnabled() ? 1 : 0));
                logWriter.write(s.getAngle());
                logWriter.write(s.getWeight());
                logWriter.write(s.getLimit());
                logWriter.write(s.getDuration());
                logWriter.write((int) s.getElapsed());
                logWriter.write((byte) s.getKind());
                // A fixed 0.0 fills this double slot, and the next 0.0 fills another. Neither
                // comes from the arguments.
                logWriter.write(0.0d);
                // matchState and fixSource arrive as shorts but are stored as single bytes, so
                // only their low 8 bits survive.
                logWriter.write((byte) matchState);
                logWriter.write((byte) fixSource);
                logWriter.write(roadName, 10);
                logWriter.write(0.0d);
                // milliseconds since the GPS epoch, kept to nine digits
                logWriter.write((int) ((System.currentTimeMillis() - 315964800000L) % 1000000000L));
                logWriter.write((int) s.getTimestamp());
                flush();
            } catch (Exception e) {
                logError("logNavPos : " + e.getMessage());
            }
        }
    }

    public static void logNavState(NavigationState s) {
        synchronized (LogRecorder.class) {
            try {
                // Category and segment label fall back to empty text, so a missing category or
                // segment still produces a full-size record.
                String categoryText = "";
                String category = s.getCategory();
                if (category != null) {
                    categoryText = category;
                }
                String arkText = "";
                String arkLabel = null;
                // The segment is checked before its label is read. A state with no segment leaves
                // arkLabel null and arkText empty.
                if (s.getSegment() != null) {
                    arkLabel = s.getSegment().getLabel();
                }
                if (arkLabel != null) {
                    arkText = arkLabel;
                }
                // Length 224. The texts are resolved before this call, so a missing segment cannot
                // throw after the record has started.
                beginRecord((short) 190, 224);
                logWriter.write(categoryText, 50);
                logWriter.write(arkText, 50);
                logWriter.write((byte) s.getStatus());
                logWriter.write(s.getDescription(), 8);
                logWriter.write(s.getName(), 8);
                // An empty 8-byte text fills a slot the state does not supply.
                logWriter.write("", 8);
                logWriter.write(s.getLeftOffset());
                logWriter.write(s.getRightOffset());
                logWriter.write(s.getDistance());
                logWriter.write((int) s.getStartTime());
                // A fixed 0.0 takes this double slot.
                logWriter.write(0.0d);
                logWriter.write(s.getSpeed());
                logWriter.write((int) s.getElapsedTime());
                logWriter.write(s.getHeading());
                logWriter.write(s.getLatitude());
                logWriter.write(s.getAdjustedLat());
                logWriter.write(s.getAdjustedLon());
                // Segment index, speed limit and type are each narrowed to one byte, keeping only
                // their low 8 bits.
                logWriter.write((byte) s.getSegmentIndex());
                logWriter.write((byte) s.getSpeedLimit());
                logWriter.write((byte) s.getType());
                // A missing renderer gives empty text in the 16-byte slot. Otherwise its code is
                // written.
                Junction js = s.getRenderer();
                logWriter.write(js != null ? js.getCode() : "", 16);
                flush();
            } catch (Exception e) {
                logError("logNavState : " + e.getMessage());
            }
        }
    }

    /**
     * Collects a location, a range and an optional provider into the arguments of
     * logGeocodeRequestRecord. This method has no lock and no try. Only the record writer it calls
     * locks, so an exception from loc, a null range, or a provider cast escapes to the caller
     * instead of being logged.
     */
    public static void logGeocodeRequest(Location2 loc, Range range, PositionProvider provider) {
        String number = loc.getStreet();
        String crossStreet = loc.getCounty();
        String street = loc.getSecondaryLine();
        String city = loc.getState();
        String county = loc.getCountry();
        String state = loc.getDistrict();
        String postalCode = loc.getZip();
        String countryName = loc.getPostalCode();
        // Range min, max and step are narrowed to one byte each for their byte slots.
        byte rangeMin = (byte) range.getMin();
        byte rangeMax = (byte) range.getMax();
        byte rangeStep = (byte) range.getStep();
        // Defaults used when provider is null: source 4, latitude and longitude -999, azimuth -1,
        // heading 0.
        byte posSource = 4;
        int lat = -999;
        int lng = -999;
        byte azimuth = -1;
        int heading = 0;
        if (provider != null) {
            // Provider kinds 1 to 4 map to sources 0 to 3. Any other kind keeps source 4 but still
            // has its coordinates converted.
            switch (provider.getKind()) {
                case 1:
                    posSource = 0;
                    break;
                case 2:
                    posSource = (byte) 1;
                    break;
                case 3:
                    posSource = 2;
                    break;
                case 4:
                    posSource = 3;
                    break;
            }
            // degrees to fixed-point units
            lat = (int) (provider.getLatitude() / 5.36441803e-06);
            // The int cast truncates toward zero, so a fractional unit is dropped in either
            // direction.
            lng = (int) (provider.getLongitude() / 5.36441803e-06);
            // Only kind 4 is treated as a GeoPoint4. Its precision goes through BitDecoder into
            // the azimuth byte, and its timestamp into the heading int. A kind-4 provider of
            // another class would throw ClassCastException here.
            if (provider.getKind() == 4) {
                azimuth = (byte) BitDecoder.decode((double) ((GeoPoint4) provider).getPrecision());
                heading = (int) ((GeoPoint4) provider).getTimestamp();
            }
        }
        byte requestType;
        // The airport text starts as the location's airport name. Only type 3 falls back to the
        // airport code when that name is null or empty.
        String airport = loc.getAirportName();
        // Type 3 becomes request type 0 and type 9 becomes 3. Any other type becomes 1 when
        // getCounty is null or empty and 2 otherwise. For example, type 5 with county "X" gives 2.
        if (loc.getType() == 3) {
            requestType = 0;
            if (airport == null || airport.length() == 0) {
                airport = loc.getAirportCode();
            }
        } else if (loc.getType() == 9) {
            requestType = 3;
        } else {
            String crossStreetCheck = loc.getCounty();
            if (crossStreetCheck == null || crossStreetCheck.equals("")) {
                requestType = 1;
            } else {
                requestType = 2;
            }
        }
        // The argument order sets the record's field order. The local names follow the getters
        // they came from, and the values land in the slots described at logGeocodeRequestRecord.
        logGeocodeRequestRecord(requestType, number, crossStreet, street, city, county, state, postalCode, airport, countryName, rangeMin, rangeMax, rangeStep, posSource, lat, lng, azimuth, heading);
    }

    public static void logReceiveRasterTile(MapTileKey entry, int tilePixelsObtained, byte tileSource) {
        synchronized (LogRecorder.class) {
            try {
                // Length 26 = 1 + 6 × 4 + 1 when the key's x, y, zoom and dpi are ints, as record
                // 215 and record 99 also assume.
                beginRecord((short) 85, 26);
                // The layer code from byteValueFor leads every raster-tile record in this class
                // that takes a MapTileKey.
                logWriter.write(byteValueFor(entry));
                logWriter.write(entry.getX());
                logWriter.write(entry.getY());
                logWriter.write(entry.getZoom());
                // The resolution is stored as text on the key and parsed here. A non-numeric value
                // throws NumberFormatException, which is caught below.
                logWriter.write(Integer.parseInt(entry.getResolution()));
                logWriter.write(entry.getDpi());
                logWriter.write(tilePixelsObtained);
                logWriter.write(tileSource);
                flush();
            } catch (Exception e) {
                logError("logReceiveRasterTile > " + e.getMessage());
            }
        }
    }

    public static void logRasterTileReplyError(MapTileKey entry, int protocol, int version, String polyline) {
        synchronized (LogRecorder.class) {
            try {
                // Length 129 = 1 + 5 × 4 + 4 + 4 + 100. The first 21 bytes match the tile key
                // block of record 85.
                beginRecord((short) 215, 129);
                logWriter.write(byteValueFor(entry));
                logWriter.write(entry.getX());
                logWriter.write(entry.getY());
                logWriter.write(entry.getZoom());
                logWriter.write(Integer.parseInt(entry.getResolution()));
                logWriter.write(entry.getDpi());
                logWriter.write(protocol);
                logWriter.write(version);
                logWriter.write(polyline, 100);
                flush();
            } catch (Exception e) {
                logError("logRasterTileReplyError > " + e.getMessage());
            }
        }
    }

    public static void logRequestRasterTile(MapTileKey entry, String errorText) {
        synchronized (LogRecorder.class) {
            try {
                // Length 221 = 1 + 5 × 4 + 200. The error text is kept to 200 bytes.
                beginRecord((short) 84, 221);
                logWriter.write(byteValueFor(entry));
                logWriter.write(entry.getX());
                logWriter.write(entry.getY());
                logWriter.write(entry.getZoom());
                logWriter.write(Integer.parseInt(entry.getResolution()));
                logWriter.write(entry.getDpi());
                logWriter.write(errorText, 200);
                flush();
            } catch (Exception e) {
                logError("logRequestRasterTile > " + e.getMessage());
            }
        }
    }

    public static void logTrafficInfo(NavigationSession ns, int event, int index) {
        synchronized (LogRecorder.class) {
            try {
                // Traffic info, id 187, length 846. The tail after the common fields takes one of
                // three shapes, chosen by the event and by what lies ahead at the computed
                // distance.
                beginRecord((short) 187, 846);
                // The lookup distance is total route length minus the guidance distance. For
                // example, 5000 - 1200 = 3800 is passed to getFirstRegionAt and findPointAt.
                double distToNextSegment = ns.getSettings().getTotalLength() - ns.getGuidance().getDistance();
                logWriter.write(event);
                logWriter.write(index);
                // The region's location text is written when a region exists at that distance,
                // whether or not the event is a congestion event.
                if (ns.getLocation().getFirstRegionAt(distToNextSegment) != null) {
                    logWriter.write(((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getLocation(), 51);
                } else {
                    logWriter.write("", 51);
                }
                logWriter.write(ns.getSettings().getDistance(0));
                logWriter.write(ns.getGuidance().getDistance());
                if (ns.getGuidance().getCurrentStreet() == null) {
                    logWriter.write("", 51);
                } else {
                    logWriter.write(ns.getGuidance().getCurrentStreet(), 51);
                }
                if (ns.getGuidance().getNextStreet() == null) {
                    logWriter.write("", 51);
                } else {
                    logWriter.write(ns.getGuidance().getNextStreet(), 51);
                }
                logWriter.write(ns.getGuidance().getGeometry().getBearing());
                // The speed is stored as text with a unit suffix. A speed of 12.5 becomes
                // "12.5m/s" in a 64-byte slot.
                logWriter.write(new StringBuilder(String.valueOf(ns.getGuidance().getGeometry().getSpeed())).append("m/s").toString(), 64);
                logWriter.write(ns.getGuidance().getGeometry().getAccuracy());
                logWriter.write(ns.getGuidance().getType());
                logWriter.write(ns.getGuidance().getSource().getLaneCount());
                // The description gets a 1-byte slot, so at most one byte of it is recorded.
                logWriter.write(ns.getGuidance().getDescription(), 1);
                logWriter.write(ns.getGuidance().getElapsedTime());
                // Events 0 and 1 with a region present take the congestion tail. Events 2 and 3
                // with a point present take the incident tail. Anything else, such as event 0 with
                // no region or event 2 with no point, gets placeholders.
                if (ns.getLocation().getFirstRegionAt(distToNextSegment) == null || !(event == 0 || event == 1)) {
                    if (ns.getLocation().findPointAt(distToNextSegment) == null || !(event == 2 || event == 3)) {
                        // The placeholder tail has the same widths as the other two tails, so the
                        // record length stays 846.
                        logWriter.write(-1);
                        logWriter.write("", 51);
                        logWriter.write(0);
                        logWriter.write(0.0d);
                        logWriter.write(0.0d);
                        logWriter.write(0.0d);
                        logWriter.write("", 64);
                        logWriter.write(0);
                        logWriter.write(-999.0d);
                        logWriter.write(-999.0d);
                        logWriter.write("", 401);
                    } else {
                        // Incident tail. Its slots line up with the congestion tail, with -1.0 and
                        // empty text where the incident has no value.
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getIncidentType());
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getRoadName(), 51);
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getSegmentIndex());
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getOffset());
                        // Severity is widened to a double to fit the slot the congestion tail uses
                        // for status.
                        logWriter.write((double) ns.getLocation().findPointAt(distToNextSegment).getSeverity());
                        logWriter.write(-1.0d);
                        logWriter.write("", 64);
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getDelay());
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getLocation().getLatitude());
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getLocation().getLongitude());
                        logWriter.write(ns.getLocation().findPointAt(distToNextSegment).getDescription(), 401);
                    }
                } else {
                    // Congestion tail. The region's count is also used as an index into the
                    // settings' maneuvers, and the primary name of that maneuver's origin goes in
                    // the 51-byte road slot.
                    logWriter.write(((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getCategory());
                    logWriter.write(ns.getSettings().getManeuver(((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getCount()).getOrigin().getPrimary(), 51);
                    logWriter.write(((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getCount());
                    logWriter.write(((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getDistance());
                    logWriter.write((double) ((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getStatus());
                    logWriter.write(((TrafficRegion) ns.getLocation().getFirstRegionAt(distToNextSegment)).getWeight());
                    logWriter.write(new StringBuilder(String.valueOf(ns.getLocation().getFirstRegionAt(distToNextSegment).getSpeed())).append("m/s").toString(), 64);
                    // -1 and the -999.0 pair take the slots where the incident tail writes delay,
                    // latitude and longitude, and the empty 401-byte text takes the description
                    // slot.
                    logWriter.write(-1);
                    logWriter.write(-999.0d);
                    logWriter.write(-999.0d);
                    logWriter.write("", 401);
                }
                flush();
            } catch (Exception e) {
                logError("logTrafficInfo: " + e.getMessage());
            }
        }
    }

    public static void logGpsFixInternal(AnalyticsData data) {
        synchronized (LogRecorder.class) {
            try {
                // Length 20 = 3 × 4 + 4 × 1 + 4 when the three size and time settings and the
                // sample rate are ints. The four priorities are narrowed to bytes.
                beginRecord((short) 79, 20);
                logWriter.write(data.getMaxHoldTime());
                logWriter.write(data.getMaxDataAge());
                logWriter.write(data.getMaxRequestSize());
                logWriter.write((byte) data.getGoldEventsPriority());
                logWriter.write((byte) data.getPoiEventsPriority());
                logWriter.write((byte) data.getRouteTrackingPriority());
                logWriter.write((byte) data.getGpsProbesPriority());
                logWriter.write(data.getGpsProbesSampleRate());
                flush();
            } catch (Exception e) {
                logError("logGpsFixInternal : " + e.getMessage());
            }
        }
        // The wifi-probe settings go out as a second, separate record, taking the lock again after this one
        // is released. A record from another thread can therefore land between the two.
        logGpsFixInternalRaw(data);
    }

    public static void logCellIdRequest(RouteSummary summary) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 113, 37);
                // The leading type byte is 3 here. The GSM and CDMA request writers put 1 and 2 in
                // the same place, under the separate id 112.
                logWriter.write((byte) 3);
                // Level, then the title kept to 32 bytes, giving length 37.
                logWriter.write(summary.getLevel());
                logWriter.write(summary.getTitle(), 32);
                flush();
            } catch (Exception e) {
                logError("logGSMCellIDRequest > " + e.getMessage());
            }
        }
    }

    public static void logNbLocationInfo(SegmentStats summary) {
        synchronized (LogRecorder.class) {
            try {
                // A null summary writes nothing, although the lock is still taken and released.
                if (summary != null) {
                    beginRecord((short) 214, 34);
                    logWriter.write((int) summary.getTimestamp());
                    logWriter.write(summary.getStatus());
                    // Latitude and longitude use the same fixed-point conversion as
                    // logGeocodeRequest.
                    logWriter.write((int) (summary.getLatitude() / 5.36441803e-06));
                    logWriter.write((int) (summary.getLongitude() / 5.36441803e-06));
                    // Altitude is shifted by 500 before the short cast. For example, -20 m becomes
                    // 480, so values down to -500 stay non-negative.
                    logWriter.write((short) ((int) (summary.getAltitude() + 500.0d)));
                    // Heading is divided by 0.3515625 and truncated. A heading of 90 becomes 256.
                    logWriter.write((short) ((int) (summary.getHeading() / 0.3515625d)));
                    // Speed is stored in quarter units. A speed of 10 becomes 40.
                    logWriter.write((short) ((int) (summary.getSpeed() / 0.25d)));
                    logWriter.write(summary.getFlags());
                    logWriter.write(summary.getIndex());
                    logWriter.write((short) summary.getVerticalAccuracy());
                    logWriter.write((byte) summary.getSourceId());
                    // The provider id comes from exact, case-sensitive label matches, numbered 1
                    // to 10. An unmatched label, including null, stays 0, because equals is called
                    // on the constant.
                    byte providerId = 0;
                    if ("TCS/cdma-bid".equals(summary.getLabel())) {
                        providerId = 1;
                    } else if ("TCS/gsm".equals(summary.getLabel())) {
                        providerId = 2;
                    } else if ("TCS/wifi".equals(summary.getLabel())) {
                        providerId = 3;
                    } else if ("NAVIZON/gsm".equals(summary.getLabel())) {
                        providerId = 4;
                    } else if ("NAVIZON/cdma-bid".equals(summary.getLabel())) {
                        providerId = 5;
                    } else if ("NAVIZON/wifi".equals(summary.getLabel())) {
                        providerId = 6;
                    } else if ("TCS/cell/local".equals(summary.getLabel())) {
                        providerId = 7;
                    } else if ("TCS/wifi/local".equals(summary.getLabel())) {
                        providerId = 8;
                    } else if ("RIM/cell".equals(summary.getLabel())) {
                        providerId = 9;
                    } else if ("RIM/wifi".equals(summary.getLabel())) {
                        providerId = 10;
                    }
                    logWriter.write(providerId);
                    flush();
                }
            } catch (Exception e) {
                logError("logNbLocationInfo : " + e.getMessage());
            }
        }
    }

    public static void logGsmCellIdRequest(TileKey summary) {
        synchronized (LogRecorder.class) {
            try {
                // Length 21 = 1 + 5 × 4 when the key's getters return ints.
                beginRecord((short) 112, 21);
                // The leading 1 marks the GSM form of record 112. The CDMA form writes 2, and
                // logCellIdRequest writes 3 under id 113.
                logWriter.write((byte) 1);
                logWriter.write(summary.getX());
                logWriter.write(summary.getX());
                logWriter.write(summary.getY());
                logWriter.write(summary.getZ());
                logWriter.write(summary.getPriority());
                flush();
            } catch (Exception e) {
                logError("logGSMCellIDRequest > " + e.getMessage());
            }
        }
    }

    public static void logNavUpdateFix(GpsFix2 fix) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 166, 50);
                // The first int is the same wrapping millisecond count written near the end of
                // logNavPos, followed by the fix's own time cast to int.
                logWriter.write((int) ((System.currentTimeMillis() - 315964800000L) % 1000000000L));
                logWriter.write((int) fix.getTime());
                logWriter.write(fix.getLatitude());
                logWriter.write(fix.getLongitude());
                logWriter.write(fix.getSpeed());
                logWriter.write(fix.getHeading());
                // Extrapolated and valid each become a 1 or 0 byte.
                logWriter.write((byte) (fix.isExtrapolated() ? 1 : 0));
                logWriter.write((byte) (fix.isValid() ? 1 : 0));
                logWriter.write(fix.getAccuracy());
                logWriter.write(fix.getSatelliteCount());
                flush();
            } catch (Exception e) {
                logError("logNavUpdatePos : " + e.getMessage());
            }
        }
    }

    public static void logCellIdRequests(ResponseContainer container) {
        // The count is read once, and each item becomes its own record with its own lock. A record
        // from another thread can therefore fall between two items. Items of any other type are
        // skipped without a record.
        int count = container.getCount();
        for (int i = 0; i < count; i++) {
            AbstractLocation l = container.getItem(i);
            // The instanceof checks run in this order. An item matching more than one type is
            // logged only by the first branch it matches.
            if (l instanceof Dimensions3) {
                logCdmaCellIdRequest((Dimensions3) l);
            } else if (l instanceof TileKey) {
                logGsmCellIdRequest((TileKey) l);
            } else if (l instanceof NamedEntryList) {
                logCellIdRequest((NamedEntryList) l);
            }
        }
    }

    public static void logNbiWifiProbesAtPosition(ZoomableViewport location, byte result, String searchString, String entryKey, int responseCount, int startEcIndex) {
        synchronized (LogRecorder.class) {
            try {
                // Length 89. The position is stored in the fixed-point form also used by
                // logGeocodeRequest and logNbLocationInfo.
                beginRecord((short) 156, 89);
                logWriter.write((int) (location.getLatitude() / 5.36441803e-06));
                logWriter.write((int) (location.getLongitude() / 5.36441803e-06));
                logWriter.write((int) location.getDuration());
                // The second longitude value is stored in quarter units as a short. A value of 10
                // becomes 40.
                logWriter.write((short) ((int) (location.getLongitude2() / 0.25d)));
                logWriter.write((byte) BitDecoder.decode(location.getBearing()));
                logWriter.write((byte) BitDecoder.decode(location.getScale()));
                // The magnitude of the bearing and scale pair, truncated to a short. Bearing 3 and
                // scale 4 give 5.
                logWriter.write((short) ((int) Math.sqrt((location.getBearing() * location.getBearing()) + (location.getScale() * location.getScale()))));
                logWriter.write(result);
                logWriter.write(searchString, 32);
                logWriter.write(entryKey, 30);
                logWriter.write(responseCount);
                logWriter.write(startEcIndex);
                flush();
            } catch (Exception e) {
                logError("logNbiWiFiProbesEvent : " + e.getMessage());
            }
        }
    }

    public static void logCellIdResponse(ResponseBundle responseBundle) {
        // The cell id comes from the bundle. The area-code slot is fixed at 0.
        logCellIdReply(responseBundle.getPosition().getLatitude(), responseBundle.getPosition().getLongitude(), responseBundle.getCellId(), 0);
    }

    /**
     * Reply record for a position the server derived from network data. Neither view carries the
     * cell, so its id and area code are written as 0, as logCellIdResponse does for the area code.
     */
    public static void logCellIdReplyFor(NetworkLocation location) {
        logCellIdReply(location.getPoint().getLatitude(), location.getPoint().getLongitude(), 0, 0);
    }

    public static void logCellIdReplyFor(LocationFix location) {
        // No cell id or area code is available here, so both go out as 0.
        logCellIdReply(location.getLatitude(), location.getLongitude(), 0, 0);
    }

    public static void logCdmaCellIdRequest(Dimensions3 dims) {
        synchronized (LogRecorder.class) {
            try {
                // CDMA form of record 112: leading byte 2, then three dimension ints, then 0 in
                // the slot where the GSM form writes its fourth key value, then the level.
                beginRecord((short) 112, 21);
                logWriter.write((byte) 2);
                logWriter.write(dims.getWidth());
                logWriter.write(dims.getHeight());
                logWriter.write(dims.getDepth());
                logWriter.write(0);
                logWriter.write(dims.getLevel());
                flush();
            } catch (Exception e) {
                logError("logCDMACellIDRequest > " + e.getMessage());
            }
        }
    }

    public static void logSegMatch(SegmentMatch result, boolean overGround) {
        synchronized (LogRecorder.class) {
            try {
                // Segment match, id 24, length 63. The overGround flag and the direction match
                // each become a 1 or 0 byte, and the time is cast to an int.
                beginRecord((short) 24, 63);
                logWriter.write((byte) (overGround ? 1 : 0));
                logWriter.write((int) result.getTime());
                logWriter.write(result.getSegment());
                logWriter.write(result.getProjLat());
                logWriter.write(result.getProjLon());
                logWriter.write(result.getDistance());
                logWriter.write(result.getHeading());
                logWriter.write(result.getTravelSpeed());
                logWriter.write(result.getManeuver());
                logWriter.write(result.getRemain());
                logWriter.write((byte) (result.isDirMatch() ? 1 : 0));
                // The match type is narrowed to one byte, keeping its low 8 bits.
                logWriter.write((byte) result.getMatchType());
                flush();
            } catch (Exception e) {
                logError("logSegMatch : " + e.getMessage());
            }
        }
    }

    public static void logTrafficIncident(Incident incident) {
        synchronized (LogRecorder.class) {
            try {
                // Length 1369. The first 893 bytes follow logPlace's layout, with the 16-byte key
                // slot holding old or new incidents. Then come 51 bytes of road name, 401 bytes of
                // description, and 24 bytes for the six numeric fields when those are ints.
                beginRecord((short) 51, 1369);
                logWriter.write(incident.isOld() ? "old incidents" : "new incidents", 16);
                logWriter.write(incident.getName(), 101);
                logWriter.write(incident.getLocation().getAirportCode(), 101);
                logWriter.write(incident.getLocation().getStreet(), 21);
                logWriter.write(incident.getLocation().getSecondaryLine(), 51);
                logWriter.write(incident.getLocation().getCounty(), 51);
                logWriter.write(incident.getLocation().getState(), 51);
                logWriter.write(incident.getLocation().getCountry(), 51);
                logWriter.write(incident.getLocation().getDistrict(), 51);
                logWriter.write(incident.getLocation().getZip(), 11);
                logWriter.write(incident.getLocation().getPostalCode(), 4);
                logWriter.write(incident.getLocation().getAirportName(), 5);
                logWriter.write(incident.getLocation().getLatitude());
                logWriter.write(incident.getLocation().getLongitude());
                logWriter.write((byte) 0);
                for (int i = 0; i < 4; i++) {
                    logWriter.write((byte) 0);
                    logWriter.write("", 7);
                    logWriter.write("", 7);
                    if (i < incident.getPhoneCount()) {
                        logWriter.write(incident.getPhone(i).toString(), 13);
                    } else {
                        logWriter.write("", 13);
                    }
                }
                logWriter.write((byte) incident.getPhoneCount());
                for (int i2 = 0; i2 < 4; i2++) {
                    if (i2 < incident.getUrlCount()) {
                        logWriter.write(incident.getUrl(i2).getCode(), 11);
                        logWriter.write(incident.getUrl(i2).getValue(), 51);
                    } else {
                        logWriter.write("", 11);
                        logWriter.write("", 51);
                    }
                }
                logWriter.write((byte) incident.getUrlCount());
                logWriter.write(incident.getDelay());
                logWriter.write(incident.getIncidentType());
                logWriter.write(incident.getSeverity());
                logWriter.write((int) incident.getStartTime());
                logWriter.write((int) incident.getEndTime());
                // A null road name becomes the text NO ROAD NAME, as in the traffic event records.
                logWriter.write(incident.getRoadName() == null ? "NO ROAD NAME" : incident.getRoadName(), 51);
                logWriter.write(incident.getDescription(), 401);
                logWriter.write(incident.getUpdateTime());
                flush();
            } catch (Exception e) {
                logError("logTrafficIncident > " + e.getMessage());
            }
        }
    }

    public static void logRequestTile(short eventCode, int id, int status, int maxSizeEstimate) {
        synchronized (LogRecorder.class) {
            try {
                // The caller chooses the record id. The payload is always three ints, 12 bytes.
                beginRecord(eventCode, 12);
                logWriter.write(id);
                logWriter.write(status);
                logWriter.write(maxSizeEstimate);
                flush();
            } catch (Exception e) {
                logError("logRequestTile : " + e.getMessage());
            }
        }
    }

    public static void logVectorTileState(short eventCode, int zone, int partition, int partitionMaxZoom, int featureCount, int sendTime, int prepareTime, int catchHit) {
        synchronized (LogRecorder.class) {
            try {
                // The caller chooses the record id. The payload is seven ints, 28 bytes.
                beginRecord(eventCode, 28);
                logWriter.write(zone);
                logWriter.write(partition);
                logWriter.write(partitionMaxZoom);
                logWriter.write(featureCount);
                logWriter.write(sendTime);
                logWriter.write(prepareTime);
                logWriter.write(catchHit);
                flush();
            } catch (Exception e) {
                logError("logVectorTileState : " + e.getMessage());
            }
        }
    }

    public static void logExtrapolationStatus(boolean extrapolating, byte lastStateFlag) {
        synchronized (LogRecorder.class) {
            try {
                beginRecord((short) 167, 2);
                // The byte is inverted: 1 when not extrapolating and 0 when extrapolating. Length
                // 2 = 1 + 1.
                logWriter.write((byte) (!extrapolating ? 1 : 0));
                logWriter.write(lastStateFlag);
                flush();
            } catch (Exception e) {
                logError("logExtrapolationStatus : " + e.getMessage());
            }
        }
    }

    public static void logSpeedLimitInfo(boolean oldRevertOnLocationLost, boolean oldTurnOnTwoDScreenAfterLocationLost, boolean oldTurnOnTwoDScreenAfterTimeout, byte oldNoGpsMaxAge, double oldAutoTwoDLookAhead, boolean oldDynamicZoom, byte oldDynamicResolution, boolean oldHilightSections, int oldTrafficVehicleTypeFlags) {
        synchronized (LogRecorder.class) {
            try {
                // Length 19 = 3 × 1 + 1 + 8 + 1 + 1 + 1 + 4. Each boolean becomes a 1 or 0 byte.
                beginRecord((short) 189, 19);
                logWriter.write((byte) (oldRevertOnLocationLost ? 1 : 0));
                logWriter.write((byte) (oldTurnOnTwoDScreenAfterLocationLost ? 1 : 0));
                logWriter.write((byte) (oldTurnOnTwoDScreenAfterTimeout ? 1 : 0));
                logWriter.write(oldNoGpsMaxAge);
                logWriter.write(oldAutoTwoDLookAhead);
                logWriter.write((byte) (oldDynamicZoom ? 1 : 0));
                logWriter.write(oldDynamicResolution);
                // The ternary is written the other way round from its neighbours, but it gives the
                // same result: 1 when true.
                logWriter.write((byte) (!oldHilightSections ? 0 : 1));
                logWriter.write(oldTrafficVehicleTypeFlags);
                flush();
            } catch (Exception e) {
                logError("logSpeedLimitInfo : " + e.getMessage());
            }
        }
    }

    public static void logNbiLocationEvent(byte type) {
        synchronized (LogRecorder.class) {
            try {
                // A single type byte, length 1.
                beginRecord((short) 121, 1);
                logWriter.write(type);
                flush();
            } catch (Exception e) {
                logError("logNbiLocationEvent : " + e.getMessage());
            }
        }
    }

    public static void logWantedContent(byte contentKind, byte contentData, String ecData) {
        synchronized (LogRecorder.class) {
            try {
                // Length 5 = 1 + 1 + 3. The text is kept to 3 bytes.
                beginRecord((short) 145, 5);
                logWriter.write(contentKind);
                logWriter.write(contentData);
                logWriter.write(ecData, 3);
                flush();
            } catch (Exception e) {
                logError("logWantedContent : " + e.getMessage());
            }
        }
    }

    public static void logNbiApiCall(byte eventType, String eventSource, String algorithmName) {
        synchronized (LogRecorder.class) {
            try {
                // Length 131 = 1 + 50 + 80.
                beginRecord((short) 120, 131);
                logWriter.write(eventType);
                logWriter.write(eventSource, 50);
                logWriter.write(algorithmName, 80);
                flush();
            } catch (Exception e) {
                logError("logNbiApiCall : " + e.getMessage());
            }
        }
    }

    public static void logExtrapolationSpeed(double minLatitude, double minLongitude) {
        synchronized (LogRecorder.class) {
            try {
                // Two doubles, 16 bytes, written in parameter order.
                beginRecord((short) 168, 16);
                logWriter.write(minLatitude);
                logWriter.write(minLongitude);
                flush();
            } catch (Exception e) {
                logError("logExtrapolationSpeed : " + e.getMessage());
            }
        }
    }

    public static void logRasterTileCenterChange(double minLongitude, double minLatitude, double tileLat1, double tileLng1) {
        synchronized (LogRecorder.class) {
            try {
                // Four doubles, 32 bytes, written in parameter order under id 82.
                beginRecord((short) 82, 32);
                logWriter.write(minLongitude);
                logWriter.write(minLatitude);
                logWriter.write(tileLat1);
                logWriter.write(tileLng1);
                flush();
            } catch (Exception e) {
                logError("logRasterTileCenterChange > " + e.getMessage());
            }
        }
    }

    public static void logPrefetchWindow(double lt1, double ln1, double lt2, double ln2, double lt3, double ln3) {
        synchronized (LogRecorder.class) {
            try {
                // Length 48 = 6 × 8: three positions as alternating pairs.
                beginRecord((short) 178, 48);
                logWriter.write(lt1);
                logWriter.write(ln1);
                logWriter.write(lt2);
                logWriter.write(ln2);
                logWriter.write(lt3);
                logWriter.write(ln3);
                flush();
            } catch (Exception e) {
                logError("logPrefetchWindow : " + e.getMessage());
            }
        }
    }

    public static void logNbiWifiProbesEvent(double lat, double lon, int boreQ0, byte boreQ1, String nbiResponse, String output, int ec_bitset, int nid_bitset) {
        synchronized (LogRecorder.class) {
            try {
                // Length 91 = 8 + 8 + 4 + 1 + 32 + 30 + 4 + 4.
                beginRecord((short) 124, 91);
                logWriter.write(lat);
                logWriter.write(lon);
                logWriter.write(boreQ0);
                logWriter.write(boreQ1);
                logWriter.write(nbiResponse, 32);
                logWriter.write(output, 30);
                logWriter.write(ec_bitset);
                logWriter.write(nid_bitset);
                flush();
            } catch (Exception e) {
                logError("logNbiWiFiProbesEvent : " + e.getMessage());
            }
        }
    }

    public static void logNbiLocationReply(double lat, double lon, short Year, byte Month) {
        synchronized (LogRecorder.class) {
            try {
                // Length 19 = 8 + 8 + 2 + 1. The year is a 2-byte short and the month a single
                // byte.
                beginRecord((short) 123, 19);
                logWriter.write(lat);
                logWriter.write(lon);
                logWriter.write(Year);
                logWriter.write(Month);
                flush();
            } catch (Exception e) {
                logError("logNbiLocationReply : " + e.getMessage());
            }
        }
    }

    public static void logCellIdReplyError(int messageType) {
        // Error form of the cell-id reply: zero coordinates, cell id 0, and the message type in
        // the area-code slot.
        logCellIdReply(0.0d, 0.0d, 0, messageType);
    }

    public static void logNavSessionRecalcEvent(int capacity, byte messages) {
        synchronized (LogRecorder.class) {
            try {
                // Same 4 + 1 = 5 byte layout as record 97, under id 157.
                beginRecord((short) 157, 5);
                logWriter.write(capacity);
                logWriter.write(messages);
                flush();
            } catch (Exception e) {
                logError("logNavSessionRecalc : " + e.getMessage());
            }
        }
    }

    public static void logReceiveTile(int totalContent, int successContent, int failedContent) {
        synchronized (LogRecorder.class) {
            try {
                // Length 16: a leading 0 int followed by the total, success and failure counts.
                beginRecord((short) 48, 16);
                logWriter.write(0);
                logWriter.write(totalContent);
                logWriter.write(successContent);
                logWriter.write(failedContent);
                flush();
            } catch (Exception e) {
                logError("logRecieveTile : " + e.getMessage());
            }
        }
    }

    public static void logNbiLocationRequest(int CID, int SourceType, int CID_Count, int lac, byte K_Count, String networkType, int Min_CID, int maxCid) {
        synchronized (LogRecorder.class) {
            try {
                // Length 31 = 4 × 4 + 1 + 6 + 2 × 4. The network type text is kept to 6 bytes.
                beginRecord((short) 122, 31);
                logWriter.write(CID);
                logWriter.write(SourceType);
                logWriter.write(CID_Count);
                logWriter.write(lac);
                logWriter.write(K_Count);
                logWriter.write(networkType, 6);
                logWriter.write(Min_CID);
                logWriter.write(maxCid);
                flush();
            } catch (Exception e) {
                logError("logNbiLocationRequest : " + e.getMessage());
            }
        }
    }

    public static void logLaneItem(int count, int lane, int wantCount, int cfg, int inf) {
        synchronized (LogRecorder.class) {
            try {
                // Five ints, 20 bytes.
                beginRecord((short) 202, 20);
                logWriter.write(count);
                logWriter.write(lane);
                logWriter.write(wantCount);
                logWriter.write(cfg);
                logWriter.write(inf);
                flush();
            } catch (Exception e) {
                logError("logLaneItem : " + e.getMessage());
            }
        }
    }

    public static void logRasterTileScreenPercentage(MapTileKey entry, int zoomLevel, byte tileSource) {
        synchronized (LogRecorder.class) {
            try {
                // Length 18 = 1 + 3 × 4 + 4 + 1 when the key's x, y and zoom are ints. Unlike the
                // other MapTileKey records, it has no resolution or dpi.
                beginRecord((short) 99, 18);
                logWriter.write(byteValueFor(entry));
                logWriter.write(entry.getX());
                logWriter.write(entry.getY());
                logWriter.write(entry.getZoom());
                logWriter.write(zoomLevel);
                logWriter.write(tileSource);
                flush();
            } catch (Exception e) {
                logError("logRasterTileScreenPercentage > " + e.getMessage());
            }
        }
    }

    public static void logGpsFixInternalRaw(AnalyticsData data) {
        synchronized (LogRecorder.class) {
            try {
                // Wifi-probe settings, id 143, length 17. The priority is narrowed to one byte.
                // This method also runs as the second record of logGpsFixInternal.
                beginRecord((short) 143, 17);
                logWriter.write((byte) data.getWifiProbesPriority());
                logWriter.write(data.getWifiProbesMaxSpeed());
                logWriter.write(data.getWifiProbesCollectionInterval());
                logWriter.write(data.getWifiProbesMinDistanceDelta());
                logWriter.write(data.getWifiProbesMaxHorizontalUncertainty());
                flush();
            } catch (Exception e) {
                logError("logGpsFixInternal : " + e.getMessage());
            }
        }
    }

    public static void logTriggerBackward(double latitude, double longitude) {
        synchronized (LogRecorder.class) {
            try {
                // Two doubles, 16 bytes.
                beginRecord((short) 169, 16);
                logWriter.write(latitude);
                logWriter.write(longitude);
                flush();
            } catch (Exception e) {
                logError("logTrigerBackward : " + e.getMessage());
            }
        }
    }

    public static void logNavSessionStart(int capacity) {
        synchronized (LogRecorder.class) {
            try {
                // Session start, id 94, with the single int as its whole 4-byte payload. Session
                // end uses id 96 with the same layout.
                beginRecord((short) 94, 4);
                logWriter.write(capacity);
                flush();
            } catch (Exception e) {
                logError("logNavSessionStart : " + e.getMessage());
            }
        }
    }

    public static void logDiscardedTile(int zoomLevel, int zone, int partition) {
        synchronized (LogRecorder.class) {
            try {
                // Three ints, 12 bytes. logRasterTileScreenCoverage writes the same layout under
                // id 98.
                beginRecord((short) 66, 12);
                logWriter.write(zoomLevel);
                logWriter.write(zone);
                logWriter.write(partition);
                flush();
            } catch (Exception e) {
                logError("logDiscardedTile : " + e.getMessage());
            }
        }
    }

    public static void logNavSessionEnd(int capacity) {
        synchronized (LogRecorder.class) {
            try {
                // Session end, id 96, with the same 4-byte payload as the start record.
                beginRecord((short) 96, 4);
                logWriter.write(capacity);
                flush();
            } catch (Exception e) {
                logError("logNavSessionEnd : " + e.getMessage());
            }
        }
    }

    public static void logRasterTileScreenCoverage(int zoomLevel, int zone, int partition) {
        synchronized (LogRecorder.class) {
            try {
                // Same three-int layout as the discarded-tile record, under id 98.
                beginRecord((short) 98, 12);
                logWriter.write(zoomLevel);
                logWriter.write(zone);
                logWriter.write(partition);
                flush();
            } catch (Exception e) {
                logError("logRasterTileScreenPercentage > " + e.getMessage());
            }
        }
    }

    public static void logManifestRequest(int hits) {
        synchronized (LogRecorder.class) {
            try {
                // A single int, 4 bytes.
                beginRecord((short) 148, 4);
                logWriter.write(hits);
                flush();
            } catch (Exception e) {
                logError("logManifestRequest : " + e.getMessage());
            }
        }
    }

    public static void logDtsRequest() {
        synchronized (LogRecorder.class) {
            try {
                // A zero length: the record is only its id, with no payload fields.
                beginRecord((short) 80, 0);
                flush();
            } catch (Exception e) {
                logError("logDTSRequestEvent > " + e.getMessage());
            }
        }
    }

    /**
     * Case-insensitive lookup of a content-type name. For example, "Textures" gives 7 and "init"
     * gives -1. Any other name, and null, gives 0, because equalsIgnoreCase is called on the
     * constant.
     */
    public static byte toContentTypeCode(String str) {
        if ("init".equalsIgnoreCase(str)) {
            return -1;
        }
        // This combined name is checked before "textures", although equalsIgnoreCase compares
        // whole strings, so the order does not change any result.
        if ("textures-city-models-common".equalsIgnoreCase(str)) {
            return 6;
        }
        if ("textures".equalsIgnoreCase(str)) {
            return 7;
        }
        if ("city models".equalsIgnoreCase(str)) {
            return 3;
        }
        if ("realistic signs".equalsIgnoreCase(str)) {
            return 2;
        }
        if ("junctions".equalsIgnoreCase(str)) {
            return 1;
        }
        if ("speed signs".equalsIgnoreCase(str)) {
            return 8;
        }
        return "special regions".equalsIgnoreCase(str) ? (byte) 9 : 0;
    }

    /**
     * Case-insensitive projection name to code, 1 to 4. An unknown name or null gives 0.
     */
    public static byte toProjectionCode(String str) {
        if ("mercator".equalsIgnoreCase(str)) {
            return 1;
        }
        if ("transverse-mercator".equalsIgnoreCase(str)) {
            return 2;
        }
        if ("universal-transverse-mercator".equalsIgnoreCase(str)) {
            return 3;
        }
        return "web-mercator".equalsIgnoreCase(str) ? (byte) 4 : 0;
    }

    /**
     * Case-insensitive datum name to code, 1 or 2. An unknown name or null gives 0.
     */
    public static byte toDatumCode(String str) {
        if ("WGS84".equalsIgnoreCase(str)) {
            return 1;
        }
        return "D_North_American_1983".equalsIgnoreCase(str) ? (byte) 2 : 0;
    }
}
