package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Route analytics value with a binary form written by toBytes and read by deserialize. Only
 * maxHoldTime, the eight ints after it, the entries and the five counts are serialized. timestamp,
 * goldEventsMaxHoldTime, cost, navInvocationPriority, marker, priority and waypoints are not, so they come back as defaults.
 */
public class AnalyticsData
{
    public static final int DEFAULT = 0;

    private int maxHoldTime;

    private long timestamp;

    private int maxDataAge;
    private int goldEventsPriority;
    private int poiEventsPriority;
    private int mode;

    private int maxRequestSize;

    private int cost;

    private Vector waypoints;
    private int wifiProbesPriority;
    private int wifiProbesMaxSpeed;
    private int wifiProbesMaxHorizontalUncertainty;
    private int wifiProbesMinDistanceDelta;
    private int wifiProbesCollectionInterval;

    private int goldEventsMaxHoldTime;

    /**
     * Holds distinct strings in insertion order; addEntry drops duplicates, so the serialized list
     * never repeats.
     */
    private Vector entries = new Vector();

    private int navInvocationPriority;
    private int marker;
    /**
     * Not serialized, so every deserialized object has priority 7.
     */
    private int priority=7;

    private int gpsProbesPriority;
    private int routeTrackingPriority;
    private int gpsProbesSampleRate;

    /**
     * goldEventsPriority when the symbol is present and enabled, otherwise poiEventsPriority, including for
     * null.
     */
    private int resolveValue(ListingOptions symbol)
    {
        return (symbol != null && symbol.isEnabled()) ? goldEventsPriority:poiEventsPriority;
    }

    /**
     * Reads in exactly the order toBytes writes: maxHoldTime, maxDataAge, maxRequestSize, goldEventsPriority,
     * poiEventsPriority, routeTrackingPriority, gpsProbesPriority, gpsProbesSampleRate, mode, then entries, then counts. On a read
     * failure the exception is logged and the partly filled object is returned, never null. A null
     * input throws before the try block.
     */
    public static AnalyticsData deserialize(byte[] input)
    {
        ByteArrayInputStream inStream = new ByteArrayInputStream(input);
        DataInputStream datainput = new DataInputStream(inStream);
        AnalyticsData data = null;
        try
        {
            data = new AnalyticsData();

            data.setMaxHoldTime(datainput.readInt());

            //the order here does not matter, as long as we match it in the serialize call
            data.setMaxDataAge(datainput.readInt());
            data.setMaxRequestSize(datainput.readInt());
            data.setGoldEventsPriority(datainput.readInt());
            data.setPoiEventsPriority(datainput.readInt());
            data.setRouteTrackingPriority(datainput.readInt());
            data.setGpsProbesPriority(datainput.readInt());
            data.setGpsProbesSampleRate(datainput.readInt());
            data.setMode(datainput.readInt());

            // Entries precede counts on the wire; swapping these calls misreads every later field.
            readStrings(datainput, data);
            readCounts(datainput, data);
        }
        catch (Exception ex)
        {
            Log2.logThrowable(ex);
        }
        finally
        {
            try
            {
                if (datainput != null)
                {
                    datainput.close();
                }
                if (inStream != null)
                {
                    inStream.close();
                }
            }
            catch (IOException e)
            {
                // do nothing
            }
        }

        return data;
    }

    /**
     * An int count followed by that many writeUTF strings; a count of zero or less reads none.
     * Repeated strings collapse through addEntry.
     */
    private static void readStrings(DataInputStream datainput, AnalyticsData data) throws IOException
    {
        int entryCount = datainput.readInt();

        for (int i = 0; i < entryCount; i++)
        {
            String ts = datainput.readUTF();
            data.addEntry(ts);
        }
    }

    /**
     * writeUTF throws for an entry longer than 65535 encoded bytes; toBytes then logs it and
     * returns null.
     */
    private void writeStrings(DataOutputStream dataoutput) throws IOException
    {
        int entryCount = entries.size();
        dataoutput.writeInt(entryCount);

        for (int i = 0; i < entryCount; i++)
        {
            String entry = (String) entries.elementAt(i);
            dataoutput.writeUTF(entry);
        }
    }

