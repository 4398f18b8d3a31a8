package userchoice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The user's choice to pay outside of the store: the store's record of it, and the products. */
public final class ChoiceDetails {
    public final JSONObject json;
    public final List<Product> products;

    public ChoiceDetails(JSONObject json, ArrayList<Product> products) {
        this.json = json;
        // The list is kept, not copied, so later changes to it show here.
        this.products = products;
    }

    public static final class Product {
        public final String id;
        public final String type;
        public final String token;

        public Product(String id, String type, String token) {
            this.id = id;
            this.type = type;
            this.token = token;
        }
    }
}
