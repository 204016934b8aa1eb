package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Cache eviction order and the sorters that order cache listings and result lists. */
public class CacheOrderTest {

    @Test
    public void fullRingRefusesNewKeysUntilOldestIsPolledAndPolledKeyIsGone() {
        CircularBufferCache cache = new CircularBufferCache(2);
        cache.put(10, "a");
        cache.put(20, "b");
        cache.put(30, "c");
        assertNull(cache.find("c"));
        assertEquals(20, cache.find("b").getPosition());

        assertEquals(10, cache.poll());
        assertNull(cache.find("a"));
        cache.put(30, "c");
        assertEquals(30, cache.find("c").getPosition());
        assertEquals(20, cache.poll());
        assertEquals(30, cache.poll());
        assertEquals(-1, cache.poll());
    }

    private static CachedTile2 tile(String key, int version, double distance) {
        CachedTile2 t = new CachedTile2(key, null);
        t.version = version;
        t.distance = distance;
        return t;
    }

    private static String keys(Vector v) {
        StringBuilder sb = new StringBuilder();
        for (Object o : v) {
            sb.append(((CachedTile2) o).key);
        }
        return sb.toString();
    }

    @Test
    public void heapSortOrdersCacheListingsByVersionAndMemoryTilesByDistance() {
        Vector byVersion = new Vector(Arrays.asList(
                tile("e", 5, 0), tile("a", 1, 0), tile("d", 4, 0), tile("g", 7, 0),
                tile("b", 2, 0), tile("f", 6, 0), tile("c", 3, 0)));
        new CacheEntryComparator().onResults(byVersion);
        assertEquals("abcdefg", keys(byVersion));

        Vector byDistance = new Vector(Arrays.asList(
                tile("far", 0, 900), tile("near", 0, 1), tile("mid", 0, 50)));
        new DistanceSorter().onResults(byDistance);
        assertEquals("nearmidfar", keys(byDistance));
    }

    @Test
    public void mergeSortIsAscendingAndKeepsEqualElementsInOrder() {
        Object[] items = {"b1", "a1", "c1", "a2", "b2", "a3"};
        MergeSorter.sort(items, (l, r) -> Integer.signum(
                ((String) l).charAt(0) - ((String) r).charAt(0)));
        assertEquals(Arrays.asList("a1", "a2", "a3", "b1", "b2", "c1"), Arrays.asList(items));
    }
}
