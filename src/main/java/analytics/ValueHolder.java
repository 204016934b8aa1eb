package analytics;

/**
 * A simple value object that holds either an array of names or an array of items.
 *
 */
class ValueHolder implements ItemCatalog {


    NamedBlob[] items;
    String[] names;

    /**
     * Each constructor fills only one array, so the other getter returns null.
     */
    ValueHolder(String[] names) {
        this.names = names;
    }

    ValueHolder(NamedBlob[] items) {

        this.items = items;
    }

    @Override
    public NamedBlob[] getBlobs() {

        return items;
    }

    @Override
    public String[] getNames() {
        return names;
    }
}
