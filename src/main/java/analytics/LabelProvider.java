/*
 * Four string accessors: title, subtitle, label and caption.
 */
package analytics;

public interface LabelProvider {
   String getTitle();

   String getSubtitle();

   String getLabel();

   String getCaption();
}
