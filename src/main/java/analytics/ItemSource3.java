/*
 * Supplies prompt builders for the items, a single item by position, and the surrounding sections.
 */
package analytics;

public interface ItemSource3 {
  PromptBuilder getItems();
  PromptBuilder getItem(int pos, NavigationSession nav);
  PromptBuilder getHeader();
  PromptBuilder getFooter();
  PromptBuilder getSummary();
  PromptBuilder getDetails();
}
