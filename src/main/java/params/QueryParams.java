package params;

/**
 * What a billing call asks about: the purchase token (named productType in the first commit).
 */
public final class QueryParams {
    /**
     * Stored as given, null included. Nothing checks its type.
     */
    public final Object productType;

    public QueryParams(Object productType) {
        this.productType = productType;
    }
}
