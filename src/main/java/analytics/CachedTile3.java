/*
 * Holds one cached tile or result entry: coordinates, two keys, tag, kind, path, size, priority
 * and a string-to-string attribute table, all fixed once constructed. It can be built from a
 * DataInputStream, from explicit values, or from a RouteItem plus ClientConfig. writeTo serializes
 * every field except baseUrl in the order the stream constructor reads them, so whoever reloads a
 * record must pass baseUrl in again. expandKey and expandSecondaryKey fill a key template from a
 * parameter table, and equals and hashCode both cover all eleven fields.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class CachedTile3
{
	/**
	 * Placeholder tokens for key templates: EMPTY_A and EMPTY_B are replaced in the primary key,
	 * and EMPTY_C and EMPTY_D in the secondary key. EMPTY_A also joins baseUrl and path in getUrl.
	 */
	public static final String EMPTY_A = "";
	public static final String EMPTY_B = "";
	public static final String EMPTY_C = "";
	public static final String EMPTY_D = "";
	private final String baseUrl;
	private final int tileX;
	private final int tileY;
	private final String key;
	private final String tag;
	private final String secondaryKey;
	private final int kind;
	private final String path;
	private final int size;
	private final int priority;
	private final Hashtable attributes;
	
	/**
	 * Reads the fields in exactly the order writeTo writes them, then reads count key/value pairs
	 * into a new table. baseUrl comes from the argument because it is never written, and a stream
	 * that ends mid-record throws EOFException.
	 */
	public CachedTile3(DataInputStream st, String ln) throws IOException
	{
		baseUrl = ln;
		tileX = st.readInt();
		tileY = st.readInt();
		key = st.readUTF();
		tag = st.readUTF();
		secondaryKey = st.readUTF();
		kind = st.readInt();
		path = st.readUTF();
		size = st.readInt();
		priority = st.readInt();
		int count = st.readInt();
		attributes = new Hashtable();
		for (int i = 0; i < count; ++i)
		{
			String param = st.readUTF();
			String value = st.readUTF();
			attributes.put(param, value);
		}
	}
	
	/**
	 * Stores params as given, without copying, so later changes by the caller show through
	 * getAttributes and equals. stindex becomes tileX and maxresults_ becomes tileY.
	 */
	public CachedTile3(String key0, String key1, String tag0, int kind0, 
			String path0, int size0, int priority0, String link, int stindex, int maxresults_, 
			Hashtable params)
	{
		key = key0;
		secondaryKey = key1;
		kind = kind0;
		path = path0;
		size = size0;
		priority = priority0;
		baseUrl = link;
		attributes = params;
		tileX = stindex;
		tileY = maxresults_;
		tag = tag0;
	}

	protected CachedTile3(RouteItem si, ClientConfig config0)
	{
		final ResultParams p = si.getParams();
		// The primary key is the base name plus the type, with the EMPTY_A token replaced by the
		// subheading and then EMPTY_B by the config flags as decimal text. The secondary key
		// applies the same two steps to the code, using EMPTY_C and EMPTY_D.
		key = StringUtils2.replace(StringUtils2.replace(si.getBaseName() + p.getType(), 
				EMPTY_A, p.getSubheading()), EMPTY_B, "" + config0.getFlags());
		secondaryKey = StringUtils2.replace(StringUtils2.replace(p.getCode(), 
				EMPTY_C, p.getSubheading()),  EMPTY_D, "" + config0.getFlags());
		size = p.getRadius();
		kind = p.getHeight();
		path = p.getName();
		baseUrl = config0.getApiKey();
		tileX = si.getParams().getStartIndex();
		tileY = si.getParams().getMaxResults();
		attributes = p.getParameters();
		tag = p.getHeading();
		// Priority is the value of the config entry with the result's name, or 0 when there is no
		// such entry.
		NamedValue4 ent = config0.getEntry(p.getName());
		int n = 0;
		if (ent == null)
		{
			n = 0;
		}
		else
		{
			n = ent.value;
		}
		priority = n;
	}
	public String getKey()
	{
		return key;
	}
	public String getAttribute(String s1)
	{
		return (String) attributes.get(s1);
	}
	/**
	 * Calls StringUtils2.replace once per key of params0, in Hashtable enumeration order, which is
	 * not fixed. If the result still contains a '$', it throws IllegalArgumentException. With null
	 * params0, the template is returned unchanged and is not checked.
	 */
	protected String expandTemplate(String key0, Hashtable params0)
	{
		String result = key0;
		if (params0 != null)
		{
			Enumeration enu = params0.keys();
			while ((enu != null) && enu.hasMoreElements())
			{
				String key1 = (String) enu.nextElement();
				String value = (String) params0.get(key1);
				result = StringUtils2.replace(result, key1, value);
			}
			if (result.indexOf('$') != -1)
			{
				throw new IllegalArgumentException();
			}
		}
		return result;
	}
	protected String expandKey(Hashtable hash)
	{
		return expandTemplate(key, hash);
	}
	/**
	 * A null or empty attribute table is written as count 0, so it reads back as an empty table
	 * rather than null. writeUTF throws on null strings, so key, tag, secondaryKey and path must
	 * be non-null.
	 */
	protected void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(tileX);
		out.writeInt(tileY);
		out.writeUTF(key);
		out.writeUTF(tag);
		out.writeUTF(secondaryKey);
		out.writeInt(kind);
		out.writeUTF(path);
		out.writeInt(size);
		out.writeInt(priority);
		if (attributes == null || attributes.size() == 0)
		{
			out.writeInt(0);
		}
		else
		{
			out.writeInt(attributes.size());
			Enumeration enu = attributes.keys();
			while (enu.hasMoreElements())
			{
				String key1 = (String) enu.nextElement();
				String value = (String) attributes.get(key1);
				out.writeUTF(key1);
				out.writeUTF(value);
			}
		}
	}
	public String getSecondaryKey()
	{
		return secondaryKey;
	}
	protected String expandSecondaryKey(Hashtable hash)
	{
		return expandTemplate(secondaryKey, hash);
	}
	public int getKind()
	{
		return kind;
	}
	public String getPath()
	{
		return path;
	}
	public int getSize()
	{
		return size;
	}
	
	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a plain
	 * CachedTile3. Attributes are compared with Hashtable.equals.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		CachedTile3 other = (CachedTile3) obj;
		if (priority != other.priority)
		{
			return false;
		}
		if (attributes == null)
		{
			if (other.attributes != null)
			{
				return false;
			}
		}
		else if (!attributes.equals(other.attributes))
		{
			return false;
		}
		if (kind != other.kind)
		{
			return false;
		}
		if (tag == null)
		{
			if (other.tag != null)
			{
				return false;
			}
		}
		else if (!tag.equals(other.tag))
		{
			return false;
		}
		if (size != other.size)
		{
			return false;
		}
		if (tileY != other.tileY)
		{
			return false;
		}
		if (tileX != other.tileX)
		{
			return false;
		}
		if (baseUrl == null)
		{
			if (other.baseUrl != null)
			{
				return false;
			}
		}
		else if (!baseUrl.equals(other.baseUrl))
		{
			return false;
		}
		if (key == null)
		{
			if (other.key != null)
			{
				return false;
			}
		}
		else if (!key.equals(other.key))
		{
			return false;
		}
		if (secondaryKey == null)
		{
			if (other.secondaryKey != null)
			{
				return false;
			}
		}
		else if (!secondaryKey.equals(other.secondaryKey))
		{
			return false;
		}
		if (path == null)
		{
			if (other.path != null)
			{
				return false;
			}
		}
		else if (!path.equals(other.path))
		{
			return false;
		}
		return true;
	}
	public int getPriority()
	{
		return priority;
	}
	public String getUrl()
	{
		// A null baseUrl or path appears in the result as the text null.
		return baseUrl + EMPTY_A + path;
	}
	public int getTileX()
	{
		return tileX;
	}
	@Override
	public int hashCode()
	{
		// Combines the same eleven fields as equals with the multiply-by-31 scheme, so equal
		// objects get equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + priority;
		result = prime * result
		+ ((attributes == null) ? 0 : attributes.hashCode());
		result = prime * result + kind;
		result = prime * result + ((tag == null) ? 0 : tag.hashCode());
		result = prime * result + size;
		result = prime * result + tileY;
		result = prime * result + tileX;
		result = prime * result
		+ ((baseUrl == null) ? 0 : baseUrl.hashCode());
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result
		+ ((secondaryKey == null) ? 0 : secondaryKey.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}
	public int getTileY()
	{
		return tileY;
	}
	public Hashtable getAttributes()
	{
		return attributes;
	}
	public String getTag()
	{
		return tag;
	}
}
