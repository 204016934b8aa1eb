package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Action taken on a coupon.
 */
public class CouponActionEvent {
	public static final String CLICK = "click";
	public static final String CLIP = "clip";
	public static final String VIEW = "view";
	public static final String SCAN = "scan";
	public static final String URL = "url";
	public static final String CALL = "call";
	public static final String NAVIGATE = "navigate";
	
	/**
	 * Written first by writePayload and checked by readPayload, which rejects any other value, so
	 * changing it makes previously written records unreadable.
	 */
	private static final int VERSION = 1;
	
	private String couponId;
	private Coupon2 couponData;
	private StoreData viewData;
	private LoyaltyProgramCard scanData;
	
	/**
	 * Leaves every field null until readPayload fills it in.
	 */
	private CouponActionEvent() {
		// used by readEvent
	}
	
	public CouponActionEvent(String couponId, MapItemInfo couponData) {
		this.couponId = couponId;
		checkNotNull(couponData, "coupon data cannot be null");
		this.couponData = Coupon2.copyOf(couponData);
	}
	
	static CouponActionEvent readEvent(DataInputStream in) throws IOException {
		CouponActionEvent event = new CouponActionEvent();
		event.readPayload(in);
		return event;
	}
	
	/**
	 * Layout: int version, UTF coupon id, then for coupon, view and scan data a boolean flag
	 * followed by the body only when the flag is true. writeUTF throws on a null couponId.
	 */
	private void writePayload(DataOutputStream out) throws IOException {
		out.writeInt(VERSION);
		out.writeUTF(couponId);
		out.writeBoolean(couponData != null);
		if (couponData != null) {
			couponData.writeTo(out);
		}
		out.writeBoolean(viewData != null);
		if (viewData != null) {
			viewData.write(out);
		}
		out.writeBoolean(scanData != null);
		if (scanData != null) {
			scanData.writeTo(out);
		}
	}
	
	static void writeEvent(DataOutputStream out, CouponActionEvent action) throws IOException {
		action.writePayload(out);
	}
	
	private void checkNotNull(Object value, String msg) {
		if (value == null) {
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Must read fields in exactly the order writePayload writes them; a false flag leaves that
	 * field null.
	 */
	private void readPayload(DataInputStream in) throws IOException {
		int version = in.readInt();
		if (version != VERSION) {
			throw new IOException("Unsupported data format version.  CouponActionEvent only " +
				"supports version 1.");
		}
		
		couponId = in.readUTF();
		if (in.readBoolean()) {
			couponData = Coupon2.fromStream(in);
		}
		if (in.readBoolean()) {
			viewData = StoreData.read(in);
		}
		if (in.readBoolean()) {
			scanData = LoyaltyProgramCard.readFrom(in);
		}
	}
	
	public Coupon2 getCouponData() {
		return couponData;
	}
	
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	
	public void setScanData(TextPair scanContents) {
		this.scanData = LoyaltyProgramCard.copyOf(scanContents);
	}
	
	public void setViewData(SessionInfo2 sessionInfo) {
		this.viewData = StoreData.copyOf(sessionInfo);
	}
	
	public String getCouponId() {
		return this.couponId;
	}
	
	public StoreData getViewData() {
		return this.viewData;
	}
	
	public LoyaltyProgramCard getScanData() {
		return this.scanData;
	}
}
