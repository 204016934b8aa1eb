/*
 * Stores a recent search as a table row whose query column holds a whole Suggestion packed into
 * text. setSuggestion packs line1, line2, line3, distance, filter bytes, type, icon ids and, for a
 * Place, its serialized bytes, joined by SPLITER_STRING. getSuggestion unpacks that text and keeps
 * the result in the field, so the first successful call fixes the returned object. equals and
 * hashCode go through getSuggestion, so they can trigger that decoding.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.Place;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An object stores recently searched query.
 * 
 */
public class SearchHistory {

	public static final String TABLE_NAME = "UserSearchHistory";

	public static final String COLUMN_ID = "table_id";

	public static final String COLUMN_QUERY = "user_query";

	public static final String COLUMN_TIMESTAMP = "timestamp";

	public static final int MAX_SEARCH_HISTORY = 100;

	/**
	 * Because the query column is unique, inserting a second row with the same packed text
	 * violates the constraint.
	 */
	public static final String CREATE_TABLE_USER_SEARCH_HISTORY =
			"create table " + TABLE_NAME + "("
			+ COLUMN_ID + " integer primary key autoincrement, "
			+ COLUMN_QUERY + " text not null unique, "
			+ COLUMN_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
			+ ");";

	public static final String QUERY_DELETE_BY_ID = "delete from " + TABLE_NAME + " where table_id=?";

	/**
	 * The first parameter is a LIKE pattern and the second is the row limit, and the newest rows
	 * come first.
	 */
	public static final String QUERY_FIND_BY_KEYWORD =
			"select * from "+TABLE_NAME+" WHERE user_query like ? order by timestamp desc LIMIT ?";

	public static final String QUERY_COUNT_ALL =
			"select count(*) from " + TABLE_NAME;

	public static final String QUERY_FIND_OLDEST =
			"select * from " + TABLE_NAME + " order by timestamp LIMIT 1";

	public static final String[] ALL_COLUMNS ={COLUMN_ID, COLUMN_QUERY, COLUMN_TIMESTAMP};

	private static final String SPLITER_STRING = "@@##";
	private String id;
	private String query;
	private Suggestion suggestion;

	private String timestamp;

	public SearchHistory () {

	}

	public SearchHistory (Suggestion suggestion) {
		this.setSuggestion(suggestion);
	}

	/**
	 * Reverses toString below: "1,-2" gives {1, -2}, and an empty string gives a zero-length
	 * array. A part outside -128..127 or one that is not a number makes Byte.valueOf throw.
	 */
	private byte[] getByteArray (String byteString) {
		byte[] byteArray;
		if (StringUtils.isEmpty(byteString)) {
			byteArray = new byte[0];
		} else {
			String[] bytes = byteString.split(",");
			byteArray = new byte[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				byteArray[i] = Byte.valueOf(bytes[i].trim());
			}
		}
		return byteArray;
	}

