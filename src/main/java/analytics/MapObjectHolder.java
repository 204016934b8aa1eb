/*
 * Keeps box and description in a RequestParams2, and every accessor reads or writes through it.
 */
package analytics;

public class MapObjectHolder extends ImageSettings {

  /**
   * Each holder creates its own RequestParams2 when constructed.
   */
  RequestParams2 requestParams = new RequestParams2();

  public MapObjectHolder() {
  }

  public MapObjectHolder(KeyValueEntry boundingBox, String description) {
    requestParams.setBoxValue(boundingBox);
    requestParams.setLabel(description);
  }

  public KeyValueEntry getBox() {
    return requestParams.getBox();
  }

  public void setDescription(String desformat) {
    requestParams.setDescription(desformat);
  }

  public void setBox(KeyValueEntry box) {
    requestParams.setBoxValue(box);
  }
  
  public String getDescription()
  {
    
    return requestParams.getDescription();
  }
}
