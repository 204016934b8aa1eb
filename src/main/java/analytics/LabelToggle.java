package analytics;

/**
 * Handles a text on/off toggle
 */
final class LabelToggle
{
    private boolean selected = false;
    private String primaryLabel = null;
    private boolean useAlternate = false;
    private String currentLabel = null;
    private String alternateLabel = null;
    private String secondaryLabel = null;

    /**
     * Creates a LabelToggle with the given texts.
     *
     * @param primary the text shown by default
     * @param display the text shown after {@link #selectPrimary()}
     * @param alternate the text shown after {@link #selectSecondary()}
     */
    LabelToggle(String primary, String display, String alternate)
    {
        primaryLabel = primary;
        alternateLabel = display;
        secondaryLabel = alternate;
    }

    /**
     * Returns the current label.
     *
     * @return current text
     */
    public String getLabel()
    {
        // The primary text is shown until selectPrimary or selectSecondary is called, and again
        // after clearSelection.
        return useAlternate ? currentLabel : primaryLabel;
    }

    public void setSelected(boolean isSelected)
    {
        // The selection flag is independent of which text is shown.
        selected = isSelected;
    }

    public boolean isSelected()
    {
        return selected;
    }
    
    /**
     * Displays the alternate label.
     */
    public void selectPrimary()
    {
        useAlternate = true;
        currentLabel = alternateLabel;
    }

    /**
     * Display the secondary label.
     */
    public void selectSecondary()
    {
        useAlternate = true;
        currentLabel = secondaryLabel;
    }

    /**
     * Resets to the primary label.
     */
    public void clearSelection()
    {
        // currentLabel is kept, but getLabel ignores it until the next select call.
        useAlternate = false;
    }
}
