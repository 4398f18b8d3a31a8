package billing

import products.ProductDetails

/** The in-app purchase plugin, with the products it was last told of, by id. */
class BillingPlugin {
    /**
     * A null id is allowed as a key; a repeated id replaces its entry.
     */
    val products = HashMap<String?, ProductDetails>()
}
