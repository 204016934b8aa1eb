/*
 * Exposes a Vector through IndexedList without copying it, so changes show on both sides. set
 * takes the value before the index.
 */
package analytics;

import java.util.Vector;

class VectorListAdapter implements IndexedList
{
   Vector items;

   VectorListAdapter(Vector vec)
   {
      items = vec;
   }

   @Override
   public int size()
   {
      return items.size();
   }

   @Override
   public Object get(int i)
   {
      return items.elementAt(i);
   }

   @Override
   public void set(Object value, int i)
   {
      items.setElementAt(value, i);
   }

}
