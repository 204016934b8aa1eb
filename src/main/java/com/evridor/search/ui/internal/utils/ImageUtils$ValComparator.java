/*
 * Orders strings by length, longest first, with nulls after all non-null strings; equal lengths
 * compare as 0, so "abc" sorts before "ab" and "ab" ties with "cd".
 */
package com.evridor.search.ui.internal.utils;

import java.util.Comparator;

class ImageUtils$ValComparator implements Comparator {

  @Override
  public int compare(Object objA, Object objB) { return compare((String)objA, (String)objB); }

  public int compare(String strA, String strB) {
    if(strA != null){ //strA not NULL
      if(strB == null){ //strB is NULL
        return -1;
      } else {
        if(strA.length() > strB.length()) {
          return -1;
        } else return strA.length() == strB.length()? 0: 1;
      }
    } else { //strA is NULL
      return 1;
    }
  }

}
