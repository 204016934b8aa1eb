/*
 * Holds a named route leg with an integer type, an optional name array, an owner VoiceInput and a
 * table from string keys to string arrays. putList stores a copy of a Vector's strings under a
 * key, and splitValues returns that array. Several accessors return fields under other names:
 * getZoom returns type, getStyles returns names, and getTileFormat returns the VoiceInput stored
 * by removeNode.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

public class NameTable extends RouteLeg implements MapLayerTypes
{
  VoiceInput owner;
  String[] names;
  int type;
  Hashtable table;
  
  NameTable (String name,
              String description,
              int type)
  {
    super(name, description);
    this.type = type;
    table = new Hashtable();  	
  }
    
  /**
   * Joins the non-blank street and airport names,
   * or returns null when both are blank.
   */
  public String formatLabel (Location2 location)
  {
    String street = location.getStreet();
    String airport = location.getAirportName();
    boolean blankStreet = StringUtils2.isBlank(street);
    boolean blankAirport = StringUtils2.isBlank(airport);
    
    if (blankStreet && blankAirport)
    {
      return null;
    }
    else if (!blankStreet && !blankAirport)
    {
      return street + ' ' + airport;
    }
    else
    {
      return !blankStreet ? street : airport;
    }
  }
  
  /**
   * Every element must be a String, or the cast throws. A later call with the same key replaces
   * the earlier array, and Hashtable rejects a null key.
   */
  public void putList (String key, Vector values)
  {
	int size = values.size();
	String[] copy = new String[size];  
	
	for (int i = 0; i < size; i++)
	{
      copy[i] = (String) values.elementAt(i);
	}
	table.put(key, copy);  
  }
  
  public void setNames (String[] names)
  {
	this.names = names;  
  }
 
  /**
   * Returns null when nothing is stored under key.
   */
  public String[] splitValues (String key)
  {
    return (String[]) table.get(key);	  
  }

  /**
   * Only stores node as the owner that getTileFormat returns; nothing is removed.
   */
  void removeNode (VoiceInput node)
  {
    this.owner = node;
  }
    
  public VoiceInput getTileFormat ()
  {
    return owner;  
  }
    
  public String[] getStyles () 
  {
    return names;
  }
  
  public int getZoom ()
  {
    return this.type;
  }
    
  public boolean isEnabled ()
  {
    // True when guidances is set, or when type is 0 and instructions is set. Both fields are
    // inherited.
    return (type == 0 && instructions != null) || guidances != null;
  }

  public int getParamCount ()
  {
    return getType();
  }

  public VoiceInput getParam (int index)
  {
    return getAttribute(index);
  }
}
