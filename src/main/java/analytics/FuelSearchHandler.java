package analytics;

/**
 * The fuel search listener adapter (FuelSearchRequest) under the name that the public fuel search
 * requests import, whose own class name is FuelSearchRequest too.
 */
public class FuelSearchHandler extends FuelSearchRequest {
    public FuelSearchHandler(ResultCallback3 listener) {
        super(listener);
    }
}
