/*
 * Parses a binary tile blob into a Vector of cell and Wi-Fi records, keyed by the tile's "x,y"
 * string. An 11-byte header gives the technology byte and the offset and count of the cell block
 * and of the access-point block. The parser rewinds and skips to each block in turn. It reads
 * fixed-size entries into CdmaCellId or GsmCellInfo records and then WifiPoint records, in that
 * order. offsetPoint is a separate geometry helper that uses no instance state.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class TileRecordSet
{
  /**
   * This initial Vector is replaced by the parsed one in the constructor.
   */
  private Vector records = new Vector();
  private String key;
   
  public TileRecordSet(int x, int y, byte[] source)
  {
    // key is set before parsing because parseRecords copies it into each cell record's name.
    this.key = x + "," + y;
    records = parseRecords (source);
  }  

  private Vector parseRecords (byte[] source)
  {
	boolean isGsm;
	Vector result = new Vector();
	
	try
	{
      ByteArrayInputStream bais = new ByteArrayInputStream(source);
      DataInputStream dis = new DataInputStream(bais);
      // The header is one unsigned byte followed by five unsigned shorts, 11 bytes in all.
      int tech = dis.readUnsignedByte();
      int cellInfoOffset = dis.readUnsignedShort();
      int cellInfoCount = dis.readUnsignedShort();
      int wifiApOffset = dis.readUnsignedShort();
      int wifiApCount = dis.readUnsignedShort();
      int wifiDensity = dis.readUnsignedShort();
      // skip to the cell records
      dis.reset();
      // reset returns to the start of the array, which is ByteArrayInputStream's default mark.
      // Skipping 10 + offset bytes means an offset of 1 lands on the first byte after the header.
      dis.skipBytes(11 + cellInfoOffset -1);
    
      // technology 0 means CDMA entries, anything else GSM
      isGsm = tech != 0;
      // Each cell entry is 56 bytes: 8 bytes of ids, then 48 bytes of which only the final two
      // doubles and the short are kept.
      for (int i = 0; i < cellInfoCount; i++)
      {
        int sid =0;
        int nid = 0;
        int bid = 0;
        int mcc = 0 ;
        int mnc = 0;
        int lac =0;
        int cid = 0;
        
        BaseDataEntry record = null;
        if(!isGsm)
        {  
          record = new CdmaCellId();
          sid = dis.readUnsignedShort();
          nid = dis.readUnsignedShort();
          // For CDMA, sid and nid are unsigned shorts and bid is a signed int, 8 bytes in total,
          // the same size as the four GSM shorts.
          bid = dis.readInt();      
        }
        else
        {
          // gsm entry
          record = new GsmCellInfo();       
          // The blob stores the GSM fields in the order mcc, mnc, cid, lac.
          mcc = dis.readUnsignedShort();
          mnc = dis.readUnsignedShort();
          cid = dis.readUnsignedShort();       
          lac = dis.readUnsignedShort();
      
        }   
            
        // fields we dont use 
        dis.readDouble();
        dis.readDouble();
        dis.readUnsignedShort();
        dis.readInt();
        dis.readInt();
        dis.readInt();
        double offset = dis.readDouble();
        double length = dis.readDouble();
        int type = dis.readUnsignedShort();
      
        if(!isGsm)
        {
          ((CdmaCellId)record).setSid(sid);
          ((CdmaCellId)record).setNid(nid);
          ((CdmaCellId)record).setBid(bid);
        }
        else
        {
          ((GsmCellInfo)record).setMcc(mcc);
           ((GsmCellInfo)record).setMnc(mnc);
           ((GsmCellInfo)record).setCellId(cid);
           ((GsmCellInfo)record).setLac(lac); 
        }
            
        // Only cell records get the tile key as their name. Wi-Fi records are left without one.
        record.setName(key);
        record.setType(type);
        record.setOffset(offset);
        record.setLength(length);
        result.addElement(record);
      }

      // process Ap Data
      
      dis.reset();
      // Uses the same positioning rule as the cell block. Each access-point entry is 24 bytes: 6
      // address bytes, two doubles and an unsigned short.
      dis.skipBytes(11 + wifiApOffset - 1);
     
      
      for(int i = 0; i< wifiApCount; i++)
      {
        byte[] macArray = new byte[6];//bssid is a 6byte array      
        dis.read(macArray);
    
        double offset = dis.readDouble();
        double length = dis.readDouble();
        int type = dis.readUnsignedShort();
    
        BaseDataEntry record = new WifiPoint();
        
        
        
        ((WifiPoint)record).setMacAddress(new String(ByteDecoder.decode(macArray)));
        
             
        record.setOffset(offset);
        record.setLength(length);
        record.setType(type);
        result.addElement(record);
      }
      
	}
	catch(IOException ex)
	{
	   // Any read past the end raises IOException and ends parsing. Records already added are kept
	   // and returned. The stack trace is printed only when SdkConfig2.enableNavigation is set.
	   if(SdkConfig2.enableNavigation)
	   {
		   ex.printStackTrace();
	   }
	}
	return result;
  }
  
  /**
   * Returns an integer offset and writes a point into result.
   */
  protected int offsetPoint (double lon,
                             double lat,
                             int r,
                             int metricRadius,
                             double extPixel,
                             int angle,
                             double[] result)
  {
    int offset;    
    if (result == null)
    {
      result = new double[2];
    }
 
    
    // When r is 0 or at least 180, the point stays at (lon, lat). For example, metricRadius 50 and
    // extPixel 100.5 give an offset of 150.
    if (r == 0 || (r >= 180))
    {
      offset = (int) (metricRadius + extPixel);
      result[0] = lon;
      result[1] = lat;
    }
    else
    {
      // Convert half the degrees to radians
      double radiance = Math.toRadians(r * 0.5);
      long xdistance;
    
      if (r <= 90)
      {
        // For r up to 90, the distance is extPixel / cos(h) / 2. For example, r 90, extPixel 100
        // and metricRadius 50 give h 45°, a distance of 70 and an offset of 120.
        xdistance = (int)(extPixel / Math.cos(radiance) * 0.5);
        offset = (int)(metricRadius + xdistance);
      }   
      else
      {
        // For r over 90, the distance is cos(h)·extPixel and the offset is sin(h)·extPixel +
        // metricRadius. For example, r 120, extPixel 100 and metricRadius 50 give a distance of 50
        // and an offset of 136.
        xdistance = (int)(Math.cos(radiance) * extPixel);
        offset = (int)(Math.sin(radiance) * extPixel + metricRadius);
      }
      // The negated angle is passed as the bearing, and the moved point is written into result.
      GeoMath.destinationPoint(lon, lat, xdistance, -angle, result);
    }
    return offset;
  }
  
  public Vector getRecords ()
  {
    return records;  	
  }
  
  public String getKey ()
  {
	return key;  
  }
}
