package analytics;

/**
 * The parameters of a local search (ResultHandler2.onResult starts one with them).
 */
public class PinListener extends SearchParams2 {

    public PinListener(PositionProvider position) {
        super(position);
    }
}
