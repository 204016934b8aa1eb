/*
 * Converts between XmlNode trees and place objects. parsePlace reads the base place fields. Each
 * specialised parser (fuel, speed camera, event, weather, traffic) first copies a parsePlace
 * result into its own type, then reads its extra children. toXmlElement goes the other way for a
 * subset of a Place2's fields.
 */
package analytics;

import java.util.Enumeration;

/**
 * Converts Place data types to/from XmlNode data representation
 */
public class PlaceXmlCodec {

    /**
     * Convert an XmlNode (XML tree) into a Place2 object
     *
     * @param parent top-level XmlNode containing the "place" data
     * @return non-null Place2 object
     */
    public static Place2 parsePlace(final XmlNode parent) {
        Place2 place = new Place2();
        place.setName(XmlUtils.getStringOrEmpty(parent, "name"));

        // modtime is optional; when it is absent, the update time is not set.
        if(parent.hasAttribute("modtime")) {
            place.setUpdateTime(XmlLongAttributes.readLong(parent, "modtime"));
        }

        //Attach ID
        if(parent.hasAttribute("id")) {
            // The id attribute, the 4-byte int that toXmlElement writes, is stored through
            // setVisibility.
            place.setVisibility(IntAttributes.getIntAttribute(parent, "id"));
        }
        place.setLocation(new LocationConverter2(XmlElementUtil.getChild(parent, "location")).toLocation());

        // One pass over the children routes category, phone and pair tags, ignoring case. Other
        // tags are skipped here; some of them are read by the getChildren calls below.
        Enumeration elements = parent.children();

        while (elements.hasMoreElements()) {
            XmlNode current = (XmlNode) elements.nextElement();
            final String tag = current.getName();

            if (tag.equalsIgnoreCase("category")) {
                place.addUrl(CategoryConverter.parseCategory(current));

            } else if (tag.equalsIgnoreCase("phone")) {
                place.addPhone(PhoneNumberXml.parsePhone(current));
            }else if (tag.equalsIgnoreCase("pair")){
                place.addAttribute(SearchElementFactory.parseAttribute(current));
            }
        }

        // Each extapp-content child becomes a review, in document order.
        final Enumeration extContent = parent.getChildren("extapp-content");
        while (extContent.hasMoreElements()) {
            place.addReview(SearchElementFactory.parseFilterGroup((XmlNode) extContent.nextElement()));
        }

        final Enumeration events = parent.getChildren("event");
        if (null != events) {
            while (events.hasMoreElements()) {
                place.addPhoto(EventXmlCodec.parseEvent((XmlNode) events.nextElement()));
            }
        }

        // The place-event-cookie child is optional and is stored through setAddress.
        XmlNode pecChild = XmlElementUtil.getChild(parent, "place-event-cookie");
        if (null != pecChild) {
            place.setAddress(PlaceEventCookie.fromXml(pecChild));
        }

        return place;
    }

    /**
     * Convert a Place2 object into an XmlElement object
     *
     * @param place non-null Place2 object
     * @return Xml element containing the data from the input Place2 object
     */
    public static WrappedNode toXmlElement(final Place2 place) {
        final WrappedNode element = new WrappedNode("place");

        XmlUtils.putString(element, "name", place.getName());
        // Writes visibility back under id, the inverse of what parsePlace reads.
        IntAttributes.putIntAttribute(element, "id", place.getVisibility());
        element.addChild(new LocationConverter2(place.getLocation()).toElement());

        // Phones are written from last to first, so the element lists them in the reverse of the
        // place's order.
        for(int i = place.getPhoneCount() - 1; i >= 0; --i) {
            element.addChild(PhoneNumberXml.toXml(place.getPhone(i)));
        }

        final int length = place.getUrlCount();
        // A place with no URLs still gets one category element, built from a Url with two empty
        // strings.
        if (length > 0) {
            for (int i=0; i<length; i++) {
                element.addChild(CategoryConverter.buildCategoryElement(place.getUrl(i)));
            }
        } else {
            element.addChild(CategoryConverter.buildCategoryElement(new Url("", "")));
        }

        // Only the name, id, location, phones and categories are written; modtime, pairs, reviews,
        // events and the cookie are not.
        return element;
    }


    /**
     * Convert an XmlNode (XML tree) into a FuelPlace object
     *
     * @param parent top-level XmlNode containing the "place" and "fuel-product" data
     * @return a non-null FuelPlace object
     */
    public static PlaceWithChildren parseFuelPlace(final XmlNode parent) {
        // The station takes the parsed place's fields, then one child per fuel-product in
        // document order.
        final PlaceWithChildren station = new PlaceWithChildren();

        station.copyFrom(parsePlace(parent));

        final Enumeration prices = parent.getChildren("fuel-product");

        if (null != prices) {
            while (prices.hasMoreElements()) {
                // Each fuel-product child is parsed and added as a child of the station.
                station.addChild(FuelPriceParser.parseFuelPrice((XmlNode) prices.nextElement()));
            }
        }

        return station;
    }



