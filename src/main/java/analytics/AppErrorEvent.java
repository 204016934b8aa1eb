/*
 * Builds error events in two ways and turns them into XML, binary records or attribute lists. XML
 * input enters through fromXml, and toXmlNode or toXmlString send it back out. A numeric code or
 * NBException enters through the constructors, which fill the int category through categoryOf. The
 * binary record goes out through write and comes back through read, with the fields in one fixed
 * order. toAttributes and hasRequiredFields then choose fields based on the int category. The two
 * routes share errorCode, the setters and equals, but fromXml never fills the int category or
 * hash, so those stay 0.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Error event that is read from XML and written back either as a node tree or as a string. It is
 * also the error record for analytics: the category (int) is derived from the error code, the
 * record is persisted with read and write, and equality goes by the stored hash. The XML form's
 * category element is the ErrorCategory; the error code is shared and null when absent.
 */
public class AppErrorEvent {
    private static final int ATTR_TYPE_A = 9;
    private static final int ATTR_TYPE_B = 7;

    private String detailedCode;
    private String detailedDescription;
    private ErrorCategory errorCategory;
    private Long errorCode;

    /**
     * Holds KeyValuePair objects in the order they were added, and both XML writers emit them
     * last. getPairs returns this same vector, so changes a caller makes to it change the event.
     */
    private Vector pairs = new Vector();

    /**
     * A null node gives null. The int category is not derived here, so getCategory returns 0
     * (CATEGORY_OTHER) for parsed events no matter what the error-category element holds.
     */
    public static AppErrorEvent fromXml(XmlNode xmlnode) {
        if (xmlnode == null) {
            return null;
        }
        AppErrorEvent appErrorEvent = new AppErrorEvent();
        appErrorEvent.setDetailedCode(XmlUtils.getStringOrEmpty(xmlnode,
                "detailed-code"));
        appErrorEvent.setDetailedDescription(XmlUtils.getStringOrEmpty(xmlnode,
                "detailed-description"));

        XmlNode categoryXmlNode = XmlElementUtil
                .getChild(xmlnode, "error-category");
        appErrorEvent.setCategory(ErrorCategory.fromElement(categoryXmlNode));

        // The error code is optional: with no error-code child, errorCode stays null and both XML
        // writers leave it out.
        if (xmlnode.hasChild("error-code")) {
            appErrorEvent.setErrorCode(new Long(NumericXmlUtils.getLong(
                    xmlnode, "error-code")));
        }

        // Each pair child is parsed in document order, so getPairs keeps the order of the source.
        Enumeration pairEnumeration = xmlnode.getChildren("pair");
        while (pairEnumeration.hasMoreElements()) {
            appErrorEvent.addPair(KeyValuePair.parse((XmlNode) pairEnumeration.nextElement()));
        }

        return appErrorEvent;
    }

    public String getDetailedCode() {
        return detailedCode;
    }

    public void setErrorCode(Long newErrorCode) {
        errorCode = newErrorCode;
    }

    public void setDetailedCode(String newDetailedCode) {
        detailedCode = newDetailedCode;
    }

    public void setCategory(ErrorCategory newCategory) {
        errorCategory = newCategory;
    }

    public void addPair(KeyValuePair newPair) {
        pairs.addElement(newPair);
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String newDetailedDescription) {
        detailedDescription = newDetailedDescription;
    }

    public ErrorCategory getErrorCategory() {
        return errorCategory;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector getPairs() {
        return pairs;
    }

    /**
     * Children are added in this order: detailed-code, detailed-description, error-category,
     * error-code, pairs. Any null field is skipped.
     */
    public WrappedNode toXmlNode() {
        WrappedNode appErrorEventnode = new WrappedNode("app-error-event");
        if (detailedCode != null)
            XmlUtils.putString(appErrorEventnode, "detailed-code", detailedCode);
        if (detailedDescription != null)
            XmlUtils.putString(appErrorEventnode, "detailed-description",
                    detailedDescription);
        if (errorCategory != null)
            appErrorEventnode.addChild(errorCategory.toXmlElement());
        if (errorCode != null)
            NumericXmlUtils.putLong(appErrorEventnode, "error-code", errorCode
                    .longValue());
        for (int i = 0; i < pairs.size(); i++)
            appErrorEventnode
                    .addChild(((KeyValuePair) pairs.elementAt(i)).toXmlElement());

        return appErrorEventnode;
    }

    /**
     * Unlike toXmlNode, this writes error-code before the category element. Text fields go through
     * CarrierInfo.escapeXml and the code is written as decimal digits. For example, with errorCode
     * 2001, every other field null and no pairs, the result is <app-error-event
     * attribute="false"><error-code attribute="true"
     * type="uint32">2001</error-code></app-error-event>.
     */
    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<app-error-event attribute=\"false\">");
        if (detailedCode != null)
            sb
                    .append("<detailed-code attribute=\"true\" type=\"string\">")
                    .append(CarrierInfo.escapeXml(detailedCode)).append("</detailed-code>");
        if (detailedDescription != null)
            sb
                    .append(
                            "<detailed-description attribute=\"true\" type=\"string\">")
                    .append(CarrierInfo.escapeXml(detailedDescription)).append(
                            "</detailed-description>");
        if (errorCode != null)
            sb
                    .append("<error-code attribute=\"true\" type=\"uint32\">")
                    .append(errorCode.longValue()).append("</error-code>");
        if (errorCategory != null)
            sb.append(errorCategory.toXmlString());
        for (int i = 0; i < pairs.size(); i++)
            sb.append(((KeyValuePair) pairs.elementAt(i)).toXmlString());

