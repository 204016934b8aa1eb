/*
 * Holds the parameters of a rendering request: name, format and language strings, a header, a
 * source, an argument template, an extra label, and ordered lists of pairs and items. copy makes
 * an independent instance by calling copy on each nested value, and equals compares the same
 * fields in a fixed order. The listener and payload travel with the request but are left out of
 * both copy and equals, so a copy has neither and two requests differing only in them are equal.
 */
package analytics;

import java.util.Vector;

/**
 * Equals does a brute-force comparison of all aspects of the rendering request.
 */

public class MapRequestParams {
    private String name;
    private NamedValue3 header;
    private ItemList2 source;
    private String format;
    private ResultStyleBase argsTemplate;
    private String lang;
    private IndexedLabel extra;
    /**
     * Not copied by copy and not compared by equals.
     */
    private PlaceEventCookie listener;
    private Object payload;
    
    /**
     * Both lists start empty; pairs is never replaced, but setItems can swap in another vector.
     */
    private Vector pairs = new Vector();
    private Vector items = new Vector();
    
    public MapRequestParams() {
        
    }
    
    /**
     * Strings are shared, while header, source, extra, every pair and every item are copied
     * through their own copy methods. Listener and payload stay null in the result.
     */
    public synchronized MapRequestParams copy() {
        MapRequestParams instance = new MapRequestParams();
        
        instance.name = name;
        instance.format = format;
        instance.lang = lang;
        
        if (header != null) {
            instance.header = header.copy();
        }
        
        if (source != null) {
            instance.source = source.copy();
        }
        
        if (argsTemplate != null) {
            // The copy always gets a DefaultResultStyle, whatever the original template's class,
            // filled with copies of each attribute in the same order.
            instance.argsTemplate = new DefaultResultStyle();
            for (int i=0; i<argsTemplate.getAttributeCount(); i++) {
                instance.argsTemplate.addAttribute(getArgs(i).copy());
            }     
        } 
        
        for (int i=0; i<getPairCount(); i++) {
            instance.addPair(getPair(i).copy());
        }
        
        for (int i=0; i<getItemCount(); i++) {
            instance.addItem(getItem(i).copy());
        }
        
        if (extra != null) {
            instance.extra = extra.copy();
        }
        
        return instance;
    }

