package analytics;

public class IndexTriple {

	/** first value of set triple */
	final public int first;
	
	/** second value of set triple */
	final public int second;
	
	/** the third value of set triple */
	final public int third;
	/**
	 * This flag is not part of equals or hashCode, so changing it does not move a triple within a
	 * hash table.
	 */
	public boolean changed;


	/**
	 * Construct a triple from first, second, and third values.
	 */
	public IndexTriple(int first, int second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Two Triples are identical only if all their values are identical.
	 */
	@Override
    public boolean equals(Object o) {
		if( this == o ) return true;
		if( !(o instanceof IndexTriple) ) return false;
		IndexTriple t = (IndexTriple)o;
		return this.first == t.first && this.second == t.second &&
			   this.third == t.third;
	}

	/**
	 * Returns a hash code value for this Triple (used by hashtables).
	 */
	@Override
    public int hashCode() {
		// Uses only the fields that equals compares, so it stays consistent with equals. Example:
		// (1,2,3) hashes to 7 + 14 + 3 = 24. Negative fields give negative remainders.
		return this.first % 31 * 7 + this.second % 31 * 7 + this.third;
	}

	/**
	 * Convert a Triple into its string representation
	 */
	public String toString() {
		return this.first + "_" + this.second + "_" + this.third;
	}
}
