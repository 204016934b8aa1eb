package com.evridor.app2app.internal;

import com.evridor.common.data.Category;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

/**
 * The command that UrlParser read from an app-to-app URL, with its places and options.
 */
public class App2appParameters {
    private String commands;
    private boolean immediate;
    private Place place1;
    private Place place2;
    private Category category1;
    private String whatToSearch;
    private String categoryCodeToSearch;
    private int avoidType;
    private int vehicleType;
    private int navRouteType;
    private int navShow;
    private short navTrafficFor;
    private MapLocation[] locations;

    /** @return the command: ADDR, R, F, L, M, N or GoogleMap */
    public String getCommands() {
        return commands;
    }

    public void setCommands(String commands) {
        this.commands = commands;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public Place getPlace1() {
        return place1;
    }

    public void setPlace1(Place place1) {
        this.place1 = place1;
    }

    public Place getPlace2() {
        return place2;
    }

    public void setPlace2(Place place2) {
        this.place2 = place2;
    }

    public Category getCategory1() {
        return category1;
    }

    public void setCategory1(Category category1) {
        this.category1 = category1;
    }

    public String getWhatToSearch() {
        return whatToSearch;
    }

    public void setWhatToSearch(String whatToSearch) {
        this.whatToSearch = whatToSearch;
    }

    public String getCategoryCodeToSearch() {
        return categoryCodeToSearch;
    }

    public void setCategoryCodeToSearch(String categoryCodeToSearch) {
        this.categoryCodeToSearch = categoryCodeToSearch;
    }

    public int getAvoidType() {
        return avoidType;
    }

    public void setAvoidType(int avoidType) {
        this.avoidType = avoidType;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getNavRouteType() {
        return navRouteType;
    }

    public void setNavRouteType(int navRouteType) {
        this.navRouteType = navRouteType;
    }

    public int getNavShow() {
        return navShow;
    }

    public void setNavShow(int navShow) {
        this.navShow = navShow;
    }

    public short getNavTrafficFor() {
        return navTrafficFor;
    }

    public void setNavTrafficFor(short navTrafficFor) {
        this.navTrafficFor = navTrafficFor;
    }

    /** @return the places an address matched (command ADDR) */
    public MapLocation[] getLocations() {
        return locations;
    }

    public void setLocations(MapLocation[] locations) {
        this.locations = locations;
    }
}
