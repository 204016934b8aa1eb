/*
 * Compares two TokenRange objects by start offset only, returning 1, -1 or 0. Ranges with equal
 * starts compare equal whatever their lengths. PhraseSegmenter uses it to put ranges back into
 * text order.
 */
package analytics;

/**
 * Orders token ranges by their start offset.
 */
class OffsetComparator implements PlaceSearchListener
{
	final PhraseSegmenter segmenter;
	
	OffsetComparator(PhraseSegmenter paramPhraseSegmenter)
	{
		this.segmenter = paramPhraseSegmenter;
	}
	
	@Override
	public int compare(Object lhs, Object rhs)
	{
		TokenRange left = (TokenRange)lhs;
		TokenRange right = (TokenRange)rhs;
		int result;
		if (left.start > right.start)
		{
			result = 1;			
		}
		else if (left.start < right.start)
		{
			result = -1;
		}
		else
		{
			result = 0;
		}
		return result;
	}
}
