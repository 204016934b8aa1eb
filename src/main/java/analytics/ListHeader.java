package analytics;

/**
 * The header of a named item list (ItemList7.getHeader); nothing in the program reads more than
 * its presence.
 */
public interface ListHeader {
}
