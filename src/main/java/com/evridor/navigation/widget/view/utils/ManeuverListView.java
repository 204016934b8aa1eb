/*
 * Builds an expandable route list in which each maneuver is a group row, and a maneuver's traffic
 * events form a separate group placed just before it. updateManeuvers turns a ManeuverList into
 * DataItem groups. Each group wraps either a ManeuverItem or a list of TrafficItems, whose display
 * values are computed up front into integer-keyed maps. The nested adapter reads listView.datas
 * directly and binds rows from those maps. For a traffic group, the first event is drawn in the
 * group row itself and the remaining events are its children. Items read the destination and
 * preference fields while they are built, so both must be set before rows are created.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.Logt;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Expandable list showing the maneuvers and traffic events along the route.
 */
public class ManeuverListView extends ScrollExpandableListView {

    /**
     * Log tag used by the adapter's binding error messages.
     */
    static final String TAG = ManeuverListView.class.getSimpleName();

    /**
     * Found in initView from the inflated header layout; nothing else in this class writes to
     * these two views.
     */
    protected TextView headerText;
    protected TextView headerRoadText;
    /**
     * Current groups in display order, each a DataItem. It is null until updateManeuvers runs, and
     * the adapter reads it directly, so getGroupCount treats null as zero groups.
     */
    List datas;
    /**
     * Destination of the current route. ManeuverItem reads its name and location while building
     * destination rows, so it must be set before those items are created.
     */
    Place destination;
    /**
     * Unit preference for distance text; while it is null, maneuver items store no distance entry.
     */
    Preferences preference;

    /**
     * Data item.
     */
    static class DataItem {

        /**
         * Owning list view, kept so item building can reach its resources, destination and
         * preference.
         */
        final ManeuverListView listView;
        /**
         * These type values double as the adapter's group view types, so they must stay within 0
         * to TYPE_COUNT - 1.
         */
        private static final byte MANEUVER_TYPE = 0;
        private static final byte TRAFFIC_TYPE = 1;
        private static final byte DISTINATION_TYPE = 2;
        /**
         * Returned by getGroupTypeCount, so it must stay equal to the number of type values above.
         */
        private static final int TYPE_COUNT = 3;

        private byte type = MANEUVER_TYPE;

        /**
         * Set only for the maneuver and destination types and null for traffic groups;
         * getManeuverByGroupPosition relies on that null.
         */
        private ManeuverItem maneuver;
        /**
         * TrafficItems of a traffic group; for other types it stays empty. Index 0 is drawn in the
         * group row, and later indexes become children.
         */
        private List traffics;

        /**
         * The type decides what is built: maneuver and destination types wrap the maneuver's
         * display data, and the traffic type copies its events. traffics always starts as an empty
         * list, so getTraffics is non-null unless setTraffics replaces it.
         */
        public DataItem(ManeuverListView listView, byte type, Maneuver value) {
            this.listView = listView;
            this.type = MANEUVER_TYPE;
            traffics = new ArrayList();
            this.type = type;
            if (type == MANEUVER_TYPE || type == DISTINATION_TYPE) {
                updateManeuverData(value);
            } else if (type == TRAFFIC_TYPE) {
                updateTrafficData(value);
            }
        }

        /**
         * Update ManeuverItem with fresh data.
         * @param m Data
         */
        private void updateManeuverData(Maneuver m) {
            this.maneuver = new ManeuverItem(listView, m);
        }

        private void updateTrafficData(Maneuver m) {
            // Clearing first makes a repeated call replace the events rather than append to them.
            traffics.clear();

            // A maneuver without events leaves the list empty, and bindTrafficView then binds
            // nothing.
            if (m.getTrafficEvents() == null) {
                return;
            }

            for (Object event : m.getTrafficEvents()) {
                // Each element is cast to TrafficEvent, so the event list must hold only
                // TrafficEvent objects or a ClassCastException is thrown.
                traffics.add(new TrafficItem(listView, (TrafficEvent) event));
            }
        }

        /**
         * @return maneuver data object.
         */
        public ManeuverItem getManeuverItem() {
            return maneuver;
        }

        /**
         * An out-of-range or missing index gives null instead of throwing. The adapter adds one to
         * child positions, so position -1 reaches index 0, the event shown in the group row.
         */
        public TrafficItem getTraffic(int index) {
            if (traffics == null) {
                return null;
            }
            if (index < 0 || index >= traffics.size()) {
                return null;
            }
            return (TrafficItem) traffics.get(index);
        }

