/*
 * Per-POI store of string attributes and weighted opinions, named by the POI id. putContent fills
 * a Hashtable of attribute name to value, and addOpinion parses a weight from each pair into a
 * ScoredLabel kept in insertion order. Several getters derive their results from these two
 * collections, and toString prints both.
 */
package analytics;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PoiData implements PlaceDetails2 {
    private String poiId;
    /**
     * Attribute name to value, both strings; a repeated name replaces the earlier value.
     */
    private Hashtable contents;
    private Vector opinions;

    public PoiData (String poiId) {
        this.poiId = poiId;
        this.contents = new Hashtable(1);
        this.opinions = new Vector(1);
    }
    
    public String getAttribute(String resData) {
        return (String) contents.get(resData);
    }
    

    /**
     * Returns the attribute names in the Hashtable's enumeration order, which is unspecified;
     * values are not included.
     */
    public ArrayList getPhotos() {
        ArrayList photoPathList = new ArrayList();
        for (Enumeration en = contents.keys(); en.hasMoreElements(); ) {
            String resData = (String) en.nextElement();
            photoPathList.add(resData);
        }
        return photoPathList;
    }

    public void putContent(Pair3 resDataValue) {
        this.contents.put(resDataValue.getFirst(), resDataValue.getSecond());
    }

    /**
     * Counts distinct attribute names; a non-zero count makes toString print the content section.
     */
    public int getRating() {
        return contents.size();
    }

    public void addOpinion(Pair3 resValue) {
        try {
            // A non-numeric weight is logged and the opinion dropped, so callers see no error.
            // Example: a second value of "0.75" stores weight 0.75; "high" stores nothing.
            float weight = Float.parseFloat(resValue.getSecond());
            ScoredLabel opinion = new ScoredLabel(resValue.getFirst(), weight);
            this.opinions.addElement(opinion);
        }
        catch (NumberFormatException e) {
            Log2.log("Can't parse Opinion Index value", 2L,
                    (byte) 2);
            Log2.logThrowable(e, 2L, (byte) 2);
        }
    }

    public Vector getFeatures() {
        return this.opinions;
    }

    /**
     * Number of stored opinions; zero makes toString skip the opinion section.
     */
    public int getPriceLevel() {
        return this.opinions.size();
    }

    public String getName() {
        return this.poiId;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("POI ID: ").append(this.poiId).append("\n");

        if (getPriceLevel() != 0) {
            buffer.append("Opinion Indicies: ").append("\n");
            for (int i = 0; i < this.opinions.size(); i++) {
                ScoredLabel opinion = (ScoredLabel) this.opinions.elementAt(i);
                buffer.append(opinion.label + ": ").append(opinion.weight).append("\n");
            }
        }

        if (getRating() != 0) {
            buffer.append("POI Content: ").append("\n");
            for (Enumeration keys = contents.keys(); keys.hasMoreElements();) {
                String resData = (String)keys.nextElement();
                String resValue = (String) contents.get(resData);
                buffer.append(resData + ": ").append(resValue).append("\n");
            }
        }
        return buffer.toString();
    }
}