    /**
     * Order wifiProbesPriority, wifiProbesMinDistanceDelta, wifiProbesCollectionInterval, wifiProbesMaxSpeed, wifiProbesMaxHorizontalUncertainty must match writeCounts.
     */
    private static void readCounts(DataInputStream datainput, AnalyticsData data) throws IOException
    {
        data.setWifiProbesPriority(datainput.readInt());
        data.setWifiProbesMinDistanceDelta(datainput.readInt());
        data.setWifiProbesCollectionInterval(datainput.readInt());
        data.setWifiProbesMaxSpeed(datainput.readInt());
        data.setWifiProbesMaxHorizontalUncertainty(datainput.readInt());

    }

    private void writeCounts(DataOutputStream dataoutput) throws IOException
    {
        dataoutput.writeInt(wifiProbesPriority);
        dataoutput.writeInt(wifiProbesMinDistanceDelta);
        dataoutput.writeInt(wifiProbesCollectionInterval);
        dataoutput.writeInt(wifiProbesMaxSpeed);
        dataoutput.writeInt(wifiProbesMaxHorizontalUncertainty);
    }

    /**
     * @return the maxHoldTime
     */
    public int getMaxHoldTime()
    {
        return maxHoldTime;
    }

    /**
     * Maps the header type to one field. Types not listed, such as CODE_0, CODE_16, CODE_17 and
     * CODE_20, give 0. The resolveValue cases depend on the header's primary record, not on the
     * type.
     */
    public int getValueByType(AnalyticsEvent header)
    {
        int value = 0;
        switch (header.getType())
        {
            case BinaryEncoder.CODE_1:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_2:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_3:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_4:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_5:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_6:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_7:
                value = routeTrackingPriority;
                break;
            case BinaryEncoder.CODE_8:
                value = routeTrackingPriority;
                break;
            case BinaryEncoder.CODE_9:
                value = routeTrackingPriority;
                break;
            case BinaryEncoder.CODE_10:
                value = gpsProbesPriority;
                break;
            case BinaryEncoder.CODE_11:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_12:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_13:
                value = wifiProbesPriority;
                break;
            case BinaryEncoder.CODE_14:
                value = priority;
                break;
            case BinaryEncoder.CODE_15:
                value = mode;
                break;
            case BinaryEncoder.CODE_18:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_19:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_21:
                value = resolveValue(header.getPrimaryRecord());
                break;
            case BinaryEncoder.CODE_22:
                value = cost;
                break;
            case BinaryEncoder.CODE_23:
                value = routeTrackingPriority;
                break;
        }
        return value;
    }

