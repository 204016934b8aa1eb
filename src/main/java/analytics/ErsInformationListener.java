package analytics;

import com.jalnetec.core.NBError;
import com.jalnetec.core.NBListener;

/**
 * Callback invoked with ERS information.
 */

public interface ErsInformationListener extends NBListener {
    public void onERSInformation(ProductLicenseInfo li, NBError nbEx);
}
