/*
 * Builds launch URLs and icon descriptors for external applications from a list of templates
 * fetched through a metadata query. requestTemplates sends the query for a set of names, and
 * onResult stores the templates of the reply. getUrl and getIcon then look a template up by name
 * in that stored list. Until a reply with content arrives the list is null, so getUrl returns an
 * empty string and getIcon returns null. The request lifecycle callbacks have empty bodies, so a
 * failed or cancelled request leaves the previous list in place.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.eubukhzmbo;

import java.util.Vector;

/**
 * Resolves URL templates and icons of external applications.
 */
public class PromptResolver2 extends PromptResolverBase implements ResultListener9 {


    /**
     * Replaced whole by each reply that carries content, and searched by findTemplate.
     */
    private Vector templates = null;

    /**
     * Fills the built-in $GPS tokens first, taking the location ones only when loc is present. It
     * then fills each name/value pair of stuff as a "$" + name token: the pair ("q", "pizza")
     * passes "$q" and "pizza" to replaceToken. A null template is returned unchanged, but stuff
     * must be non-null whenever template is.
     */
    private String expandTemplate(String template, String label, Location2 loc, NamedList stuff) {
        String result = template;
        if (template != null) {
            if (loc != null) {
                result = StringUtils2.replaceToken(result, "$GPSstreet", loc.getAirportName());
                result = StringUtils2.replaceToken(result, "$GPScity", loc.getState());
                result = StringUtils2.replaceToken(result, "$GPSstate", loc.getDistrict());
                result = StringUtils2.replaceToken(result, "$GPSzip", loc.getLabel());
                result = StringUtils2.replaceToken(result, "$GPSlat", String.valueOf(loc.getLatitude()));
                result = StringUtils2.replaceToken(result, "$GPSlong", String.valueOf(loc.getLongitude()));
            }
            result = StringUtils2.replaceToken(result, "$GPSlang", SdkRuntime.getInstance().getLanguage());
            result = StringUtils2.replaceToken(result, "$GPSplatform", SdkRuntime.getInstance().getDataStore().getAccountId());
            result = StringUtils2.replaceToken(result, "$GPScarrier", SdkRuntime.getInstance().getDataStore().getCarrier());
            result = StringUtils2.replaceToken(result, "$GPSPOIlabel", StringUtils2.nullToEmpty(label));
           
            
            Vector args = stuff.getItems();
            for (int i = 0; i < args.size(); i++) {
                result = StringUtils2.replaceToken(result, "$" + ((Pair3) args.elementAt(i)).getFirst(), ((Pair3) args.elementAt(i)).getSecond());
            }
        }
        return result;
    }

    /**
     * Wraps each value's toString as a ("name", value) pair; a null vector gives an empty contents
     * object.
     */
    private WantExtAppContents toNameArray(Vector vals) {
        WantExtAppContents result = new WantExtAppContents();
        if (vals != null) {
            for (int i = 0; i < vals.size(); i ++) {
               result.addPair(SearchElementFactory.convertAttribute(new Pair3("name",vals.elementAt(i).toString())));                
            }
        }
        return result;
    }
    /**
     * Linear, case-insensitive scan that returns the first template whose name matches, skipping
     * unnamed ones. It returns null when there is no list or no match.
     */
    private ExtAppTemplate findTemplate(String key) {
        ExtAppTemplate result = null;
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                String name = ((ExtAppTemplate) templates.elementAt(i)).getName();
                if (name != null && name.equalsIgnoreCase(key)) {
                    result = (ExtAppTemplate)templates.elementAt(i);
                    break;
                }
            }
        }
        
        return result;
    }

    /**
     * Builds the URL of the template named by the given list.
     */
    @Override
    public String getUrl(NamedList stuff, Location2 loc, String label) {
        // The URL is the template's base value followed by its expanded argument template. Either
        // part is left out when absent, and with no matching template the result is "".
        ExtAppTemplate ue = findTemplate(stuff.getName());
        StringBuffer result = new StringBuffer();
        if (ue != null) {
            UrlInfo info = ue.getUrlInfo();
            if (info != null)
                result.append(info.getValue());
            UrlArgsTemplate templ = ue.getTemplate();
            if (templ != null)
                result.append(expandTemplate(templ.getTemplate(), label, loc, stuff));
        }
        return result.toString();
    }


    /**
     * Returns the icon of the template with the given name, or null.
     */
    @Override
    public IconDescriptor getIcon(String key) {
        ExtAppTemplate ue = findTemplate(key);
        IconDescriptor result = null;
        
        if (ue != null) {
            IconLocation iconLoc = ue.getIcon();
            if (iconLoc != null) {
                result = new IconDescriptor(iconLoc.getName(), iconLoc.getDescription());
            }
        }
        return result;
    }

    

    /**
     * Requests the templates for the names in the given result.
     */
    @Override
    public void requestTemplates(ListResult response) {
 
        // The query asks for the names of the response's items, and the response's label is used
        // as the query language.
        NavRequestFactory nb = NavRequestFactory.create(this, SdkRuntime.getInstance().getContext());
        MetadataSourceQuery query = new MetadataSourceQuery();
        query.setSource(toNameArray(response.getItems()));
        query.setLanguage(response.getLabel());
        nb.handle(query);
    }

    /**
     * Stores the templates of the reply.
     */
    @Override
    public void onResult(MetadataSourceReply response, NavRequestFactory nb) {
        // A reply without content leaves the stored list as it was.
        ExtAppTemplates uet = response.getContent();
        if (uet != null) {      
           templates = uet.getTemplates();    
        }
    }

    @Override
    public void onRequestCancelled(NBRequest request) {
    }

    @Override
    public void onRequestComplete(NBRequest request) {
    }

    @Override
    public void onRequestError(NBException nbe, NBRequest request) {
    }

    @Override
    public void onRequestProgress(int percent, NBRequest request) {
    }

    @Override
    public void onRequestStart(NBRequest request) {
    }

    @Override
    public void onRequestTimedOut(NBRequest request) {
    }
}