        /**
         * @return the traffics
         */
        public List getTraffics() {
            return traffics;
        }

        /**
         * @return the type
         */
        public byte getType() {
            return type;
        }

        /**
         * @param maneuver the maneuver to set
         */
        public void setManeuver(ManeuverItem maneuver) {
            this.maneuver = maneuver;
        }

        /**
         * @param traffics the traffics to set
         */
        public void setTraffics(List traffics) {
            this.traffics = traffics;
        }

        /**
         * @param type the type to set
         */
        public void setType(byte type) {
            // getGroupType reads this value, so changing it changes which layout the adapter
            // inflates for the group.
            this.type = type;
        }
    }

    /**
     * Represents a Maneuver item in the list view.
     */
    static class ManeuverItem {

        /**
         * Keys into the data map. A key can be absent, and getData then returns null.
         */
        private static final int KEY_NEXTTURN_DISTANCE = 0;
        private static final int KEY_NEXTTURN_CHAR = 1;
        private static final int KEY_FIRST_NAME = 2;
        private static final int KEY_SECOND_NAME = 3;
        private static final int KEY_EXIT_NUMBER = 4;

        final ManeuverListView listView;
        /**
         * Display values keyed by the constants above; updateData overwrites entries in place.
         */
        private final Map data;

        private Maneuver maneuver;

        public ManeuverItem(ManeuverListView listView, Maneuver m) {
            this.listView = listView;
            this.data = new HashMap();
            updateData(m);
        }

        /**
         * Leaves the map empty and the maneuver null until setManeuver is called.
         */
        public ManeuverItem(ManeuverListView listView) {
            this.listView = listView;
            data = new HashMap();
        }

        /**
         * Builds the second line of a destination row. It uses the street-level text first and
         * falls back to the full formatted location when that is empty; with no location it
         * returns an empty string. listView.destination must be non-null.
         */
        private String getDestAddress() {
            String s = "";
            if (listView.destination.getLocation() != null) {
            	s = LocationUtils.formatLocationStreetInfo(listView.destination.getLocation());
            	if (StringUtil.stringEmpty(s)) {
            		s = LocationUtils.formatLocation(listView.destination.getLocation(), true);
            	}
            }
            return s;
        }

        /**
         * Joins the destination name, or a generic destination label when the name is empty, to a
         * space and the localized direction text whose resource id is passed in.
         */
        private String getDestFirstName(int direction) {
            StringBuffer firstName = new StringBuffer();
            String startStr = "";
            if (!StringUtil.stringEmpty(listView.destination.getName())) {
                startStr = listView.destination.getName();
            } else {
                startStr = listView.getResources().getString(R.string.com_evridor_navui_destination);
            }

            firstName.append(startStr);
            firstName.append(" ").append(listView.getResources().getString(direction));
            return firstName.toString();
        }

        /**
         * Fills the map from the maneuver, writing the distance entry only when a preference is
         * set. For the three destination codes, the street names are then overwritten with
         * destination wording. For example, DESTINATION_RIGHT stores the destination name plus the
         * right-side direction text as the first name, and the destination address as the second.
         */
        private void updateData(Maneuver m) {
            this.maneuver = m;
            if (listView.preference != null) {
                data.put(KEY_NEXTTURN_DISTANCE, Utilities.getDistanceByPreference(listView.getContext(), listView.preference, m.getDistance()));
            }
            // Passed unchanged to TurnView.setNextTurn when the row is bound.
            data.put(KEY_NEXTTURN_CHAR, m.getRoutingTTF());
            data.put(KEY_FIRST_NAME, m.getPrimaryStreet());
            data.put(KEY_SECOND_NAME, m.getSecondaryStreet());
            data.put(KEY_EXIT_NUMBER, m.getExitNumber());
            Maneuver.ManeuverCode code = m.getManeuverCode();
            if (code == Maneuver.ManeuverCode.DESTINATION_LEFT) {
                data.put(KEY_FIRST_NAME, getDestFirstName(R.string.com_evridor_navui_is_ontheleft));
                data.put(KEY_SECOND_NAME, getDestAddress());
            }
            if (code == Maneuver.ManeuverCode.DESTINATION_RIGHT) {
                data.put(KEY_FIRST_NAME, getDestFirstName(R.string.com_evridor_navui_is_ontheright));
                data.put(KEY_SECOND_NAME, getDestAddress());
            }
            if (code == Maneuver.ManeuverCode.DESTINATION_STRAIGHT_AHEAD) {
                data.put(KEY_FIRST_NAME, getDestFirstName(R.string.com_evridor_navui_is_ahead));
                data.put(KEY_SECOND_NAME, getDestAddress());
            }
        }

