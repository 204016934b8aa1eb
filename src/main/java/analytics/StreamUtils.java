/*
 * Writes and reads optional values on Data streams: one presence boolean, followed, when it is
 * true, by the value's own serialized form. Each writer pairs with a reader. writeString,
 * writeMapLocation and writeSearchFilter pair with readString, readMapLocation and
 * readSearchFilter. The three writeSerializable overloads pair with readOptionalEntry,
 * readOptionalRecord and readOptionalNode. The stream carries no type tag, so values must be read
 * back in the order written and with the matching reader.
 */
package analytics;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.SearchFilter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StreamUtils {
    public static String readString(DataInputStream dataIn) throws IOException {
        // A false flag returns null without reading further, so null survives a round trip and
        // stays distinct from an empty string.
        return dataIn.readBoolean()?dataIn.readUTF():null;
    }
    
    public static void writeMapLocation(DataOutputStream dataOut,MapLocation mapLocation) throws IOException {
        dataOut.writeBoolean(mapLocation!=null);
        if(mapLocation!=null) {
            mapLocation.serialize(dataOut);
        }
    }

    public static void writeSearchFilter(DataOutputStream dataOut, SearchFilter searchFilter) throws IOException {
        dataOut.writeBoolean(searchFilter!=null);
        if(searchFilter!=null) {
            searchFilter.serialize(dataOut);
        }
    }
    
    public static void writeString(DataOutputStream result,String value) throws IOException {
        result.writeBoolean(value != null);
        if(value!=null) {
            // writeUTF throws UTFDataFormatException when the modified UTF-8 encoding exceeds
            // 65535 bytes, and by then the true flag has already been written.
            result.writeUTF(value);
        }
    }
    
    public static void writeSerializable(DataOutputStream dataOut,Location2 location) throws IOException {
        dataOut.writeBoolean(location!=null);
        if(location!=null) {
            location.writeTo(dataOut);
        }
    }
    
    public static void writeSerializable(DataOutputStream dataOut,Place2 place) throws IOException {
        dataOut.writeBoolean(place!=null);
        if(place!=null) {
            place.write(dataOut);
        }
    }
    
    public static void writeSerializable(DataOutputStream dataOut,ResultStyleBase node) throws IOException {
        dataOut.writeBoolean(node!=null);
        if(node!=null) {
            node.writeTo(dataOut);
        }
    }
    
    public static Place2 readOptionalRecord(DataInputStream dataIn) throws IOException {
        Place2 place=null;
        if(dataIn.readBoolean()) {
            // The object is created empty and filled from the stream. An IOException partway
            // through propagates, and the partly filled object is not returned.
            place=new Place2();
            place.read(dataIn);
        }
        return place;
    }
    
    public static Location2 readOptionalEntry(DataInputStream dataIn) throws IOException {
        Location2 location=null;
        if(dataIn.readBoolean()) {
            location=new Location2();
            location.readFrom(dataIn);
        }
        return location;
    }

    public static MapLocation readMapLocation(DataInputStream dataIn) throws IOException {
        MapLocation mapLocation=null;
        if(dataIn.readBoolean()) {
            mapLocation=new MapLocation();
            mapLocation.deserialize(dataIn);
        }
        return mapLocation;
    }
    
    public static ResultStyleBase readOptionalNode(DataInputStream dataIn) throws IOException {
        ResultStyleBase result=null;
        if(dataIn.readBoolean()) {
            // Reading always creates a DefaultResultStyle, so the caller gets that class back
            // whatever ResultStyleBase subclass was written.
            result=new DefaultResultStyle();
            result.readFrom(dataIn);
        }
        return result;
    }
    
    public static SearchFilter readSearchFilter(DataInputStream dataIn) throws IOException {
        SearchFilter searchFilter=null;
        if(dataIn.readBoolean()) {
            searchFilter =new SearchFilter();
            searchFilter.deserialize(dataIn);
        }
        return searchFilter;
    }

}