    /**
     * @param maxHoldTime
     *            the maxHoldTime to set
     */
    public void setMaxHoldTime(int maxHoldTime)
    {
        this.maxHoldTime = maxHoldTime;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Ignores an entry already present by equals, so the first occurrence keeps its position.
     */
    public void addEntry(String entry)
    {
        if (!entries.contains(entry))
        {
            entries.addElement(entry);
        }
    }

    public void setWaypoints(Vector waypoints)
    {
        this.waypoints = waypoints;
    }

    /**
     * @return the maxDataAge
     */
    public int getMaxDataAge()
    {
        return maxDataAge;
    }

    /**
     * @param maxDataAge
     *            the maxDataAge to set
     */
    public void setMaxDataAge(int maxDataAge)
    {
        this.maxDataAge = maxDataAge;
    }

    /**
     * @return the maxRequestSize
     */
    public int getMaxRequestSize()
    {
        return maxRequestSize;
    }

    /**
     * @param maxRequestSize
     *            the maxRequestSize to set
     */
    public void setMaxRequestSize(int maxRequestSize)
    {
        this.maxRequestSize = maxRequestSize;
    }

    /**
     * @return the goldEventsPriority
     */
    public int getGoldEventsPriority()
    {
        return goldEventsPriority;
    }

    /**
     * @param goldEventsPriority
     *            the goldEventsPriority to set
     */
    public void setGoldEventsPriority(int goldEventsPriority)
    {
        this.goldEventsPriority = goldEventsPriority;
    }

    /**
     * @return the poiEventsPriority
     */
    public int getPoiEventsPriority()
    {
        return poiEventsPriority;
    }

    /**
     * @param poiEventsPriority
     *            the poiEventsPriority to set
     */
    public void setPoiEventsPriority(int poiEventsPriority)
    {
        this.poiEventsPriority = poiEventsPriority;
    }

    /**
     * Compares the serialized fields plus goldEventsMaxHoldTime. timestamp, cost, navInvocationPriority, marker, priority and
     * waypoints are ignored, and entries must match in order.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof AnalyticsData)
        {
            AnalyticsData data = (AnalyticsData) obj;
            if (maxHoldTime == data.maxHoldTime
                && maxDataAge == data.maxDataAge
                && maxRequestSize == data.maxRequestSize
                && goldEventsPriority == data.goldEventsPriority
                && poiEventsPriority == data.poiEventsPriority
                && routeTrackingPriority == data.routeTrackingPriority
                && gpsProbesPriority == data.gpsProbesPriority
                && gpsProbesSampleRate == data.gpsProbesSampleRate
                && wifiProbesCollectionInterval == data.wifiProbesCollectionInterval
                && wifiProbesMinDistanceDelta == data.wifiProbesMinDistanceDelta
                && wifiProbesMaxSpeed == data.wifiProbesMaxSpeed
                && wifiProbesPriority == data.wifiProbesPriority
                && wifiProbesMaxHorizontalUncertainty == data.wifiProbesMaxHorizontalUncertainty
                && goldEventsMaxHoldTime == data.goldEventsMaxHoldTime
                && mode == data.mode
                && entries.equals(data.entries))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * @return the routeTrackingPriority
     */
    public int getRouteTrackingPriority()
    {
        return routeTrackingPriority;
    }

    /**
     * @param routeTrackingPriority
     *            the routeTrackingPriority to set
     */
    public void setRouteTrackingPriority(int routeTrackingPriority)
    {
        this.routeTrackingPriority = routeTrackingPriority;
    }

    /**
     * @return the gpsProbesPriority
     */
    public int getGpsProbesPriority()
    {
        return gpsProbesPriority;
    }

    /**
     * @param gpsProbesPriority
     *            the gpsProbesPriority to set
     */
    public void setGpsProbesPriority(int gpsProbesPriority)
    {
        this.gpsProbesPriority = gpsProbesPriority;
    }

    /**
     * @return the gpsProbesSampleRate
     */
    public int getGpsProbesSampleRate()
    {
        return gpsProbesSampleRate;
    }

    /**
     * @param gpsProbesSampleRate
     *            the gpsProbesSampleRate to set
     */
    public void setGpsProbesSampleRate(int gpsProbesSampleRate)
    {
        this.gpsProbesSampleRate = gpsProbesSampleRate;
    }

    /**
     * Plain int sum over the fields equals compares, wrapping on overflow. Example: maxHoldTime 1,
     * every other number zero and no entries: 1 + 25 + 1 for the empty Vector = 27.
     */
    @Override
    public int hashCode()
    {
        int result = maxHoldTime + 25 + maxDataAge + maxRequestSize + goldEventsMaxHoldTime + goldEventsPriority + poiEventsPriority;
        result += routeTrackingPriority + gpsProbesPriority + gpsProbesSampleRate;
        result += mode + wifiProbesPriority + wifiProbesMaxSpeed + wifiProbesCollectionInterval + wifiProbesMinDistanceDelta + wifiProbesMaxHorizontalUncertainty;

        result += (entries == null ? 0 : entries.hashCode());

        return result;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * @param goldEventsMaxHoldTime
     *            the goldEventsMaxHoldTime to set
     */
    public void setGoldEventsMaxHoldTime(int goldEventsMaxHoldTime)
    {
        this.goldEventsMaxHoldTime = goldEventsMaxHoldTime;
    }

    /**
     * @param wifiProbesPriority
     *            the wifiProbesPriority to set
     */
    public void setWifiProbesPriority(int wifiProbesPriority)
    {
        this.wifiProbesPriority = wifiProbesPriority;
    }

    /**
     * Writes big-endian ints through DataOutputStream. With no entries the result is 9 + 1 + 5
     * ints = 60 bytes. Returns null if writing fails.
     */
    public byte[] toBytes()
    {
        ByteArrayOutputStream outputStream = null;
        DataOutputStream dataoutput = null;
        byte[] results = null;

        try
        {
            outputStream = new ByteArrayOutputStream();
            dataoutput = new DataOutputStream(outputStream);

            // maxHoldTime always comes first, and deserialize reads it first as well.
            dataoutput.writeInt(maxHoldTime);

            //the order here does not matter, as long as we match it in the deserialize call
            dataoutput.writeInt(maxDataAge);
            dataoutput.writeInt(maxRequestSize);
            dataoutput.writeInt(goldEventsPriority);
            dataoutput.writeInt(poiEventsPriority);
            dataoutput.writeInt(routeTrackingPriority);
            dataoutput.writeInt(gpsProbesPriority);
            dataoutput.writeInt(gpsProbesSampleRate);
            dataoutput.writeInt(mode);

            writeStrings(dataoutput);
            writeCounts(dataoutput);

            dataoutput.flush();
            results = outputStream.toByteArray();

        }
        catch (Exception ex)
        {
            Log2.logThrowable(ex);
        }
        finally
        {
            if (dataoutput != null)
            {
                try
                {
                    dataoutput.close();
                }
                catch (IOException e)
                {
                    // do nothing
                }
            }
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    // do nothing
                }
            }
        }
        // null only when an exception was logged above.
        return results;
    }

