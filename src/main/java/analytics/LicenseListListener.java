package analytics;

import java.util.Vector;

/**
 * The LicenseListListener interface defines the function to notify the
 * application that requested license list is ready.
 */
public interface LicenseListListener
{
    /**
     * Called when the requested license list is received.
     * @param licenses  the retrieved license list
     */
    public void onLicensesReceived(Vector licenses);
}