        /**
         * Returns the raw stored value; callers cast it to the type its key was stored with.
         */
        public Object getData(int key) {
            return data.get(key);
        }

        /**
         * @return the maneuver
         */
        public Maneuver getManeuver() {
            return maneuver;
        }

        /**
         * @param m the maneuver to set
         */
        public void setManeuver(Maneuver m) {
            updateData(m);
        }

        /**
         * Replaces only the formatted distance and leaves names and turn untouched; it does
         * nothing while no preference is set.
         */
        public void setRemainingDistance(double distance) {
            if (listView.preference != null) {
                data.put(KEY_NEXTTURN_DISTANCE, Utilities.getDistanceByPreference(listView.getContext(), listView.preference, distance));
            }
        }
    }

    /**
     * Represents a traffic item in the list view.
     */
    static class TrafficItem {

        /**
         * Keys for the event's type (a boxed Byte), description, delay and severity.
         */
        private static final int KEY_TRAFFIC_TYPE = 0;
        private static final int KEY_TRAFFIC_DESC = 1;
        private static final int KEY_TRAFFIC_DELAY = 2;
        private static final int KEY_TRAFFIC_SEVERITY = 3;

        final ManeuverListView listView;
        /**
         * The adapter casts these entries to Byte, String, Double and Integer, so the event's
         * getters must box to those types.
         */
        private final Map data;

        public TrafficItem(ManeuverListView listView, TrafficEvent event) {
            this.listView = listView;
            this.data = new HashMap();
            updateData(event);
        }

        /**
         * Leaves the map empty; setTrafficEvent must fill it before the item is bound, since the
         * adapter unboxes the stored type and severity.
         */
        public TrafficItem(ManeuverListView listView) {
            this.listView = listView;
            this.data = new HashMap();
        }

        private void updateData(TrafficEvent event) {
            // The byte type is boxed explicitly to Byte to match the (Byte) casts in the adapter.
            data.put(KEY_TRAFFIC_TYPE, Byte.valueOf(event.getType()));
            data.put(KEY_TRAFFIC_DELAY, event.getDelay());
            data.put(KEY_TRAFFIC_DESC, event.getDescription());
            data.put(KEY_TRAFFIC_SEVERITY, event.getSeverity());
        }

        public Object getData(int key) {
            return data.get(key);
        }

        /**
         * Overwrites all four entries, so the item can take another event's values.
         */
        public void setTrafficEvent(TrafficEvent event) {
            updateData(event);
        }
    }

    /**
     * List view adapter.
     */
    static class ManeuverListAdapter extends BaseExpandableListAdapter {

        /**
         * The adapter keeps no copy of the data; it reads listView.datas on each call, so
         * notifyDataSetChanged after datas is replaced is enough to refresh.
         */
        final ManeuverListView listView;
        private final LayoutInflater inflater;

