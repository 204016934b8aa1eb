package analytics;

import com.evridor.common.data.SuggestMatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List of search shortcuts that ShortcutsManager keeps: the suggestion matches in order,
 * serialized as one object into the shortcuts table.
 */
public class ShortcutList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList matches = new ArrayList();

    public void add(SuggestMatch match) {
        matches.add(match);
    }

    /** The matches, in the order they were added. */
    public List getMatches() {
        return matches;
    }

    public int size() {
        return matches.size();
    }
}
