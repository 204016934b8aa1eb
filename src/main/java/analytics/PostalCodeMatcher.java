package analytics;

/**
 * Helpers that check the format of postal codes and compare their parts.
 *
 */
public class PostalCodeMatcher
{
  /**
   * Determines whether this string is a valid postal code of the
   * form NN-NN.
   *
   * @param code the postal code to test
   * @return true iff this is a valid postal code.
   */
  public static boolean isValidPostalCode (String code)
  {
    // Only length and hyphen position are checked. "12-34" and "ab-cd" pass; "1234" and "123-4"
    // fail.
    return !StringUtils2.isBlank(code) && code.length() == 5 
      && code.indexOf("-") == 2;
  }
  
  /**
   * Determines if two postal codes share the first two characters.
   *
   * @param zip1 one postal code
   * @param zip2 another postal code
   * @return true iff these two have the same prefix
   */
  public static boolean matchesPrefix (String zip1, String zip2)
  {
    // Non-blank inputs must have at least two characters, otherwise substring throws. Case is
    // ignored.
    return !StringUtils2.isBlank(zip1) && !StringUtils2.isBlank(zip2) && 
      zip1.substring(0,2).equalsIgnoreCase(zip2.substring(0, 2));  
  }
  
  /**
   * Tests whether the specified string constitutes a postal code matching the 
   * values in the given array
   *
   * @param zip the postal code to match
   * @param list values to check against
   * @return true equal postal codes found
   */
  public static boolean matchesAnyPostalCode (String zip, String[] list)
  {
    // A blank code or null list gives false, and so does an empty list.
    if (StringUtils2.isBlank(zip) || list == null)
    {
      return false;
    }
    
    for (int i = 0; i < list.length; i++)
    {
      // Both ends must match, and index 2 is never compared, so "12-34" matches "12x34".
      if (matchesPrefix(zip, list[i]) && matchesSuffix(zip, list[i]))
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Determines if two postal codes match from the fourth character on.
   *
   * @param zip one postal code
   * @param otherZip another postal code
   * @return true if their suffixes match
   */
  public static boolean matchesSuffix (String zip,
                                         String otherZip)
  {
    // Compares from index 3, past the separator; inputs need at least three characters. Example:
    // "12-34" and "99-34" match.
    return !StringUtils2.isBlank(zip) && !StringUtils2.isBlank(otherZip) && 
      zip.substring(3).equalsIgnoreCase(otherZip.substring(3));
  }
  
  /**
   * Tests whether the specified string constitutes a postal code matching the 
   * values in the given prefix
   *
   * @param code the postal code to match
   * @param codes list of prefixes to check against
   * @return true if prefixes match
   */
  public static boolean matchesAnyPrefix (String code,
                                            String[] codes)
  {
    if (StringUtils2.isBlank(code) || codes == null)
    {
      return false;
    }
    
    for (int i = 0; i < codes.length; i++)
    {
      // Returns on the first entry whose first two characters match.
      if (matchesPrefix(code, codes[i]))
      {
        return true;
      }
    }
    
    return false;
  }
}
