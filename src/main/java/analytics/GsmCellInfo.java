/*
 * Stores a GSM cell identity made of MCC, MNC, LAC and cell id, and converts it to and from a
 * fixed binary layout. The layout also carries the offset, length and type values inherited from
 * BaseDataEntry. getCode combines the four cell numbers into a text key that starts with PREFIX.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GsmCellInfo extends BaseDataEntry {
	public static final String PREFIX = "GSM:";
	private int lac = 0;
	private int mcc = 0;
	private int mnc = 0;
	private int cellId = 0;
	
	public int getLac() {
		return lac;
	}
	public void setLac(int lac) {
		this.lac = lac;
	}
	@Override
	public void parse(byte[] data) {
		try {
			if(data != null)
			{
				ByteArrayInputStream bs = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream( bs );
				int newMcc = dis.readInt();
				int newMnc = dis.readInt();
				int newCellId = dis.readInt();
				int newLac = dis.readInt();
				double newOffset = dis.readDouble();
				double newLength = dis.readDouble();
				int newType = dis.readInt();
				dis.close();
				// Fields are assigned only after every read succeeds, so a short or truncated
				// array leaves the object in its earlier state.
				mcc = newMcc;
				mnc = newMnc;
				cellId = newCellId;
				lac = newLac;
				offset = newOffset;
				length = newLength;
				type = newType;
			}
		} catch (Exception ex) {
			// Any read failure, such as an EOFException on fewer than 36 bytes, is rethrown as an
			// IllegalArgumentException with the original cause.
			throw new IllegalArgumentException("Malformed GSM cell data", ex);
		}
	
	}
	public int getMcc() {
		return mcc;
	}
	public void setMcc(int mcc) {
		this.mcc = mcc;
	}
	public int getMnc() {
		return mnc;
	}
	public void setMnc(int mnc) {
		this.mnc = mnc;
	}
	@Override
	public String getCode() {
		String result = new String();
		// The digits are joined without separators, with MNC before MCC. For example, mnc 1, mcc
		// 310, lac 20 and cellId 5 give GSM:1310205.
		result = GsmCellInfo.PREFIX + Integer.toString(mnc) + Integer.toString(mcc) + Integer.toString(lac) + Integer.toString(cellId);
		return result;
	}
	public void setCellId(int cellId) {
		this.cellId = cellId;
	}
	
	@Override
	public byte[] toBytes() {
		byte[] result = null;
		try
		{
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bs);
	        dos.writeInt(mcc);
	        dos.writeInt(mnc);
	        dos.writeInt(cellId);
	        dos.writeInt(lac);
	        dos.writeDouble(getOffset());
	        dos.writeDouble(getLength());
	        dos.writeInt(getType());
	        dos.flush();
	        result = bs.toByteArray();
		} catch (Exception ex) {
		}
		return result;
	}
	public int getCellId() {
		return cellId;
	}
}
