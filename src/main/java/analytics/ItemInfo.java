/*
 * Immutable record of a text with an int start and end, set once in the constructor and only read
 * afterwards.
 */
package analytics;

public class ItemInfo
{
    public static final int KIND_PRIMARY = 0;
    public static final int KIND_SECONDARY = 1;
    private String text;
    private int start;
    private int end;

    public ItemInfo(String text, int start, int end)
    {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public String getText()
    {
        return text;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }
}
