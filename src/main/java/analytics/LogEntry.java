/*
 * Holds one log record: a message, an optional throwable, a numeric category, a level byte and a
 * creation time. toString joins the category and level names from the two private lookup helpers
 * with the message, giving for example "[ Event Search ] [ Error ] timeout" for category 32 and
 * level 1. Each constructor captures the creation time, and no setter changes it.
 */
package analytics;

final public class LogEntry
{
    /**
     * categoryName matches this by exact value. A combination of categories, other than one that
     * adds the speed profiling flag, prints as its number.
     */
    private long category;
    private byte level;
    private String message;
    private long timeMillis;
    /**
     * Set only by the throwable constructor or setThrowable, so it is null for entries created
     * from a plain message.
     */
    private Throwable throwable;

    public LogEntry(String _message, long _category, byte _level)
    {
        category = _category;
        level = _level;
        message = _message;
        // Because the time is taken here, later setter calls do not change when the entry appears
        // to have been made.
        timeMillis = System.currentTimeMillis();
    }

    public LogEntry(Throwable _errorThrowable, long _category, byte _level)
    {
        category = _category;
        level = _level;
        throwable = _errorThrowable;
        // The message is copied from the throwable. If getMessage returns null, toString appends
        // the text "null".
        message = _errorThrowable.getMessage();
        timeMillis = System.currentTimeMillis();
    }

    /**
     * Recurses at most once. For a flagged value the speed profiling bit is cleared and the
     * remainder is named normally, so 0x100000020L yields "Speed Profiling - Event Search"; after
     * clearing, the bit is gone, so no deeper recursion can follow.
     */
    private static final String categoryName(long _category)
    {
        String name;

        // 0x100000000L marks speed profiling entries
        if ((_category & 0x100000000L) != 0)
        {
            name = "Speed Profiling - " + categoryName(_category & ~(0x100000000L));
        }
        else
        {
            // Each branch tests equality rather than a bit mask, so only a value that exactly
            // equals a listed constant maps to a name.
            if (_category == 524288L)
            {
                name = "Application";
            }
            else if (_category == 9007199254740992L)
            {
                name = "Audio";
            }
            else if (_category == Long.MIN_VALUE)
            {
                name = "Common";
            }
            else if (_category == 32L)
            {
                name = "Event Search";
            }
            else if (_category == 16384L)
            {
                name = "Fileset";
            }
            else if (_category == 4L)
            {
                name = "Fuel Search";
            }
            else if (_category == 1L)
            {
                name = "Geocode";
            }
            else if (_category == 4503599627370496L)
            {
                name = "GPS";
            }
            else if (_category == 2L)
            {
                name = "Local Search";
            }
            else if (_category == 256L)
            {
                name = "Map";
            }
            else if (_category == 8192L)
            {
                name = "Place Messaging";
            }
            else if (_category == 16L)
            {
                name = "Movie Search";
            }
            else if (_category == 1024L)
            {
                name = "Navigation";
            }
            else if (_category == 2048L)
            {
                name = "Announcement";
            }
            else if (_category == 1125899906842624L)
            {
                name = "Network";
            }
            else if (_category == 131072L)
            {
                name = "Paid Search";
            }
            else if (_category == 1152921504606846976L)
            {
                name = "Request";
            }
            else if (_category == 2305843009213693952L)
            {
                name = "SDK";
            }
            else if (_category == 32768L)
            {
                name = "SMS";
            }
            else if (_category == 2251799813685248L)
            {
                name = "Store";
            }
            else if (_category == 65536L)
            {
                name = "Sync";
            }
            else if (_category == 64L)
            {
                name = "Theater Search";
            }
            else if (_category == 4611686018427387904L)
            {
                name = "TPS";
            }
            else if (_category == 512L)
            {
                name = "Traffic";
            }
            else if (_category == 262144L)
            {
                name = "UI";
            }
            else if (_category == 4096L)
            {
                name = "Vector Tiles";
            }
            else if (_category == 128L)
            {
                name = "Venue Search";
            }
            else if (_category == 8L)
            {
                name = "Weather Search";
            }
            else if (_category == 1048576L)
            {
                name = "QA Logging";
            }
            else if (_category == 2097152L)
            {
                name = "MOTD";
            }
            else if (_category == 4194304L)
            {
                name = "ASR";
            }
            else if (_category == 8388608L)
            {
                name = "Auth";
            }
            else if (_category == 16777216L)
            {
                name = "Analytics";
            }
            else if (_category == 33554432L)
            {
                name = "DataStore";
            }
            else if (_category == 67108864L)
            {
                name = "Cache";
            }
            else if (_category == 2147483648L)
            {
                name = "Memory Profiling";
            }
            else if (_category == 536870912L)
            {
                name = "Touch";
            }
            else if (_category == 134217728L)
            {
                name = "Settings";
            }
            else if (_category == 268435456L)
            {
                name = "TileMaps";
            }
            else if (_category == 1073741824L)
            {
                name = "Profile";
            }
            else if (_category == 34359738368L)
            {
                name = "CellID";
            }
            else if (_category == 68719476736L)
            {
                name = "Metadata";
            }
            else if (_category == 137438953472L)
            {
                name = "System Test";
            }
            else if (_category == 274877906944L)
            {
                name = "Enhanced Data Manager";
            }
            else if (_category == 1099511627776L)
            {
                name = "Download Manager";
            }
            else if (_category == 2199023255552L)
            {
                name = "Single Search";
            }
            else if (_category == 4398046511104L)
            {
                name = "Authentication";
            }
            else if (_category == 8796093022208L)
            {
                name = "Unified Map";
            }
            else if (_category == 17592186044416L)
            {
                name = "Speed Limit Signs";
            }
            else if (_category == 35184372088832L)
            {
                name = "Crypter";
            }
            else
            {
                // Unknown or combined values fall through to their decimal string; for example 33,
                // which is 32 combined with 1, prints as "33".
                name = String.valueOf(_category);
            }
        }

        return name;
    }

    /**
     * Levels other than 1, 2, 4 and 8 map to an empty string, so toString prints "[  ]" for them.
     */
    private static final String levelName(byte _level)
    {
        String name;

        switch (_level)
        {
            case 1:
                name = "Error";
                break;
            case 2:
                name = "Severe";
                break;
            case 4:
                name = "Warning";
                break;
            case 8:
                name = "Informational";
                break;
            default:
                name = "";
        }

        return name;
    }

    public long getCategory()
    {
        return category;
    }

    public void setLevel(byte level)
    {
        this.level = level;
    }

    /**
     * The parameter is an int widened to the long field, so categories above the int range cannot
     * be set through this method.
     */
    public void setCategory(int category)
    {
        this.category = category;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setThrowable(Throwable throwable)
    {
        this.throwable = throwable;
    }

    public byte getLevel()
    {
        return level;
    }

    public String getMessage()
    {
        return message;
    }

    public long getTimeMillis()
    {
        return timeMillis;
    }

    public Throwable getThrowable()
    {
        return throwable;
    }

    /**
     * Builds the text in category, level, message order. The time and the throwable are not part
     * of the output.
     */
    @Override
    public String toString()
    {
        StringBuffer entryString = new StringBuffer();
        entryString.append("[ ").append(categoryName(category)).append(" ] ");
        entryString.append("[ ").append(levelName(level)).append(" ] ");
        entryString.append(message);

        return entryString.toString();
    }
}
