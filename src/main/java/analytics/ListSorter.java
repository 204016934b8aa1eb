/*
 * Sorts an IndexedStore2 in place by running insertion passes that compare elements a gap apart,
 * using the GapList's current size as each pass's gap until that list reports empty.
 */
package analytics;

public class ListSorter
{
	private IndexedStore2 list;
	private PlaceSearchListener comparator;
	private Sizable gaps;
	
	private ListSorter (IndexedStore2 list, PlaceSearchListener comparator, Sizable gaps)
	{
		this.list = list;
		this.comparator = comparator;
		this.gaps = gaps;
	}
	
	private void sortByGaps ()
	{
		while (!gaps.isEmpty ())
		{
			int gap = gaps.size ();
			insertionSortByGap (gap);
		}
	}
	
	private void insertionSortByGap (int gap)
	{
		for (int i = 0; i < list.size (); i++)
		{
			Object currValue = list.get (i);
			int iCurr = i;
			// Shifts earlier elements one gap forward while the held value compares less than or
			// equal to them, so equal elements are passed too and their relative order can change.
			while (iCurr >= gap
				   &&
				   comparator.compare (currValue, list.get (iCurr - gap)) <= 0
				  )
			{
				list.set (iCurr, list.get (iCurr - gap));
				iCurr -= gap;
			}
			list.set (iCurr, currValue);
		}
	}
	
	public static void sort (IndexedStore2 list, PlaceSearchListener comparator)
	{
		Sizable gaps = new GapList (list.size ());
		new ListSorter (list, comparator, gaps).sortByGaps ();
	}
}
