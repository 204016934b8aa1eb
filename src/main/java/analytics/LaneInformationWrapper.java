package analytics;

import com.evridor.navigation.data.LaneInformation;

/**
 * The lane guidance of the next maneuver, as navigation listeners receive it.
 */
public class LaneInformationWrapper implements LaneInformation {
    private final LaneGuidanceList list;

    public LaneInformationWrapper(LaneGuidanceList list) {
        this.list = list;
    }

    @Override
    public int selectedLanes() {
        return list.getLaneCount();
    }

    @Override
    public int selectedLanePosition() {
        return list.getLanePosition();
    }

    @Override
    public Lane[] lanes() {
        Lane[] lanes = new Lane[list.getSize()];
        for (int i = 0; i < lanes.length; i++) {
            final KeyProvider lane = list.getLane(i);
            lanes[i] = new Lane() {
                @Override
                public char[] getHighlighted() {
                    return lane.getHighlightedChars();
                }

                @Override
                public char[] getNonHighlighted() {
                    return lane.getNonHighlightedChars();
                }
            };
        }
        return lanes;
    }

    /** The lane list this wrapper was built from. */
    public LaneGuidanceList getLaneSet() {
        return list;
    }
}
