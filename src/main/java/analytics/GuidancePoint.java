package analytics;

import java.util.Enumeration;

public class GuidancePoint {
	
	public static final int GUIDANCE_TYPE_1 = 1;
	public static final int GUIDANCE_TYPE_2 = 2;
	public static final int GUIDANCE_TYPE_3 = 3;
	public static final int GUIDANCE_TYPE_4 = 4;
	public static final int GUIDANCE_TYPE_5 = 5;
	public static final int GUIDANCE_TYPE_6 = 6;
	public static final int GUIDANCE_TYPE_7 = 7;

	private String description;
	
	private String pronunKey;
	
	private String prepPronunKey;
	
	private float maneuverPointOffset;
	
	private int type;
	
	private GeoPoint5 point;
	
	private boolean forPrepare;
	
	private boolean forTurn;
	

	/**
	 * Description goes through getStringOrEmpty, while the two pronunciation keys go through
	 * getString. gp-type is narrowed to int and can be compared with the GUIDANCE_TYPE_ values.
	 */
	public GuidancePoint(XmlNode node) {
		this.description = XmlUtils.getStringOrEmpty(node, "description");
		this.pronunKey = XmlUtils.getString(node, "gp-pronun");
		this.prepPronunKey = XmlUtils.getString(node, "gpprep-pronun");
		this.maneuverPointOffset = FloatAttributes.readFloat(node, "maneuver-point-offset");
		this.type = (int)NumericXmlUtils.getLong(node, "gp-type");
		
		
		// Tag names are matched ignoring case, and unknown children are skipped. A later point
		// child replaces an earlier one. If there is no point child, point stays null.
		Enumeration enumeration = node.getChildren();
		while(enumeration.hasMoreElements()){
			XmlNode child = (XmlNode) enumeration.nextElement();
			String tagName = child.getName();
			
			if(tagName.equalsIgnoreCase("point")){
				this.point = new GeoPoint5(child);
			}
			//use for prepare message
			else if(tagName.equalsIgnoreCase("use-for-prepare")){
				// The element only has to be present; its content is never read.
				this.forPrepare = true;
			}
			//use for turn message
			else if(tagName.equalsIgnoreCase("use-for-turn")){
				this.forTurn = true;
			}
		}
	}

	
	/**
	 * {@link GeoPoint5} (point) Geographic position of the guidance point.
	 */
	public GeoPoint5 getPoint() {
		return point;
	}

	/**
	 * Return true if the guidance point is marked with use-for-prepare.
	 */
	public boolean isForPrepare() {
		return forPrepare;
	}

	/**
	 * Return true if the guidance point is marked with use-for-turn.
	 */
	public boolean isForTurn() {
		return forTurn;
	}

	/**
	 * (description) Text of the guidance point.
	 */
	public String getDescription() {
		return description;
	}


	/**
	 * (maneuver-point-offset) Offset of the maneuver point.
	 */
	public float getManeuverPointOffset() {
		return maneuverPointOffset;
	}

	/**
	 * (gp-pronun) Text key used to look up the pronunciation of the guidance point.
	 */
	public String getPronunKey() {
		return pronunKey;
	}

	/**
	 * (gpprep-pronun) Text key used to look up the pronunciation of the guidance point in prepare prompts.
	 */
	public String getPrepPronunKey() {
		return prepPronunKey;
	}


	/**
	 * (gp-type) The type of the guidance.
	 */
	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return "GuidancePoint [point=" + point + ", forPrepare=" + forPrepare
				+ ", forTurn=" + forTurn + ", description=" + description
				+ ", guidancePointPronunKey=" + pronunKey 
				+ ", prepPronunKey=" + prepPronunKey 
				+ ", maneuverPointOffset=" 
				+ maneuverPointOffset + ", type=" + type + "]";
	}

	
}
