package analytics;

/**
 * A simple container class which groups two arbitrary
 * objects together. 
 */
public class Pair2
{

  /**
   * Public and mutable, with no equals or hashCode; pairs compare by identity.
   */
  public Object first;
  public Object second;

  public Pair2(Object _first, Object _second)
  {
    first = _first;
    second = _second;
  }

}
