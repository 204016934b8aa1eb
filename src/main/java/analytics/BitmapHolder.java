/*
 * Keeps a Bitmap and an int key in one Hashtable under two fixed string keys. release recycles the
 * bitmap and sets the table to null, so it must be the last call made on the holder.
 */
package analytics;

import android.graphics.Bitmap;

import java.util.Hashtable;

public class BitmapHolder
{

    private static final String BITMAP_KEY = "ossBitmap";
    private static final String KEY_KEY = "ossKey";

    private Hashtable values = new Hashtable();

    BitmapHolder()
    {
    }

    public void release()
    {
        Bitmap b = getBitmap();
        if (b != null) {
            b.recycle();
        }

        values.clear();
        values = null;
    }
    public void setKey(int key)
    {
        values.put(KEY_KEY, key);
    }

    public void setBitmap(Bitmap value, int key)
    {
        values.put(BITMAP_KEY, value);
        values.put(KEY_KEY, key);
    }

    public Bitmap getBitmap()
    {
        return (Bitmap) values.get(BITMAP_KEY);
    }

    public int getKey()
    {
        Integer result = (Integer) values.get(KEY_KEY);
        // A holder with no key stored reads as -1.
        if (result == null) {
            return -1;
        } else {
            return result.intValue();
        }
    }
}