        sb.append("</app-error-event>");
        return sb.toString();
    }

    // ---- the record form
	public static final int CATEGORY_GPS_DATA = 1;

	public static final int CATEGORY_GPS_PRIVACY = 2;

	public static final int CATEGORY_GPS_DEVICE = 3;

	public static final int CATEGORY_NETWORK = 4;

	public static final int CATEGORY_CLIENT = 5;

	public static final int CATEGORY_FILE_SYSTEM = 6;

	public static final int CATEGORY_MAP = 7;

	public static final int CATEGORY_ROUTE = 8;

	public static final int CATEGORY_SEARCH = 9;

	public static final int CATEGORY_OTHER = 0;

	public static final String NAME_GPS_DATA = "gps-data"; //$NON-NLS-1$

	public static final String NAME_GPS_PRIVACY = "gps-privacy"; //$NON-NLS-1$

	public static final String NAME_GPS_DEVICE = "gps-device"; //$NON-NLS-1$

	public static final String NAME_NETWORK = "network"; //$NON-NLS-1$

	public static final String NAME_CLIENT = "client"; //$NON-NLS-1$

	public static final String NAME_FILE_SYSTEM = "file-system"; //$NON-NLS-1$

	public static final String NAME_MAP = "map"; //$NON-NLS-1$

	public static final String NAME_ROUTE = "route"; //$NON-NLS-1$

	public static final String NAME_SEARCH = "search"; //$NON-NLS-1$

	public static final String NAME_OTHER = "other"; //$NON-NLS-1$

	/**
	 * Only MODE_SINGLE is checked by code here, in hasRequiredFields.
	 */
	public static final String MODE_SINGLE = "single"; //$NON-NLS-1$

	public static final String MODE_TRACKING = "tracking"; //$NON-NLS-1$

	public static final String MODE_FAST = "fast"; //$NON-NLS-1$
	
	public static final String MODE_NORMAL = "normal"; //$NON-NLS-1$
	
	public static final String MODE_ACCURATE = "accurate"; //$NON-NLS-1$

	/**
	 * Int category used by toAttributes, hasRequiredFields and getCategoryName. It is separate
	 * from errorCategory, which only the XML methods use.
	 */
	private int category;
	

	private String message;

	private String detail;

	private String mode;

	private String fixType;

	private String host;

	private String ipAddress;

	private String hostName;

	private String hostPort;

	private String networkType;

	private String networkEvent;

	private String requestLevel;

	private String waitTime;

	private String retryCount;

	private String filename;

	private long navSessionId;
	
	/**
	 * Identity used by equals. It is set once, when the event is built or read, and later setters
	 * never change it.
	 */
	private int hash = 0;

	/**
	 * Used by fromXml, which leaves hash at 0, so all such events are equal to each other, and by
	 * read, which gives the event its own identity.
	 */
	public AppErrorEvent() {

	}

	/**
	 * hashCode runs while hash is still 0 and every string field is null, so the identity depends
	 * only on the code. For example, code 2001 gives category 4, and 4 + 25 + 0 + 2001 = 2030. Two
	 * events built from the same code therefore compare equal.
	 */
	public AppErrorEvent(long errorCode) {
		this.errorCode = errorCode;
		this.category = categoryOf(errorCode);
		this.hash = this.hashCode();
	}

	/**
	 * Identity follows the exception's hashCode, not this object's fields. The message is set
	 * after hash is assigned, so it does not affect equality.
	 */
	public AppErrorEvent(NBException e) {
		errorCode = Long.valueOf(e.getErrorCode());
		category = categoryOf(errorCode);
		hash = e.hashCode();
		setMessage(e.toString());
	}
	
	static AppErrorEvent read(DataInputStream dis) throws IOException {
		AppErrorEvent ee = new AppErrorEvent();
		// Reads fields in exactly the order write emits them: int category, long code, fourteen
		// UTF strings, long session id. Changing either method without the other misaligns every
		// field after the change. The category is taken as stored, not derived again from the
		// code.
		ee.setCategory(dis.readInt());
		ee.setErrorCode(dis.readLong());
		
		ee.setMessage(dis.readUTF());
		ee.setDetail(dis.readUTF());
		ee.setMode(dis.readUTF());
		ee.setFixType(dis.readUTF());
		
		ee.setHost(dis.readUTF());
		ee.setIpAddress(dis.readUTF());
		ee.setHostName(dis.readUTF());
		ee.setHostPort(dis.readUTF());
		ee.setNetworkType(dis.readUTF());
		ee.setNetworkEvent(dis.readUTF());
		ee.setRequestLevel(dis.readUTF());
		ee.setWaitTime(dis.readUTF());
		
		ee.setRetryCount(dis.readUTF());
		ee.setFilename(dis.readUTF());
		ee.setNavSessionId(dis.readLong());
		// No exception comes back with the record, so the event's own identity stands in for its
		// exception's: records read back stay apart.
		ee.hash = System.identityHashCode(ee);
		
		return ee;
	}
	
	/**
	 * Every string passes through AnalyticsEvent.nonNull because DataOutputStream.writeUTF rejects
	 * null. writeUTF also throws UTFDataFormatException if a string's encoded form is over 65535
	 * bytes.
	 */
	static void write(DataOutputStream dos, AppErrorEvent event) throws IOException {
		dos.writeInt(event.getCategory());
		dos.writeLong(event.getErrorCode());
		dos.writeUTF(AnalyticsEvent.nonNull(event.getMessage()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getDetail()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getMode()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getFixType()));
		
		dos.writeUTF(AnalyticsEvent.nonNull(event.getHost()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getIpAddress()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getHostName()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getHostPort()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getNetworkType()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getNetworkEvent()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getRequestLevel()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getWaitTime()));
		
		dos.writeUTF(AnalyticsEvent.nonNull(event.getRetryCount()));
		dos.writeUTF(AnalyticsEvent.nonNull(event.getFilename()));
		dos.writeLong(event.getNavSessionId());
		
	}
	
	/**
	 * Private int overload that only read uses; the public setCategory takes an ErrorCategory for
	 * the XML form.
	 */
	private void setCategory(int category) {
		this.category = category;
	}
	
	public int getCategory() {
		return category;
	}

	/**
	 * The long is narrowed to int before matching, so only its low 32 bits decide the result. The
	 * code bands are: 1001–1099 GPS data, device or privacy; 2000–2006 network; 3000–3011 route;
	 * 4033 map; 6500–6507 file system; 8000–8002 search; a few codes from 12 to 99 spread over
	 * several categories. Any unlisted code, such as 1011, reaches default and gives
	 * CATEGORY_OTHER. For example, 1005 gives CATEGORY_GPS_PRIVACY (2). The default case always
	 * overwrites the initial -1, and no instance state is used.
	 */
	public int categoryOf(long errorCode) {
		int category = -1;
		/* Categorize error */
		switch ((int) errorCode) {
		case 1001:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1002:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1003:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1004:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1005:
			category = AppErrorEvent.CATEGORY_GPS_PRIVACY;
			break;
		case 1006:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1007:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1008:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1009:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1010:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1012:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1013:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1014:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1015:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1016:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1017:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1018:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1019:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1021:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1022:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1023:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1024:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 1025:
			category = AppErrorEvent.CATEGORY_GPS_PRIVACY;
			break;
		case 1026:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1027:
			category = AppErrorEvent.CATEGORY_GPS_PRIVACY;
			break;
		case 1030:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 1099:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 2000:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 2001:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 2002:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 2003:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 2004:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 2005:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 2006:
			category = AppErrorEvent.CATEGORY_NETWORK;
			break;
		case 3000:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3001:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3002:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3003:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3004:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3005:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3006:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3007:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3008:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3009:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3010:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 3011:
			category = AppErrorEvent.CATEGORY_ROUTE;
			break;
		case 4033:
			category = AppErrorEvent.CATEGORY_MAP;
			break;
		case 6500:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6501:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6502:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6503:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6504:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6505:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6506:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 6507:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 8000:
			category = AppErrorEvent.CATEGORY_SEARCH;
			break;
		case 8001:
			category = AppErrorEvent.CATEGORY_SEARCH;
			break;
		case 8002:
			category = AppErrorEvent.CATEGORY_SEARCH;
			break;
		case 12:
			category = AppErrorEvent.CATEGORY_FILE_SYSTEM;
			break;
		case 15:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 16:
			category = AppErrorEvent.CATEGORY_CLIENT;
			break;
		case 22:
			category = AppErrorEvent.CATEGORY_GPS_PRIVACY;
			break;
		case 23:
			category = AppErrorEvent.CATEGORY_CLIENT;
			break;
		case 26:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 27:
			category = AppErrorEvent.CATEGORY_GPS_DATA;
			break;
		case 28:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 29:
			category = AppErrorEvent.CATEGORY_GPS_DEVICE;
			break;
		case 50:
			category = AppErrorEvent.CATEGORY_CLIENT;
			break;
		case 99:
			category = AppErrorEvent.CATEGORY_CLIENT;
			break;
		default:
			category = AppErrorEvent.CATEGORY_OTHER;
		}
		return category;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns null for any category outside 0 to 9, which only a value loaded by read can produce.
	 */
	public String getCategoryName() {
		String categoryName = null;
		switch (category) {
		case CATEGORY_OTHER:
			categoryName = AppErrorEvent.NAME_OTHER;
			break;
		case CATEGORY_CLIENT:
			categoryName = AppErrorEvent.NAME_CLIENT;
			break;
		case CATEGORY_FILE_SYSTEM:
			categoryName = AppErrorEvent.NAME_FILE_SYSTEM;
			break;
		case CATEGORY_GPS_DATA:
			categoryName = AppErrorEvent.NAME_GPS_DATA;
			break;
		case CATEGORY_GPS_DEVICE:
			categoryName = AppErrorEvent.NAME_GPS_DEVICE;
			break;
		case CATEGORY_GPS_PRIVACY:
			categoryName = AppErrorEvent.NAME_GPS_PRIVACY;
			break;
		case CATEGORY_MAP:
			categoryName = AppErrorEvent.NAME_MAP;
			break;
		case CATEGORY_NETWORK:
			categoryName = AppErrorEvent.NAME_NETWORK;
			break;
		case CATEGORY_ROUTE:
			categoryName = AppErrorEvent.NAME_ROUTE;
			break;
		case CATEGORY_SEARCH:
			categoryName = AppErrorEvent.NAME_SEARCH;
			break;
		}

		return categoryName;
	}

	public void setNavSessionId(long nsi) {
		this.navSessionId = nsi;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getMessage() {
		return message;
	}

	public void setFixType(String fixType) {
		this.fixType = fixType;
	}

	public String getDetail() {
		return detail;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	/**
	 * Compares only the stored hash; every other field, including the error code, is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean isEqual = false;
		if(obj instanceof AppErrorEvent) {
			AppErrorEvent ee = (AppErrorEvent)obj;
			isEqual = this.getHash() == ee.getHash();
		}
		return isEqual;
	}
	
	public String getMode() {
		return mode;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getFixType() {
		return fixType;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getHost() {
		return host;
	}

	public void setHostPort(String hostPort) {
		this.hostPort = hostPort;
	}
	
	/**
	 * Sums the category, 25, hash, code plus session id, and the hash of every non-null string.
	 * The sum wraps silently on int overflow. Because every setter feeds into it, the result
	 * changes when a field changes, even though hash itself does not.
	 */
	@Override
	public int hashCode() {
		int val = category + 25 + hash;
		// The code and session id are added as longs before the cast, so only the low 32 bits of
		// their sum count.
		val += (int) ((errorCode == null ? 0 : errorCode.longValue()) + navSessionId);
		
		val += ((message == null)?0:message.hashCode());
		val += ((detail == null)?0:detail.hashCode());
		val += ((fixType == null)?0:fixType.hashCode());
		val += ((mode == null)?0:mode.hashCode());
		val += ((host == null)?0:host.hashCode());
		val += ((ipAddress == null)?0:ipAddress.hashCode());
		val += ((hostName == null)?0:hostName.hashCode());
		val += ((hostPort == null)?0:hostPort.hashCode());
		val += ((networkType == null)?0:networkType.hashCode());
		val += ((networkEvent == null)?0:networkEvent.hashCode());
		val += ((requestLevel == null)?0:requestLevel.hashCode());
		val += ((waitTime == null)?0:waitTime.hashCode());
		val += ((retryCount == null)?0:retryCount.hashCode());
		val += ((filename == null)?0:filename.hashCode());
		
		return val;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getHostName() {
		return hostName;
	}

	public void setNetworkEvent(String networkEvent) {
		this.networkEvent = networkEvent;
	}

	public String getHostPort() {
		return hostPort;
	}

	public void setRequestLevel(String requestLevel) {
		this.requestLevel = requestLevel;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}
	
	public String getNetworkEvent() {
		return networkEvent;
	}

	public void setRetryCount(String retryCount) {
		this.retryCount = retryCount;
	}

	public String getRequestLevel() {
		return requestLevel;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getWaitTime() {
		return waitTime;
	}

	public String getRetryCount() {
		return retryCount;
	}

	public String getFilename() {
		return filename;
	}

	public long getNavSessionId() {
		return navSessionId;
	}

	/**
	 * Returns null for client, map, route, search, other and any unknown category. For the
	 * categories it handles, it returns a new vector. A field is skipped when StringUtils2.isEmpty
	 * reports it empty. The only value always added is nav-session-id for file-system errors, even
	 * when it is 0.
	 */
	public Vector toAttributes() {
		Vector attributes = null;

		switch (category) {
		case AppErrorEvent.CATEGORY_GPS_DATA:
		case AppErrorEvent.CATEGORY_GPS_PRIVACY:
		case AppErrorEvent.CATEGORY_GPS_DEVICE:
			attributes = new Vector();

			if (!StringUtils2.isEmpty(mode)) {
				attributes.addElement(new Pair3("mode", mode)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(fixType)) {
				attributes.addElement(new Pair3("fix-type", fixType)); //$NON-NLS-1$
			}
			break;
		case AppErrorEvent.CATEGORY_NETWORK:
			attributes = new Vector();

			if (!StringUtils2.isEmpty(host)) {
				attributes.addElement(new Pair3("host", host)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(ipAddress)) {
				attributes.addElement(new Pair3("ip-address", ipAddress)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(hostName)) {
				attributes.addElement(new Pair3("host-name", hostName)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(hostPort)) {
				attributes.addElement(new Pair3("host-port", hostPort)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(networkType)) {
				attributes.addElement(new Pair3("network-type", networkType)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(networkEvent)) {
				attributes.addElement(new Pair3("network-event", networkEvent)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(requestLevel)) {
				attributes.addElement(new Pair3("request-level", requestLevel)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(waitTime)) {
				attributes.addElement(new Pair3("wait-time", waitTime)); //$NON-NLS-1$
			}

			if (!StringUtils2.isEmpty(retryCount)) {
				attributes.addElement(new Pair3("retry-count", retryCount)); //$NON-NLS-1$
			}
			break;
		case AppErrorEvent.CATEGORY_FILE_SYSTEM:
			attributes = new Vector();

			if (!StringUtils2.isEmpty(filename)) {
				attributes.addElement(new Pair3("filename", filename)); //$NON-NLS-1$
			}

			attributes.addElement(new Pair3("nav-session-id",
					Long.toString(navSessionId))); //$NON-NLS-1$
			break;
		}

		return attributes;
	}

	/**
	 * The three GPS categories need a non-empty mode, and if mode equals "single" they also need a
	 * non-empty fixType. For example, "tracking" with no fixType gives true, while "single" with
	 * no fixType gives false. The six other listed categories always pass; other, and any unknown
	 * value, give false.
	 */
	public boolean hasRequiredFields() {
		boolean requiredFieldsInterleaved = false;

		switch (category) {
		case AppErrorEvent.CATEGORY_GPS_DATA:
		case AppErrorEvent.CATEGORY_GPS_PRIVACY:
		case AppErrorEvent.CATEGORY_GPS_DEVICE:
			if (!(StringUtils2.isEmpty(mode) || (AppErrorEvent.MODE_SINGLE.equals(mode) && StringUtils2
					.isEmpty(fixType)))) {
				requiredFieldsInterleaved = true;
			}
			break;
		case AppErrorEvent.CATEGORY_NETWORK:
		case AppErrorEvent.CATEGORY_CLIENT:
		case AppErrorEvent.CATEGORY_FILE_SYSTEM:
		case AppErrorEvent.CATEGORY_MAP:
		case AppErrorEvent.CATEGORY_ROUTE:
		case AppErrorEvent.CATEGORY_SEARCH:
			requiredFieldsInterleaved = true;
			break;
		}

		return requiredFieldsInterleaved;
	}

	public int getHash() {
		return hash;
	}
}
