/*
 * Object store addressed by int position, with a size, a get and a put at an index.
 */
package analytics;

public interface IndexedStore {
   int size();

   Object get(int index);

   void put(Object value, int index);
}
