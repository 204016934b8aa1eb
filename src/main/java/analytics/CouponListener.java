package analytics;

import com.jalnetec.core.NBListener;

/**
 * Coupon listener.
 *
 */
public interface CouponListener extends NBListener {

    /**
     * Called when coupons have been received.
     * 
     * @param cities
     */
    public void onCouponsReceived(CityInfo[] cities);

}