        public ManeuverListAdapter(ManeuverListView listView, Context context) {
            super();
            this.listView = listView;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Binds one traffic row. childPosition is offset by one into the group's events, so -1
         * means the event shown in the group row. With isGroupHeader set, the row becomes a
         * summary of the whole group; otherwise it shows one event with a background shaped by its
         * position.
         */
        private void bindChildView(View view, final int groupPosition, final int childPosition, final boolean isLast, final boolean isGroupHeader) {
            TrafficItem trafficItem = getChild(groupPosition, childPosition);
            if (trafficItem == null) {
                Logt.e(TAG, "TrafficEvent is null!");
                return;
            }
            // Group rows pass in the traffic container itself, and View.findViewById returns the
            // view when its own id matches, so this lookup works for group and child rows alike.
            View trafficContainer = view.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);
            ImageView typeIcon = (ImageView) view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_icon);
            TextView descView = (TextView) view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_text);
            View delayInfoContainer = view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container);
            TextView delayTitle = (TextView) view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delay_title);
            TextView delayTime = (TextView) view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delay_time);
            ImageView dropDownArrow = (ImageView) view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_dropdown);
            if (typeIcon == null) {
                Logt.e(TAG, "Invalid parent view!");
                return;
            }

            // Only the group row passes -1, so this marks the event drawn at the top of an
            // expanded group or alone in a single-event group.
            boolean isFirstChild = childPosition == -1 ? true : false;
            // Hidden first, because a recycled view may still show the arrow from an earlier bind.
            dropDownArrow.setVisibility(View.GONE);
            if (isGroupHeader) {
                typeIcon.setVisibility(View.GONE);
                dropDownArrow.setVisibility(View.VISIBLE);
                // This arrow is the only way to expand a group, since initView consumes group
                // clicks.
                dropDownArrow.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        listView.expandGroup(groupPosition);
                    }
                });

                // Show total delay based on all traffic event delay.
                descView.setText(getChildrenCount(groupPosition) + 1 + " " + listView.getResources().getString(R.string.com_evridor_navui_incidents_reported));
                // The count shown above is getChildrenCount + 1, added as integers before
                // concatenation; for example, 3 events give 2 children and the text begins with 3.
                // The total includes the header's own event and is in seconds, and a total of zero
                // hides the delay block.
                long totalDelay = getTotalDelay(groupPosition);
                if (totalDelay != 0) {
                    delayInfoContainer.setVisibility(View.VISIBLE);
                    delayTitle.setText(R.string.com_evridor_navui_total_delay_colon);
                    delayTime.setText(" " + Utilities.getTimeIntervalFromSecond(listView.getContext(), totalDelay));
                } else {
                    delayInfoContainer.setVisibility(View.GONE);
                }

                // The summary uses a whole-row overlay colored by scanning every event in the
                // group.
                trafficContainer.setBackgroundResource(getTrafficBackgroundResIdForGroup(groupPosition));
                return;
            } else {
                // Event rows use the single-event delay title, and the delay stays hidden unless
                // the event is congestion.
                delayTitle.setText(R.string.com_evridor_navui_delay_colon);
                delayInfoContainer.setVisibility(View.GONE);
                typeIcon.setVisibility(View.VISIBLE);
                // Unboxes the stored Byte; the severity passed below is unboxed from an Integer.
                byte trafficType = (Byte) trafficItem.getData(TrafficItem.KEY_TRAFFIC_TYPE);
                trafficContainer.setBackgroundResource(getTrafficBackgroundResId(trafficType, (Integer) trafficItem.getData(TrafficItem.KEY_TRAFFIC_SEVERITY),
                        isFirstChild, isLast));
                // Congestion rows show their delay and a fixed description, while other events
                // show their own description and no delay. longValue truncates the Double delay to
                // whole seconds.
                if (trafficType == TrafficEvent.TYPE_CONGESTION) {
                    typeIcon.setImageResource(R.drawable.com_evridor_navui_traffic_congestion);
                    delayInfoContainer.setVisibility(View.VISIBLE);
                    delayTime.setText(" " + Utilities.getTimeIntervalFromSecond(listView.getContext(), ((Double) trafficItem.getData(TrafficItem.KEY_TRAFFIC_DELAY)).longValue()));
                    descView.setText(R.string.com_evridor_navui_traffic_congestion_reported);
                } else {
                    typeIcon.setImageResource(R.drawable.com_evridor_navui_traffic_incident);
                    delayInfoContainer.setVisibility(View.GONE);
                    descView.setText((String) trafficItem.getData(TrafficItem.KEY_TRAFFIC_DESC));
                }

                // The collapse arrow appears only on the last child of an expanded group; the
                // first event and middle children get none.
                if (isFirstChild || !isLast) {
                    dropDownArrow.setVisibility(View.GONE);
                } else {
                    dropDownArrow.setImageResource(R.drawable.com_evridor_navui_traffic_dropdown_arrow_up);
                    dropDownArrow.setVisibility(View.VISIBLE);
                    dropDownArrow.setOnClickListener(new OnClickListener() {
                        public void onClick(View view) {
                            listView.collapseGroup(groupPosition);
                        }
                    });
                }
            }
        }

        /**
         * Binds maneuver and destination rows from the ManeuverItem map, and logs and skips any
         * other group type. Empty names and exit numbers hide their views instead of showing blank
         * text.
         */
        private void bindManeuverView(View parentView, int groupPosition) {
            DataItem data = getGroup(groupPosition);
            if (data == null || (data.getType() != DataItem.MANEUVER_TYPE && data.getType() != DataItem.DISTINATION_TYPE)) {
                Logt.e(TAG, "Maneuver is null!");
                return;
            }
            ManeuverItem maneuver = data.getManeuverItem();
            TextView distanceView = (TextView) parentView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_distance);
            TurnView turnView = (TurnView) parentView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_nextturn);
            TextView firstName = (TextView) parentView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_firstname);
            TextView secondName = (TextView) parentView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_secondname);
            View exitNumberLayout = parentView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_exitnumber_layout);
            TextView exitNum = (TextView) parentView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_exitnumber);

            // Only distanceView is checked, and the views after it are used without checks, so the
            // layout must contain every id looked up above.
            if (distanceView == null) {
                Logt.e(TAG, "Invalid parent view!");
                return;
            }

            // With no preference set, this entry is absent and the text is set from null.
            distanceView.setText(((String) maneuver.getData(ManeuverItem.KEY_NEXTTURN_DISTANCE)));
            turnView.setNextTurn(((String) maneuver.getData(ManeuverItem.KEY_NEXTTURN_CHAR)));
            String name = (String) maneuver.getData(ManeuverItem.KEY_FIRST_NAME);
            if (StringUtil.stringEmpty(name)) {
                firstName.setVisibility(View.GONE);
            } else {
                firstName.setVisibility(View.VISIBLE);
                firstName.setText(name);
            }
            name = (String) maneuver.getData(ManeuverItem.KEY_SECOND_NAME);
            if (StringUtil.stringEmpty(name)) {
                secondName.setVisibility(View.GONE);
            } else {
                secondName.setVisibility(View.VISIBLE);
                secondName.setText(name);
            }
            String exitNumberStr = (String) maneuver.getData(ManeuverItem.KEY_EXIT_NUMBER);
            if (StringUtil.stringEmpty(exitNumberStr)) {
                exitNumberLayout.setVisibility(View.GONE);
            } else {
                exitNumberLayout.setVisibility(View.VISIBLE);
                exitNum.setText(" " + exitNumberStr);
            }
        }

        /**
         * Chooses how the group row looks from the event count and the expansion state. With more
         * than one event, a local flag that is true while the group is collapsed is passed as
         * isGroupHeader. A collapsed group therefore shows the summary, and an expanded one shows
         * its first event with a first-item background. A single event is bound as both first and
         * last, with no arrow.
         */
        private void bindTrafficView(View parentView, int groupPosition) {
            DataItem data = getGroup(groupPosition);
            if (data == null || data.getType() != DataItem.TRAFFIC_TYPE) {
                Logt.e(TAG, "Traffic is null!");
                return;
            }

            View trafficParentView = parentView.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);

            if (trafficParentView == null) {
                Logt.e(TAG, "Invalid parent view!");
                return;
            }

            List traffics = data.getTraffics();
            // Nothing is bound when the event list is empty.
            if (traffics == null || traffics.isEmpty()) {
                return;
            }

            if (traffics.size() > 1) {
                boolean isLast = !listView.isGroupExpanded(groupPosition);
                bindChildView(trafficParentView, groupPosition, -1, false, isLast);
            } else {
                bindChildView(trafficParentView, groupPosition, -1, true, false);
            }
        }

        /**
         * Sums the event delays in seconds. The compound += on a long truncates after each
         * addition; for example, delays of 90.7 and 30.5 give 90, then 120. It returns 0 for a
         * non-traffic group, which hides the total.
         */
        private long getTotalDelay(int groupPosition) {
            long totalDelay = 0;
            DataItem data = getGroup(groupPosition);
            if (data == null || data.getType() != DataItem.TRAFFIC_TYPE || data.getTraffics() == null) {
                return totalDelay;
            }

            Iterator iterator = data.getTraffics().iterator();
            while (iterator.hasNext()) {
                TrafficItem trafficItem = (TrafficItem) iterator.next();
                totalDelay += (Double) trafficItem.getData(TrafficItem.KEY_TRAFFIC_DELAY);
            }

            return totalDelay;
        }

        /**
         * Chooses the overlay color and shape for a single event. Congestion maps severity 0 to
         * yellow, 1 to orange and anything higher to red. Other events map 1 to orange, 2 and 3 to
         * yellow, and everything else, 0 included, to red. The flags then pick the whole, first,
         * last or middle variant; for example, congestion severity 1 with only isFirst set gives
         * the orange first-item overlay.
         */
        private int getTrafficBackgroundResId(int trafficType, int severity, boolean isFirst, boolean isLast) {
            int resId = 0;
            if (trafficType == TrafficEvent.TYPE_CONGESTION) {
                switch (severity) {
                    case 0:
                        if (isFirst && isLast) {
                            resId = R.drawable.com_evridor_navui_yellow_traffic_overlay;
                        } else if (isFirst) {
                            resId = R.drawable.com_evridor_navui_traffic_yellow_first_item_overlay;
                        } else if (isLast) {
                            resId = R.drawable.com_evridor_navui_traffic_yellow_last_item_overlay;
                        } else {
                            resId = R.drawable.com_evridor_navui_traffic_yellow_middle_item_overlay;
                        }
                        break;
                    case 1:
                        if (isFirst && isLast) {
                            resId = R.drawable.com_evridor_navui_orange_traffic_overlay;
                        } else if (isFirst) {
                            resId = R.drawable.com_evridor_navui_traffic_orange_first_item_overlay;
                        } else if (isLast) {
                            resId = R.drawable.com_evridor_navui_traffic_orange_last_item_overlay;
                        } else {
                            resId = R.drawable.com_evridor_navui_traffic_orange_middle_item_overlay;
                        }
                        break;
                    default:
                        if (isFirst && isLast) {
                            resId = R.drawable.com_evridor_navui_red_traffic_overlay;
                        } else if (isFirst) {
                            resId = R.drawable.com_evridor_navui_traffic_red_first_item_overlay;
                        } else if (isLast) {
                            resId = R.drawable.com_evridor_navui_traffic_red_last_item_overlay;
                        } else {
                            resId = R.drawable.com_evridor_navui_traffic_red_middle_item_overlay;
                        }
                        break;
                }
            } else {
                switch (severity) {
                    case 1:
                        if (isFirst && isLast) {
                            resId = R.drawable.com_evridor_navui_orange_traffic_overlay;
                        } else if (isFirst) {
                            resId = R.drawable.com_evridor_navui_traffic_orange_first_item_overlay;
                        } else if (isLast) {
                            resId = R.drawable.com_evridor_navui_traffic_orange_last_item_overlay;
                        } else {
                            resId = R.drawable.com_evridor_navui_traffic_orange_middle_item_overlay;
                        }
                        break;
                    case 2:
                    case 3:
                        if (isFirst && isLast) {
                            resId = R.drawable.com_evridor_navui_yellow_traffic_overlay;
                        } else if (isFirst) {
                            resId = R.drawable.com_evridor_navui_traffic_yellow_first_item_overlay;
                        } else if (isLast) {
                            resId = R.drawable.com_evridor_navui_traffic_yellow_last_item_overlay;
                        } else {
                            resId = R.drawable.com_evridor_navui_traffic_yellow_middle_item_overlay;
                        }
                        break;
                    default:
                        if (isFirst && isLast) {
                            resId = R.drawable.com_evridor_navui_red_traffic_overlay;
                        } else if (isFirst) {
                            resId = R.drawable.com_evridor_navui_traffic_red_first_item_overlay;
                        } else if (isLast) {
                            resId = R.drawable.com_evridor_navui_traffic_red_last_item_overlay;
                        } else {
                            resId = R.drawable.com_evridor_navui_traffic_red_middle_item_overlay;
                        }
                        break;
                }
            }
            return resId;
        }

        /**
         * Starts from yellow and scans the events. A severity-1 event sets orange, and red ends
         * the scan at once, reached by congestion severity 2 or a non-congestion event with
         * severity 0. For example, congestion 0, incident 1, then congestion 2 give yellow,
         * orange, then red. Any other severity leaves the color unchanged.
         */
        private int getTrafficBackgroundResIdForGroup(int groupPosition) {
            int resId = R.drawable.com_evridor_navui_yellow_traffic_overlay;
            DataItem data = getGroup(groupPosition);
            if (data == null || data.getType() != DataItem.TRAFFIC_TYPE || data.getTraffics() == null) {
                return resId;
            }

            Iterator iterator = data.getTraffics().iterator();
            while (iterator.hasNext()) {
                TrafficItem trafficItem = (TrafficItem) iterator.next();
                byte trafficType = (Byte) trafficItem.getData(TrafficItem.KEY_TRAFFIC_TYPE);
                int severity = (Integer) trafficItem.getData(TrafficItem.KEY_TRAFFIC_SEVERITY);
                if (trafficType == TrafficEvent.TYPE_CONGESTION) {
                    if (severity == 2) {
                        resId = R.drawable.com_evridor_navui_red_traffic_overlay;
                        break;
                    } else if (severity == 1) {
                        resId = R.drawable.com_evridor_navui_orange_traffic_overlay;
                    }
                } else {
                    if (severity == 0) {
                        resId = R.drawable.com_evridor_navui_red_traffic_overlay;
                        break;
                    } else if (severity == 1) {
                        resId = R.drawable.com_evridor_navui_orange_traffic_overlay;
                    }
                }
            }
            return resId;
        }

        /**
         * Child positions start after the event shown in the group row, so child 0 is event index
         * 1. An out-of-range index gives null, which bindChildView logs and skips.
         */
        public TrafficItem getChild(int groupPosition, int childPosition) {
            return ((DataItem) listView.datas.get(groupPosition)).getTraffic(childPosition + 1);
        }

        /**
         * Uses the same offset as getChild, so the id equals the event's index in the group.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition + 1;
        }

        /**
         * Reuses convertView when one is given, and passes false for isGroupHeader because
         * children never show the summary.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            View child = (view == null) ? newChildView(isLastChild, parent) : view;
            bindChildView(child, groupPosition, childPosition, isLastChild, false);
            return child;
        }

        /**
         * Returns one less than the event count because the first event sits in the group row; for
         * example, 3 events give 2 children.
         */
        public int getChildrenCount(int groupPosition) {
            List traffics = ((DataItem) listView.datas.get(groupPosition)).getTraffics();
            return traffics == null ? 0 : traffics.size() - 1;
        }

        public DataItem getGroup(int groupPosition) {
            return (DataItem) listView.datas.get(groupPosition);
        }

        /**
         * A null datas, before updateManeuvers has run, counts as zero groups.
         */
        public int getGroupCount() {
            return listView.datas != null ? listView.datas.size() : 0;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * The DataItem type serves as the view type, so a recycled view handed to getGroupView
         * already holds the matching layout. Positions outside datas fall back to the base class
         * type.
         */
        @Override
        public int getGroupType(int groupPosition) {
            if (listView.datas != null && groupPosition < listView.datas.size()) {
                DataItem dataItem = (DataItem) listView.datas.get(groupPosition);
                return dataItem.getType();
            }
            return super.getGroupType(groupPosition);
        }

        @Override
        public int getGroupTypeCount() {
            return DataItem.TYPE_COUNT;
        }

        /**
         * Inflates the layout for the group type only when no view is recycled, then binds its
         * inner container. Maneuver and destination rows share one binder but use different
         * layouts.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            switch (getGroupType(groupPosition)) {
                case DataItem.MANEUVER_TYPE:
                    if (view == null) {
                        view = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item, parent, false);
                    }
                    bindManeuverView(view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item), groupPosition);
                    break;
                case DataItem.TRAFFIC_TYPE:
                    if (view == null) {
                        view = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_traffic, parent, false);
                    }
                    bindTrafficView(view.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item), groupPosition);
                    break;
                case DataItem.DISTINATION_TYPE:
                    if (view == null) {
                        view = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination, parent, false);
                    }
                    bindManeuverView(view.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item), groupPosition);
                    break;
                default:
                    // Never happened.
                    return null;
            }
            return view;
        }

        /**
         * Ids are group positions, and these change whenever updateManeuvers rebuilds the list.
         */
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Child rows cannot be selected; they respond only through their arrow.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * One traffic layout serves every child; isLastChild plays no part in the choice.
         */
        public View newChildView(boolean isLastChild, ViewGroup parent) {
            return inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_traffic, parent, false);
        }
    }

    /**
     * Each constructor ends with initView, so the header, click handling and adapter are set
     * however the view is created.
     */
    public ManeuverListView(Context context) {
        super(context);
        initView();
    }

    public ManeuverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ManeuverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sets up the header row, turns off the default group indicator and group tap toggling, then
     * attaches the adapter. The header is added before setAdapter, which older platform versions
     * require for addHeaderView.
     */
    private void initView() {
        // Hide the default group expand indicator.
        setGroupIndicator(null);
        View maneuverListHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_maneuver_list_header, null);
        headerText = (TextView) maneuverListHeaderView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_headertext);
        headerRoadText = (TextView) maneuverListHeaderView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_roadname);
        // Passing false makes the header row non-selectable.
        addHeaderView(maneuverListHeaderView, null, false);

        setOnGroupClickListener(new OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Consume group clicks so tapping a group does not toggle it.
                return true;
            }
        });
        setAdapter(new ManeuverListAdapter(this, getContext()));
    }

    /**
     * @param groupPosition the group position in the ExpandableListView.
     * @return the associated {@link com.evridor.common.data.Maneuver}.
     */
    public Maneuver getManeuverByGroupPosition(int groupPosition) {
        // Traffic groups have no ManeuverItem, so they return null. The cast assumes the adapter
        // set in initView is still attached.
        DataItem dataItem = ((ManeuverListAdapter) this.getExpandableListAdapter()).getGroup(groupPosition);
        return dataItem.getManeuverItem() != null ? dataItem.getManeuverItem().getManeuver() : null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, reapplies the left and right padding from the dimension
        // resource and keeps top and bottom, so a value that differs per configuration takes
        // effect.
        this.setPadding(getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_maneuver_list_padding), getPaddingTop(),
                getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_maneuver_list_padding),
                getPaddingBottom());
    }

    /**
     * Call before updateManeuvers; items built earlier store no distance text until updateDistance
     * sets it on the first one.
     */
    public void setPreference(Preferences preference) {
        this.preference = preference;
    }

    /**
     * Update the remaining distance of the first maneuver item and refresh the list.
     * @param distance remaining distance
     */
    public void updateDistance(double distance) {
        // Does nothing before any route has been loaded.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        // Updates only the first maneuver or destination group in list order, skipping any traffic
        // group in front of it; later maneuvers keep the distances set when they were built.
        for (Object item : datas) {
            if (((DataItem) item).getType() == DataItem.MANEUVER_TYPE ||
                    ((DataItem) item).getType() == DataItem.DISTINATION_TYPE) {
                ((DataItem) item).getManeuverItem().setRemainingDistance(distance);
                break;
            }
        }
        ((ManeuverListAdapter) getExpandableListAdapter()).notifyDataSetChanged();
    }

    /**
     * Update all maneuvers, in the list view.
     * @param maneuverList Data
     * @param destinationPlace Place
     */
    public void updateManeuvers(ManeuverList maneuverList, Place destinationPlace) {
        // Set first, because destination rows read it while their DataItems are built below.
        destination = destinationPlace;
        // A fresh list replaces the old one, so a null maneuverList leaves an empty list and zero
        // groups.
        datas = new ArrayList();
        if (maneuverList != null) {
            int countManeuver = maneuverList.getNumberOfManeuvers();
            for (int i = 0; i < countManeuver; i++) {
                Maneuver maneuver = maneuverList.getManeuver(i);
                // A maneuver's traffic group is added just before its own row. For example,
                // maneuvers A (no events), B (two events) and destination C give the groups A, B's
                // traffic, B, C.
                if (maneuver.getTrafficEvents() != null && !maneuver.getTrafficEvents().isEmpty()) {
                    datas.add(new DataItem(this, DataItem.TRAFFIC_TYPE, maneuver));
                }
                // The three destination codes get the destination layout; every other code becomes
                // a plain maneuver row.
                if (maneuver.getManeuverCode() == Maneuver.ManeuverCode.DESTINATION_LEFT
                        || maneuver.getManeuverCode() == Maneuver.ManeuverCode.DESTINATION_RIGHT
                        || maneuver.getManeuverCode() == Maneuver.ManeuverCode.DESTINATION_STRAIGHT_AHEAD) {
                    datas.add(new DataItem(this, DataItem.DISTINATION_TYPE, maneuver));
                } else {
                    datas.add(new DataItem(this, DataItem.MANEUVER_TYPE, maneuver));
                }
            }
        }
        ((ManeuverListAdapter) getExpandableListAdapter()).notifyDataSetChanged();
    }
}
