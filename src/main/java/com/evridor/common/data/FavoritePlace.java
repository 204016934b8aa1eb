package com.evridor.common.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import analytics.StreamUtils;

/**
 * The FavoritePlace class represents a favorite Place and adds an additional information to the
 * normal Place.<br>
 * <br>
 * It contains the the order number and the information whether it is a "super Place" or not.
 */
public class FavoritePlace extends Place {

    /**
     * Written after the Place fields and checked on read. Any other value makes deserialize throw,
     * so changing the field layout below also needs a new version.
     */
    private static final int FORMAT_VERSION = 1;

    private FavoritePlace.Type favoriteType;
    private String routeInfo;
    /**
     * Default for places that never got an order number. copy only overwrites it when the source
     * is itself a FavoritePlace.
     */
    private int orderNumber = 9999;

    /**
     * Constructs a normal FavoritePlace object.
     */
    public FavoritePlace() {
        this(FavoritePlace.Type.NORMAL);
    }

    /**
     * Constructs a FavoritePlace object with the specified {@link FavoritePlace.Type}.
     * 
     * @param type Type of the FavoritePlace.
     */
    public FavoritePlace(FavoritePlace.Type type) {
        this.favoriteType = type;
    }

    /**
     * Constructs a FavoritePlace object from a Place object.
     * 
     * @param place Place object.
     */
    public FavoritePlace(Place place) {
        // favoriteType is forced to NORMAL after copy, so a SUPER source comes out NORMAL. Its
        // order number and routeInfo are still kept.
        super(place.getInternalObject());
        copy(place);
        this.favoriteType = FavoritePlace.Type.NORMAL;
    }

    /**
     * Constructs a FavoritePlace object from a Place object with the specified name.
     * 
     * @param place Place object.
     * @param name Name of the FavoritePlace.
     */

    public FavoritePlace(Place place, String name) {
        super(place.getInternalObject());
        copy(place);
        this.favoriteType = FavoritePlace.Type.NORMAL;
        // Runs after copy so that the given name replaces the name copied from the source.
        setName(name);
    }

    /**
     * Copies another Place and all its information to this object.
     * 
     * @param source Place object.
     */
    @Override
    public void copy(Place source) {
        super.copy(source);
        if (source instanceof FavoritePlace) {
            FavoritePlace p = (FavoritePlace)source;
            this.orderNumber = p.getOrderNumber();
            this.favoriteType = p.getFavoriteType();
            this.routeInfo = p.getRouteInfo();
        }

    }

    /**
     * Reads the complete FavoritePlace information from the specified <code>DataInputStream</code>. The
     * <code>DataInputStream</code> must contain a previously serialized version of this FavoritePlace
     * object.
     * 
     * @param dis <code>DataInputStream</code> from where the stream is to be read.
     * @throws IOException if stream read fails or if the serialized version is incompatible.
     * @see #serialize
     */
    public void deserialize(DataInputStream dis) throws IOException {
        // Read order must mirror serialize exactly: Place fields, version, order number, type,
        // name, routeInfo.
        super.deserialize(dis);

        int formatVersion = dis.readInt();
        if (formatVersion != FORMAT_VERSION) {
            throw new IOException("Unsupported data format version.  Place only supports version "
                + FORMAT_VERSION + ".");
        }

        this.orderNumber = dis.readInt();
        // An unknown type name throws IllegalArgumentException from valueOf, not IOException.
        this.favoriteType = FavoritePlace.Type.valueOf(dis.readUTF());
        // The name is read after the Place fields, so this value replaces any name set by
        // super.deserialize.
        this.setName(StreamUtils.readString(dis));
        this.routeInfo = StreamUtils.readString(dis);
    }

    /**
     * Get the type of the FavoritePlace. "Super Place" or normal.
     * 
     * @return FavoritePlace {@link FavoritePlace.Type}
     */
    public FavoritePlace.Type getFavoriteType() {
        return favoriteType;
    }

    /**
     * Get the order number of the FavoritePlace.
     * 
     * @return The order number of the FavoritePlace
     */
    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Get the routeInfo associated to the FavoritePlace.
     * 
     * @return The routeInfo object
     */

    public String getRouteInfo() {
        return this.routeInfo;
    }

    /**
     * Writes the complete Place information to the specified <code>DataOutputStream</code>.
     * 
     * @param dos <code>DataOutputStream</code> to which the stream is to be written.
     * @throws IOException if the stream write fails.
     * @see #deserialize
     */
    public void serialize(DataOutputStream dos) throws IOException {
        super.serialize(dos);

        dos.writeInt(FORMAT_VERSION);
        dos.writeInt(orderNumber);
        // favoriteType must be non-null here or toString() throws NullPointerException. The
        // FavoritePlace(Type) constructor and setFavoriteType both accept null.
        dos.writeUTF(favoriteType.toString());
        StreamUtils.writeString(dos, getName());
        StreamUtils.writeString(dos, this.routeInfo);
    }

    /**
     * Sets the {@link FavoritePlace.Type} of this FavoritePlace.
     * 
     * @param type The desired value for this FavoritePlaces type.
     */
    public void setFavoriteType(FavoritePlace.Type type) {
        this.favoriteType = type;
    }

    /**
     * Set the order number for the FavoritePlace.
     * 
     * @param orderNumber An order number for this FavoritePlace.
     */
    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Sets the desired routeInfo of the FavoritePlace.
     * 
     * @param routeInfo - The desired routeInfo given as a string.
     */
    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    /**
     * Returns the <code>Favorite Place</code> information as a string.
     * 
     * @return The <code>FavoritePlace</code> information as a string.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Order Number: ").append(orderNumber).append("\n");
        buffer.append("Name: ").append(getName()).append("\n");
        buffer.append(super.toString());
        return buffer.toString();
    }

/**
 * Possible Types for {@link FavoritePlace}.
 */
public enum Type {
    /**
     * Normal FavoritePlace.
     */
    NORMAL,

    /**
     * "SuperPlace".
     */
    SUPER
}
}
