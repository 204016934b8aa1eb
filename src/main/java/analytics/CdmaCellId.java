/*
 * Holds a CDMA cell identity (sid, nid, bid) along with the offset, length and type kept by
 * BaseDataEntry, and turns it into a text key and a fixed binary record. toBytes and parse share
 * one layout, so a record written by one is read back by the other field for field.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CdmaCellId extends BaseDataEntry
{ 

    public static final String KEY_PREFIX = "CDMA:";
    private int sid = 0;
	private int nid = 0;
	private int bid = 0;

	public int getSid()
	{
		return sid;
	}

	public void setSid(int aSid)
	{
		this.sid = aSid;
	}

	public int getNid()
	{
		return nid;
	}

	public void setNid(int aNid)
	{
		this.nid = aNid;
	}

	public int getBid()
	{
		return bid;
	}

	public void setBid(int aBid)
	{
		this.bid = aBid;
	}

	@Override
	public String getCode()
	{
		// The decimal forms are joined after the prefix with no separator, e.g. sid 1, nid 23, bid
		// 4 gives "CDMA:1234".
		String s = new String();
		String sidString = Integer.toString(sid);
		String nidString = Integer.toString(nid);
		String bidString = Integer.toString(bid);
		s =  KEY_PREFIX + sidString + nidString + bidString;
		return s;
	}

	@Override
	public void parse( byte[] b )
	{
		// A null array leaves every field unchanged.
		if ( b != null )
		{
			try
			{
				ByteArrayInputStream bais = new ByteArrayInputStream( b );
				DataInputStream dis = new DataInputStream( bais );
				// Reads in the order toBytes writes: three ints, two doubles, one int, 32 bytes
				// big-endian. If the array is short, fields read before the failure keep their new
				// values and the rest stay as they were.
				sid = dis.readInt();
				nid = dis.readInt();
				bid = dis.readInt();
				offset = dis.readDouble();
				length = dis.readDouble();
				type = dis.readInt();
				dis.close();
			}
			catch ( Exception ex )
			{
				// ignore
			}
		}
	}
	
	@Override
	public byte[] toBytes()
	{
		// Stays null when writing fails, so callers can get null back.
		byte[] b = null;
		try 
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dis = new DataOutputStream( baos );
			dis.writeInt( sid );
			dis.writeInt( nid );
			dis.writeInt( bid );
			dis.writeDouble( getOffset() );
			dis.writeDouble( getLength() );
			dis.writeInt( getType() );
			dis.flush();
			b = baos.toByteArray();
		}
		catch( Exception ex )
		{
			// ignore
		}
		return b;
	}
	
}
