/*
 * Static parsers that copy weather XML elements into GpsSample, TripSummary and DailyForecast
 * objects. Each element is optional: a missing element leaves the target field at its default, and
 * any present element is read by a typed helper. Floats come from FloatAttributes.readFloat,
 * integers from NumericXmlUtils.getLong, and text from XmlUtils.getString.
 */
package analytics;

public class WeatherParser {
	/**
	 * Current conditions go into GpsSample as follows: temperature to accuracy, condition to
	 * provider, condition code to timestamp, the 24-hour maximum to altitude and the 24-hour
	 * minimum to bearing.
	 */
	public static GpsSample parseCurrentConditions(final XmlNode node) {
		final GpsSample result = new GpsSample();

		if (node.hasElement("temperature")) {
			result.accuracy = FloatAttributes.readFloat(node, "temperature");
		}

		if (node.hasElement("condition")) {
			result.provider = XmlUtils.getString(node, "condition");
		}

		if (node.hasElement("condition-code")) {
			result.timestamp = NumericXmlUtils.getLong(node, "condition-code");
		}

		if (node.hasElement("max-temp-24hr")) {
			result.altitude = FloatAttributes.readFloat(node, "max-temp-24hr");
		}

		if (node.hasElement("min-temp-24hr")) {
			result.bearing = FloatAttributes.readFloat(node, "min-temp-24hr");
		}

		// A null string becomes "0", so the result is 0; the value is trimmed, so " -5 " gives -5;
		// non-numeric text throws NumberFormatException.
		if (node.hasElement("utc-offset")) {
			final String offset = XmlUtils.getString(node, "utc-offset");
			result.quality = Integer.parseInt(offset == null ? "0" : offset.trim());
		}

		return result;
	}

	/**
	 * Detailed weather goes into TripSummary fields, element by element, as each assignment below
	 * shows; no value is converted beyond its typed read.
	 */
	public static TripSummary parseDetailedWeather(final XmlNode node) {
		final TripSummary result = new TripSummary();

		if (node.hasElement("temperature")) {
			result.averageSpeed = FloatAttributes.readFloat(node, "temperature");
		}

		if (node.hasElement("dew-point")) {
			result.totalDistance = FloatAttributes.readFloat(node, "dew-point");
		}

		if (node.hasElement("rel-humidity")) {
			// The relative humidity is read as a long into durationMillis, and the wind direction
			// is likewise read into startTime.
			result.durationMillis = NumericXmlUtils.getLong(node, "rel-humidity");
		}

		if (node.hasElement("wind-speed")) {
			result.ascent = FloatAttributes.readFloat(node, "wind-speed");
		}

		if (node.hasElement("wind-direction")) {
			result.startTime = NumericXmlUtils.getLong(node, "wind-direction");
		}

		if (node.hasElement("wind-gust")) {
			result.descent = FloatAttributes.readFloat(node, "wind-gust");
		}

		if (node.hasElement("pressure")) {
			result.maxSpeed = FloatAttributes.readFloat(node, "pressure");
		}

		if (node.hasElement("condition")) {
			result.label = XmlUtils.getString(node, "condition");
		}

		if (node.hasElement("condition-code")) {
			result.endTime = NumericXmlUtils.getLong(node, "condition-code");
		}

		if (node.hasElement("sky")) {
			result.unit = XmlUtils.getString(node, "sky");
		}

		if (node.hasElement("ceiling")) {
			result.minScale = FloatAttributes.readFloat(node, "ceiling");
		}

		if (node.hasElement("visibility")) {
			result.stepCount = NumericXmlUtils.getLong(node, "visibility");
		}

		if (node.hasElement("heat-index")) {
			result.lowLatitude = FloatAttributes.readFloat(node, "heat-index");
		}

		if (node.hasElement("wind-chill")) {
			result.highLatitude = FloatAttributes.readFloat(node, "wind-chill");
		}

		if (node.hasElement("snow-depth")) {
			result.lowLongitude = FloatAttributes.readFloat(node, "snow-depth");
		}

		if (node.hasElement("max-temp-6hr")) {
			result.highLongitude = FloatAttributes.readFloat(node, "max-temp-6hr");
		}

		// Both 24-hour extremes land here, in fuelUsed and heading, while the 6-hour extremes go
		// to highLongitude and elevationGain.
		if (node.hasElement("max-temp-24hr")) {
			result.fuelUsed = FloatAttributes.readFloat(node, "max-temp-24hr");
		}

		if (node.hasElement("min-temp-6hr")) {
			result.elevationGain = FloatAttributes.readFloat(node, "min-temp-6hr");
		}

		if (node.hasElement("min-temp-24hr")) {
			result.heading = FloatAttributes.readFloat(node, "min-temp-24hr");
		}

		if (node.hasElement("precipitation-3hr")) {
			result.maxScale = FloatAttributes.readFloat(node, "precipitation-3hr");
		}

		if (node.hasElement("precipitation-6hr")) {
			result.padding = FloatAttributes.readFloat(node, "precipitation-6hr");
		}

		if (node.hasElement("precipitation-24hr")) {
			result.margin = FloatAttributes.readFloat(node, "precipitation-24hr");
		}

		if (node.hasElement("update-time")) {
			result.version = NumericXmlUtils.getLong(node, "update-time");
		}

		// The utc-offset element gets the same null-to-"0" and trim handling as in
		// parseCurrentConditions, and a non-numeric value throws the same way.
		if (node.hasElement("utc-offset")) {
			final String offset = XmlUtils.getString(node, "utc-offset");
			result.segmentCount = Integer.parseInt(offset == null ? "0" : offset.trim());
		}

		return result;
	}

