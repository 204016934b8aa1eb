package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Event record stored as a fixed header (type byte, sequence int, start long, end long) followed
 * by a body whose layout depends on the type. toBytes and fromBytes must keep the same fields in
 * the same order for each type.
 */
public class AnalyticsEvent {
	private byte type;
	private int seqNumber;
	private long startTime;
	private long endTime;
	private long timestamp;
	private Vector attributes;

	private ListingOptions primaryRecord;
	private NamedEntryList[] subRecords;
	private byte[] rawBlob;
	private ResultStyleBase tagSet;
	private GpsProbes snapshot;
	private ListingOptions startRecord;
	private ListingOptions endRecord;
	private NavRequestState detail;
	private AppErrorEvent contentPayload;
	private NavInvocationEvent trafficInfo;
	private TrafficPayload routeInfo;
	private PlaceInfo placeInfo;
	private CouponActionEvent mapMatchData;
	private UserActionEvent routeSet;
	private String title;
	private String subtitle;
	private GeoPoint point;
	private Cookie image;
	private String extraTag;
	private String label;
	private String refId;
	private byte[] data;
	private int rank;
	private String caption;
	private int priority;
	private float weight;
	private float scale;
	private int version;
	private int zoneId;

	/**
	 * When maps are enabled, creation is logged with marker 1. The times are cast to int for the
	 * log, so only their low 32 bits are recorded.
	 */
	public AnalyticsEvent(byte type, int sequence, long start, long end) {
		this.type = type;
		seqNumber = sequence;
		startTime = start;
		endTime = end;

		if (SdkConfig2.enableMaps) {
			LogRecorder.logAnalytics(seqNumber, (int) startTime,
					(int) endTime, type, (byte) 1);
		}
	}

	/**
	 * Field order must match writeRecord: three flags, label, min count, an optional primary blob,
	 * and then, above platform type 5, title, max count and an optional secondary blob. Both sides
	 * check the platform type at run time, so bytes read back correctly only under a platform type
	 * on the same side of 5.
	 */
	private static ListingOptions readRecord(DataInputStream stream)
			throws IOException {
		ListingOptions record = new ListingOptions();
		record.setActive(stream.readBoolean());
		record.setEnabled(stream.readBoolean());
		record.setVisible(stream.readBoolean());
		record.setLabel(stream.readUTF());
		record.setMinCount(stream.readInt());

		boolean hasPrimary = stream.readBoolean();
		if (hasPrimary) {
			String contentType = stream.readUTF();
			// Each blob is written as an int length followed by that many bytes.
			byte[] content = new byte[stream.readInt()];
			stream.read(content);
			record.setPrimary(new NamedByteData(contentType, content));
		}

		// Newer platform types carry the extended record fields
		if (SdkRuntime.getInstance().getPlatformType() > 5) {

			record.setTitle(stream.readUTF());
			record.setMaxCount(stream.readInt());

			boolean hasCookie = stream.readBoolean();
			if (hasCookie) {
				String contentType = stream.readUTF();
				byte[] content = new byte[stream.readInt()];
				stream.read(content);
				record.setSecondary(new BinaryCookie(contentType, content));
			}
		}
		return record;
	}

	/**
	 * A count of zero or less leaves the attributes null rather than an empty Vector.
	 * writeAttributes writes 0 for null, so both cases round-trip as count 0.
	 */
	private static void readAttributes(DataInputStream stream,
			AnalyticsEvent event) throws IOException {
		Vector attributes = null;
		int count = stream.readInt();
		if (count > 0) {
			attributes = new Vector();
			for (int i = 0; i < count; i++) {
				attributes.addElement(new Pair3(stream.readUTF()
						, stream.readUTF()));
			}
		}
		event.setAttributes(attributes);
	}

	/**
	 * Expects rawBlob and subRecords to be non-null, as setEncodedRecords or readSubRecords leave
	 * them. Each entry is written as name, weight, time, label, flags, then its key/value pairs.
	 */
	private void writeSubRecords(DataOutputStream stream) throws IOException {
		stream.writeInt(rawBlob.length);
		stream.write(rawBlob);
		stream.writeInt(subRecords.length);

		for (int i = 0; i < subRecords.length; i++) {
			stream.writeUTF(subRecords[i].getName());
			stream.writeInt(subRecords[i].getWeight());
			stream.writeLong(subRecords[i].getTime());
			stream.writeUTF(subRecords[i].getLabel());
			stream.writeInt(subRecords[i].getFlags());
            Vector attributes = subRecords[i].getEntries();
			// A null entry list is written as count 0.
			int count = attributes != null ? attributes.size() : 0;
			stream.writeInt(count);

			for (int j = 0; j < count; j++) {
				Pair3 item = (Pair3) attributes.elementAt(j);
				stream.writeUTF(item.getKey());
				stream.writeUTF(item.getValue());
			}
		}
	}

