package analytics;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * CachedTile3 extension to facilitate the generating keys for loading
 * zero-offset tiles. We need this to handle the case of an (x,y)
 * parameter change for zero-offset tiles, since they always use (0,0).
 */
public class ZeroOffsetRoute extends CachedTile3 {

    private static final String TOD_KEY = "$tod";

    /**
     * Creates a new ZeroOffsetRoute object from a stream.
     * 
     * @param input
     *            the <code>DataInputStream</code> from which this object is
     *            initialized
     * @param newCs
     *            the string passed on to <code>CachedTile3</code>
     * @exception IOException
     *                when object could not be created from the input
     *                stream
     */
    public ZeroOffsetRoute(DataInputStream input, String newCs) throws IOException {
        super(input, newCs);
    }

    /**
     * Creates a new instance of ZeroOffsetRoute with the given parameters.
     * An empty string is passed on as the third parameter of
     * <code>CachedTile3</code>.
     */
    public ZeroOffsetRoute(String srcCS,
            String cacheKeyTempl, int initialParam, String initialX,
            int initialY, int initialIsZeroPart, String tileTemplate,
            int vRect, int overrideKeys, Hashtable optionPairs) {
        super(srcCS, cacheKeyTempl, "", initialParam, initialX,
                initialY, initialIsZeroPart, tileTemplate, vRect, overrideKeys,
                optionPairs);
    }

    /**
     * Creates a new instance from a <code>RouteItem</code> and a
     * <code>ClientConfig</code>. Only accessible to the package and subclasses.
     * 
     * @param ti
     *            The <code>RouteItem</code> from which the
     * object is initialized
     * @param czc
     *            The <code>ClientConfig</code> to use
     */
    protected ZeroOffsetRoute(
            RouteItem ti, ClientConfig czc) {
        // Used by TileSourceLoader.updateLayers for sources marked zero-offset.
        super(ti, czc);
    }

    /**
     * A new table on every call, holding "$x" and "$y" both mapped to "0"; no values carry over
     * between expansions.
     */
    private Hashtable defaultParams() {
        Hashtable subs = new Hashtable();
        subs.put("$x", "0");
        subs.put("$y", "0");
        return subs;
    }

    /**
     * Expands this layer's cache key with $x and $y set to zero. Only null
     * is allowed as parameter.
     * 
     * @param paramTable
     *            must be null
     * @return Cache key used for storing zero-offset tiles.
     * 
     * @exception IllegalArgumentException
     *                Wrong parameter passed in.
     * 
     * @see CachedTile3#expandKey(Hashtable)
     */
    @Override
    public String expandKey(Hashtable paramTable) {
        // Any non-null table is rejected, even one that sets $x and $y to zero; callers must pass
        // null. No caller substitutions are ever merged in.
        if (paramTable != null) {
            throw new IllegalArgumentException();
        }
        else {
            paramTable = defaultParams();
            // Every tile of the layer gets the same key. For example, a template "t/$x/$y" becomes
            // "t/0/0" whatever tile was asked for.
            return expandTemplate(getKey(), paramTable);
        }
    }

    /**
     * Expands this layer's secondary cache key with $x and $y set to zero.
     * Only null is allowed as parameter.
     * 
     * @param paramTable
     *            must be null
     * @return Cache key used for storing zero-offset tiles.
     * 
     * @exception IllegalArgumentException
     *                Wrong parameter passed in
     * 
     */
    @Override
    public String expandSecondaryKey(Hashtable paramTable) {
        // Same rule as expandKey: only null is accepted, and the secondary key is also expanded
        // with $x and $y at zero.
        if (paramTable != null) {
            throw new IllegalArgumentException();
        }
        else {
            paramTable = defaultParams();
            return expandTemplate(getSecondaryKey(), paramTable);
        }
    }
}
