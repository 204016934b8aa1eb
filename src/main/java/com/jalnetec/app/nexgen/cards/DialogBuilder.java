package com.jalnetec.app.nexgen.cards;

/**
 * Makes the platform dialogs that the startup tasks and controllers show, and supplies the text
 * of their buttons and messages.
 */
abstract public class DialogBuilder {
    /**
     * @return a new, not yet shown dialog
     */
    public abstract DialogBuilder2 createDialog();

    public abstract CharSequence getButtonText(DialogResource resource);
}