	private String toString (byte[] byteArray) {
		// Arrays.toString({1, -2}) is "[1, -2]", and removing brackets and spaces leaves "1,-2".
		return Arrays.toString(byteArray).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// Compares id, the packed query and the decoded suggestion, with null equal only to null
		// in each.
		SearchHistory other = (SearchHistory) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (query == null) {
			if (other.query != null) {
				return false;
			}
		} else if (!query.equals(other.query)) {
			return false;
		}
		Suggestion mine = getSuggestion();
		Suggestion theirs = other.getSuggestion();
		if (mine == null) {
			if (theirs != null) {
				return false;
			}
		} else if (!mine.equals(theirs)) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the id of the SearchHistory record.
	 * 
	 * @return id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Gets the query.
	 * 
	 * @return query
	 */
	public String getQuery() {
		return this.query;
	}


	/**
	 * Gets the Suggestion object.
	 * 
	 * @return suggestion
	 */
	public Suggestion getSuggestion() {
		// Decodes only when no suggestion is set yet and a query exists.
		if(suggestion == null && this.query != null) {
			String[] words = this.query.split(SPLITER_STRING);
			String line1 = "";
			String line2 = "";
			String line3 = "";
			float distance = 0;
			byte[] filter = null;
			String type = "";
			List<String> iconIds = new ArrayList<String>();

			// At least two segments are needed, so a query with no separator leaves the suggestion
			// null. String.split drops trailing empty parts, so "Cafe@@##Main
			// St@@##@@##1.5@@##@@##3@@##" yields six words, ending at type "3".
			if (words != null && words.length > 1) {
				if (words.length > 0) {
					line1 = words[0];
				}
				if (words.length > 1) {
					line2 = words[1];
				}
				if (words.length > 2) {
					line3 = words[2];
				}
				if (words.length > 3) {
					// Reads the text that StringBuffer.append(float) wrote. A malformed value
					// makes Float.valueOf throw.
					distance = Float.valueOf(words[3]);
				}
				if (words.length > 4) {
					filter = getByteArray(words[4]);
				}
				if (words.length > 5) {
					type = words[5];
				}

				if (words.length > 6 && !"".equals(words[6].trim())) {
					String[] iconArray = words[6].split(",");
					for (int i = 0; i < iconArray.length; i++) {
						iconIds.add(iconArray[i]);
					}
				}

				// A non-empty filter rebuilds the suggestion through a SuggestMatch. Otherwise
				// only distance and the three lines are set.
				if (filter != null && filter.length > 0) {
					final SuggestMatch match = new SuggestMatch(distance, line1, line2, line3, type, filter, iconIds);
					suggestion = new Suggestion(match);
				} else {
					suggestion = new Suggestion();
					suggestion.setDistance(distance);
					suggestion.setLine1(line1);
					suggestion.setLine2(line2);
					suggestion.setLine3(line3);
				}

				// A type that does not parse is ignored, and the suggestion keeps its default
				// type.
				try {
					suggestion.setType(Integer.parseInt(type));
				}catch (Exception e) {}

				// The eighth segment exists only when the packed suggestion held a Place. If
				// deserializing fails, the Place is still attached with whatever was read.
				if (words.length > 7) {
					final Place place = new Place();
					ByteArrayInputStream bis = new ByteArrayInputStream(getByteArray(words[7]));
					DataInputStream dis = new DataInputStream(bis);
					try {
						place.deserialize(dis);
					} catch (IOException e) {
						
					}finally{
						FileUtils.close(bis);
						FileUtils.close(dis);
					}
					suggestion.setInternalObject(place);
				}
			}
		}
		return suggestion;
	}

	/**
	 * Gets the time record was created.
	 * 
	 * @return timestamp
	 */
	public String getTimestamp() {
		return this.timestamp;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((query == null) ? 0 : query.hashCode());
		// Calls the getter rather than reading the field, so the hash is based on the decoded
		// suggestion even before one is set.
		Suggestion decoded = getSuggestion();
		result = prime * result
				+ ((decoded == null) ? 0 : decoded.hashCode());
		return result;
	}

	/**
	 * Sets the id of the SearchHistory record.
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Sets the query.
	 * 
	 * @param query
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * Sets the suggestion.
	 * 
	 * @param suggestion
	 */
	public void setSuggestion(Suggestion suggestion) {
		// Rewrites query from the given suggestion, and a null suggestion leaves query empty. The
		// segment order must match the indexes read in getSuggestion.
		this.suggestion = suggestion;
		StringBuffer buffer = new StringBuffer();
		if(suggestion != null) {
			buffer.append(suggestion.getLine1());
			buffer.append(SPLITER_STRING);

			buffer.append(suggestion.getLine2());
			buffer.append(SPLITER_STRING);

			buffer.append(suggestion.getLine3());
			buffer.append(SPLITER_STRING);

			buffer.append(suggestion.getDistance());
			buffer.append(SPLITER_STRING);

			buffer.append(toString(suggestion.getSearchFilterByteArray()));
			buffer.append(SPLITER_STRING);

			buffer.append(suggestion.getType());
			buffer.append(SPLITER_STRING);

			// The icon segment and the separator before it are always written, even when empty,
			// which keeps the Place at index 7.
			List<String> iconIds = suggestion.getIconIds();
			if (iconIds != null && iconIds.size() > 0) {
				for (int i = 0; i < iconIds.size(); i++) {
					buffer.append(iconIds.get(i));
					if (i != iconIds.size() - 1) {
						buffer.append(",");
					}
				}
			}

			// The Place segment and its leading separator are added only for a Place. If
			// serializing fails, the separator remains with no bytes after it.
			if (suggestion.getInternalObject() instanceof Place) {
				Place place = (Place) suggestion.getInternalObject();
				buffer.append(SPLITER_STRING);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(bos);
				try {
					place.serialize(dos);
					buffer.append(toString(bos.toByteArray()));
				} catch (IOException e) {
					
				}finally{
					FileUtils.close(bos);
					FileUtils.close(dos);
				}
			}
		}
		this.query = buffer.toString();
	}

	/**
	 * Sets the time when record is created.
	 * 
	 * @param timestamp
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
