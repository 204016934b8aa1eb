package analytics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Splits tokens into known phrases, longest match first; phraseTable keys are tokens joined with
 * '+'.
 */
public class PhraseSegmenter {

	private Hashtable phraseTable = null;
	
	/**
	 * Finds the longest run of tokens within the range that is a known phrase.
	 * Falls back to the single token at the start of the range.
	 */
	private TokenRange findLongestPhrase(String[] source,
			                      int offset,
	                              int length)
	{
		TokenRange match = null;
		// Window lengths run from the whole range down to 1, so the first hit is a longest one;
		// the break keeps the leftmost start among equal lengths.
		for (int i = (length) ; i > 0 && match == null ; i--)
		{
			for (int j = offset ; j < offset + length && (j + i - 1 < offset + length) ; j++)
			{
				if (this.phraseTable.containsKey(joinPhrase(source, j, i)))
				{
					match = new TokenRange(j, i);
					break;
				}
			}
		}
		if (match == null)
		{
			// With no match one token is still taken, so every call consumes at least one token
			// and the recursion ends.
			match = new TokenRange(offset, 1);
		}
		return match;
	}
	
	/**
	 * Recursively splits the range around its longest known phrase.
	 */
	private void splitRange(String[] source,
			                int offset, 
			                int length,
			                Vector ranges)
	{
		TokenRange bestMatch = findLongestPhrase(source, offset, length);
		ranges.addElement(bestMatch);
		// Example: offset 0, length 5 and a match at 2 of length 2 give left 2, right 3, original
		// 4; the rest is (0,2) and (4,1).
		int left = bestMatch.start - offset;
		int right = (bestMatch.start + bestMatch.length) - 1;
		int original = offset + length - 1;
		if (offset < bestMatch.start)
		{
			splitRange(source, offset, left, ranges);
		}
		if (right < original)
		{
			splitRange(source, right + 1, original - right, ranges);
		}
	}
	
	/**
	 * Example: ["new","york"] with offset 0 and length 2 gives "new+york".
	 */
	private String joinPhrase(String[] source,
			                  int offset,
			                  int length)
	{
		StringBuffer bits = new StringBuffer();
		for (int i = 0 ; i < length ; i++)
		{
			bits.append(source[i + offset]);
			if (i != length - 1)
			{
				bits.append('+');
			}
		}
		return bits.toString();
	}
	
	/**
	 * Segments a list of tokens into phrases
	 * @param tokens A vector of String tokens
	 * @param phraseTable A Hashtable of known phrases
	 * @return A vector of String phrases
	 */
	public Vector segment(Vector tokens,
			              Hashtable phraseTable)
	{
		this.phraseTable = phraseTable;
		
		String[] source = new String[tokens.size()];
		for (int i = 0 ; i < source.length ; i++)
		{
			source[i] = (String)tokens.elementAt(i);
		}
		
		if (source.length == 0)
		{
			return new Vector();
		}
		
		Vector bestMatches = new Vector();
		splitRange(source, 0, source.length, bestMatches);
		
		OffsetComparator comp = new OffsetComparator(this);
		
		// splitRange adds each match before its left and right parts, so sorting by start restores
		// token order.
		HeapSorter.sortVector(bestMatches, comp);
		
		Vector phrases = new Vector();
		for (int i = 0 ; i < bestMatches.size() ; i++)
		{
			TokenRange match = (TokenRange)bestMatches.elementAt(i);
			String resp = joinPhrase(source, match.start, match.length);
			phrases.addElement(resp);
		}
		
		return phrases;
	}

}
