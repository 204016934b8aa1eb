package analytics;

/**
 * Root of the map data stores (AbstractStorage and its implementations); the stores' operations
 * are declared by AbstractStorage.
 */
public abstract class BaseStorage {
}
