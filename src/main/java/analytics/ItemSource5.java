/*
 * Describes a named source with a count, type, URL, description and TextValue items looked up by
 * an int type; its int fields are implicitly static final constants.
 */
package analytics;

public interface ItemSource5 {
    public int NONE=0;
    public int TYPE_11001=11001;
    public int TYPE_11002=11002;
    public int TYPE_11003=11003;
    public int TYPE_11004=11004;
    public int TYPE_11005=11005;
    public int TYPE_11006=11006;
    public int TYPE_11007=11007;
    
    public String getName();
    public TextValue getItem(int type);
    public int getCount();
    public int getType();
    public String getUrl();
    public String getDescription();
}