	private void writeAttributes(DataOutputStream stream, Vector attributes)
			throws IOException {
		if (attributes != null) {
			int count = attributes.size();
			stream.writeInt(count);
			for (int i = 0; i < count; i++) {
				Pair3 item = (Pair3) attributes.elementAt(i);
				stream.writeUTF(item.getKey());
				stream.writeUTF(item.getValue());
			}
		} else {
			stream.writeInt(0);
		}
	}

	/**
	 * The record must not be null. A null label, title or content type is written as "", so it
	 * reads back as "" rather than null.
	 */
	private void writeRecord(DataOutputStream stream, ListingOptions record)
			throws IOException {
		boolean hasPrimary;
		Cookie primary;
		boolean hasCookie;

		stream.writeBoolean(record.isActive());
		stream.writeBoolean(record.isEnabled());
		stream.writeBoolean(record.isVisible());
		stream.writeUTF(nonNull(record.getLabel()));
		stream.writeInt(record.getMinCount());

		primary = record.getPrimary();
		hasPrimary = primary != null;
		stream.writeBoolean(hasPrimary);

		if (hasPrimary) {
			stream.writeUTF(nonNull(primary.getContentType()));
			stream.writeInt(primary.getContent().length);
			stream.write(primary.getContent());
		}

		// Newer platform types carry the extended record fields
		if (SdkRuntime.getInstance().getPlatformType() > 5) {
			stream.writeUTF(nonNull(record.getTitle()));
			stream.writeInt(record.getMaxCount());

			Cookie secondary = record.getSecondary();
			hasCookie = secondary != null;
			stream.writeBoolean(hasCookie);

			if (hasCookie) {
				stream.writeUTF(nonNull(secondary.getContentType()));
				stream.writeInt(secondary.getContent().length);
				stream.write(secondary.getContent());
			}
		}
	}

	/**
	 * Each item is written as key, value, display name, description, selected, in the order
	 * readTagSet expects. Nulls are written as "".
	 */
	private void writeTagSet(DataOutputStream stream, ResultStyleBase set)
			throws IOException {
		stream.writeUTF(nonNull(set.getName()));
		int count = set.getItemCount();
		stream.writeInt(count);

		Pair3 item;
		for (int i = 0; i < count; i++) {
			item = set.getItem(i);
			stream.writeUTF(nonNull(item.getKey()));
			stream.writeUTF(nonNull(item.getValue()));
			stream.writeUTF(nonNull(item.getDisplayName()));
			stream.writeUTF(nonNull(item.getDescription()));
			stream.writeBoolean(item.isSelected());
		}
	}

	/**
	 * The encoded bytes and the samples Vector must be non-null. Each sample is written as its
	 * length then its bytes, in Vector order.
	 */
	private void writeSnapshot(DataOutputStream stream, GpsProbes probes)
			throws IOException {
		stream.writeLong(probes.getCount());
		stream.writeUTF(nonNull(probes.getVersion()));
		stream.writeLong(probes.getTimestamp());
		stream.writeDouble(probes.getLat());
		stream.writeDouble(probes.getLon());

		stream.writeInt(probes.getEncoded().length);
		stream.write(probes.getEncoded());

		Vector samples = probes.getSamples();
		int count = samples.size();
		stream.writeInt(count);

		for (int i = 0; i < count; i++) {
			byte[] bytes = (byte[]) samples.elementAt(i);
			stream.writeInt(bytes.length);
			stream.write(bytes);
		}
	}

	/**
	 * Mirrors writeSubRecords: the raw blob first, then the entry count, then each entry.
	 */
	private static void readSubRecords(AnalyticsEvent event,
			DataInputStream stream) throws IOException {
		event.rawBlob = new byte[stream.readInt()];
		stream.read(event.rawBlob);
		NamedEntryList[] records = new NamedEntryList[stream.readInt()];

		String name;
		String value;
		for (int i = 0; i < records.length; i++) {
			records[i] = new NamedEntryList(
					stream.readUTF(), stream.readInt(), stream.readLong(),
					stream.readUTF(), stream.readInt());
			Vector attributes = new Vector();

			for (int j = 0, count = stream.readInt(); j < count; j++) {
				name = stream.readUTF();
				value = stream.readUTF();
				attributes.addElement(new Pair3(name, value));
			}
			// An entry with no pairs keeps a null entry list, which writeSubRecords turns back
			// into count 0.
			if ((attributes != null) && (attributes.size() > 0)) {
				records[i].setEntries(attributes);
			}
		}
		event.subRecords = records;
	}