    /**
     * @return the waypoints
     */
    public Vector getWaypoints()
    {
        return waypoints;
    }

    public void setWifiProbesMaxSpeed(int wifiProbesMaxSpeed)
    {
        this.wifiProbesMaxSpeed = wifiProbesMaxSpeed;
    }

    /**
     * @return the goldEventsMaxHoldTime
     */
    public int getGoldEventsMaxHoldTime()
    {
        return goldEventsMaxHoldTime;
    }

    public void setWifiProbesCollectionInterval(int wifiProbesCollectionInterval)
    {
        this.wifiProbesCollectionInterval = wifiProbesCollectionInterval;
    }

    /**
     * @return the wifiProbesPriority
     */
    public int getWifiProbesPriority()
    {
        return wifiProbesPriority;
    }

    public void setWifiProbesMinDistanceDelta(int wifiProbesMinDistanceDelta)
    {
        this.wifiProbesMinDistanceDelta = wifiProbesMinDistanceDelta;
    }

    /**
     * @return the wifiProbesMaxSpeed
     */
    public int getWifiProbesMaxSpeed()
    {
        return wifiProbesMaxSpeed;
    }

    /**
     * @param wifiProbesMaxHorizontalUncertainty
     *            the wifiProbesMaxHorizontalUncertainty to set
     */
    public void setWifiProbesMaxHorizontalUncertainty(int wifiProbesMaxHorizontalUncertainty)
    {
        this.wifiProbesMaxHorizontalUncertainty = wifiProbesMaxHorizontalUncertainty;
    }

    /**
     * @return the wifiProbesCollectionInterval
     */
    public int getWifiProbesCollectionInterval()
    {
        return wifiProbesCollectionInterval;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * @return the wifiProbesMinDistanceDelta
     */
    public int getWifiProbesMinDistanceDelta()
    {
        return wifiProbesMinDistanceDelta;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * @return the wifiProbesMaxHorizontalUncertainty
     */
    public int getWifiProbesMaxHorizontalUncertainty()
    {
        return wifiProbesMaxHorizontalUncertainty;
    }

    public void setNavInvocationPriority(int navInvocationPriority)
    {
        this.navInvocationPriority = navInvocationPriority;
    }

    /**
     * @return the priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * @param marker
     *            the marker to set
     */
    public void setMarker(int marker)
    {
        this.marker = marker;
    }

    /**
     * @return the mode
     */
    public int getMode()
    {
        return mode;
    }

    /**
     * @param cost
     *            the cost to set
     */
    public void setCost(int cost)
    {
        this.cost = cost;
    }

    /**
     * @return the entries
     */
    public Vector getEntries()
    {
        return entries;
    }

    /**
     * @return the navInvocationPriority
     */
    public int getNavInvocationPriority()
    {
        return navInvocationPriority;
    }

    /**
     * @return the marker
     */
    public int getMarker()
    {
        return marker;
    }

    /**
     * @return the cost
     */
    public int getCost()
    {
        return cost;
    }

    @Override
    public String toString()
    {
        return new StringBuffer().append("Analytics").append(':').append(maxHoldTime).append(',').append(maxDataAge).append(',').append(maxRequestSize).append(',').append(goldEventsPriority).append(',').append(poiEventsPriority).append(',').append(routeTrackingPriority).append(',').append(gpsProbesPriority).append(',').append(wifiProbesPriority).append(',').append(priority).append(',').append(mode).append(',').append(gpsProbesSampleRate).toString();
    }

}