    /**
     * Parse a place with an optional speed-camera child. Segment and maneuver
     * numbers of the camera-segment are converted from one-based to zero-based.
     */
    public static GeoLocation parseSpeedCameraPlace(final XmlNode parent) {
        final GeoLocation location = new GeoLocation();
        location.copyFrom(parsePlace(parent));

        // The speed-camera child is optional; without it, only the base place fields are set.
        if (XmlElementUtil.hasChild(parent, "speed-camera")) {
            final XmlNode cam = XmlElementUtil.getChild(parent, "speed-camera");
            // limit is stored through setLon and heading through setLat. bi-directional counts as
            // true for any nonzero value.
            location.setLon(FloatAttributes.readFloat(cam, "limit"));
            location.setLat(FloatAttributes.readFloat(cam, "heading"));
            location.setValid(NumericXmlUtils.getLong(cam, "bi-directional") != 0 );

            location.setLabel(XmlUtils.getString(cam, "status"));
            location.setTag(XmlUtils.getString(cam, "description"));


            final XmlNode segment = XmlElementUtil.getChild(cam, "camera-segment");
            // The camera-segment child is optional; when present, its values go into a
            // PendingState attached through setExtra.
            if (null != segment) {
                final PendingState state = new PendingState();

                final boolean onRoute = (NumericXmlUtils.getLong(segment, "on-route") != 0);
                int manNum         = (int)NumericXmlUtils.getLong(segment, "man-num");
                int segNum         = (int)NumericXmlUtils.getLong(segment, "seg-num");

                // A value of 0 stays 0, so both 0 and 1 become 0. For example, seg-num 3 becomes
                // 2.
                segNum = (segNum != 0 ? segNum-1 : segNum);
                manNum = (manNum != 0 ? manNum-1 : manNum);

                state.setActive(onRoute);
                // The segment number goes to setLimit and the maneuver number to setPendingCount.
                state.setLimit(segNum);
                state.setPendingCount(manNum);

                location.setExtra(state);
            }
        }

        return location;
    }


    /**
     * Parse an event place and its events.
     *
     * @param parent The outer event-place xml node.
     * @return an ItemList containing the place and its events.
     */
    public static ItemList parseEventPlace(final XmlNode parent) {
        final ItemList list = new ItemList();
        list.copyFrom(parsePlace(parent));

        final Enumeration events = parent.getChildren("event");
        if (null != events) {
            while (events.hasMoreElements()) {
                // Events are added through addPhoto in document order.
                list.addPhoto(EventXmlCodec.parseEvent((XmlNode) events.nextElement()));
            }
        }

        return list;
    }

    public static PathHolder parseWeatherPlace(final XmlNode parent) {
        final PathHolder place = new PathHolder();
        place.copyFrom(parsePlace(parent));

        // Both condition blocks are optional and independent. Forecasts are appended through
        // addStep in document order.
        if (XmlElementUtil.hasChild(parent, "weather-conditions-summary")) {
            place.setListener(WeatherParser.parseCurrentConditions(XmlElementUtil.getChild(parent, "weather-conditions-summary")));
        }

        if (XmlElementUtil.hasChild(parent, "weather-conditions")) {
            place.setRoute(WeatherParser.parseDetailedWeather(XmlElementUtil.getChild(parent, "weather-conditions")));
        }

        final Enumeration forecasts = parent.getChildren("weather-forecast");
        if (null != forecasts) {
            while (forecasts.hasMoreElements()) {
                place.addStep(WeatherParser.parseDailyForecast((XmlNode) forecasts.nextElement()));
            }
        }

        return place;
    }

    public static Incident parseTrafficPlace(final XmlNode parent) {
        final Incident traffic = new Incident();
        traffic.copyFrom(parsePlace(parent));

        if (XmlElementUtil.hasChild(parent, "traffic-incident")) {
            final XmlNode node = XmlElementUtil.getChild(parent, "traffic-incident");
            // type is read twice: once as the priority and again as the incident type.
            traffic.setPriority((int) NumericXmlUtils.getLong(node, "type"));
            final int local    = (int) NumericXmlUtils.getLong(node, "type");
            final int severity = (int) NumericXmlUtils.getLong(node, "criticality");
            // A utc-offset that is not an integer string makes Integer.parseInt throw
            // NumberFormatException, which is not caught here.
            final int offset   = Integer.parseInt(XmlUtils.getString(node, "utc-offset"));
            // All three times are GPS seconds converted with the same utc-offset. reported (from
            // entry-time) feeds both setStartTime and setEndTime; started goes to setUpdateTime2
            // and cleared to setCreateTime2.
            final long reported  = GpsTime.fromGpsSecondsOffset(NumericXmlUtils.getLong(node, "entry-time"), offset);
            final long started   = GpsTime.fromGpsSecondsOffset(NumericXmlUtils.getLong(node, "start-time"), offset);
            final long cleared    = GpsTime.fromGpsSecondsOffset(NumericXmlUtils.getLong(node, "end-time"), offset);
            traffic.setSeverity(severity);
            traffic.setIncidentType(local);
            traffic.setUpdateTime2(started);
            traffic.setStartTime(reported);
            traffic.setCreateTime2(cleared);
            traffic.setEndTime(reported);
            traffic.setDescription(XmlUtils.getString(node, "road"));

            String desc = XmlUtils.getString(node, "description");
            if ((desc.length()) > 0) {
                // Uppercases only the first character: for example, "lane closed" becomes "Lane
                // closed". An empty description is left empty.
                desc = desc.substring(0, 1).toUpperCase() + desc.substring(1);
            }
            traffic.setTitle(desc);
            // Any exception while reading or parsing oiid, such as a missing or non-numeric value,
            // sets flags to 0.
            try {
                traffic.setFlags(Integer.parseInt(traffic.getAttributeValue("oiid")));
            } catch (final Exception e ) {
                traffic.setFlags(0);
            }
        }

        // Without a traffic-incident child, only the base place fields are set.
        return traffic;
    }

}
