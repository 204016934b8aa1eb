/*
 * Groups the general, map, navigation and route settings sections. Each is parsed from its named
 * child of one XML node and written back inside a settings-change-event. Sections left null are
 * omitted on output, and both output forms use the same order: general, map, navigation, route.
 */
package analytics;

public class UserSettings {
    private GeneralSettings general;
    private MapSettings2 map;
    private RouteSettings2 route;
    private NavigationSettings navigation;
    private static final int TYPE_ID = 91;
    private static final int TYPE_VERSION = 0;

    public UserSettings() {
    }

    /**
     * A null node yields null. Otherwise each child element, looked up by name, goes to its
     * section's parser, and the setter stores whatever that parser returns.
     */
    public static UserSettings fromElement(XmlNode node) {
        UserSettings settings;
        if(node == null) {
            settings = null;
        } else {
            settings = new UserSettings();
            settings.setGeneral(GeneralSettings.fromXml(XmlElementUtil.getChild(node, "general-settings")));
            settings.setMap(MapSettings2.fromNode(XmlElementUtil.getChild(node, "map-settings")));
            settings.setNavigation(NavigationSettings.parse(XmlElementUtil.getChild(node, "navigation-settings")));
            settings.setRoute(RouteSettings2.parse(XmlElementUtil.getChild(node, "route-settings")));
        }

        return settings;
    }

    public GeneralSettings getGeneral() {
        return this.general;
    }

    public void setGeneral(GeneralSettings general) {
        this.general = general;
    }

    public void setMap(MapSettings2 map) {
        this.map = map;
    }

    public void setRoute(RouteSettings2 route) {
        this.route = route;
    }

    public void setNavigation(NavigationSettings navigation) {
        this.navigation = navigation;
    }

    public MapSettings2 getMap() {
        return this.map;
    }

    public NavigationSettings getNavigation() {
        return this.navigation;
    }

    public RouteSettings2 getRoute() {
        return this.route;
    }

    /**
     * For example, with only the general and route sections set, the event gets exactly two
     * children, general first.
     */
    public WrappedNode toEvent() {
        WrappedNode event = new WrappedNode("settings-change-event");
        if(this.general != null) {
            event.addChild(this.general.toXmlElement());
        }

        if(this.map != null) {
            event.addChild(this.map.toNode());
        }

        if(this.navigation != null) {
            event.addChild(this.navigation.toNode());
        }

        if(this.route != null) {
            event.addChild(this.route.toElement());
        }

        return event;
    }

    /**
     * Mirrors toEvent as text, wrapping each section's own XML string in one settings-change-event
     * element.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<settings-change-event attribute=\"false\">");
        if(this.general != null) {
            buffer.append(this.general.toXmlString());
        }

        if(this.map != null) {
            buffer.append(this.map.toXmlString());
        }

        if(this.navigation != null) {
            buffer.append(this.navigation.toXml());
        }

        if(this.route != null) {
            buffer.append(this.route.toXmlString());
        }

        buffer.append("</settings-change-event>");
        return buffer.toString();
    }
}
