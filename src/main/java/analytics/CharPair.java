/*
 * Pairs two char arrays. The String constructor builds new arrays with toCharArray, while the
 * array constructor and both getters pass the callers' arrays through without copying.
 */
package analytics;

public class CharPair
{

	private char[] first, second;

    public CharPair(String firstText, String secondText)
    {
        first = firstText.toCharArray();
        second = secondText.toCharArray();
    }

    public CharPair(char firstChars[], char secondChars[])
    {
        first = firstChars;
        second = secondChars;
    }

    public char[] getFirst()
    {
        return first;
    }

    public char[] getSecond()
    {
        return second;
    }

}
