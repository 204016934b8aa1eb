/*
 * Holds a non-null keyword and an ordered list of SearchCriteria; items are appended and read back
 * by index, and an index outside 0 to getCount minus 1 throws ArrayIndexOutOfBoundsException.
 */
package analytics;

import java.util.Vector;

public class KeywordList {
   private Vector items = new Vector();
   private String keyword;

   public KeywordList(String keyword) {
      if (keyword == null) {
         throw new IllegalArgumentException("keyword parameter is null");
      } else {
         this.keyword = keyword;
      }
   }

   public int getCount() {
      return this.items.size();
   }

   public SearchCriteria getItem(int index) {
      return (SearchCriteria)this.items.elementAt(index);
   }

   public void addItem(SearchCriteria item) {
      this.items.addElement(item);
   }

   public String getKeyword() {
      return this.keyword;
   }
}
