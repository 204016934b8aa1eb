package analytics;

/**
 * Contract for the objects that describe a transaction.
 *
 */
public interface Transaction {

    /**
     * Mode value 0.
     */
    int MODE_NONE = 0;

    /**
     * Mode value 1.
     */
    int MODE_SINGLE = 1;

    /**
     * Mode value 2.
     */
    int MODE_MULTI = 2;

    /**
     * Returns the kind of transaction this represents.
     *
     * @return the kind of transaction this represents.
     */
    int getKind();

    /**
     * Returns the location of the transaction.
     *
     * @return the location.
     */
    Dimensions3 getLocation();

    /**
     * Returns the target of this transaction.
     *
     * @return the target.
     */
    TileKey getTarget();

    /**
     * Returns the flags of this transaction.
     *
     * @return the flags.
     */
    int getFlags();

    /**
     * Completes this transaction.
     */
    void close();

    /**
     * Resets this transaction.
     */
    void reset();

    /**
     * Returns whether this transaction is still underway.
     *
     * @return true if the transaction is still in progress.
     */
    boolean isActive();

    /**
     * Returns the name of this transaction.
     *
     * @return the name.
     */
    String getName();

    /**
     * Returns the label of this transaction.
     *
     * @return the label.
     */
    String getLabel();

    /**
     * Returns whether this transaction is empty.
     * 
     * @return true if empty, false otherwise.
     */
    boolean isEmpty();
}
