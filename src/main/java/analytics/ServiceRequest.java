/*
 * Holds the string fields of a service request plus a Vector of RouteSettings items, with an
 * action that must be one of five fixed names when it is set. validateAction guards both the full
 * constructor and setAction; the other fields accept any value, null included. Country and
 * language come from the default locale when the object is created and have no setters.
 */
package analytics;

import java.util.Vector;

public class ServiceRequest {
  /** The "title" field. */
  private String title;
  /** The "description" field. */
  private String description;
  /** The "items" field. */
  private Vector items = new Vector();
  /** The "label" field. */
  private String label;
  /** The "destination" field. */
  private String destination;
  /** The "origin" field. */
  private String origin;
  /** The "mode" field. */
  private String mode;
  /** The "version" field. */
  private String version;
  /** The "entries" field. */
  private String entries;
  /** The "action" field. */
  private String action;
  // The device's country and language go with the license request.
  private String country = java.util.Locale.getDefault().getCountry();
  /**
   * Both are read once when the object is built, so a later Locale.setDefault does not change this
   * instance.
   */
  private String language = java.util.Locale.getDefault().getLanguage();
  
  //Action types
  public static final String ACTION_CREATE = "Create";
  public static final String ACTION_UPDATE = "Update";
  public static final String ACTION_LIST = "List";
  public static final String ACTION_DELETE = "Delete";
  public static final String ACTION_VALIDATE = "Validate";
  //Error codes
  public static final String ERROR_CODE_1 = "-1";
  public static final String ERROR_CODE_2 = "-2";
  public static final String ERROR_CODE_3 = "-3";
  public static final String ERROR_CODE_4 = "-4";
  public static final String ERROR_CODE_5 = "-5";
  public static final String ERROR_CODE_10 = "-10";
  
  /**
   * Lists the six error codes in order, from -1 to -5 and then -10.
   */
  public static final String[] ERROR_CODES = {ERROR_CODE_1, ERROR_CODE_2, ERROR_CODE_3, ERROR_CODE_4, ERROR_CODE_5, ERROR_CODE_10};

  /**
   * Default Constructor.
   */
  public ServiceRequest() {
  }

  /**
   * Validation runs first, so an invalid action throws before any field is assigned; a null action
   * passes.
   */
  public ServiceRequest(String label, String destination, String origin, String mode, 
      String version, String entries, String action) {
    //check 'action' field, only can select "Create,List,Update,Delete,Validate"
    validateAction(action, new String[]{ACTION_CREATE,ACTION_LIST,ACTION_UPDATE,ACTION_DELETE,ACTION_VALIDATE});
    
    this.label = label;
    this.destination = destination;
    this.origin = origin;
    this.mode = mode;
    this.version = version;
    this.entries = entries;
    this.action = action;
  }

  //check that 'action' is one of the valid values
  public static final void validateAction(String action, String[] valid) {
    // Skips the check when there is nothing to compare: a null action, or a null or empty list, is
    // accepted.
    if (action == null || valid == null || valid.length == 0) {
      return;
    }
    boolean found = false;
    for (String value : valid) {
      // Matching uses equals, so it is case-sensitive: "create" fails against ACTION_CREATE
      // ("Create") and throws.
      if (action.equals(value)) {
        found = true;
        break;
      }
    }
    if (!found) {
      throw new IllegalArgumentException("Invalid value");
    }
  }

  public Vector getItems() {
    return items;
  }
  
  public void setAction(String action) {
    // On an invalid action this throws and the previous action is kept.
    validateAction(action, new String[]{ACTION_CREATE,ACTION_LIST,ACTION_UPDATE,ACTION_DELETE,ACTION_VALIDATE});
    this.action = action;
  }

  public void setItems(Vector items) {
    // Stores the given Vector itself; a null here makes a later addItem throw
    // NullPointerException.
    this.items = items;
  }
  
  public void addItem(RouteSettings item) {
    // Appends to whichever Vector is current, including one passed to setItems.
    this.items.addElement(item);
  }

  public String getAction() {
    return action;
  }

  /**
   * Sets the "mode" field.
   *
   * @param mode the mode
   */
  public void setMode(String mode) {
    this.mode = mode;
  }  
    
  public String getMode() {
    return mode;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public void setEntries(String entries) {
    this.entries = entries;
  }

  public String getEntries() {
    return entries;
  }

  public void setDestination(String destination) {
    this.destination = destination;
  }

  public String getDestination() {
    return destination;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public String getOrigin() {
    return origin;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public String getCountry() {
    return country;
  }

  public String getLanguage() {
    return language;
  }
}
