/*
 * Fills slots 0 and 2 from the settings values under keys 2 and 3. If a value is null, the default
 * for that key is used instead. initParams does nothing.
 */
package analytics;

public class ParamSetRequest extends BaseLocation {

    public ParamSetRequest(NavSettings parameters) {
        super(parameters);
        initParams(parameters);
    }

    private void initParams(NavSettings paramParameters) {
    }

    @Override
    protected void initialize(NavSettings parameters) {
        slots[0] = parameters.getValue((byte) 2);
        slots[2] = parameters.getValue((byte) 3);

        if (slots[0] == null) {
            slots[0] = parameters.getDefaultValue((byte) 2);
        }

        if (slots[2] == null) {
            slots[2] = parameters.getDefaultValue((byte) 3);
        }
    }
}
