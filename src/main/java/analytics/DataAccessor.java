package analytics;

import java.util.Vector;

/**
 * Read access to one result and its derived lists and values.
 */
public interface DataAccessor {

    /**
     * Six mode codes, 0 to 5, declared as bytes. They widen to int wherever an int parameter is
     * expected.
     */
    public static final byte MODE_0 = 0;
    public static final byte MODE_1 = 1;
    public static final byte MODE_2 = 2;
    public static final byte MODE_3 = 3;
    public static final byte MODE_4 = 4;
    public static final byte MODE_5 = 5;

    public String getDescription(int decorate, boolean legacy);

    public Place2 getPlace();

    public String getText(int width, int height);

    public String getText(int width, int height, ItemSource3 padding);

    public double getCoverage();

    public MapSettings5 getSegment(int metrics);

    public Place2 getRawPlace();

    public double getRatio();

    public long getTime(int mode);

    public double getScore(int mode);

    public double getWeight(int mode);

    public ItemList2 getItems(int depth, boolean style);

    /**
     * Overloads taking an ItemSource3 add that source to the matching call without it. The same
     * pattern holds for getText and getEntries.
     */
    public ItemList2 getItems(int depth, boolean style, ItemSource3 source);

    public ItemList2 getItems(ItemSource3 source);

   public ItemList2 getItems(boolean architecture);

   public ItemList2 getItems(boolean architecture, ItemSource3 source);

    public ItemList2 getEntries(int index, boolean orientation);

    public ItemList2 getEntries(int index, boolean orientation, ItemSource3 source);

    public String getTitle();

    public String getLabel();

    public String getUrl();

    public boolean isSelected(int sign);

    public int getOffset(int limit);

    public int getRank(int rank);

    public String getName(int size, int index);

    public byte[] getData();

    public Place2 getDefaultPlace();

    public boolean getBoolean(String magnitude, boolean count);

    public byte[] getBytes(String equals);

    public boolean hasKey(String node);

    public boolean hasFlag(byte zero);

    public boolean matches(MapSettings5 phase);

    public double getTotal();

    public String[] getNames();

    public PlaceName getPlaceName();

    public ItemList2 getAll();

    public GpsPoint getPoint();

    public Polyline2[] getPolylines();

    public boolean isComplete();

    public short getCode();

    public boolean isReady();

    public boolean isEmpty();

    public boolean isValid();

    public TimerHandler[] getHandlers();

    public String getName();

    public MapSettings5 getLeg(int enable);

    public int getCount();

    public Vector getSegments();

    public long getLength(int len);

    public long getDuration(int len);

    public Vector getValues();

    public TimerHandler[] getPendingHandlers();
}
