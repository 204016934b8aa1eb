package analytics;

import java.util.Vector;

/**
 * Splits a string on a literal separator, not a pattern, and keeps empty pieces.
 */
public class StringUtil2
{
  public StringUtil2() {}
  
  public static String[] split(String input, String splitStr)
  {
    Vector list = new Vector();
    int index = input.indexOf(splitStr);
    int head = 0;
    while (index != -1)
    {
      if (index >= head)
      {
        String substr = input.substring(head, index);
        list.addElement(substr);
      }
      head = index + splitStr.length();
      index = input.indexOf(splitStr, head);
    }
    // The text after the last separator is always added, so "a,,b," split on "," gives "a", "",
    // "b" and "".
    String substr = input.substring(head, input.length());
    list.addElement(substr);
    String[] strArr = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      strArr[i] = list.elementAt(i).toString();
    }
    return strArr;
  }
}
