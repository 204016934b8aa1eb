/*
 * Reads a region sign record from an XmlNode and exposes it through RoadSegmentAttributes getters.
 * The record holds the region type and description, sign id, version and dataset id, the start and
 * end maneuver indexes with their offsets, and the next occurrence times. Two values are derived
 * at construction from maneuvers that DataAccessor returns. The byte data is supplied later
 * through setData and returned by getGeometry. Identity rests only on the id passed in, because
 * equals and hashCode ignore every parsed field.
 */
package analytics;

public class RegionSignInfo implements RoadSegmentAttributes {
    private final String regionType;
    private final String regionDescription;
    private final String signId;
    private final String version;
    private final String datasetId;
    private final int startManeuverIndex;
    private final double startManeuverOffset;
    private final int endManeuverIndex;
    private final double endManeuverOffset;
    private final long nextOccurrenceStartTime;
    private final long nextOccurrenceEndTime;
    private final double startDistance;
    private final int length;
    private final int id;
    /**
     * The only non-final field; it stays null until setData is called and holds the caller's array
     * reference.
     */
    private byte[] data;
    
    /**
     * dataAccessor must resolve every maneuver index from startManeuverIndex through
     * endManeuverIndex, since both derived values look them up here.
     */
    public RegionSignInfo(XmlNode xmlNode,DataAccessor dataAccessor,int id) {
        this.id=id;
        regionType=XmlUtils.getString(xmlNode,"region-type");
        regionDescription=XmlUtils.getString(xmlNode,"region-description");
        signId=XmlUtils.getString(xmlNode,"sign-id");
        version=XmlUtils.getString(xmlNode,"version");
        datasetId=XmlUtils.getString(xmlNode,"dataset-id");
        startManeuverIndex=(int)NumericXmlUtils.getLong(xmlNode,"start-maneuver-index");
        startManeuverOffset=DoubleAttributes.readDouble(xmlNode,"start-maneuver-offset");
        endManeuverIndex=(int)NumericXmlUtils.getLong(xmlNode,"end-maneuver-index");
        endManeuverOffset=DoubleAttributes.readDouble(xmlNode,"end-maneuver-offset");
        nextOccurrenceStartTime=NumericXmlUtils.getLong(xmlNode,"next-occurrence-start-time");
        nextOccurrenceEndTime=NumericXmlUtils.getLong(xmlNode,"next-occurrence-end-time");
        startDistance=dataAccessor.getManeuver(startManeuverIndex).getHeading()+startManeuverOffset;
        int accumulator=0;
        // Visits each index from start to end inclusive. If end is below start the body never runs
        // and length stays 0.
        for(int ix=startManeuverIndex;ix<=endManeuverIndex;ix+=1) {
            if(ix==startManeuverIndex||ix==endManeuverIndex) {
                if(ix==startManeuverIndex&&ix==endManeuverIndex) {
                    // When the region starts and ends on one maneuver, only the offset difference
                    // counts: offsets 10.0 and 35.0 add 25. The compound += truncates the double
                    // to an int.
                    accumulator+=endManeuverOffset-startManeuverOffset;
                }
                else if(ix==startManeuverIndex) {
                    accumulator=(int)(dataAccessor.getManeuver(startManeuverIndex).getLatitude()-startManeuverOffset);
                }
                else {
                    accumulator+=(int)endManeuverOffset;
                }
            }
            else {
                accumulator+=dataAccessor.getManeuver(ix).getLatitude();
            }
        }
        length=accumulator;
    }

    @Override
    public int getType() {
        return id;
    }

    public void setData(byte[] raw) {
        data=raw;
    }
    
    @Override
    public String getLabel() {
        return signId;
    }

    @Override
    public String getCode() {
        return version;
    }

    @Override
    public String getDescription() {
        return datasetId;
    }

    @Override
    public String getStartName() {
        return regionType;
    }

    @Override
    public boolean equals(Object righthandside) {
        boolean result;
        if(this==righthandside) {
            result=true;
        }
        else {
            if(!(righthandside instanceof RegionSignInfo)) {
                result=false;
            }
            else {
                RegionSignInfo rightside=(RegionSignInfo)righthandside;
                // Two instances are equal when their ids match, even if every parsed field
                // differs.
                result=id==rightside.id;
            }
        }
        return result;
    }

    @Override
    public String getEndName() {
        return regionDescription;
    }

    @Override
    public int getLaneCount() {
        return startManeuverIndex;
    }

    @Override
    public double getWidth() {
        return startManeuverOffset;
    }

    @Override
    public int hashCode() {
        // Derived only from id, so it agrees with equals: id 7 hashes to 32.
        return id+25;
    }

    @Override
    public int getSpeedLimit() {
        return endManeuverIndex;
    }

    @Override
    public double getLength() {
        return endManeuverOffset;
    }

    @Override
    public long getStartTime() {
        return nextOccurrenceStartTime;
    }

    @Override
    public long getEndTime() {
        return nextOccurrenceEndTime;
    }

    @Override
    public double getWeight() {
        return startDistance;
    }

    @Override
    public int getPriority() {
        return length;
    }

    @Override
    public byte[] getGeometry() {
        return data;
    }
}
