package com.evridor.search.ui.model;

import com.evridor.search.ui.R;

/**
 * Routewise information. It includes traffic color, route description.
 * 用于traffic显示的 的一个类
 */
public class RouteInfo {
    // traffic颜色的枚举类型
    public static enum TrafficColor {
        Red, Yellow, Green, Gray, Spinner
    }

    private String routeDesc; // 路程描述
    /**
     * Gray by default, but the constructor always overwrites it, even with null.
     */
    private TrafficColor trafficColor = TrafficColor.Gray; // 灰色traffic

    public RouteInfo(TrafficColor color, String routeDesc) {
        setTrafficColor(color);
        this.setRouteDesc(routeDesc);
    }

    /**
     * Get the route description.
     *
     * @return the value of route description
     */
    public String getRouteDesc() {
        return routeDesc;
    }

    /**
     * Get the traffic color of the route.
     *
     * @return the value of trafficColor
     */
    public TrafficColor getTrafficColor() {
        return trafficColor;
    }

    /**
     * 获取traffic color的资源图片 适配android
     */
    public int getTrafficColorRes() {
        // Spinner has no drawable of its own and falls back to gray. A null color throws
        // NullPointerException at the switch.
        int res = R.drawable.ltk_suk_traffic_delay_gray;
        switch (trafficColor) {
            case Red:
                res = R.drawable.ltk_suk_traffic_delay_red;
                break;
            case Yellow:
                res = R.drawable.ltk_suk_traffic_delay_yellow;
                break;
            case Green:
                res = R.drawable.ltk_suk_traffic_delay_green;
                break;
            case Gray:
                res = R.drawable.ltk_suk_traffic_delay_gray;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Whether the route description contains an error code.
     */
    public boolean hasError() {
        boolean error = false;
        if (routeDesc == null) {
            error = false;
        } else {
            // Case-sensitive, so "error code" does not count. A null description means no error.
            int index = routeDesc.indexOf("Error Code");
            if (index != -1) {
                error = true;
            }
        }

        return error;
    }

    /**
     * Set the route description.
     *
     * @param routeDesc new value of routeDesc
     */
    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }

    /**
     * Set the traffic color of the route.
     *
     * @param trafficColor traffic color
     */
    public void setTrafficColor(TrafficColor trafficColor) {
        this.trafficColor = trafficColor;
    }
}
