/*
 * Holds a fixed array of labels and an enabled flag, handed out as they were given through the
 * OptionsProvider interface.
 */
package analytics;

class FilterHolder
    implements OptionsProvider
{

    FilterHolder(boolean state, String labels[])
    {
        values = labels;
        flag = state;
    }

    @Override
    public String[] getNames()
    {
        return values;
    }

    @Override
    public boolean isEnabled()
    {
        return flag;
    }

    String values[];
    boolean flag;
}