	/**
	 * Reads fields in exactly the order writeSnapshot writes them.
	 */
	private static GpsProbes readSnapshot(DataInputStream stream)
			throws IOException {
		GpsProbes probes = new GpsProbes();
		probes.setCount(stream.readLong());
		probes.setVersion(stream.readUTF());
		probes.setTimestamp(stream.readLong());
		probes.setLat(stream.readDouble());
		probes.setLon(stream.readDouble());
		byte[] packed = new byte[stream.readInt()];
		stream.read(packed);
		probes.setEncoded(packed);

		int count = stream.readInt();
		Vector samples = new Vector();
		byte[] sample;
		for (int i = 0; i < count; i++) {
			sample = new byte[stream.readInt()];
			stream.read(sample);
			samples.addElement(sample);
		}
		probes.setSamples(samples);
		return probes;
	}

	/**
	 * Returns null if any read or body parse throws, including on truncated input. A type not
	 * listed below keeps only the header. A successful parse is logged with marker 9.
	 */
	public static AnalyticsEvent fromBytes(byte[] bytes) {
		ByteArrayInputStream bais = null;
		DataInputStream stream = null;
		AnalyticsEvent event = null;

		try {
			bais = new ByteArrayInputStream(bytes);
			stream = new DataInputStream(bais);
			byte type = stream.readByte();
			int sequence = stream.readInt();
			long start = stream.readLong();
			long end = stream.readLong();

			event = new AnalyticsEvent(type, sequence, start, end);

			// These ten types share the single-record body. The list must stay identical to the
			// one in toBytes.
			if ((type == 2) || (type == 6) || (type == 5)
					|| (type == 3) || (type == 4) || (type == 11)
					|| (type == 19) || (type == 18) || (type == 12)
					|| (type == 21)) {
				event.setPrimaryRecord(readRecord(stream));
			}

			else if (type == 8) {
				event.setTimestamp(stream.readLong());
				event.setZoneId(stream.readInt());
				event.data = new byte[stream.readInt()];
				stream.read(event.data);
				event.setPriority(stream.readInt());
				event.setWeight(stream.readFloat());
			}

			else if (type == 7) {
				event.setTimestamp(stream.readLong());
				event.setLabel(stream.readUTF());
				event.setStartRecord(readRecord(stream));
				event.setEndRecord(readRecord(stream));
			}

			else if (type == 23) {
				event.setTimestamp(stream.readLong());
				event.setZoneId(stream.readInt());
				event.data = new byte[stream.readInt()];
				stream.read(event.data);
				event.setPrimaryRecord(readRecord(stream));
			}

			else if (type == 9) {
				event.setTimestamp(stream.readLong());
				event.setZoneId(stream.readInt());
				event.setRank(stream.readInt());
				event.data = new byte[stream.readInt()];
				stream.read(event.data);
				event.setCaption(stream.readUTF());
				event.setPriority(stream.readInt());
				event.setWeight(stream.readFloat());
				event.setScale(stream.readFloat());
				readAttributes(stream, event);
			} else if (type == 1) {
				event.setTitle(stream.readUTF());
				event.setTagSet(readTagSet(stream));

				// The subtitle, optional point and optional image are read only above platform
				// type 5, the same condition the writer checks.
				if (SdkRuntime.getInstance().getPlatformType() > 5) {
					event.setSubtitle(stream.readUTF());

					if (stream.readBoolean()) {
						event.setPoint(new GeoPoint(stream.readDouble(), stream
								.readDouble()));
					}

					if (stream.readBoolean()) {
						String contentType = stream.readUTF();
						byte[] content = new byte[stream.readInt()];
						stream.read(content);
						event.setImage(new BinaryCookie(contentType, content));
					}
				}
			} else if (type == 10) {
				event.setSnapshot(readSnapshot(stream));
			} else if (type == 13) {
				readSubRecords(event, stream);
			} else if (type == 14) {
				event.setDetail(NavRequestState.read(stream));
			} else if (type == 15) {
				event.setContentPayload(AppErrorEvent.read(stream));
			} else if (type == 16) {
				event.setTrafficInfo(NavInvocationEvent
						.readFrom(stream));
			} else if (type == 17) {
				event.setMapMatchData(CouponActionEvent
						.readEvent(stream));
			} else if (type == 20) {
				event.setRouteInfo(TrafficPayload.read(stream));
			} else if (type == 22) {
				event.setRefId(stream.readUTF());
				event.setPrimaryRecord(readRecord(stream));
			}

			if (SdkConfig2.enableMaps) {
				LogRecorder.logAnalytics(sequence, (int) start, (int) end,
						type, (byte) 9);
			}
		} catch (Exception ignored) {
			// Any exception, runtime ones included, is logged and turns the result into null
			// rather than a partly filled event.
			Log2.logThrowable(ignored);
			event = null;
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}

				if (bais != null) {
					bais.close();
				}
			} catch (IOException ignored) {
			}
		}
		return event;
	}

	private static ResultStyleBase readTagSet(DataInputStream stream)
			throws IOException {
		ResultStyleBase set = new KeyValueList(stream.readUTF());
		int count = stream.readInt();
		Pair3 item;
		for (int i = 0; i < count; i++) {
			item = new Pair3(stream.readUTF(), stream.readUTF());
			item.setDisplayName(stream.readUTF());
			item.setDescription(stream.readUTF());
			item.setSelected(stream.readBoolean());
			set.addItem(item);
		}
		return set;
	}

	/**
	 * writeUTF throws on null, so optional strings pass through here and come back as "".
	 */
	static String nonNull(String value) {
		return value == null ? "" : value;
	}

	public NamedEntryList[] getSubRecords() {
		return subRecords;
	}

	public NavRequestState getDetail() {
		return detail;
	}

	public AppErrorEvent getContentPayload() {
		return contentPayload;
	}

	public NavInvocationEvent getTrafficInfo() {
		return trafficInfo;
	}

	public CouponActionEvent getMapMatchData() {
		return mapMatchData;
	}

	public TrafficPayload getRouteInfo() {
		return routeInfo;
	}

	public Vector getAttributes() {
		return attributes;
	}

	public String getRefId() {
		return refId;
	}

	public UserActionEvent getRouteSet() {
		return routeSet;
	}

	public PlaceInfo getPlaceInfo() {
		return placeInfo;
	}

	public byte getType() {
		return type;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAttributes(Vector attributes) {
		this.attributes = attributes;
	}

	public void setRouteSet(UserActionEvent routeSet) {
		this.routeSet = routeSet;
	}

	public void setPoint(GeoPoint point) {
		this.point = point;
	}

	public void setMapMatchData(CouponActionEvent mapMatchData) {
		this.mapMatchData = mapMatchData;
	}

	public void setPlaceInfo(PlaceInfo placeInfo) {
		this.placeInfo = placeInfo;
	}

	public void setRouteInfo(TrafficPayload routeInfo) {
		this.routeInfo = routeInfo;
	}

	public void setTrafficInfo(NavInvocationEvent trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	public void setPrimaryRecord(ListingOptions primaryRecord) {
		this.primaryRecord = primaryRecord;
	}

	/**
	 * The viewport is serialized at call time, so later changes to it do not reach rawBlob.
	 */
	public void setEncodedRecords(ZoomableViewport viewport,
			NamedEntryList[] records) {
		rawBlob = BitDecoder.serialize(viewport);
		subRecords = records;
	}

	public void setTagSet(ResultStyleBase tagSet) {
		this.tagSet = tagSet;
	}

	public void setDetail(NavRequestState detail) {
		this.detail = detail;
	}

	public void setImage(Cookie image) {
		this.image = image;
	}

	public void setSnapshot(GpsProbes snapshot) {
		this.snapshot = snapshot;
	}

	public void setContentPayload(AppErrorEvent contentPayload) {
		this.contentPayload = contentPayload;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public ListingOptions getPrimaryRecord() {
		return primaryRecord;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStartRecord(ListingOptions startRecord) {
		this.startRecord = startRecord;
	}

	public ResultStyleBase getTagSet() {
		return tagSet;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setEndRecord(ListingOptions endRecord) {
		this.endRecord = endRecord;
	}

	public ListingOptions getStartRecord() {
		return startRecord;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public ListingOptions getEndRecord() {
		return endRecord;
	}

	public void setExtraTag(String extraTag) {
		this.extraTag = extraTag;
	}

	/**
	 * When both events have a content payload, they are compared by payload. Otherwise equality
	 * falls back to identity through Object.equals.
	 */
	@Override
	public boolean equals(Object otherObject) {
		boolean result = false;
		if (otherObject instanceof AnalyticsEvent) {
			AnalyticsEvent localAe = (AnalyticsEvent) otherObject;

			if ((getContentPayload() != null)
					&& (localAe.getContentPayload() != null)) {
				result = getContentPayload().equals(
						localAe.getContentPayload());
			} else {
				result = super.equals(otherObject);
			}
		}
		return result;
	}

	public String getLabel() {
		return label;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public byte[] getData() {
		return data;
	}

	public String getTitle() {
		return title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getZoneId() {
		return zoneId;
	}

	public int getRank() {
		return rank;
	}

	public String getCaption() {
		return caption;
	}

	public int getPriority() {
		return priority;
	}

	public float getWeight() {
		return weight;
	}

	public float getScale() {
		return scale;
	}

	public int getSeqNumber() {
		return seqNumber;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public GpsProbes getSnapshot() {
		return snapshot;
	}

	/**
	 * Returns null if any write throws, for example when a field the type needs is null; the
	 * exception is logged. Fields that belong to other types are not written.
	 */
	public byte[] toBytes() {
		byte[] result = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream stream = null;
		try {
			baos = new ByteArrayOutputStream();
			stream = new DataOutputStream(baos);

			stream.writeByte(type);
			stream.writeInt(seqNumber);
			stream.writeLong(startTime);
			stream.writeLong(endTime);

			// Must list the same types as fromBytes, or the body will be read with the wrong
			// layout.
			if ((type == 2) || (type == 6) || (type == 5)
					|| (type == 3) || (type == 4) || (type == 11)
					|| (type == 19) || (type == 18) || (type == 12)
					|| (type == 21)) {
				writeRecord(stream, primaryRecord);
			}

			else if (type == 8) {
				stream.writeLong(timestamp);
				stream.writeInt(zoneId);
				stream.writeInt(data.length);
				stream.write(data);
				stream.writeInt(priority);
				stream.writeFloat(weight);
			}

			else if (type == 7) {
				stream.writeLong(timestamp);
				stream.writeUTF(nonNull(label));
				writeRecord(stream, startRecord);
				writeRecord(stream, endRecord);
			}

			else if (type == 23) {
				stream.writeLong(timestamp);
				stream.writeInt(zoneId);
				stream.writeInt(data.length);
				stream.write(data);
				writeRecord(stream, primaryRecord);
			}

			else if (type == 9) {
				stream.writeLong(timestamp);
				stream.writeInt(zoneId);
				stream.writeInt(rank);
				stream.writeInt(data.length);
				stream.write(data);
				stream.writeUTF(nonNull(caption));
				stream.writeInt(priority);
				stream.writeFloat(weight);
				stream.writeFloat(scale);
				writeAttributes(stream, attributes);
			} else if (type == 1) {
				stream.writeUTF(nonNull(title));
				writeTagSet(stream, tagSet);

				// The extended fields are written only above platform type 5, the same condition
				// the reader checks.
				if (SdkRuntime.getInstance().getPlatformType() > 5) {
					stream.writeUTF(nonNull(subtitle));
					stream.writeBoolean(point != null);

					if (point != null) {
						stream.writeDouble(point.lat);
						stream.writeDouble(point.lon);
					}

					stream.writeBoolean(image != null);
					stream.writeUTF(nonNull(extraTag));

					if (image != null) {
						stream.writeUTF(nonNull(image.getContentType()));
						stream.writeInt(image.getContent().length);
						stream.write(image.getContent());
					}
				}
			} else if (type == 10) {
				writeSnapshot(stream, snapshot);
			} else if (type == 13) {
				writeSubRecords(stream);
			} else if (type == 14) {
				NavRequestState.write(stream, detail);
			} else if (type == 15) {
				AppErrorEvent.write(stream,
						contentPayload);
			} else if (type == 16) {
				NavInvocationEvent.writeTo(stream,
						trafficInfo);
			} else if (type == 17) {
				CouponActionEvent.writeEvent(stream,
						mapMatchData);
			} else if (type == 20) {
				TrafficPayload.write(stream, routeInfo);
			} else if (type == 22) {
				stream.writeUTF(refId);
				writeRecord(stream, primaryRecord);
			}

			stream.flush();
			result = baos.toByteArray();
		} catch (Exception se) {
			Log2.logThrowable(se);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ignored) {
				}
			}
		}
		return result;
	}

	public String getExtraTag() {
		return extraTag;
	}

	public int getVersion() {
		return version;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public Cookie getImage() {
		return image;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public byte[] getRawBlob() {
		return rawBlob;
	}
}