     public void setPayload(Object p) {
         payload = p;
     }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Stores the given vector itself, so later addItem calls append to the caller's vector; null
     * makes getItemCount return 0.
     */
    public void setItems(Vector items) {
        this.items = items;
    }
    public void setSource(ItemList2 source) {
        this.source = source;
    }
    public void setListener(PlaceEventCookie listener) {
        this.listener = listener;
    }
    public void addPair(Pair3 pair) {
        pairs.addElement(pair);
    }
    public void setHeader(NamedValue3 header) {
        this.header = header;
    }
    public void addItem(Url item) {
        items.addElement(item);
    }
    public void setArgsTemplate(ResultStyleBase style) {
        argsTemplate = style;
    }
    public void setExtra(IndexedLabel extra) {
        this.extra = extra;
    }
    public String getName() {
        return name;
    }
    public Pair3 getPair(int i) {
        return (Pair3)pairs.elementAt(i);
    }
    public void setFormat(String format) {
        this.format = format;
    }
    /**
     * With no template yet, the given style is adopted as is, and later merges add into that same
     * object; otherwise its attributes are added to the current template.
     */
    public void mergeArgs(ResultStyleBase other) { 
        if (argsTemplate == null) {
            argsTemplate = other;
        } 
        else {
            argsTemplate.addAll(other);
        }
    }
    public  boolean hasHeader() {
        return header != null;
    }
    public  String getArg(String name) { 
        return argsTemplate == null? null: argsTemplate.getAttributeValue(name); 
    }
    public Url getItem(int n) {
        return (Url)items.elementAt(n);
    }
    /**
     * Requires a header; check hasHeader first.
     */
    public int getHeaderSize() {
        return header.getValue();
    }
    /**
     * Linear scan in insertion order, so with pairs (a,1) then (a,2) the key a yields 1; null when
     * no pair has the key.
     */
    public String findPairValue(String key) {
        int count = pairs.size();
        for (int i=0; i<count; i++) {
            Pair3 pair = (Pair3)pairs.elementAt(i);
            if (pair.getFirst().equals(key)) {
                return pair.getSecond();
            }
        }
        return null;
    }
    /**
     * Requires a header; check hasHeader first.
     */
    public String getHeaderId() {
        return header.getName();
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
    
    /**
     * Each field uses two tests: the first rejects when this value is null but the other is not,
     * the second rejects when both are set and differ. For example, name a against null passes the
     * first test but fails the second, so the result is false.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        // Exact class equality, so a subclass instance never equals a plain instance.
        if (other != null && other.getClass().equals(getClass())) {
            MapRequestParams instance = (MapRequestParams)other;
            if (name!=null || instance.name==null) {
                if (name==null || name.equals(instance.name)) {
                    if (format!=null || instance.format==null) {
                        if (format==null || format.equals(instance.format)) {
                            if (lang!=null || instance.lang==null) {
                                if (lang==null || lang.equals(instance.lang)) {
                                    if (header!=null || instance.header==null) {
                                        if (header==null || header.equals(instance.header)) {
                                            if (source!=null || instance.source==null) {
                                                if (source==null || source.equals(instance.source)) {
                                                    // Only the null pattern of the templates is tested
                                                    // here; their contents are compared attribute by
                                                    // attribute below.
                                                    if (argsTemplate!=null || instance.argsTemplate==null) {
                                                        if (extra!=null || instance.extra==null) {
                                                            if (extra==null || extra.equals(instance.extra)) {
                                                                if (items!=null || instance.items==null) {
                                                                    // Item counts must match before the element-wise
                                                                    // checks run.
                                                                    if (items.size() == instance.items.size()) {
                                                                        // Compare arguments
                                                                        for (int i=0; i<getArgCount(); i++) {
                                                                            // Arguments are compared by position on both name
                                                                            // and value, so the same arguments in another order
                                                                            // are unequal.
                                                                            if (instance.argsTemplate.getAttribute(i).getFirst().equals(argsTemplate.getAttribute(i).getFirst())  && 
                                                                                    instance.argsTemplate.getAttribute(i).getSecond().equals(argsTemplate.getAttribute(i).getSecond())) {
                                                                               continue;
                                                                            }
                                                                            else {
                                                                                return result;
                                                                            }
                                                                        }
                                                                        // Compare pairs
                                                                        for (int i=0; i<getPairCount(); i++) {
                                                                            // Pairs are also compared by position, so order
                                                                            // matters.
                                                                            if (instance.getPair(i).getFirst().equals(getPair(i).getFirst()) && 
                                                                                    instance.getPair(i).getSecond().equals(getPair(i).getSecond())) {
                                                                                continue;
                                                                            }
                                                                            else {
                                                                                return result;
                                                                            }
                                                                        }
                                                                        // Compare items
                                                                        for (int i=0; i<getItemCount(); i++) {
                                                                            // Items are compared with Url.equals at each index.
                                                                            if (instance.getItem(i).equals(getItem(i))) {
                                                                               continue;
                                                                            }
                                                                            else {
                                                                                return result;
                                                                            }
                                                                        } 
                                                                        // Reached only when every field, argument, pair and
                                                                        // item check has passed.
                                                                        result = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }
    
    public ItemList2 getSource() {
        return source;
    }
    public String getFormat() { 
        return format; 
    }
    /**
     * Returns 0 when no template is set, which keeps loops bounded by this count from touching a
     * missing template.
     */
    public int getArgCount() {
        return (argsTemplate != null)? argsTemplate.getAttributeCount(): 0; 
    }
    public ResultStyleBase getArgsTemplate() {
        return argsTemplate;
    }
    /**
     * Requires a template; callers keep i below getArgCount.
     */
    public Pair3 getArgs(int i) { 
        return argsTemplate.getAttribute(i); 
    }
    public int getPairCount() {
        return (pairs != null)? pairs.size(): 0;
    }
    public IndexedLabel getExtra() {
        return extra;
    }
    public Vector getItems() {
        return items;
    }
    public int getItemCount() {
        return (items != null)? items.size(): 0;
    }
    public String getLang() {
        return lang;
    }
    public PlaceEventCookie getListener() {
        return listener;
    }
    public Object getPayload() {
        return payload;
    }
}
