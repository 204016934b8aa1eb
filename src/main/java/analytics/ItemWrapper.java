package analytics;

/**
 * Search context that wraps an {@link ItemList}.
 */
public class ItemWrapper extends SearchContext {
    protected ItemList wrapped;
    
    /**
     * The list goes to the superclass and also becomes the request place.
     */
    public ItemWrapper(ItemList wrapped, double detour) {
        super(wrapped, detour);
        setWrapped(wrapped);
    }
    
    /**
     * Returns the request place held by this context.
     */
    @Override
    public Place2 getRequest() {
        return super.getRequest();
    }

    public void setWrapped(ItemList wrapped) {
        this.wrapped = wrapped;
        // wrapped must also be a Place2, or this cast throws ClassCastException. Null passes the
        // cast.
        setRequest((Place2)wrapped);
    }
    
    public ItemList getWrapped() {
        return wrapped;
    }
}
