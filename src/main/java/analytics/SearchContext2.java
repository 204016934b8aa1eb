/*
 * Read-only view of a search context: readiness, account, text, base, label and hint.
 */
package analytics;

public interface SearchContext2 {
    boolean isReady();
    AccountInfo getAccount();
    String getText();
    NamedBase getBase();
    String getLabel();
    String getHint();
}
