/*
 * Holds one Wi-Fi access point record: an address string plus the offset, length and type fields
 * inherited from BaseDataEntry. toBytes writes these as a UTF string, two doubles and an int, and
 * parse reads them back in that same order, so the two methods must change together. getCode
 * prefixes the address with PREFIX.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 
 * Wifi Access point info.
 * 
 */
public class WifiPoint extends BaseDataEntry
{
  public static final String PREFIX = "WIFI:";
  
  private String macAddress;
  
  public String getMacAddress ()
  {
    return macAddress;  
  }
  public void setOffset (double offset)
  {
    this.offset = offset;   
  }
  
  /**
   * A null source does nothing. Any read failure is swallowed. Fields read before the failure keep
   * their new values and the rest stay unchanged, so a buffer holding only the address updates
   * macAddress alone.
   */
  public void parse (byte[] source)
  {
    if (source != null)
    {
      try
      {
        ByteArrayInputStream is = new ByteArrayInputStream(source);
        DataInputStream dis = new DataInputStream(is);
        macAddress = dis.readUTF();
        offset = dis.readDouble();
        length = dis.readDouble();
        // type is read as an int to match toBytes. TileRecordSet reads type as an unsigned short
        // from tile blobs, which is a different layout.
        type = dis.readInt();     
        dis.close();
      }
      catch (Exception ex) 
      {
        // Ignored
      }
    }
  }
  
  public void setLength (double length)
  {
    this.length= length;  
  }
  
  public void setMacAddress (String macAddress)
  {
    this.macAddress = macAddress;  	
  }

  /**
   * With macAddress null the result is the prefix followed by "null".
   */
  public String getCode ()
  {
    new String();
    
    return PREFIX + macAddress;
  }
  
  public void setType (int type)
  {
    this.type = type;  
  }
  
  /**
   * Returns null if writing fails; writeUTF throws on a null macAddress, so a missing name yields null.
   */
  public byte[] toBytes ()
  {
    // The output is 2 length bytes, the UTF bytes of the address, then 20 bytes. For example, a
    // 5-character ASCII address gives 27 bytes.
    byte[] data = null;
    
    try
    {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(os);
      dos.writeUTF(macAddress);
      dos.writeDouble(this.getOffset());
      dos.writeDouble(this.getLength());
      dos.writeInt(this.getType());
      dos.flush();
      data = os.toByteArray();
    }
    catch (Exception ex)
    {
      
    }   
    
    return data;
  }
  
  public int getType ()
  {
    return type;  
  }

  public double getOffset ()
  {
    return offset;  
  }

  public double getLength ()
  {
    return length;  
  }

}
