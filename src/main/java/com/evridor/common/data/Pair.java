package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.Pair3;

/**
 * The <code>Pair</code> class stores a key and a corresponding value associated with the key.
 */

public class Pair implements LTKObject {

  private Pair3 pairData;

  /**
   * Constructs a key and a corresponding value.
   *
   * @param key   The key to be associated with the value.
   * @param value The value to be corresponded to the key.
   */
  public Pair(String key, String value) {
    pairData = new Pair3(key, value);
  }

  /**
   * INTERNAL Note: This method is intended for internal implementation ONLY.
   */
  public Pair(Object locationdata) {
    // Internal data must be a Pair3, or the cast fails with ClassCastException.
    pairData = (Pair3) locationdata;
  }


  /**
   * Retrieves the underlying object that contains the data pair. INTERNAL Note: This is an INTERNAL method and
   * should not be used by application developers.
   */
  @Override
  public Object getInternalObject() {
    return pairData;
  }

  /**
   * Gets the key of the data pair.
   *
   * @return The key of the data pair.
   */
  public String getKey() {
    return pairData.getFirst();
  }

  /**
   * Gets the value corresponding to the key.
   *
   * @return The value to be read.
   */
  public String getValue() {
    return pairData.getSecond();
  }

  /**
   * Sets the key of the data pair.
   *
   * @param key A key of the pair.
   */
  void setKey(String key) {
    // Package-private, like setValue, so code outside this package can only read a pair.
    pairData.setFirst(key);
  }

  /**
   * Sets the associated value of the key
   *
   * @param value The value associated with the key.
   */
  void setValue(String value) {
    pairData.setSecond(value);
  }

  @Override
  public String toString() {
    // Delegates to Pair3, so the text format is defined there.
    return pairData.toString();
  }

}