	/**
	 * Daily forecast fields map one to one onto DailyForecast fields with matching names.
	 */
	public static DailyForecast parseDailyForecast(final XmlNode node) {
		final DailyForecast result = new DailyForecast();

		// The date, humidity, wind direction, probability, codes, UV index, moon phase and update
		// time are read as longs, and the sun and moon times are kept as raw strings.
		if (node.hasElement("date")) {
			result.date = NumericXmlUtils.getLong(node, "date");
		}

		if (node.hasElement("high-temperature")) {
			result.highTemperature = FloatAttributes.readFloat(node, "high-temperature");
		}

		if (node.hasElement("low-temperature")) {
			result.lowTemperature = FloatAttributes.readFloat(node, "low-temperature");
		}

		if (node.hasElement("relative-humidity")) {
			result.relativeHumidity = NumericXmlUtils.getLong(node, "relative-humidity");
		}

		if (node.hasElement("wind-speed")) {
			result.windSpeed = FloatAttributes.readFloat(node, "wind-speed");
		}

		if (node.hasElement("wind-direction")) {
			result.windDirection = NumericXmlUtils.getLong(node, "wind-direction");
		}

		if (node.hasElement("precipitation-probability")) {
			result.precipitationProbability = NumericXmlUtils.getLong(node, "precipitation-probability");
		}

		if (node.hasElement("condition")) {
			result.condition = XmlUtils.getString(node, "condition");
		}

		if (node.hasElement("condition-code")) {
			result.conditionCode = NumericXmlUtils.getLong(node, "condition-code");
		}

		if (node.hasElement("uv-index")) {
			result.uvIndex = NumericXmlUtils.getLong(node, "uv-index");
		}

		if (node.hasElement("uv-description")) {
			result.uvDescription = XmlUtils.getString(node, "uv-description");
		}

		if (node.hasElement("sunrise")) {
			result.sunrise = XmlUtils.getString(node, "sunrise");
		}

		if (node.hasElement("sunset")) {
			result.sunset = XmlUtils.getString(node, "sunset");
		}

		if (node.hasElement("moonrise")) {
			result.moonrise = XmlUtils.getString(node, "moonrise");
		}

		if (node.hasElement("moonset")) {
			result.moonset = XmlUtils.getString(node, "moonset");
		}

		if (node.hasElement("moon-phase")) {
			result.moonPhase = NumericXmlUtils.getLong(node, "moon-phase");
		}

		if (node.hasElement("update-time")) {
			result.updateTime = NumericXmlUtils.getLong(node, "update-time");
		}

		return result;
	}
}
